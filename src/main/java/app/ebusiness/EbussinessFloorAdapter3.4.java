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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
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
import tools.DimensionUtil;
import tools.LogUtil;
import tools.StringUtil;
import app.util.SkinTheme;
import app.util.SpanFormatter;
import app.util.ViewStyles;

/**
 * Adapter for the shop floor list. Its holders read shared state through the adapter: the index
 * data, context, screen type, price sort order, listeners and the floating tab view.
 */
public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {
    public FloorHolder floorHolder;
    public TabHeadHolder tabHeadHolder;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener groupClickListener;
    public View floatView; //悬浮tab
    public int margin;
    public ScreenTypeListener screenTypeListener;
    public int screenProductType;
    public ModuleHolder moduleHolder;
    public Context context;
    public LayoutInflater inflater;
    public EbussinessIndexBean indexBean; //首页数据
    public FragmentManager fragmentManager;

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout type_head_layout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            type_head_layout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);

            // addView throws if a view already has a parent, so the shared floating tab view must
            // be out of any other layout before it is added to this head.
            if (EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this) != null) {
                removeTabFloatView();
                type_head_layout.addView(EbussinessFloorAdapter3.getTabFloatView(EbussinessFloorAdapter3.this));
            }
        }
    }

    /**
     * Sort bar with three options. Screen type 0 is recommend, 1 is sale count and 2 is price; the
     * click listeners pass the same numbers on.
     */
    public class ScreenTypeViewHolder extends RecyclerView.ViewHolder {
        public View recommendView;
        public View saleNumView;
        public View priceLevelView;
        public View moreBtn;
        public TextView recommendTv;
        public RelativeLayout recommendLayout;
        public TextView saleNumTv;
        public RelativeLayout saleNumLayout;
        public TextView priceLevelTv;
        public RelativeLayout priceLevelLayout;
        public View typeHeadPad;

        public int normalColor;
        public int selectedColor;

        public ScreenTypeViewHolder(Context context, View itemView) {
            super(itemView);
            recommendView = itemView.findViewById(R.id.recommend_view);
            recommendTv = (TextView) itemView.findViewById(R.id.recommend_tv);
            recommendLayout = (RelativeLayout) itemView.findViewById(R.id.recommend_layout);
            saleNumView = itemView.findViewById(R.id.sale_num_view);
            saleNumTv = (TextView) itemView.findViewById(R.id.sale_num_tv);
            saleNumLayout = (RelativeLayout) itemView.findViewById(R.id.sale_num_layout);
            priceLevelView = itemView.findViewById(R.id.price_level_view);
            priceLevelTv = (TextView) itemView.findViewById(R.id.price_level_tv);
            priceLevelLayout = (RelativeLayout) itemView.findViewById(R.id.price_level_layout);
            moreBtn = itemView.findViewById(R.id.home_br_more_btn);
            typeHeadPad = itemView.findViewById(R.id.type_head_pad);
            // The "more" button stays hidden unless the index data has a shop with a non-empty
            // shopid.
            moreBtn.setVisibility(View.GONE);

            // Colors are read once, when the holder is built. A later skin change does not recolor
            // a holder that already exists.
            normalColor = SkinTheme.getInstance().getDarkTextColor();
            selectedColor = SkinTheme.getInstance().getThemeColorValue();

            typeHeadPad.setVisibility(View.VISIBLE);

            if (EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop() != null
                    && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid)) {
                moreBtn.setVisibility(View.VISIBLE);
            }
            // The shop check is repeated on click because the index data is read again at that
            // moment, not taken from the time of binding.
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发起商家列表页请求
                    if (EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop() != null
                            && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this),
                                EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid, 0);
                    }
                }
            });
            recommendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null) {
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(0);
                    }
                }
            });
            saleNumTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null) {
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(1);
                    }
                }
            });
            priceLevelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this) != null) {
                        EbussinessFloorAdapter3.getScreenTypeListener(EbussinessFloorAdapter3.this).onScreenTypeListener(2);
                    }
                }
            });


        }

        /**
         * The third TextView is the selected option. The other two get the normal color.
         */
        private void setTypeTitleColor(TextView textView1, TextView textView2, TextView textView3) {
            textView1.setTextColor(normalColor);
            textView2.setTextColor(normalColor);
            textView3.setTextColor(selectedColor);
        }

        /**
         * The third view is the underline of the selected option and is tinted with the selected
         * color. The other two underlines are removed from layout.
         */
        private void setTypeTitleVisible(View view1, View view2, View view3) {
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.VISIBLE);
            view3.setBackgroundColor(selectedColor);

            int padding5 = DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 5f);
            // The price arrow shows the unchecked icon unless price is the active sort. When it is
            // active, price sort type 1 shows the up arrow and any other value shows the down
            // arrow.
            if (EbussinessFloorAdapter3.getScreenType(EbussinessFloorAdapter3.this) != 2) {
                Drawable drawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_nocheck);
                // Compound drawables set this way need explicit bounds, or they are not drawn. The
                // intrinsic minimum size is used here.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding5);
            } else if (EbussinessFloorAdapter3.getPriceSortType(EbussinessFloorAdapter3.this) == 1) {
                Drawable drawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding5);
            } else {
                Drawable drawable = EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getDrawable(R.mipmap.one_shopping_main_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                priceLevelTv.setCompoundDrawables(null, null, drawable, null);
                priceLevelTv.setCompoundDrawablePadding(padding5);

            }

        }


        /**
         * Any screen type other than 0, 1 or 2 leaves the underline, colors and arrow as they
         * were.
         */
        public void refreshData() {
            switch (EbussinessFloorAdapter3.getScreenType(EbussinessFloorAdapter3.this)) {
                case 0:
                    setTypeTitleVisible(saleNumView, priceLevelView, recommendView);
                    setTypeTitleColor(saleNumTv, priceLevelTv, recommendTv);
                    break;
                case 1:
                    setTypeTitleVisible(recommendView, priceLevelView, saleNumView);
                    setTypeTitleColor(recommendTv, priceLevelTv, saleNumTv);
                    break;
                case 2:
                    setTypeTitleVisible(saleNumView, recommendView, priceLevelView);
                    setTypeTitleColor(saleNumTv, recommendTv, priceLevelTv);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Product tab section with a ViewPager. There are always three tab titles, but there is one
     * page only for each non-null list in the product data.
     */
    public class ShopProListHolder extends RecyclerView.ViewHolder {
        public ProductMenuPagerAdapter pagerAdapter;
        public TabLayout tabLayout;
        public ViewPager viewPager;
        public View moreBtn;

        public final String[] tabTitles = new String[]{"销量", "价格", "浏览最多"};
        public List<View> tabViews = new ArrayList<View>();

        public ShopProListHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            viewPager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            moreBtn = itemView.findViewById(R.id.home_br_more_btn);
            moreBtn.setVisibility(View.GONE);
            if (EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop() != null
                    && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid)) {
                moreBtn.setVisibility(View.VISIBLE);
            }
            moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发起商家列表页请求
                    if (EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop() != null
                            && !StringUtil.isEmptyOrNull(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this),
                                EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getShop().shopid, 0);
                    }
                }
            });
        }

        /**
         * Pages keep the order sale, price, hot, and a null list is skipped. Because of that, page
         * i lines up with tab i only while every earlier list is non-null.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity tabEntity) {
            List<List<EbussinessFloorModuleDataItemEntity>> list = new ArrayList<List<EbussinessFloorModuleDataItemEntity>>();
            int count = 0;
            if (tabEntity != null) {

                List<EbussinessFloorModuleDataItemEntity> sales = tabEntity.getSale();//销量
                if (sales != null) {
                    list.add(sales);
                    // count is overwritten by each later non-null list. The pager height therefore
                    // follows the last non-null list, not the longest one.
                    count = sales.size();
                }

                List<EbussinessFloorModuleDataItemEntity> prices = tabEntity.getPrice();//价格
                if (prices != null) {
                    list.add(prices);
                    count = prices.size();
                }

                List<EbussinessFloorModuleDataItemEntity> hot = tabEntity.getHot();//热销最多
                if (hot != null) {
                    list.add(hot);
                    count = hot.size();
                }

            }
            pagerAdapter = new ProductMenuPagerAdapter(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), list);


            /*viewpage */
            int row = count / 2 + (count % 2 > 0 ? 1 : 0);//行数
            // Each row is 281dp, with a 10dp gap between rows. Example: 3 rows give 3×281 + 2×10 =
            // 863dp, converted to pixels.
            int height = row * DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 281f)
                    + (row - 1) * DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 10f);
            // ViewPager does not size itself to its pages, so its height is set from the rows
            // before the adapter is attached.
            viewPager.getLayoutParams().height = height;
            //添加Tab选项
            for (int i = 0; i < tabTitles.length; i++) {
                View inflateView = LayoutInflater.from(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this)).inflate(R.layout.delivery_item_tab1, null);
                TextView textView = (TextView) inflateView.findViewById(R.id.tv_tab_name);
                View tv_tab_buddge = inflateView.findViewById(R.id.tv_tab_buddge);
                textView.setText(tabTitles[i]);
                textView.setTextColor(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(inflateView);
                tabViews.add(inflateView);
                tabLayout.addTab(tab);

                // On first build only the first tab shows its badge. This matches page 0, which
                // the pager shows by default.
                if (i == 0) {
                    tv_tab_buddge.setVisibility(View.VISIBLE);
                } else {
                    tv_tab_buddge.setVisibility(View.INVISIBLE);
                }
            }

            //ViewPager滑动监听
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Swiping a page selects the matching tab. The tab listener then calls
                    // setCurrentItem on the page that is already showing, so the two listeners do
                    // not keep triggering each other.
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
                    if (tabViews != null && tabViews.size() != 0) {
                        for (int i = 0; i < tabViews.size(); i++) {
                            View view = tabViews.get(i);
                            // A null entry stops the loop, so badges after it keep their old
                            // visibility.
                            if (view == null) return;
                            View tv_tab_buddge = view.findViewById(R.id.tv_tab_buddge);
                            if (i == tab.getPosition()) {
                                tv_tab_buddge.setVisibility(View.VISIBLE);
                            } else {
                                tv_tab_buddge.setVisibility(View.INVISIBLE);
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
            // The adapter is set last, after the tabs and both listeners are in place.
            viewPager.setAdapter(pagerAdapter);
        }


        /**
         * Tabs and listeners are built only on the first call, so repeated binds do not add
         * duplicate tabs. Later calls only notify the existing pager adapter. They do not read
         * getProd_data again.
         */
        public void refreshData() {
            if (pagerAdapter != null) {
                pagerAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(EbussinessFloorAdapter3.getIndexBean(EbussinessFloorAdapter3.this).getProd_data());
            }

        }
    }



    /**
     * One list row shows two products side by side. Slot 1 uses the plain views and slot 2 uses
     * the views ending in "2".
     */
    public class ProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View parentLayout;
        public ImageView productImg;
        public TextView titleTv;
        public TextView couponPriceTv;
        public TextView saleNumTv;
        public FlowLayout flagLayout;
        public ImageView shopCarBtn;
        public TextView ptBtnTv;


        public View parentLayout2;
        public ImageView productImg2;
        public TextView titleTv2;
        public TextView couponPriceTv2;
        public TextView saleNumTv2;
        public FlowLayout flagLayout2;
        public ImageView shopCarBtn2;
        public TextView ptBtnTv2;

        public ProListItemHolder(Context context, View itemView) {
            super(itemView);
            LogUtil.logError("==========ShopProListItemViewHolder============");
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productImg = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            titleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Tag chips take this height too (see the FlowLayoutParams below), so every chip row
            // is 15dp high.
            flagLayout.getLayoutParams().height = (DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 15f));
            shopCarBtn = (ImageView) itemView.findViewById(R.id.shopcar);//购物车按钮
            ptBtnTv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptBtnTv);
            // The bean for each clickable view is stored under R.id.selected_item when the row is
            // bound. onClick reads it from there.
            shopCarBtn.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptBtnTv.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productImg2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            titleTv2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            couponPriceTv2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumTv2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = (DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 15f));
            shopCarBtn2 = (ImageView) itemView.findViewById(R.id.shopcar2);//购物车按钮
            ptBtnTv2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptBtnTv2);
            shopCarBtn2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptBtnTv2.setOnClickListener(this);
        }


        /**
         * The view id decides which listener method runs: cart, item or group buy. Nothing happens
         * if the tag is null or the product click listener is not set.
         */
        @Override
        public void onClick(View v) {
            EbProdListBean prData = null;
            int vid = v.getId();
            if (vid == R.id.shopcar2 || vid == R.id.shopcar) {
                prData = (EbProdListBean) v.getTag(R.id.selected_item);
                if (prData != null && EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this) != null) {
                    EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this).onShopCarclick(prData);
                }
            } else if (vid == R.id.parent_layout2 || vid == R.id.parent_layout) {
                prData = (EbProdListBean) v.getTag(R.id.selected_item);
                if (prData != null && EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this) != null) {
                    EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this).onItemclick(prData);
                }
            } else if (vid == R.id.pt_btn_tv || vid == R.id.pt_btn_tv2) {
                prData = (EbProdListBean) v.getTag(R.id.selected_item);
                if (prData != null && EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this) != null) {
                    EbussinessFloorAdapter3.getProductClickListener(EbussinessFloorAdapter3.this).onPingTuanclick(prData);
                }
            }
        }


        /**
         * Only the first two entries are shown, and the rest of the list is ignored. A null or
         * empty list hides both slots. A list with one item hides slot 2.
         */
        public void refreshData(List<EbProdListBean> prDataList) {
            LogUtil.logError("==========refreshData============");
            EbProdListBean item1 = null;
            EbProdListBean item2 = null;
            if (prDataList != null && !prDataList.isEmpty()) {
                item1 = prDataList.get(0);
                if (prDataList.size() > 1) {
                    item2 = prDataList.get(1);
                }
            }

            LogUtil.logError("==========refreshData============");
            if (item1 != null) {
                LogUtil.logError("==========refreshData===========item1.name=" + item1.name + " item1.buy_type=" + item1.buy_type);
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(productImg, item1.picture);
                titleTv.setText(item1.name);
                // sale_count is joined into a String first, so the format resource always gets a
                // string argument.
                saleNumTv.setText(String.format(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getString(R.string.public_buy_num), "" + item1.sale_count));
                couponPriceTv.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), item1.price));
                // buy_type 0 shows the cart button. Any other value hides it and shows the
                // activity button with a label chosen by type. Types 1 and 36 share the same
                // label. A non-zero type not listed here hides both buttons.
                if (item1.buy_type == 0) {
                    shopCarBtn.setVisibility(View.VISIBLE);
                    ptBtnTv.setVisibility(View.GONE);
                } else {
                    shopCarBtn.setVisibility(View.GONE);
                    ptBtnTv.setVisibility(View.VISIBLE);
                    if (item1.buy_type == 1) {
                        ptBtnTv.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        ptBtnTv.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        ptBtnTv.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 5) {
                        ptBtnTv.setText(R.string.eb_activity_tgq_label);
                    } else if (item1.buy_type == 6) {
                        ptBtnTv.setText(R.string.eb_activity_first_label);
                    } else if (item1.buy_type == 36) {
                        ptBtnTv.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptBtnTv.setVisibility(View.GONE);
                    }
                }
                // The tags are refreshed on every bind because holders are reused. A stale tag
                // would send the previous product to the click listener.
                shopCarBtn.setTag(R.id.selected_item, item1);
                parentLayout.setTag(R.id.selected_item, item1);
                ptBtnTv.setTag(R.id.selected_item, item1);
                if (item1 != null && item1.ptag != null) {
                    // Old chips are cleared first because a reused holder still has the chips of
                    // the product it showed before.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int j = 0; j < item1.ptag.size(); j++) {
                        TextView flagText = new TextView(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (j != item1.ptag.size()) {
                            params.rightMargin = (DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 2f));
                        }
                        flagText.setText(item1.ptag.get(j));
                        flagText.setGravity(Gravity.CENTER);
                        flagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagText.setMaxLines(1);
                        // This cast only works while shop_send_flag_shape inflates to a
                        // GradientDrawable. Any other drawable type throws ClassCastException
                        // here.
                        GradientDrawable gradientDrawable = (GradientDrawable) flagText.getBackground();
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        flagText.setTextColor(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color.white));
                        flagText.setTextColor(Color.parseColor("#FF5660"));
                        flagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                        flagText.setLayoutParams(params);
                        flagLayout.addView(flagText);
                    }
                } else {
                    // INVISIBLE keeps the chip row's height, so cards with and without tags stay
                    // aligned.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the slot's width, so a single product does not
                // stretch across the whole row.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            LogUtil.logError("==========refreshData===========item2");
            if (item2 != null) {

                LogUtil.logError("==========refreshData===========item2.name=" + item2.name + " item2.buy_type=" + item2.buy_type);
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter3.getPreferences(EbussinessFloorAdapter3.this).loadImageAdaptive(productImg2, item2.picture);
                titleTv2.setText(item2.name);
                saleNumTv2.setText(String.format(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getString(R.string.public_buy_num), "" + item2.sale_count));
                couponPriceTv2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), item2.price));
                if (item2.buy_type == 0) {
                    shopCarBtn2.setVisibility(View.VISIBLE);
                    ptBtnTv2.setVisibility(View.GONE);
                } else {
                    shopCarBtn2.setVisibility(View.GONE);
                    ptBtnTv2.setVisibility(View.VISIBLE);
                    if (item2.buy_type == 1) {
                        ptBtnTv2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        ptBtnTv2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        ptBtnTv2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 5) {
                        ptBtnTv2.setText(R.string.eb_activity_tgq_label);
                    } else if (item2.buy_type == 6) {
                        ptBtnTv2.setText(R.string.eb_activity_first_label);
                    } else if (item2.buy_type == 36) {
                        ptBtnTv2.setText(R.string.eb_activity_pt_label);
                    } else {
                        ptBtnTv2.setVisibility(View.GONE);
                    }
                }
                shopCarBtn2.setTag(R.id.selected_item, item2);
                parentLayout2.setTag(R.id.selected_item, item2);
                ptBtnTv2.setTag(R.id.selected_item, item2);
                // Slot 2 follows the same rules as slot 1: the buy_type labels, the tag refresh,
                // the chip rebuild and INVISIBLE for a missing product or missing tags.
                if (item2 != null && item2.ptag != null) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    for (int j = 0; j < item2.ptag.size(); j++) {
                        TextView flagText = new TextView(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (j != item2.ptag.size()) {
                            params.rightMargin = (DimensionUtil.dpToPx(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this), 2f));
                        }
                        flagText.setText(item2.ptag.get(j));
                        flagText.setGravity(Gravity.CENTER);
                        flagText.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagText.setMaxLines(1);
                        GradientDrawable gradientDrawable = (GradientDrawable) flagText.getBackground();
                        gradientDrawable.setColor(Color.parseColor("#FEEAEB"));
                        flagText.setTextColor(EbussinessFloorAdapter3.getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color.white));
                        flagText.setTextColor(Color.parseColor("#FF5660"));
                        flagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f);
                        flagText.setLayoutParams(params);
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


}

package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ebusiness.ProductMenuPagerAdapter;
import app.image2.ImageLoader;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.ebusiness.EbProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the e-business home list. Its inner holders read mContext, homeResultBean and
 * onShopCarClickListener from this outer instance, not from their constructor arguments.
 */
public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    private ImageLoader mImageLoader = ImageLoader.getInstance();

    private Context mContext;

    private EbussinessIndexBean homeResultBean;

    private EbussinessFloorModuleDataItemEntity bean;

    /**
     * Receives the cart, card and group-buy clicks from product rows. While it is null, those
     * clicks do nothing.
     */
    private OnShopEventClickListener onShopCarClickListener;


    /**
     * Holder for the product section: three tabs above a ViewPager, plus a "more" button. The
     * constructor reads homeResultBean, so that bean must be set before this holder is created.
     */
    public class ShopProListViewHolder extends RecyclerView.ViewHolder  {

        final String[] tabName = {"销量", "价格", "浏览最多"};
        public TabLayout tabLayout;
        public ViewPager vpager;
        private ProductMenuPagerAdapter mShortCutAdapter;
        private List<View> tabViewList = new ArrayList<>();
        private View btnMoreView;

        public ShopProListViewHolder(Context context, View itemView) {
            super(itemView);
            tabLayout = (TabLayout) itemView.findViewById(R.id.ebussiness_template_plist_tab);
            vpager = (ViewPager) itemView.findViewById(R.id.ebussiness_template_plist_viewpager);
            btnMoreView=itemView.findViewById(R.id.home_br_more_btn);
            // Hidden by default. It is shown only when the shop has a non-empty shopid.
            btnMoreView.setVisibility(View.GONE);

            if (homeResultBean.getShop()!=null&&!TextTimeUtils.isEmptyOrNull(homeResultBean.getShop().shopid)) {
                btnMoreView.setVisibility(View.VISIBLE);
            }

            btnMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The shop is checked again at click time because homeResultBean may have
                    // changed since the holder was built.
                    if (homeResultBean.getShop()!=null&&!TextTimeUtils.isEmptyOrNull(homeResultBean.getShop().shopid)) {
                        EbussinessShopListActivity.launchActivity(mContext,homeResultBean.getShop().shopid,0);
                    }

                }
            });
        }

        /**
         * Builds the pages, tabs and listeners. refreshData calls this only while mShortCutAdapter
         * is null, so tabs and listeners are added once per holder.
         */
        private void initTabLayoutAndViewPager(EbussinessFloorModuleDataEntity productLlistBean) {

            List<List<EbussinessFloorModuleDataItemEntity>> pagerList = new ArrayList<>();
            // Ends up holding the size of the last non-null list, checked in the order sale,
            // price, hot.
            int mMaxPagerCount = 0;
            if (productLlistBean != null) {
                // Pages are added in the same order as tabName. A null list shifts every later
                // page down one position.
                if (productLlistBean.getSale() != null) {
                    pagerList.add(productLlistBean.getSale());
                    mMaxPagerCount = productLlistBean.getSale().size();
                }
                if (productLlistBean.getPrice() != null) {
                    pagerList.add(productLlistBean.getPrice());
                    mMaxPagerCount = productLlistBean.getPrice().size();
                }
                if (productLlistBean.getHot() != null) {
                    pagerList.add(productLlistBean.getHot());
                    mMaxPagerCount = productLlistBean.getHot().size();
                }

            }
            mShortCutAdapter = new ProductMenuPagerAdapter(mContext, pagerList);

            // two products per row: row count times row height plus the gaps between rows
            int tempRow=mMaxPagerCount / 2 + ((mMaxPagerCount % 2) > 0 ? 1 : 0);
            int max_height = NavigationBarUtils.dpToPx(mContext, 281) * tempRow
                    + NavigationBarUtils.dpToPx(mContext, 10) * (tempRow-1);
            vpager.getLayoutParams().height = max_height;


            for (int i = 0; i < tabName.length; i++) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.delivery_item_tab1, null);
                TextView tabTitleTv = inflate.findViewById(R.id.tv_tab_name);
                View tabFooterV=inflate.findViewById(R.id.tv_tab_buddge);
                tabTitleTv.setText(tabName[i]);
                tabTitleTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                TabLayout.Tab saleTab = tabLayout.newTab();
                saleTab.setCustomView(inflate);
                // tabViewList indices match tab positions because both are filled in this same
                // loop. The selection listener relies on that.
                tabViewList.add(inflate);
                tabLayout.addTab(saleTab);
                // Only the first tab's underline starts visible, matching page 0.
                if(i==0) {
                    tabFooterV.setVisibility(View.VISIBLE);
                }else {
                    tabFooterV.setVisibility(View.INVISIBLE);
                }
            }
            // The pager and tabs drive each other. Setting the pager to the page it already shows
            // does nothing, and selecting the tab that is already selected goes to
            // onTabReselected, so the two listeners do not loop.
            vpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // getTabAt returns null if there are more pages than tabs.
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
                    if (tabViewList == null || tabViewList.size() == 0) {
                        return;
                    }
                    for (int i = 0; i < tabViewList.size(); i++) {
                        View tabCountV = tabViewList.get(i);
                        // A null entry stops the loop, so later tabs keep their previous underline
                        // state.
                        if (tabCountV == null) {
                            return;
                        }
                        View tabBudgeV = tabCountV.findViewById(R.id.tv_tab_buddge);
                        if (i == tab.getPosition()) {
                            tabBudgeV.setVisibility(View.VISIBLE);
                        } else {
                            tabBudgeV.setVisibility(View.INVISIBLE);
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
              vpager.setAdapter(mShortCutAdapter);
        }

        /**
         * The first call builds everything from homeResultBean.getProd_data(). Later calls only
         * notify the existing adapter; the lists it already holds are not replaced.
         */
        public void refreshData() {
            if (mShortCutAdapter != null) {
                mShortCutAdapter.notifyDataSetChanged();
            } else {
                initTabLayoutAndViewPager(homeResultBean.getProd_data());
            }

        }

    }

    /**
     * Holder for one row of two product cards, left (unsuffixed views) and right (views ending in
     * 2). Clicks find their product through the R.id.selected_item tag that refreshData sets.
     */
    public class ShopProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View parentV;
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_saleNumTv;
        FlowLayout gv_flagLayout;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        View parentV2;
        ImageView gv_productIcon2;
        TextView gv_shopTitleTv2;
        TextView gv_couponPriceTv2;
        TextView gv_saleNumTv2;
        FlowLayout gv_flagLayout2;
        ImageView shopCarIV2;
        TextView pt_btn_tv2;

        public  ShopProListItemViewHolder(Context context, View itemView) {
            super(itemView);
            Logger.logError("==========ShopProListItemViewHolder============");
            parentV = itemView.findViewById(R.id.parent_layout);
            gv_productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            gv_saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Flag chips created in refreshData use this height too.
            gv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15);

            shopCarIV = (ImageView) itemView.findViewById(R.id.shopcar);
            pt_btn_tv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(pt_btn_tv);


            shopCarIV.setOnClickListener(this);
            parentV.setOnClickListener(this);
            pt_btn_tv.setOnClickListener(this);



            parentV2 = itemView.findViewById(R.id.parent_layout2);
            gv_productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            gv_shopTitleTv2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            gv_couponPriceTv2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            gv_saleNumTv2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            gv_flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            gv_flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15);

            shopCarIV2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            pt_btn_tv2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(pt_btn_tv2);

            shopCarIV2.setOnClickListener(this);
            parentV2.setOnClickListener(this);
            pt_btn_tv2.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // All three click types follow one rule: a view that was never bound has no tag and is
            // ignored, and so is every click while no listener is set.
            switch (v.getId()) {
                case R.id.shopcar:
                case R.id.shopcar2:
                    EbProdListBean itemBean = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (itemBean != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onShopCarclick(itemBean);
                    }

                    break;
                case R.id.parent_layout:
                case R.id.parent_layout2:
                {
                    EbProdListBean itemBean2 = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (itemBean2 != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onItemclick(itemBean2);
                    }
                }
                    break;
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                    EbProdListBean itemBean3 = (EbProdListBean) v.getTag(R.id.selected_item);
                    if (itemBean3 != null && onShopCarClickListener != null) {
                        onShopCarClickListener.onPingTuanclick(itemBean3);
                    }
                    break;
            }
        }

        /**
         * Uses only the first two entries of item; any beyond the second are not shown. A null or
         * empty list hides both cards.
         */
        public void refreshData(List<EbProdListBean> item) {
            Logger.logError("==========refreshData============");
            EbProdListBean item1=null;
            EbProdListBean item2=null;
            if(item!=null&&!item.isEmpty()){
                item1=item.get(0);
                if (item.size()>1){
                    item2=item.get(1);
                }
            }
            Logger.logError("==========refreshData============");
            if(item1!=null) {

                Logger.logError("==========refreshData===========item1.name=" + item1.name+" item1.buy_type=" + item1.buy_type);
                parentV.setVisibility(View.VISIBLE);
                mImageLoader.loadImageAdaptive(gv_productIcon, item1.picture);
                gv_shopTitleTv.setText(item1.name);
                // The count is passed as a string, so public_buy_num must use a %s placeholder for
                // it.
                gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + item1.sale_count));
                gv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext, item1.price));
                // buy_type 0 shows the cart icon. Types 1 and 36 share the same label, 2 and 3
                // have their own labels, and any other value hides both buttons.
                if (item1.buy_type == 0) {
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                } else {
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if (item1.buy_type == 1) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else if (item1.buy_type == 2) {
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    } else if (item1.buy_type == 3) {
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    } else if (item1.buy_type == 36) {
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    } else {
                        pt_btn_tv.setVisibility(View.GONE);
                    }
                }

                // These tags are what onClick reads. They are set on every bind, so a recycled row
                // always reports its current product.
                shopCarIV.setTag(R.id.selected_item, item1);
                parentV.setTag(R.id.selected_item, item1);
                pt_btn_tv.setTag(R.id.selected_item, item1);

                if (item1.ptag != null) {
                    // Old chips are removed first because a recycled holder still holds the
                    // previous product's chips.
                    gv_flagLayout.removeAllViews();
                    gv_flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item1.ptag.size(); i++) {
                        TextView flagTv = new TextView(mContext);
                        ViewGroup.MarginLayoutParams plp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                gv_flagLayout.getLayoutParams().height);
                        if (i != item1.ptag.size()) {
                            plp.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        flagTv.setText(item1.ptag.get(i));
                        flagTv.setGravity(Gravity.CENTER);
                        flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTv.setMaxLines(1);
                        // The cast requires shop_send_flag_shape to inflate to a GradientDrawable.
                        GradientDrawable bgDrawabe = (GradientDrawable) flagTv.getBackground();
                        bgDrawabe.setColor(Color.parseColor("#FEEAEB"));
                        flagTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        // This color replaces the white set on the line above.
                        flagTv.setTextColor(Color.parseColor("#FF5660"));
                        flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTv.setLayoutParams(plp);
                        gv_flagLayout.addView(flagTv);
                    }
                } else {
                    // A non-null but empty ptag leaves the layout visible with no chips. Only null
                    // hides it.
                    gv_flagLayout.setVisibility(View.INVISIBLE);
                }
            }else{
                // INVISIBLE rather than GONE keeps the card's space in the row.
                parentV.setVisibility(View.INVISIBLE);
            }

            Logger.logError("==========refreshData===========item2" );
            if(item2!=null){

                Logger.logError("==========refreshData===========item2.name=" + item2.name+" item2.buy_type=" + item2.buy_type);

                parentV2.setVisibility(View.VISIBLE);
                mImageLoader.loadImageAdaptive(gv_productIcon2, item2.picture);
                gv_shopTitleTv2.setText(item2.name);
                gv_saleNumTv2.setText(String.format(mContext.getResources().getString(R.string.public_buy_num), "" + item2.sale_count));
                gv_couponPriceTv2.setText(SpanFormatter.priceSpan(mContext, item2.price));
                if (item2.buy_type == 0) {
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                } else {
                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);
                    if (item2.buy_type == 1) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else if (item2.buy_type == 2) {
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    } else if (item2.buy_type == 3) {
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    } else if (item2.buy_type == 36) {
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    } else {
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }


                // This runs only when a second product exists. When it does, it overrides the
                // cart-icon visibility that buy_type chose for both cards, so a card with buy_type
                // 0 but in_cart 0 shows no cart icon.
                if(item1.in_cart==0){
                    shopCarIV.setVisibility(View.GONE);
                }else{
                    shopCarIV.setVisibility(View.VISIBLE);
                }

                if(item2.in_cart==0){
                    shopCarIV2.setVisibility(View.GONE);
                }else{
                    shopCarIV2.setVisibility(View.VISIBLE);
                }

                shopCarIV2.setTag(R.id.selected_item, item2);
                parentV2.setTag(R.id.selected_item, item2);
                pt_btn_tv2.setTag(R.id.selected_item, item2);

                if (item2.ptag != null) {
                    gv_flagLayout2.removeAllViews();
                    gv_flagLayout2.setVisibility(View.VISIBLE);
                    for (int i = 0; i < item2.ptag.size(); i++) {
                        TextView flagTv = new TextView(mContext);
                        ViewGroup.MarginLayoutParams plp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                gv_flagLayout2.getLayoutParams().height);
                        if (i != item2.ptag.size()) {
                            plp.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        flagTv.setText(item2.ptag.get(i));
                        flagTv.setGravity(Gravity.CENTER);
                        flagTv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        flagTv.setMaxLines(1);
                        GradientDrawable bgDrawabe = (GradientDrawable) flagTv.getBackground();
                        bgDrawabe.setColor(Color.parseColor("#FEEAEB"));
                        flagTv.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        flagTv.setTextColor(Color.parseColor("#FF5660"));
                        flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        flagTv.setLayoutParams(plp);
                        gv_flagLayout2.addView(flagTv);
                    }
                } else {
                    gv_flagLayout2.setVisibility(View.INVISIBLE);
                }
            }else{
                // With only one product, the right card keeps its space but shows nothing. Its
                // views keep the tag from their last bind.
                parentV2.setVisibility(View.INVISIBLE);
            }


        }

    }
}

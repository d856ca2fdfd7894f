package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import app.callback.LoginCallback;
import app.span.CenteredImageSpan;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.activity.find.MerchantPhotosActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.home.AppShortcutEntity;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import app.image2.ImageLoader;
import java.util.ArrayList;
import java.util.List;

public class EbussinessFloorAdapter4 extends RecyclerView.Adapter {
    public ImageLoader imageLoader = ImageLoader.getInstance();

    public final String spellGroupBuyTag;
    public final String spikeLabel;
    public final String bussinessAllTag;
    public final String groupBuyTag;
    public CenteredImageSpan businessSpan;

    public androidx.fragment.app.m_2 fragmentManager;
    public View.OnClickListener moreClickListener;
    public View floatView;
    public View tabFloatView;
    public int screenType;
    public int selectedIndex;
    public FloatHeadHolder floatHeadHolder;
    public EbussinessIndexBean indexBean;

    public BaseActivity baseActivity;


    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(Context context, View itemView) {
            super(itemView);

        }

        public void refreshData() {

        }

    }

    /**
     * Holder for a two-product row. All six clickable views share this one listener, which
     * dispatches by view id.
     */
    public class DProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View productLayout, productLayout2;
        public ImageView productIcon, productCartButton, productIcon2, productCartButton2;
        public TextView productTitle, productTitle2, productCouponPrice, productCouponPrice2, productSaleNum, productSaleNum2;
        public TextView productPtButton, productPtButton2;
        public FlowLayout productFlagLayout, productFlagLayout2;

        public DProListItemHolder(Context context, View parent) {
            super(parent);
            productLayout = parent.findViewById(R.id.parent_layout);
            productIcon = parent.findViewById(R.id.product_gv_icon_img);
            productTitle = parent.findViewById(R.id.shop_title_tv);
            productCouponPrice = parent.findViewById(R.id.shop_coupon_price_tv);
            productSaleNum = parent.findViewById(R.id.shop_sale_num_tv);
            productFlagLayout = parent.findViewById(R.id.flag_layout);
            // The 15dp height set here is read back as the height of every tag view added in
            // refreshData.
            productFlagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 15.0F);
            productCartButton = parent.findViewById(R.id.shopcar);
            productPtButton = parent.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(productPtButton);

            productCartButton.setOnClickListener(this);
            productLayout.setOnClickListener(this);
            productPtButton.setOnClickListener(this);


            productLayout2 = parent.findViewById(R.id.parent_layout2);
            productIcon2 = parent.findViewById(R.id.product_gv_icon_img2);
            productTitle2 = parent.findViewById(R.id.shop_title_tv2);
            productCouponPrice2 = parent.findViewById(R.id.shop_coupon_price_tv2);
            productSaleNum2 = parent.findViewById(R.id.shop_sale_num_tv2);
            productFlagLayout2 = parent.findViewById(R.id.flag_layout2);
            productFlagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 15.0F);
            productCartButton2 = parent.findViewById(R.id.shopcar2);
            productPtButton2 = parent.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(productPtButton2);

            productCartButton2.setOnClickListener(this);
            productLayout2.setOnClickListener(this);
            productPtButton2.setOnClickListener(this);


        }

        /**
         * One row shows up to two products: the first list entry on the left and the second on the
         * right. Any further entries are ignored. A null or empty list hides both halves.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> proList) {
            //获取商品
            EbussinessFloorModuleDataItemEntity entity = null, entity2 = null;
            if (proList != null && !proList.isEmpty()) {
                entity = proList.get(0);
                if (proList.size() > 1) {
                    entity2 = proList.get(1);
                }
            }

            if (entity != null) {
                productLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter4.getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(productIcon, entity.getPicture());
                productTitle.setText(entity.getName());
                productSaleNum.setText(String.format(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getString(R.string.public_buy_num), entity.getSale_count() + ""));
                productCouponPrice.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), entity.getPrice()));

                // buy_type 0 shows the cart button. Types 1, 2, 3, 5 and 6 show the labelled
                // button instead. Any other value, such as 4, hides both buttons.
                if (entity.getBuy_type() == 0) {
                    //普通购买
                    productCartButton.setVisibility(View.VISIBLE);
                    productPtButton.setVisibility(View.GONE);
                } else {
                    productCartButton.setVisibility(View.GONE);
                    productPtButton.setVisibility(View.VISIBLE);
                    if (entity.getBuy_type() == 1) {//拼团
                        productPtButton.setText(R.string.eb_activity_pt_label);
                    } else if (entity.getBuy_type() == 2) {//秒杀
                        productPtButton.setText(R.string.eb_activity_ms_label);
                    } else if (entity.getBuy_type() == 3) {//特购
                        productPtButton.setText(R.string.eb_activity_tg_label);
                    }else if (entity.getBuy_type() == 5) {//团购券
                        productPtButton.setText(R.string.eb_activity_tgq_label);
                    }

                    else if (entity.getBuy_type() == 6) {//首单特价
                        productPtButton.setText(R.string.eb_activity_first_label);
                    } else {
                        productPtButton.setVisibility(View.GONE);
                    }
                }

                // The entity is stored on every clickable view so onClick can read it back. This
                // must be redone on each bind because holders are recycled.
                productCartButton.setTag(R.id.selected_item, entity);
                productLayout.setTag(R.id.selected_item, entity);
                productPtButton.setTag(R.id.selected_item, entity);

                //是否有标签
                if (!TextTimeUtils.isEmptyOrNull(entity.getIntro())) {
                    // Old tags are cleared because a recycled holder still holds the previous
                    // product's tag views. In the empty-intro branch they are only hidden, not
                    // removed.
                    productFlagLayout.removeAllViews();
                    productFlagLayout.setVisibility(View.VISIBLE);
                    // A string like "a,b" gives two tags. "a,,b" gives three, with an empty middle
                    // one, and trailing empty pieces are dropped by String.split.
                    final String[] itemArry = entity.getIntro().split(",");
                    for (int i = 0; i < itemArry.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this));
                        // The tag height follows the flag layout's height, which the constructor
                        // fixes at 15dp.
                        FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, productFlagLayout.getLayoutParams().height);
                        if (i != itemArry.length)
                            layoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 2.0F);
                        tv.setText(itemArry[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);

                        tv.setMaxLines(1);

                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getColor(android.R.color.white));
                        // This later call is the text colour that takes effect.
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(layoutParams);
                        productFlagLayout.addView(tv);
                    }
                } else {
                    productFlagLayout.setVisibility(View.INVISIBLE);
                }

            } else {
                // INVISIBLE, not GONE, so a row with one product keeps the empty right half's
                // space and the left card keeps its width.
                productLayout.setVisibility(View.INVISIBLE);
            }

            if (entity2 != null) {
                productLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter4.getImageLoader(EbussinessFloorAdapter4.this).loadImageAdaptive(productIcon2, entity2.getPicture());
                productTitle2.setText(entity2.getName());
                productSaleNum2.setText(String.format(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getResources().getString(R.string.public_buy_num), entity2.getSale_count() + ""));
                productCouponPrice2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), entity2.getPrice()));

                if (entity2.getBuy_type() == 0) {
                    //普通购买
                    productCartButton2.setVisibility(View.VISIBLE);
                    productPtButton2.setVisibility(View.GONE);
                } else {
                    productCartButton2.setVisibility(View.GONE);
                    productPtButton2.setVisibility(View.VISIBLE);
                    if (entity2.getBuy_type() == 1) {//拼团
                        productPtButton2.setText(R.string.eb_activity_pt_label);
                    } else if (entity2.getBuy_type() == 2) {//秒杀
                        productPtButton2.setText(R.string.eb_activity_ms_label);
                    } else if (entity2.getBuy_type() == 3) {//特购
                        productPtButton2.setText(R.string.eb_activity_tg_label);
                    }else if (entity2.getBuy_type() == 5) {//团购券
                        productPtButton2.setText(R.string.eb_activity_tgq_label);
                    }
                    else if (entity2.getBuy_type() == 6) {//首单特价
                        productPtButton2.setText(R.string.eb_activity_first_label);
                    } else {
                        productPtButton2.setVisibility(View.GONE);
                    }
                }

                productCartButton2.setTag(R.id.selected_item, entity2);
                productLayout2.setTag(R.id.selected_item, entity2);
                productPtButton2.setTag(R.id.selected_item, entity2);

                //是否有标签
                if (!TextTimeUtils.isEmptyOrNull(entity2.getIntro())) {
                    productFlagLayout2.removeAllViews();
                    productFlagLayout2.setVisibility(View.VISIBLE);
                    final String[] itemArry = entity2.getIntro().split(",");
                    for (int i = 0; i < itemArry.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this));
                        FlowLayout.FlowLayoutParams layoutParams = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, productFlagLayout2.getLayoutParams().height);
                        if (i != itemArry.length)
                            layoutParams.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 2.0F);
                        tv.setText(itemArry[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);

                        tv.setMaxLines(1);

                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this).getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(layoutParams);
                        productFlagLayout2.addView(tv);
                    }
                } else {
                    productFlagLayout2.setVisibility(View.INVISIBLE);
                }
            } else {
                productLayout2.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.shopcar2 || id == R.id.shopcar) {
                final EbussinessFloorModuleDataItemEntity item = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_item);
                // The cart action runs only inside the login callback, so the item read from the
                // tag above is captured for use after login completes.
                LoginActivity.loginWithListener(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // Adds one unit straight to the cart with no spec, but only when
                        // product_aflag is 0 and bit 0x40 of buy_type is clear. For example,
                        // buy_type 0 gives 0 & 0x40 = 0 and adds the item, while buy_type 64 opens
                        // the detail page with the extra flag set instead.
                        if (item.getProduct_aflag() == 0 && (item.getBuy_type() & 0x40) == 0) {
                            EbussinessFloorAdapter4.getBaseActivity2(EbussinessFloorAdapter4.this).showProgressDialog();
                            EbussinessHelper.addCart(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), loginBean.id, item.getId(), null, 1, EbussinessFloorAdapter4.getAddCartHandler(EbussinessFloorAdapter4.this));
                        } else {
                            EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), item.getId(), true);
                        }
                    }
                });
            } else if (id == R.id.parent_layout2 || id == R.id.parent_layout || id == R.id.pt_btn_tv || id == R.id.pt_btn_tv2) {
                // Both the card and the labelled button open the product detail page for the
                // entity bound to that half.
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), entity.getId());
            }
        }
    }

    public class DBussListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView shopLogo, shopLevelIcon;
        public TextView shopName, distanceText, addressText, saleCountText, collectCountText, closedStamp;

        public DBussListItemHolder(View parent) {
            super(parent);

            closedStamp = parent.findViewById(R.id.iv_closedwon);
            shopLogo = parent.findViewById(R.id.shop_iv);
            shopName = parent.findViewById(R.id.shop_name_tv);
            distanceText = parent.findViewById(R.id.distance_tv);
            addressText = parent.findViewById(R.id.shop_address);
            saleCountText = parent.findViewById(R.id.sale_count_tv);
            collectCountText = parent.findViewById(R.id.collect_count_tv);
            shopLevelIcon = parent.findViewById(R.id.shop_level_iv);
        }

        // Prefixes the title with a tag per activity flag and replaces each tag with its image span
        private void setShowContent(EbussinessFloorModuleDataItemEntity connoisseurHome, String title, TextView titleTextView) {
            // A null entity leaves the row's title and stamp unchanged.
            if (null == connoisseurHome)
                return;


            Logger.logError("===暂停营业=====4====" + connoisseurHome.getShop_name());
            if (connoisseurHome.getIsclose() == 0) {//正常营业
                closedStamp.setVisibility(View.GONE);
            } else if (connoisseurHome.getIsclose() == 1) {//暂停营业
                closedStamp.setVisibility(View.VISIBLE);
            }


            // The builder belongs to the adapter and is reused for every shop row. Clearing it
            // first keeps the previous row's placeholders and title out of this one.
            EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).setLength(0);

            // Each set bit of activity_flag adds one placeholder and a space ahead of the title.
            // For example, a flag of 5 (bits 1 and 4) gives "[spellgroupbuy] [bussinessall] " plus
            // the title. The image spans then land at 0–15 and 16–30.
            if ((connoisseurHome.getActivity_flag() & 1) > 0) {
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append("[spellgroupbuy]");
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(" ");
            }

            if ((connoisseurHome.getActivity_flag() & 2) > 0) {
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append("[spike]");
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(" ");
            }

            if ((connoisseurHome.getActivity_flag() & 4) > 0) {
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append("[bussinessall]");
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(" ");
            }


            if ((connoisseurHome.getActivity_flag() & 8) > 0) {

                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append("[groupbuy]");
                EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(" ");

            }

            EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).append(title);
            // The SpannableString copies the builder's text at this point. The indexOf calls below
            // search the builder, which still holds the same text, so the positions line up with
            // the copy.
            EbussinessFloorAdapter4.setPriceText(EbussinessFloorAdapter4.this, new SpannableString(EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this)));


            // Each end index is the start plus the placeholder's length: "[spellgroupbuy]" is 15
            // characters, "[spike]" 7, "[bussinessall]" 14 and "[groupbuy]" 10. These lengths must
            // change with the placeholder text, or the image span will cover too little or too
            // much of the title.
            int startPos = EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).indexOf("[spellgroupbuy]");
            int endPos = (startPos + 15);
            if (startPos >= 0) {
                EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this).setSpan(EbussinessFloorAdapter4.getGroupBuyAdapter(EbussinessFloorAdapter4.this), startPos, endPos, ImageSpan.ALIGN_BASELINE);
            }

            int startPos2 = EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).indexOf("[spike]");
            int endPos2 = (startPos2 + 7);
            if (startPos2 >= 0) {
                EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this).setSpan(EbussinessFloorAdapter4.getSpikeAdapter(EbussinessFloorAdapter4.this), startPos2, endPos2, ImageSpan.ALIGN_BASELINE);
            }


            int startPos3 = EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).indexOf("[bussinessall]");
            int endPos3 = (startPos3 + 14);
            if (startPos3 >= 0) {
                EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this).setSpan(EbussinessFloorAdapter4.getShopAdapter(EbussinessFloorAdapter4.this), startPos3, endPos3, ImageSpan.ALIGN_BASELINE);
            }

            int startPos4 = EbussinessFloorAdapter4.getPriceBuilder(EbussinessFloorAdapter4.this).indexOf("[groupbuy]");
            int endPos4 = (startPos4 + 10);
            if (startPos4 >= 0) {
                EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this).setSpan(EbussinessFloorAdapter4.getGroupBuySpan(EbussinessFloorAdapter4.this), startPos4, endPos4, ImageSpan.ALIGN_BASELINE);
            }
            titleTextView.setText(EbussinessFloorAdapter4.getPriceText(EbussinessFloorAdapter4.this));
        }

        @Override
        public void onClick(View view) {
            EbussinessFloorModuleDataItemEntity connoisseurHome = (EbussinessFloorModuleDataItemEntity) view.getTag(R.id.selected_position);
            if (null != connoisseurHome) {
                EbussinessCommonFragmentActivity.launcher(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), 1001, connoisseurHome.getShop_id());
            }
        }

        public void refreshData(EbussinessFloorModuleDataItemEntity connoisseurHome) {
            // connoisseurHome must not be null here, because getLogos is read before the null
            // check inside setShowContent.
            ImageLoader.getInstance().loadImageAdaptive(shopLogo, connoisseurHome.getLogos());
            setShowContent(connoisseurHome, connoisseurHome.getShop_name(), shopName);
            // Cleared on every bind so a recycled row never keeps an earlier distance.
            distanceText.setText(null);

            addressText.setText(connoisseurHome.getAddress());

            // This runs after setShowContent, so it decides the final state of the stamp. A value
            // of 1 or 2 shows its own text, and any other value hides the stamp.
            if (connoisseurHome.getIsclose() == 1) {//暂停营业
                closedStamp.setVisibility(View.VISIBLE);
                closedStamp.setText("暂停营业");
            } else if (connoisseurHome.getIsclose() == 2) {//休息中
                closedStamp.setVisibility(View.VISIBLE);
                closedStamp.setText("休息中");
            } else {
                closedStamp.setVisibility(View.GONE);
            }

            collectCountText.setText("人气 " + connoisseurHome.getCollect_count());

            String leftSaleStr = "销量 ";
            saleCountText.setText(leftSaleStr + connoisseurHome.getSale_count());

            // The selected_position key holds the entity itself, not a position. onClick reads the
            // same key and opens the shop with type 1001.
            itemView.setTag(R.id.selected_position, connoisseurHome);
            itemView.setOnClickListener(this);
        }
    }

    public class ShortcutHolder extends RecyclerView.ViewHolder {

        public ShortcutPager shortcutAdapter;
        public View itemRoot;

        public ShortcutHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
        }

        public void initData(List<AppShortcutEntity> shortcuts) {
            if (shortcuts != null && !shortcuts.isEmpty() && shortcuts.size() > 0) {
                // The pager is built once per holder, from the first non-empty list. A later null
                // or empty list leaves the previous shortcuts on screen.
                if (shortcutAdapter == null) {
                    shortcutAdapter = new ShortcutPager(itemRoot, EbussinessFloorAdapter4.getFragmentManager(EbussinessFloorAdapter4.this), shortcuts, true);
                    shortcutAdapter.setListener(new ShortcutPager.ShortcutClickListener() {
                        @Override
                        public void onShortcutClick(AppShortcutEntity shortcutEntity) {
                            // The footer helper is read at click time, not at bind time, so clicks
                            // are dropped while it is null.
                            if (null != EbussinessFloorAdapter4.getFooterHelper(EbussinessFloorAdapter4.this)) {
                                EbussinessFloorAdapter4.getFooterHelper(EbussinessFloorAdapter4.this).onShortcutClick(shortcutEntity);
                            }
                        }
                    });
                } else {
                    // Replaces the pager's items in place, and only when the content differs by
                    // equals. If the same list object were passed in, clear() would empty it
                    // before addAll. Because equals is then true, that path is skipped.
                    if (!shortcutAdapter.getItems().equals(shortcuts)) {
                        shortcutAdapter.getItems().clear();
                        shortcutAdapter.getItems().addAll(shortcuts);
                        shortcutAdapter.notifyDataChanged();
                    }
                }
            }
        }
    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View parent) {
            super(parent);
            typeHeadLayout = parent.findViewById(R.id.type_head_layout);
            // A View can have only one parent, and addView throws if the child is still attached
            // elsewhere. So the shared tab view is detached first. Since both tab holders use this
            // same view, building one moves it out of the other.
            if (EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this) != null) {
                EbussinessFloorAdapter4.this.removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this));
            }
        }
    }

    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public SpellGroupTabHolder(Context context, View parent) {
            super(parent);
            typeHeadLayout = parent.findViewById(R.id.type_head_layout);
            if (EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this) != null) {
                EbussinessFloorAdapter4.this.removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter4.getTabFloatView(EbussinessFloorAdapter4.this));
            }
        }
    }

    public class FloatHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public FloatHeadHolder(Context context, View parent) {
            super(parent);
            typeHeadLayout = parent.findViewById(R.id.type_head_layout);
            // Same rule as the tab views: the shared float view is detached from any earlier
            // parent before it is added here.
            if (EbussinessFloorAdapter4.getFloatView(EbussinessFloorAdapter4.this) != null) {
                EbussinessFloorAdapter4.this.removeFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter4.getFloatView(EbussinessFloorAdapter4.this));
            }
        }

        public void refreshData(List<EbussinessFloorModuleDataItemEntity> listData, List<AppShortcutEntity> adsList) {
        }
    }

    public class ShopPhotosHolder extends RecyclerView.ViewHolder {
        public GridView shopGrid;
        public ShopPicAdapter shopPicAdapter;
        public HomeModularTitlerView titlerView;
        public List<EbussinessShopPicEntity> shopPics;

        public ShopPhotosHolder(Context context, View parent) {
            super(parent);
            titlerView = parent.findViewById(R.id.home_moudular_title);
            titlerView.showMoreButton();
            titlerView.hideTips();
            titlerView.setTitle("商家相册");
            titlerView.setDescription("");
            titlerView.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> picArray = new ArrayList<String>();
                    // Reads indexBean when the button is clicked, so it must be non-null by then.
                    // The viewer gets every shop picture, not only the four in the grid, and opens
                    // at the first one.
                    for (final EbussinessShopPicEntity entity : EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic()) {
                        picArray.add(entity.getPicture());
                    }

                    MerchantPhotosActivity.start(EbussinessFloorAdapter4.getContext(EbussinessFloorAdapter4.this), picArray.toArray(new String[picArray.size()]), 0);
                }
            });

            shopGrid = parent.findViewById(R.id.oneshop_gridView);
            // Four columns match the cap of four pictures in refreshData, so the grid fills at
            // most one row.
            shopGrid.setNumColumns(4);

            shopPics = new ArrayList<EbussinessShopPicEntity>();
            shopPicAdapter = new ShopPicAdapter(context, shopPics);
            shopGrid.setAdapter(shopPicAdapter);
        }

        public void refreshData() {
            // A null bean or an empty picture list leaves whatever the grid showed before.
            if (EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this) != null && EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic() != null && !EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic().isEmpty()) {

                shopPics.clear();
                int maxSize = EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic().size();
                // The grid is capped at four, so 7 pictures show the first 4 and 2 pictures show
                // both.
                maxSize = maxSize > 4 ? 4 : maxSize;
                for (int i = 0; i < maxSize; i++) {
                    shopPics.add(EbussinessFloorAdapter4.getIndexBean(EbussinessFloorAdapter4.this).getShop_pic().get(i));
                }

                shopPicAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface PopWindowCallback {
        void popWindow();
    }

    public interface ScreenTypeListener {
        void onScreenTypeListener(int type);
    }
}

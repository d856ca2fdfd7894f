package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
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
import app.image2.ImageLoader;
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
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityProdListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessShopPicEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.HomeModularTitlerView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * RecyclerView adapter for the floor page. The holders are inner classes and reach adapter state
 * through static accessors that take the adapter instance, such as getContext(this) and
 * getIndexBean(this), rather than reading the fields directly.
 */
public class EbussinessFloorAdapter2 extends RecyclerView.Adapter {

    public Context context;
    public List items;
    public int itemCount;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    public View.OnClickListener buttonClickListener;
    public FloatHeadHolder floatHeadHolder;
    public TabHeadHolder tabHeadHolder;
    public CountdownHolder bottomHolder;
    public FloatHeadHolder2 listener;
    public HashMap countTimers = new HashMap<>();
    public int itemWidth;
    public int itemHeight;
    public GradientDrawable flagBackground;
    public int flagHeight;
    public int grayColor;
    public EbussinessIndexBean indexBean;
    public androidx.fragment.app.m_2 fragmentManager;
    public final String allBusinessTag;
    /**
     * One buffer shared by every ShopHolder. setShowContent clears it before each use, so its
     * contents are valid only during a single bind.
     */
    public StringBuilder appendBuilder;

    public class ProdViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public TextView priceTv;
        public TextView originalPriceTv;
        public ImageView productImage;
        public View shopcarButton;
        public ImageView spellgroupIcon;
        public TextView shopNameTv;
        public FlowLayout flagLayout;

        public ProdViewHolder(Context context, View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title_tv);
            priceTv = (TextView) itemView.findViewById(R.id.price_tv);
            originalPriceTv = (TextView) itemView.findViewById(R.id.original_price_tv);
            productImage = (ImageView) itemView.findViewById(R.id.img_iv);
            shopcarButton = itemView.findViewById(R.id.btn_shopcar_ly);
            spellgroupIcon = (ImageView) itemView.findViewById(R.id.spellgroup_shop_icon);
            shopNameTv = (TextView) itemView.findViewById(R.id.spellgroup_shop_name);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // The chip row is fixed at 15 dp before any chips exist, because each chip below takes
            // its height from this value.
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15);
            shopcarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // The product comes from the tag set in refreshData. Before the first bind the
                    // tag is null, and the click does nothing.
                    final EbActivityProdListBean product = (EbActivityProdListBean) view.getTag(R.id.selected_item);
                    if (product != null) {
                        // The cart action runs inside the login callback. The final product
                        // captured here is the one shown when the click happened.
                        LoginActivity.loginWithListener(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                // The item goes straight into the cart only when attr_flag is "0"
                                // or empty and bit 0x040 of buy_type is clear. Any other product
                                // opens the detail page, passing true. The return keeps the
                                // add-to-cart path from also opening that page.
                                if ("0".equals(product.attr_flag) || TextTimeUtils.isEmptyOrNull(product.attr_flag)) {
                                    if ((product.buy_type & 0x040) == 0) {
                                        EbussinessFloorAdapter2.getBaseActivity(EbussinessFloorAdapter2.this).showProgressDialog();
                                        EbussinessHelper.addCart(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), loginBean.id, product.id, null, 1,
                                                EbussinessFloorAdapter2.getNetHandler(EbussinessFloorAdapter2.this));
                                        return;
                                    }
                                }
                                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), product.id, true);
                            }
                        });
                    }
                }
            });
            // Clicking the whole item goes to the adapter's shared listener, which can read the
            // same selected_item tag set in refreshData.
            itemView.setOnClickListener(EbussinessFloorAdapter2.getSpikeClickListener(EbussinessFloorAdapter2.this));
        }

        /**
         * A null bean returns without touching the views, so a recycled holder keeps the previous
         * product's content.
         */
        public void refreshData(EbActivityProdListBean data) {
            if (data != null) {
                priceTv.setText(SpanFormatter.buildPriceSpanWithCents(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), data.price, 18, 13, 13));
                // This view shows the sale count with a suffix, not an original price.
                originalPriceTv.setText(data.sale_count + "人已付款");
                titleTv.setText(data.name);
                ImageLoader.getInstance().loadImageAdaptive(productImage, data.picture);
                shopNameTv.setText(data.shopname);
                ImageLoader.getInstance().loadImageAdaptive(spellgroupIcon, data.logos);
                shopcarButton.setTag(R.id.selected_item, data);
                itemView.setTag(R.id.selected_item, data);
                // Chips are rebuilt on every bind. removeAllViews stops a recycled holder from
                // stacking old chips. A null ptag hides the row but keeps its space. An empty list
                // leaves the row visible with no chips.
                if (data.ptag != null) {
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    for (int i = 0; i < data.ptag.size(); i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != data.ptag.size()) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2);
                        }
                        tv.setText(data.ptag.get(i));
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        tv.setLayoutParams(lp);
                        flagLayout.addView(tv);
                    }
                } else {
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * One row with two products side by side. The left half shows data[0] and the right half shows
     * data[1]. One listener serves all six clickable views.
     */
    public class TwoProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View parentLayout;
        public ImageView productIcon;
        public TextView shopTitleTv;
        public TextView couponPriceTv;
        public TextView saleNumTv;
        public FlowLayout flagLayout;
        public ImageView shopcarIcon;
        public TextView ptButton;
        public View parentLayout2;
        public ImageView productIcon2;
        public TextView shopTitleTv2;
        public TextView couponPriceTv2;
        public TextView saleNumTv2;
        public FlowLayout flagLayout2;
        public ImageView shopcarIcon2;
        public TextView ptButton2;

        public TwoProductHolder(Context context, View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.parent_layout);
            productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15);
            shopcarIcon = (ImageView) itemView.findViewById(R.id.shopcar);
            ptButton = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);
            shopcarIcon.setOnClickListener(this);
            parentLayout.setOnClickListener(this);
            ptButton.setOnClickListener(this);

            parentLayout2 = itemView.findViewById(R.id.parent_layout2);
            productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            shopTitleTv2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            couponPriceTv2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            saleNumTv2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            flagLayout2.getLayoutParams().height = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 15);
            shopcarIcon2 = (ImageView) itemView.findViewById(R.id.shopcar2);
            ptButton2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);
            shopcarIcon2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);
            ptButton2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Dispatch is by view id because both halves share this listener. The entity always
            // comes from the tag that refreshData set on the clicked view.
            int viewId = v.getId();
            if (viewId == R.id.shopcar2 || viewId == R.id.shopcar) {
                final EbussinessFloorModuleDataItemEntity product = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                LoginActivity.loginWithListener(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // This is the same cart rule as ProdViewHolder, except the attribute flag
                        // here is an int that must equal 0.
                        if (product.getProduct_aflag() == 0) {
                            if ((product.getBuy_type() & 0x040) == 0) {
                                EbussinessFloorAdapter2.getBaseActivity(EbussinessFloorAdapter2.this).showProgressDialog();
                                EbussinessHelper.addCart(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), loginBean.id, product.getId(), null, 1,
                                        EbussinessFloorAdapter2.getNetHandler(EbussinessFloorAdapter2.this));
                                return;
                            }
                        }
                        EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), product.getId(), true);
                    }
                });
            } else if (viewId == R.id.parent_layout2 || viewId == R.id.parent_layout || viewId == R.id.pt_btn_tv
                    || viewId == R.id.pt_btn_tv2) {
                // Clicking the card or the activity button opens details without the extra true
                // argument used by the cart path.
                EbussinessFloorModuleDataItemEntity taobaoProd = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), taobaoProd.getId());
            }
        }

        /**
         * A null or empty list hides both halves. A single item hides the right half. Items after
         * index 1 are ignored. INVISIBLE rather than GONE keeps the empty half's space, so the
         * left card keeps its width.
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> data) {
            EbussinessFloorModuleDataItemEntity entity = null;
            EbussinessFloorModuleDataItemEntity entity2 = null;
            if (data != null && !data.isEmpty()) {
                entity = data.get(0);
                if (data.size() > 1) {
                    entity2 = data.get(1);
                }
            }
            if (entity != null) {
                parentLayout.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(productIcon, entity.getPicture());
                shopTitleTv.setText(entity.getName());

                // The public_buy_num format string receives the sale count as a string argument.
                saleNumTv.setText(String.format(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getString(R.string.public_buy_num), "" + entity.getSale_count()));

                couponPriceTv.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), entity.getPrice()));
                // buy_type 0 shows the cart icon. Values 1, 2, 3, 5 and 6 show the button with a
                // matching label. Any other value, 4 included, hides both the icon and the button.
                if (entity.getBuy_type() == 0) {
                    shopcarIcon.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                } else {
                    shopcarIcon.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if (entity.getBuy_type() == 1) {
                        ptButton.setText(R.string.eb_activity_pt_label);
                    } else if (entity.getBuy_type() == 2) {
                        ptButton.setText(R.string.eb_activity_ms_label);
                    } else if (entity.getBuy_type() == 3) {
                        ptButton.setText(R.string.eb_activity_tg_label);
                    } else if (entity.getBuy_type() == 5) {
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    } else if (entity.getBuy_type() == 6) {
                        ptButton.setText(R.string.eb_activity_first_label);
                    } else {
                        ptButton.setVisibility(View.GONE);
                    }
                }
                // The entity is tagged on every view with a click listener, because onClick reads
                // it from the clicked view, not from the holder.
                shopcarIcon.setTag(R.id.selected_item, entity);
                parentLayout.setTag(R.id.selected_item, entity);
                ptButton.setTag(R.id.selected_item, entity);
                if (!TextTimeUtils.isEmptyOrNull(entity.getIntro())) {
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    // The intro is comma-separated, so "a,b" gives two chips. String.split drops
                    // trailing empty strings, so "a,b," also gives two chips, while ",a" gives an
                    // empty first chip.
                    String[] intros = entity.getIntro().split(",");
                    for (int i = 0; i < intros.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i != intros.length) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2);
                        }
                        tv.setText(intros[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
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

            if (entity2 != null) {
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter2.getImageLoader(EbussinessFloorAdapter2.this).loadImageAdaptive(productIcon2, entity2.getPicture());
                shopTitleTv2.setText(entity2.getName());

                saleNumTv2.setText(String.format(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getString(R.string.public_buy_num), "" + entity2.getSale_count()));

                couponPriceTv2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), entity2.getPrice()));
                // Same buy_type mapping as the left half.
                if (entity2.getBuy_type() == 0) {
                    shopcarIcon2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                } else {
                    shopcarIcon2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);
                    if (entity2.getBuy_type() == 1) {
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    } else if (entity2.getBuy_type() == 2) {
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    } else if (entity2.getBuy_type() == 3) {
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    } else if (entity2.getBuy_type() == 5) {
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    } else if (entity2.getBuy_type() == 6) {
                        ptButton2.setText(R.string.eb_activity_first_label);
                    } else {
                        ptButton2.setVisibility(View.GONE);
                    }
                }
                shopcarIcon2.setTag(R.id.selected_item, entity2);
                parentLayout2.setTag(R.id.selected_item, entity2);
                ptButton2.setTag(R.id.selected_item, entity2);
                if (!TextTimeUtils.isEmptyOrNull(entity2.getIntro())) {
                    flagLayout2.removeAllViews();
                    flagLayout2.setVisibility(View.VISIBLE);
                    // Same comma-split rules as the left half.
                    String[] intros = entity2.getIntro().split(",");
                    for (int i = 0; i < intros.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this));
                        FlowLayout.FlowLayoutParams lp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i != intros.length) {
                            lp.rightMargin = NavigationBarUtils.dpToPx(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 2);
                        }
                        tv.setText(intros[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this).getResources().getColor(android.R.color.white));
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
    }

    /**
     * One shop row. A click opens the shop page using the entity stored under the
     * selected_position tag.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView shopLevelIcon;
        public ImageView shopImage;
        public TextView shopNameTv;
        public TextView distanceTv;
        public TextView addressTv;
        public TextView saleCountTv;
        public TextView collectCountTv;
        public TextView closedTv;

        public ShopHolder(View itemView) {
            super(itemView);

            closedTv = (TextView) itemView.findViewById(R.id.iv_closedwon);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            addressTv = (TextView) itemView.findViewById(R.id.shop_address);
            saleCountTv = (TextView) itemView.findViewById(R.id.sale_count_tv);
            collectCountTv = (TextView) itemView.findViewById(R.id.collect_count_tv);
            shopLevelIcon = (ImageView) itemView.findViewById(R.id.shop_level_iv);


        }
        /**
         * Puts one marker per set activity_flag bit in front of the shop name, always in bit order
         * 1, 2, 4, 8. It then replaces each marker with its flag span. For example, flag 5 gives
         * "[spellgroupbuy] [bussinessall] " followed by the name, and flag 0 leaves only the name.
         * A null entity returns at once and leaves the previous text in place.
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity merchantActivity, String txt, TextView textView) {
            if (merchantActivity == null) {
                return;
            }
            Logger.logError("===暂停营业=====4====" + merchantActivity.getShop_name());
            // 是否打烊
            if (merchantActivity.getIsclose() == 0) {
                closedTv.setVisibility(View.GONE);
            } else if (merchantActivity.getIsclose() == 1) {
                closedTv.setVisibility(View.VISIBLE);
            }
            StringBuilder appendBuilder = EbussinessFloorAdapter2.getAppendBuilder(EbussinessFloorAdapter2.this);
            // The builder is shared, so it must be emptied first. Otherwise markers from the
            // previous row would be added to this one.
            appendBuilder.setLength(0);
            if ((merchantActivity.getActivity_flag() & 1) > 0) {
                appendBuilder.append("[spellgroupbuy]");
                appendBuilder.append(" ");
            }
            if ((merchantActivity.getActivity_flag() & 2) > 0) {
                appendBuilder.append("[spike]");
                appendBuilder.append(" ");
            }
            if ((merchantActivity.getActivity_flag() & 4) > 0) {
                appendBuilder.append("[bussinessall]");
                appendBuilder.append(" ");
            }
            if ((merchantActivity.getActivity_flag() & 8) > 0) {
                appendBuilder.append("[groupbuy]");
                appendBuilder.append(" ");
            }
            appendBuilder.append(txt);
            EbussinessFloorAdapter2.setAppendSpan(EbussinessFloorAdapter2.this, new SpannableString(appendBuilder));
            // indexOf returns the first match, and markers come before the name, so a marker that
            // is present is always matched in the prefix. If a flag bit is clear but the name
            // contains the same marker text, the span lands inside the name.
            int start = appendBuilder.indexOf("[spellgroupbuy]");
            int end = start + "[spellgroupbuy]".length();
            if (start >= 0) {
                EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this).setSpan(EbussinessFloorAdapter2.getPtNewFlag(EbussinessFloorAdapter2.this), start, end, 1);
            }
            int start1 = appendBuilder.indexOf("[spike]");
            int end1 = start1 + "[spike]".length();
            if (start1 >= 0) {
                EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this).setSpan(EbussinessFloorAdapter2.getMsFlag(EbussinessFloorAdapter2.this), start1, end1, 1);
            }
            int start3 = appendBuilder.indexOf("[bussinessall]");
            int end3 = start3 + "[bussinessall]".length();
            if (start3 >= 0) {
                EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this).setSpan(EbussinessFloorAdapter2.getSlFlag(EbussinessFloorAdapter2.this), start3, end3, 1);
            }
            int start2 = appendBuilder.indexOf("[groupbuy]");
            int end2 = start2 + "[groupbuy]".length();
            if (start2 >= 0) {
                EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this).setSpan(EbussinessFloorAdapter2.getPtFlag(EbussinessFloorAdapter2.this), start2, end2, 1);
            }
            textView.setText(EbussinessFloorAdapter2.getAppendSpan(EbussinessFloorAdapter2.this));
        }
        @Override
        public void onClick(View v) {
            // This reads the selected_position tag, which refreshData sets. The selected_item tag
            // used by the other holders is never set here.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (entity != null) {
                EbussinessCommonFragmentActivity.launcher(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), 1001, entity.getShop_id());
            }
        }

        /**
         * The entity is dereferenced at once, so it must not be null. The distance is cleared on
         * every bind so that a recycled row shows none.
         */
        public void refreshData(EbussinessFloorModuleDataItemEntity entity) {
            ImageLoader.getInstance().loadImageAdaptive(shopImage, entity.getLogos());
            setShowContent(entity, entity.getShop_name(), shopNameTv);
            distanceTv.setText(null);
            addressTv.setText(entity.getAddress());
            // isclose 1 and 2 each show their own label text. Every other value hides the label.
            if (entity.getIsclose() == 1) {
                closedTv.setVisibility(View.VISIBLE);
                closedTv.setText("暂停营业");
            } else if (entity.getIsclose() == 2) {
                closedTv.setVisibility(View.VISIBLE);
                closedTv.setText("休息中");
            } else {
                closedTv.setVisibility(View.GONE);
            }
            collectCountTv.setText("人气 " + entity.getCollect_count());
            saleCountTv.setText("销量 " + entity.getSale_count());
            itemView.setTag(R.id.selected_position, entity);
            itemView.setOnClickListener(this);
        }

    }

    /**
     * A four-column grid showing at most the first four shop pictures. The "more" button opens all
     * pictures, not just those shown.
     */
    public class ShopPhotoHolder extends RecyclerView.ViewHolder {

        public HomeModularTitlerView titler;
        public GridView shopGridView;
        public List shopPics;
        public ShopPicAdapter shopPicAdapter;

        public ShopPhotoHolder(Context context, View itemView) {
            super(itemView);
            titler = (HomeModularTitlerView) itemView.findViewById(R.id.home_moudular_title);
            titler.showMoreButton();
            titler.hideTips();
            titler.setTitle("商家相册");
            titler.setDescription("");
            titler.setMoreClickCallBack(new HomeModularTitlerView.MoreClickCallback() {
                @Override
                public void onClick() {
                    List<String> picList = new ArrayList<>();
                    // Reads the full shop_pic list at click time, so the viewer gets every
                    // picture, starting at index 0.
                    for (EbussinessShopPicEntity picEntity : EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this).getShop_pic()) {
                        picList.add(picEntity.getPicture());
                    }
                    MerchantPhotosActivity.start14(EbussinessFloorAdapter2.getContext(EbussinessFloorAdapter2.this), picList.toArray(new String[picList.size()]), 0);
                }
            });
            shopGridView = (GridView) itemView.findViewById(R.id.oneshop_gridView);
            shopGridView.setNumColumns(4);
            shopPics = new ArrayList();
            shopPicAdapter = new ShopPicAdapter(context, shopPics);
            shopGridView.setAdapter(shopPicAdapter);
        }

        /**
         * A null bean or an empty picture list returns early, leaving whatever the grid showed
         * before.
         */
        public void refreshData() {
            EbussinessIndexBean indexBean = EbussinessFloorAdapter2.getIndexBean(EbussinessFloorAdapter2.this);
            if ((indexBean == null) || (indexBean.getShop_pic() == null) || indexBean.getShop_pic().isEmpty()) {
                return;
            }
            shopPics.clear();
            // Caps the grid at four. For example, 7 pictures show 4 and 3 pictures show 3.
            int len = indexBean.getShop_pic().size() > 4 ? 4 : indexBean.getShop_pic().size();
            for (int index = 0; index < len; index++) {
                shopPics.add(indexBean.getShop_pic().get(index));
            }
            shopPicAdapter.notifyDataSetChanged();
        }

    }

    public class ProductListHolder extends RecyclerView.ViewHolder {

        public ShortcutPager productAdapter;
        public View rootView;

        public ProductListHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * The pager is built once, on the first non-empty list. Later calls only call
         * notifyDataChanged and never hand it the new list. A null or empty list does nothing.
         */
        public void initData(List prodList) {
            boolean nonNull = prodList != null;
            if (nonNull && (!prodList.isEmpty()) && prodList.size() > 0) {
                if (productAdapter == null) {
                    productAdapter = new ShortcutPager(rootView, EbussinessFloorAdapter2.getFragmentManager(EbussinessFloorAdapter2.this), prodList);
                } else {
                    productAdapter.notifyDataChanged();
                }
            }
        }

    }

    /**
     * Header that takes in the floating tab view owned by the adapter.
     */
    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout headLayout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            headLayout = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            if (EbussinessFloorAdapter2.getTabFloatView(EbussinessFloorAdapter2.this) != null) {
                // Called before addView, because ViewGroup.addView throws IllegalStateException
                // for a child that already has a parent.
                EbussinessFloorAdapter2.this.removeTabFloatView();
                headLayout.addView(EbussinessFloorAdapter2.getTabFloatView(EbussinessFloorAdapter2.this));
            }

        }

    }

}

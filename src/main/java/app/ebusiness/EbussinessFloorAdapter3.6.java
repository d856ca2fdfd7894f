package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.banner.ShortcutPager;
import callback.LoginCallback;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.image2.ImageLoader;
import java.util.List;
import app.span.CenteredImageSpan;
import app.util.SpanFormatter;
import app.util.ViewStyles;

public class EbussinessFloorAdapter3 extends RecyclerView.Adapter {

    public EbussinessIndexBean indexBean;
    public BaseActivity baseActivity;
    public FloorListener screenTypeListener;

    public View tabFloatView;
    public boolean statusFlag;
    public int floatIndex;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public androidx.fragment.app.m_2 fragmentManager;

    public final String loadingHint;
    public final String moreHint;
    public final String emptyHint;

    public CenteredImageSpan spellGroupSpan;
    public CenteredImageSpan spikeSpan;
    public CenteredImageSpan bussinessAllSpan;


    /**
     * One shop row. A tap anywhere on the item opens the shop page for the shop stored in its tag.
     */
    public class BussListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView shopImage;
        public TextView shopName;
        public TextView distance;
        public TextView address;
        public TextView saleCount;
        public TextView collectCount;
        public TextView closedBadge;
        public ImageView levelIcon;

        public BussListItemHolder(View itemView) {
            super(itemView);
            closedBadge = itemView
                    .findViewById(R.id.iv_closedwon);
            shopImage = itemView
                    .findViewById(R.id.shop_iv);
            shopName = itemView
                    .findViewById(R.id.shop_name_tv);
            distance = itemView
                    .findViewById(R.id.distance_tv);
            address = itemView
                    .findViewById(R.id.shop_address);
            saleCount = itemView
                    .findViewById(R.id.sale_count_tv);
            collectCount = itemView
                    .findViewById(R.id.collect_count_tv);
            levelIcon = itemView
                    .findViewById(R.id.shop_level_iv);
        }

        private void setShowContent(EbussinessFloorModuleDataItemEntity shop, String shopNameCont, TextView shopNameTv) {
            if (shop == null) {
                return;
            }
            Logger.logError("===暂停营业=====4====" + shop.getShop_name());
            // Only values 0 and 1 change the badge here; any other value leaves its visibility as
            // it was. refreshData sets the badge again right after this call, covering 0, 1, 2 and
            // other values.
            if (shop.getIsclose() == 0) {
                closedBadge.setVisibility(View.GONE);
            } else if (shop.getIsclose() == 1) {
                closedBadge.setVisibility(View.VISIBLE);
            }

            // 按活动标记拼接占位符，再把占位符替换为对应图标
            getFlagBuilder(EbussinessFloorAdapter3.this).setLength(0);
            // Each bit of activity_flag adds one placeholder, and bits combine independently. For
            // example, flag 5 (bits 0x1 and 0x4) builds "[spellgroupbuy] [bussinessall] " followed
            // by the name. Icon order follows the order of these checks, not the flag value.
            if ((shop.getActivity_flag() & 0x0000001) > 0) {
                getFlagBuilder(EbussinessFloorAdapter3.this).append("[spellgroupbuy]");
                getFlagBuilder(EbussinessFloorAdapter3.this).append(" ");
            }
            if ((shop.getActivity_flag() & 0x0000002) > 0) {
                getFlagBuilder(EbussinessFloorAdapter3.this).append("[spike]");
                getFlagBuilder(EbussinessFloorAdapter3.this).append(" ");
            }
            if ((shop.getActivity_flag() & 0x0000004) > 0) {
                getFlagBuilder(EbussinessFloorAdapter3.this).append("[bussinessall]");
                getFlagBuilder(EbussinessFloorAdapter3.this).append(" ");
            }
            if ((shop.getActivity_flag() & 0x0000008) > 0) {
                getFlagBuilder(EbussinessFloorAdapter3.this).append("[groupbuy]");
                getFlagBuilder(EbussinessFloorAdapter3.this).append(" ");
            }
            getFlagBuilder(EbussinessFloorAdapter3.this).append(shopNameCont);
            // The SpannableString copies the builder's text as it is now, so the indexOf positions
            // taken from the builder below match the spannable's positions. The builder is shared
            // by the whole adapter and is cleared at the start of each call.
            setFlagText(EbussinessFloorAdapter3.this, new SpannableString(getFlagBuilder(EbussinessFloorAdapter3.this)));
            // indexOf returns -1 when a flag was not set, so each span is applied only when its
            // placeholder was appended.
            int spellGroupStart = getFlagBuilder(EbussinessFloorAdapter3.this).indexOf("[spellgroupbuy]");
            // The offset is the placeholder's length: "[spellgroupbuy]" is 15 chars, "[spike]" 7,
            // "[bussinessall]" 14 and "[groupbuy]" 10. If a placeholder's text changes, its length
            // here must change with it, or the icon span covers the wrong characters.
            int spellGroupEnd = spellGroupStart + 15;
            if (spellGroupStart >= 0) {
                getFlagText(EbussinessFloorAdapter3.this).setSpan(getSpellGroupFlag(EbussinessFloorAdapter3.this), spellGroupStart, spellGroupEnd, 1);
            }
            int spikeStart = getFlagBuilder(EbussinessFloorAdapter3.this).indexOf("[spike]");
            int spikeEnd = spikeStart + 7;
            if (spikeStart >= 0) {
                getFlagText(EbussinessFloorAdapter3.this).setSpan(getSpikeFlag(EbussinessFloorAdapter3.this), spikeStart, spikeEnd, 1);
            }
            int bussinessAllStart = getFlagBuilder(EbussinessFloorAdapter3.this).indexOf("[bussinessall]");
            int bussinessAllEnd = bussinessAllStart + 14;
            if (bussinessAllStart >= 0) {
                getFlagText(EbussinessFloorAdapter3.this).setSpan(getShopListFlag(EbussinessFloorAdapter3.this), bussinessAllStart, bussinessAllEnd, 1);
            }
            int groupBuyStart = getFlagBuilder(EbussinessFloorAdapter3.this).indexOf("[groupbuy]");
            int groupBuyEnd = groupBuyStart + 10;
            if (groupBuyStart >= 0) {
                getFlagText(EbussinessFloorAdapter3.this).setSpan(getGroupBuyFlag(EbussinessFloorAdapter3.this), groupBuyStart, groupBuyEnd, 1);
            }

            shopNameTv.setText(getFlagText(EbussinessFloorAdapter3.this));
        }

        @Override
        public void onClick(View v) {
            // 可以对整个item做全局的点击，也可以给每个控件做点击
            switch (v.getId()) {
                default:
                    EbussinessFloorModuleDataItemEntity shop = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
                    if (shop != null) {
                        EbussinessCommonFragmentActivity.launcher(getContext(EbussinessFloorAdapter3.this), 1001, shop.getShop_id());
                    }
                    break;
            }
        }

        public void refreshData(EbussinessFloorModuleDataItemEntity shop) {

            // shop must not be null: its getters are called here, before setShowContent's own null
            // check.
            ImageLoader.getInstance().loadImageAdaptive(shopImage, shop.getLogos());
            setShowContent(shop, shop.getShop_name(), shopName);

            // Distance is always cleared, so a recycled holder never shows the previous shop's
            // value.
            distance.setText(null);
            address.setText(shop.getAddress());

            if (shop.getIsclose() == 1) {
                closedBadge.setVisibility(View.VISIBLE);
                closedBadge.setText("暂停营业");
            } else if (shop.getIsclose() == 2) {
                closedBadge.setVisibility(View.VISIBLE);
                closedBadge.setText("休息中");
            } else {
                closedBadge.setVisibility(View.GONE);
            }
            collectCount.setText("人气 " + shop.getCollect_count());
            saleCount.setText("销量 " + shop.getSale_count());
            // onClick reads the shop back from this tag; with no tag the click does nothing.
            itemView.setTag(R.id.selected_position, shop);
            itemView.setOnClickListener(this);
        }
    }

    public class BannerHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public BannerHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView
                    .findViewById(R.id.type_head_layout);
            // 此处添加悬浮view
            if (getFloatView(EbussinessFloorAdapter3.this) != null) {
                removeFloatView();
                typeHeadLayout.addView(getFloatView(EbussinessFloorAdapter3.this));
            }
        }

        public void refreshData(List pictures, List activityEntities) {

        }
    }

    public class TabHeadHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public TabHeadHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView
                    .findViewById(R.id.type_head_layout);
            // 此处添加悬浮view
            if (getTabFloatView(EbussinessFloorAdapter3.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter3.this));
            }
        }
    }

    public class SpellGroupTabHolder extends RecyclerView.ViewHolder {
        public LinearLayout typeHeadLayout;

        public SpellGroupTabHolder(Context context, View itemView) {
            super(itemView);
            typeHeadLayout = itemView
                    .findViewById(R.id.type_head_layout);
            // 此处添加悬浮view
            if (getTabFloatView(EbussinessFloorAdapter3.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(getTabFloatView(EbussinessFloorAdapter3.this));
            }
        }
    }

    /**
     * Wraps a ShortcutPager that is created lazily on the first non-empty data.
     */
    public class ShortCutHolder extends RecyclerView.ViewHolder {
        public View container;// 缓存view

        public ShortcutPager menuAdapter;

        public ShortCutHolder(View itemView) {
            super(itemView);
            container = itemView;
        }

        public void initData(List pictures) {
            // A null or empty list leaves the pager untouched. The first non-empty list creates
            // the pager. Later calls only call notifyDataChanged and do not pass the new list.
            if (pictures != null && !pictures.isEmpty() && pictures.size() > 0) {
                if (menuAdapter == null) {
                    menuAdapter = new ShortcutPager(container, getFragmentManager(EbussinessFloorAdapter3.this), pictures);
                } else {
                    menuAdapter.notifyDataChanged();
                }
            }
        }
    }

    /**
     * One row of two product cards. The cart button, the card body and the action button are all
     * routed through onClick.
     */
    public class DProListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View leftLayout;
        public ImageView leftIcon;
        public TextView leftTitle;
        public TextView leftPrice;
        public TextView leftSaleNum;

        public TextView leftActionButton;
        public ImageView leftCartButton;
        public FlowLayout leftFlagLayout;

        public View rightLayout;
        public ImageView rightIcon;
        public TextView rightTitle;
        public TextView rightPrice;
        public TextView rightSaleNum;

        public TextView rightActionButton;
        public ImageView rightCartButton;
        public FlowLayout rightFlagLayout;


        public DProListItemHolder(Context context, View itemView) {
            super(itemView);

            leftLayout = itemView
                    .findViewById(R.id.parent_layout);
            leftIcon = itemView
                    .findViewById(R.id.product_gv_icon_img);
            leftTitle = itemView
                    .findViewById(R.id.shop_title_tv);
            leftPrice = itemView
                    .findViewById(R.id.shop_coupon_price_tv);
            leftSaleNum = itemView
                    .findViewById(R.id.shop_sale_num_tv);
            leftFlagLayout = itemView
                    .findViewById(R.id.flag_layout);
            // The chip row is fixed at 15dp, and each chip added in refreshData takes this height
            // as its own.
            ViewGroup.LayoutParams params = leftFlagLayout.getLayoutParams();
            params.height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 15.0F);

            leftCartButton = itemView
                    .findViewById(R.id.shopcar);
            leftActionButton = itemView
                    .findViewById(R.id.pt_btn_tv);

            ViewStyles.applyRoundedBackground(leftActionButton);

            leftCartButton.setOnClickListener(this);
            leftLayout.setOnClickListener(this);
            leftActionButton.setOnClickListener(this);

            rightLayout = itemView
                    .findViewById(R.id.parent_layout2);
            rightIcon = itemView
                    .findViewById(R.id.product_gv_icon_img2);
            rightTitle = itemView
                    .findViewById(R.id.shop_title_tv2);
            rightPrice = itemView
                    .findViewById(R.id.shop_coupon_price_tv2);
            rightSaleNum = itemView
                    .findViewById(R.id.shop_sale_num_tv2);
            rightFlagLayout = itemView
                    .findViewById(R.id.flag_layout2);
            ViewGroup.LayoutParams params2 = rightFlagLayout.getLayoutParams();
            params2.height = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 15.0F);

            rightCartButton = itemView
                    .findViewById(R.id.shopcar2);
            rightActionButton = itemView
                    .findViewById(R.id.pt_btn_tv2);

            ViewStyles.applyRoundedBackground(rightActionButton);

            rightCartButton.setOnClickListener(this);
            rightLayout.setOnClickListener(this);
            rightActionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.shopcar2 || id == R.id.shopcar) {
                // The entity is read from the tag set in refreshData and is final so the login
                // callback can use it.
                final EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                LoginActivity.loginWithListener(getContext(EbussinessFloorAdapter3.this), new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The item is added to the cart directly, quantity 1, only when
                        // product_aflag is 0 and bit 0x40 of buy_type is clear. In every other
                        // case the details page opens with the extra true argument.
                        if (entity.getProduct_aflag() == 0 && (entity.getBuy_type() & 0x00000040) == 0x00000000) {
                            // The progress dialog is shown before addCart; the result comes back
                            // through the adapter's handler.
                            getActivity(EbussinessFloorAdapter3.this).showProgressDialog();
                            EbussinessHelper.addCart(getContext(EbussinessFloorAdapter3.this), loginBean.id, entity.getId(), null, 1, getHandler(EbussinessFloorAdapter3.this));
                        } else {
                            EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter3.this), entity.getId(), true);
                        }
                    }
                });
            } else if (id == R.id.parent_layout2 || id == R.id.parent_layout ||
                    id == R.id.pt_btn_tv || id == R.id.pt_btn_tv2) {
                EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                //点击事件
                EBussinessProdDetailsActivity.launcher(getContext(EbussinessFloorAdapter3.this), entity.getId());
            }
        }

        /**
         * The first list item fills the left card and the second fills the right; further items
         * are ignored. A missing side is set INVISIBLE, not GONE, so the card still takes up its
         * space in the row.
         */
        public void refreshData(List list) {
            EbussinessFloorModuleDataItemEntity leftData = null;
            EbussinessFloorModuleDataItemEntity rightData = null;

            if (list != null && !list.isEmpty()) {
                leftData = (EbussinessFloorModuleDataItemEntity) list.get(0);
                if (list.size() > 1)
                    rightData = (EbussinessFloorModuleDataItemEntity) list.get(1);
            }

            if (leftData != null) {
                leftLayout.setVisibility(View.VISIBLE);

                getImageLoader(EbussinessFloorAdapter3.this).loadImageAdaptive(leftIcon, leftData.getPicture());
                leftTitle.setText(leftData.getName());
                leftSaleNum.setText(String.format(getContext(EbussinessFloorAdapter3.this).getResources().getString(R.string.public_buy_num), "" + leftData.getSale_count()));
                leftPrice.setText(SpanFormatter.priceSpan(getContext(EbussinessFloorAdapter3.this), leftData.getPrice()));

                // buy_type 0 shows the cart button. Values 1, 2, 3, 5 and 6 show the action button
                // with their label. Any other value, such as 4, hides both buttons.
                if (leftData.getBuy_type() == 0) {
                    leftCartButton.setVisibility(View.VISIBLE);
                    leftActionButton.setVisibility(View.GONE);
                } else {
                    leftCartButton.setVisibility(View.GONE);
                    leftActionButton.setVisibility(View.VISIBLE);
                    if (leftData.getBuy_type() == 1) {
                        leftActionButton.setText(R.string.eb_activity_pt_label);
                    } else if (leftData.getBuy_type() == 2) {
                        leftActionButton.setText(R.string.eb_activity_ms_label);
                    } else if (leftData.getBuy_type() == 3) {
                        leftActionButton.setText(R.string.eb_activity_tg_label);
                    } else if (leftData.getBuy_type() == 5) {
                        leftActionButton.setText(R.string.eb_activity_tgq_label);
                    } else if (leftData.getBuy_type() == 6) {
                        leftActionButton.setText(R.string.eb_activity_first_label);
                    } else {
                        leftActionButton.setVisibility(View.GONE);
                    }
                }

                // All three clickable views carry the same entity, because onClick reads it from
                // whichever view was tapped.
                leftCartButton.setTag(R.id.selected_item, leftData);
                leftLayout.setTag(R.id.selected_item, leftData);
                leftActionButton.setTag(R.id.selected_item, leftData);

                // Old chips are removed only when new ones are built. For an empty intro the row
                // is hidden with INVISIBLE, which keeps its 15dp height so both cards stay
                // aligned.
                if (!TextTimeUtils.isEmptyOrNull(leftData.getIntro())) {
                    leftFlagLayout.removeAllViews();
                    leftFlagLayout.setVisibility(View.VISIBLE);
                    // String.split drops trailing empty strings, so "a,b," gives two chips. An
                    // empty middle part, as in "a,,b", still gives an empty chip.
                    String[] st = leftData.getIntro().split(",");

                    for (int i = 0; i < st.length; i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter3.this));
                        ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, leftFlagLayout.getLayoutParams().height);
                        // i never reaches st.length inside the loop, so every chip gets the 2dp
                        // right margin, including the last.
                        if (i != st.length)
                            params.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 2.0F);
                        tv.setText(st[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        // The cast holds only while shop_send_flag_shape inflates to a
                        // GradientDrawable.
                        GradientDrawable gd = (GradientDrawable) tv.getBackground();
                        gd.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        // Chip text is fixed at 9sp so it fits the 15dp row height.
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        tv.setLayoutParams(params);
                        leftFlagLayout.addView(tv);
                    }
                } else {
                    leftFlagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                leftLayout.setVisibility(View.INVISIBLE);
            }

            if (rightData != null) {
                rightLayout.setVisibility(View.VISIBLE);

                getImageLoader(EbussinessFloorAdapter3.this).loadImageAdaptive(rightIcon, rightData.getPicture());
                rightTitle.setText(rightData.getName());
                rightSaleNum.setText(String.format(getContext(EbussinessFloorAdapter3.this).getResources().getString(R.string.public_buy_num), "" + rightData.getSale_count()));
                rightPrice.setText(SpanFormatter.priceSpan(getContext(EbussinessFloorAdapter3.this), rightData.getPrice()));

                // The right card uses the same buy_type mapping as the left one. Keep both sides
                // in step when adding a type.
                if (rightData.getBuy_type() == 0) {
                    rightCartButton.setVisibility(View.VISIBLE);
                    rightActionButton.setVisibility(View.GONE);
                } else {
                    rightCartButton.setVisibility(View.GONE);
                    rightActionButton.setVisibility(View.VISIBLE);
                    if (rightData.getBuy_type() == 1) {
                        rightActionButton.setText(R.string.eb_activity_pt_label);
                    } else if (rightData.getBuy_type() == 2) {
                        rightActionButton.setText(R.string.eb_activity_ms_label);
                    } else if (rightData.getBuy_type() == 3) {
                        rightActionButton.setText(R.string.eb_activity_tg_label);
                    } else if (rightData.getBuy_type() == 5) {
                        rightActionButton.setText(R.string.eb_activity_tgq_label);
                    } else if (rightData.getBuy_type() == 6) {
                        rightActionButton.setText(R.string.eb_activity_first_label);
                    } else {
                        rightActionButton.setVisibility(View.GONE);
                    }
                }

                rightCartButton.setTag(R.id.selected_item, rightData);
                rightLayout.setTag(R.id.selected_item, rightData);
                rightActionButton.setTag(R.id.selected_item, rightData);

                if (!TextTimeUtils.isEmptyOrNull(rightData.getIntro())) {
                    rightFlagLayout.removeAllViews();
                    rightFlagLayout.setVisibility(View.VISIBLE);
                    // Same rules as the left card: split drops trailing empty parts, and every
                    // chip gets the 2dp margin.
                    String[] st = rightData.getIntro().split(",");

                    for (int i = 0; i < st.length; i++) {
                        TextView tv = new TextView(getContext(EbussinessFloorAdapter3.this));
                        ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rightFlagLayout.getLayoutParams().height);
                        if (i != st.length)
                            params.rightMargin = NavigationBarUtils.dpToPx(getContext(EbussinessFloorAdapter3.this), 2.0F);
                        tv.setText(st[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        GradientDrawable gd = (GradientDrawable) tv.getBackground();
                        gd.setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(getContext(EbussinessFloorAdapter3.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
                        tv.setLayoutParams(params);
                        rightFlagLayout.addView(tv);
                    }
                } else {
                    rightFlagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                rightLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Spacer row with no data to bind.
     */
    public class SpaceHolder extends RecyclerView.ViewHolder {
        public SpaceHolder(Context context, View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }
}

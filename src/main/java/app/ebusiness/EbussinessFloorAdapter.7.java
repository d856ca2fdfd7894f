package app.ebusiness;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import callback.LoginCallback;
import app.checkout.CouponHelper;
import app.span.CenteredImageSpan;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import util.DimensionUtil;
import util.LogUtil;
import util.StringUtil;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessProdDetailsActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EbussinessCommonFragmentActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;
import app.image2.ImageLoader;
import java.util.HashMap;
import java.util.List;

/**
 * Adapter for the floor list. It has shop rows, two-product rows, and two header rows that host
 * views shared across the adapter; EmptyHolder binds nothing.
 */
public class EbussinessFloorAdapter extends RecyclerView.Adapter {

    public ScreenTypeListener screenTypeListener;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public HashMap cache = new HashMap<>();
    public EbussinessIndexBean indexBean;
    public List items;

    public CenteredImageSpan imageSpan;
    public StringBuilder textBuilder;

    public View.OnClickListener clickListener;
    public View.OnClickListener secondClickListener;

    public int flagHeightPx;
    public GradientDrawable flagBackground;

    public FootHolder footHolder;

    public int headerHeight;

    public androidx.fragment.app.m_2 fragmentManager;

    public int cartRequestCode;

    public Drawable placeholderIcon;

    public class EmptyHolder extends RecyclerView.ViewHolder {
        public EmptyHolder(Context parent, View itemView) {
            super(itemView);

        }

        public void refreshData() {

        }
    }
    /**
     * One shop row. The shop name text carries image-span tokens for activity flags, and a tap
     * opens the shop screen for the bound entity.
     */
    public class ShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView closedText;        // 休息状态
        public ImageView shopImg;            // 商铺头像
        public TextView shopNameText;        // 店铺名
        public TextView distanceText;        // 距离
        public TextView addressText;        // 地址
        public TextView saleCountText;        // 售卖数量
        public TextView collectCountText;    // 收藏数量
        public ImageView levelImg;            // 商店等级图标
        public SingleLineFlowLayout couponLayout;

        public ShopHolder(View view) {
            super(view);
            closedText = (TextView) view.findViewById(R.id.iv_closedwon);
            shopImg = (ImageView) view.findViewById(R.id.shop_iv);
            shopNameText = (TextView) view.findViewById(R.id.shop_name_tv);
            distanceText = (TextView) view.findViewById(R.id.distance_tv);
            addressText = (TextView) view.findViewById(R.id.shop_address);
            saleCountText = (TextView) view.findViewById(R.id.sale_count_tv);
            collectCountText = (TextView) view.findViewById(R.id.collect_count_tv);
            levelImg = (ImageView) view.findViewById(R.id.shop_level_iv);
            couponLayout = (SingleLineFlowLayout) view.findViewById(R.id.flowlayout_coupon);

        }


        /**
         * 设置特色活动显示内容
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity shop, String content, TextView textView) {
            // A null shop leaves both the text view and closedText as they were.
            if (shop == null) {
                return;
            }

            LogUtil.logError("===\u6682\u505c\u8425\u4e1a=====4====" + shop.getShop_name());
            // Only 0 and 1 are handled here. For any other value the visibility from an earlier
            // binding stays until refreshData sets it below.
            if (shop.getIsclose() == 0) {//营业中
                closedText.setVisibility(View.GONE);
            } else if (shop.getIsclose() == 1) {// 暂停营业
                closedText.setVisibility(View.VISIBLE);
            }

            // The builder is one adapter-level object shared by every shop row, so it is cleared
            // before each bind; without this the previous row's tokens and name would stay in
            // front of this one.
            EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).setLength(0);
            // Each set bit of activity_flag adds one placeholder token and a space ahead of the
            // name, always in bit order 1, 2, 4, 8. For example, a flag of 5 gives
            // "[spellgroupbuy] [bussinessall] " followed by the shop name.
            if ((shop.getActivity_flag() & 1) > 0) {
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append("[spellgroupbuy]");
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            if ((shop.getActivity_flag() & 2) > 0) {
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append("[spike]");
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            if ((shop.getActivity_flag() & 4) > 0) {
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append("[bussinessall]");
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(" ");
            }
            if ((shop.getActivity_flag() & 8) > 0) {
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append("[groupbuy]");
                EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(" ");
            }

            EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).append(content);
            EbussinessFloorAdapter.setSpannableString(EbussinessFloorAdapter.this,
                    new SpannableString(EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this)));
            int start;
            int end;

            // Tokens are appended before the content, so when a flag is set indexOf finds its
            // token first. A negative index means the token is absent, and no span is added.
            start = EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).indexOf("[spellgroupbuy]");
            // The end offset is the token's own length: 15 for "[spellgroupbuy]". The other tokens
            // use 7, 14 and 10, and each length must change together with its token string.
            end = start + 15;
            if (start >= 0) {
                EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getSpellGroupSpan(EbussinessFloorAdapter.this), start, end, 1);
            }

            start = EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).indexOf("[spike]");
            end = start + 7;
            if (start >= 0) {
                EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getSpikeSpan(EbussinessFloorAdapter.this), start, end, 1);
            }

            start = EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).indexOf("[bussinessall]");
            end = start + 14;
            if (start >= 0) {
                EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getBusinessSpan(EbussinessFloorAdapter.this), start, end, 1);
            }

            start = EbussinessFloorAdapter.getAppendImgBuilder(EbussinessFloorAdapter.this).indexOf("[groupbuy]");
            end = start + 10;
            if (start >= 0) {
                EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this).setSpan(
                        EbussinessFloorAdapter.getGroupBuySpan(EbussinessFloorAdapter.this), start, end, 1);
            }

            // The spannable, not the builder, is set, so the spans placed on the token ranges are
            // kept.
            textView.setText(EbussinessFloorAdapter.getSpannableString(EbussinessFloorAdapter.this));
        }


        @Override
        public void onClick(View v) {
            EbussinessFloorModuleDataItemEntity item;
            switch (v.getId()) {
                default:
                    // Every id falls to default, so any view using this listener opens the shop
                    // screen for its tagged entity.
                    item = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
                    if (item != null) {
                        EbussinessCommonFragmentActivity.launcher(
                                EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 1001,
                                item.getShop_id());
                    }
                    break;
            }
        }

        /**
         * data must not be null; it is dereferenced here before setShowContent's own null check
         * runs.
         */
        public void refreshData(EbussinessFloorModuleDataItemEntity data) {

            ImageLoader.getInstance().loadImageAdaptive(shopImg,data.getLogos() );
            setShowContent(data, data.getShop_name(), shopNameText);
            // Cleared rather than filled, so a recycled holder never shows an old distance.
            distanceText.setText(null);
            addressText.setText(data.getAddress());

            // This runs after setShowContent, which also sets closedText visibility, so this
            // result is what shows. A value of 1 or 2 shows the label with different text, and any
            // other value hides it.
            if( data.getIsclose()== 1){
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("\u6682\u505c\u8425\u4e1a");
            }else if( data.getIsclose()== 2){
                closedText.setVisibility(View.VISIBLE);
                closedText.setText("\u4f11\u606f\u4e2d");
            }else {
                closedText.setVisibility(View.GONE);
            }
            collectCountText.setText("人气 "+data.getCollect_count());
            saleCountText.setText("销量 " + data.getSale_count());

            // The entity is stored on the row so onClick can read it back. A click whose tag is
            // null does nothing.
            itemView.setTag(R.id.selected_position, data);
            itemView.setOnClickListener(this);

            // The coupon strip is hidden only when coupon labels are null or empty and first_buy
            // is 0. Either one alone keeps it visible.
            if ((data.getCoupon_label() == null || data.getCoupon_label().size() <= 0)&&(data.getFirst_buy()==0)) {
                couponLayout.setVisibility(View.GONE);
            }else{
                couponLayout.setVisibility(View.VISIBLE);
                CouponHelper.showCouponTagsWithDiscount(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), couponLayout,
                        data.getCoupon_label(),0,false,data.getFirst_buy() );
            }
        }
    }
    public class TabFloatHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public TabFloatHolder(Context context,View view) {
            super(view);
            typeHeadLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // addView throws if the shared view still has a parent, so the removal call before it
            // must leave the view detached. The view ends up in whichever holder was created last.
            if (EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this) != null) {
                removeTabFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter.getTabFloatView(EbussinessFloorAdapter.this));
            }

        }
    }

    public class TypeHeadHolder extends RecyclerView.ViewHolder {

        public LinearLayout typeHeadLayout;

        public TypeHeadHolder(Context context, View view) {
            super(view);
            typeHeadLayout = (LinearLayout) view.findViewById(R.id.type_head_layout);
            // Same rule as the tab header: the shared view must be detached before addView, and it
            // moves to the newest holder.
            if (EbussinessFloorAdapter.getFloatView(EbussinessFloorAdapter.this) != null) {
                removeFloatView();
                typeHeadLayout.addView(EbussinessFloorAdapter.getFloatView(EbussinessFloorAdapter.this));
            }
        }


        public void refreshData(List floatList, List typeList) {
        }
    }

    /**
     * One row holding two product cells. Fields ending in 2 belong to the right cell and mirror
     * the left cell's fields one to one.
     */
    public class DoubleProductHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public DoubleProductHolder(Context context, View view) {
            super(view);
            parentLayout = view.findViewById(R.id.parent_layout);
            iconImg = (ImageView) view.findViewById(R.id.product_gv_icon_img);
            titleText = (TextView) view.findViewById(R.id.shop_title_tv);
            priceText = (TextView) view.findViewById(R.id.shop_coupon_price_tv);
            saleNumText = (TextView) view.findViewById(R.id.shop_sale_num_tv);
            flagLayout = (FlowLayout) view.findViewById(R.id.flag_layout);
            // The height is fixed here because every tag view built in refreshData copies it as
            // its own height.
            flagLayout.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 15.0F);
            cartIcon = (ImageView) view.findViewById(R.id.shopcar);
            ptButton= (TextView) view.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(ptButton);


            cartIcon.setOnClickListener(this);
            parentLayout.setOnClickListener(this);

            ptButton.setOnClickListener(this);

            parentLayout2 = view.findViewById(R.id.parent_layout2);
            iconImg2 = (ImageView) view.findViewById(R.id.product_gv_icon_img2);
            titleText2 = (TextView) view.findViewById(R.id.shop_title_tv2);
            priceText2 = (TextView) view.findViewById(R.id.shop_coupon_price_tv2);
            saleNumText2 = (TextView) view.findViewById(R.id.shop_sale_num_tv2);

            flagLayout2 = (FlowLayout) view.findViewById(R.id.flag_layout2);

            flagLayout2.getLayoutParams().height = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 15.0F);
            cartIcon2 = (ImageView) view.findViewById(R.id.shopcar2);
            ptButton2= (TextView) view.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(ptButton2);

            cartIcon2.setOnClickListener(this);
            parentLayout2.setOnClickListener(this);

            ptButton2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.parent_layout2:
                case R.id.parent_layout:
                case R.id.pt_btn_tv:
                case R.id.pt_btn_tv2:
                {
                    // The entity comes from the tapped view's tag and is not null-checked. A cell
                    // must therefore be bound by refreshData before it can be clicked.
                    EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), entity.getId());
                }
                break;
                case R.id.shopcar2:
                case R.id.shopcar: {
                    EbussinessFloorModuleDataItemEntity product = (EbussinessFloorModuleDataItemEntity)v.getTag(R.id.selected_item);
                final EbussinessFloorModuleDataItemEntity item = product;
                // Cart taps go through login first. The cart is only touched inside onLogin, which
                // supplies the user id.
                LoginActivity.loginWithListener(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this),new LoginCallback(){
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The product is added to the cart directly only when product_aflag is 0
                        // and bit 0x40 of buy_type is clear. Otherwise the details screen opens
                        // with the extra argument true.
                        if (item.getProduct_aflag() == 0&&(item.getBuy_type() & 0x40)==0) {
                            EbussinessFloorAdapter.getBaseActivity(EbussinessFloorAdapter.this).showProgressDialog();
                            // The progress dialog is shown before the request. The cart call adds
                            // quantity 1, passes null as the fourth argument, and hands over the
                            // adapter's message handler.
                            EbussinessHelper.addCart(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), loginBean.id, item.getId(),
                                    null, 1, EbussinessFloorAdapter.getMessageHandler(EbussinessFloorAdapter.this));

                        } else {
                            EBussinessProdDetailsActivity.launcher(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), item.getId(), true);
                        }
                    }
                });
                }
                break;
            }


        }

        /**
         * 这里 进行数据绑定
         */
        public void refreshData(List<EbussinessFloorModuleDataItemEntity> list) {

            // Only the first two entries are bound, to the left and right cells. Extra entries are
            // ignored, and a null or one-item list leaves the missing cell blank.
            EbussinessFloorModuleDataItemEntity data = null;
            EbussinessFloorModuleDataItemEntity data2 = null;
            if (list != null && !list.isEmpty()) {
                data = list.get(0);
                if (list.size() > 1) {
                    data2 = list.get(1);
                }
            }

            if (data != null) {
                parentLayout.setVisibility(View.VISIBLE);

                EbussinessFloorAdapter.getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(iconImg, data.getPicture());
                titleText.setText(data.getName());
                saleNumText.setText(String.format(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), "" + data.getSale_count()));
                priceText.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this),data.getPrice()));
                // buy_type 0 shows the cart icon. Values 1, 2, 3, 5 and 6 show the labelled button
                // instead. Any other value hides both, so the card itself is the only tap target.
                if(data.getBuy_type() == 0){
                    cartIcon.setVisibility(View.VISIBLE);
                    ptButton.setVisibility(View.GONE);
                }else{
                   cartIcon.setVisibility(View.GONE);
                    ptButton.setVisibility(View.VISIBLE);
                    if(data.getBuy_type() == 1){
                        ptButton.setText(R.string.eb_activity_pt_label);
                    }else if(data.getBuy_type() == 2){
                        ptButton.setText(R.string.eb_activity_ms_label);
                    }else if(data.getBuy_type() == 3){
                        ptButton.setText(R.string.eb_activity_tg_label);
                    }
                    else if(data.getBuy_type() == 5){
                        ptButton.setText(R.string.eb_activity_tgq_label);
                    }else if(data.getBuy_type() == 6){
                        ptButton.setText(R.string.eb_activity_first_label);
                    }
                    else
                    {
                        ptButton.setVisibility(View.GONE);
                    }
                }

                // All three clickable views carry the same entity, because onClick reads it from
                // whichever view was tapped.
                cartIcon.setTag(R.id.selected_item, data);
                parentLayout.setTag(R.id.selected_item, data);
                ptButton.setTag(R.id.selected_item, data);

                if (!StringUtil.isEmptyOrNull(data.getIntro())) {

                    // Old tags are removed first, because a recycled holder still holds the
                    // previous product's tag views.
                    flagLayout.removeAllViews();
                    flagLayout.setVisibility(View.VISIBLE);
                    // Tags are comma separated, so "A,B" gives two tag views. split drops trailing
                    // empty parts, but an empty middle part such as "A,,B" still becomes an empty
                    // tag.
                    String[] flags = data.getIntro().split(",");
                    for (int i = 0; i < flags.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout.getLayoutParams().height);
                        if (i == flags.length) {
                        } else {
                            params.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 2.0F);
                        }
                        tv.setText(flags[i]);
                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);
                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
                        tv.setLayoutParams(params);
                        flagLayout.addView(tv);
                    }
                }else{
                    // With no intro, the old tag views are kept but hidden; INVISIBLE keeps the
                    // 15dp tag row height.
                    flagLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the empty cell's space, so the other product
                // stays in its own column.
                parentLayout.setVisibility(View.INVISIBLE);
            }

            if (data2 != null) {
                parentLayout2.setVisibility(View.VISIBLE);
                EbussinessFloorAdapter.getImageLoader(EbussinessFloorAdapter.this).loadImageAdaptive(iconImg2, data2.getPicture());
                titleText2.setText(data2.getName());
                saleNumText2.setText(String.format(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getString(R.string.public_buy_num), "" + data2.getSale_count()));
                priceText2.setText(SpanFormatter.priceSpan(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this),data2.getPrice()));

                if(data2.getBuy_type() == 0){
                    cartIcon2.setVisibility(View.VISIBLE);
                    ptButton2.setVisibility(View.GONE);
                }else{
                    cartIcon2.setVisibility(View.GONE);
                    ptButton2.setVisibility(View.VISIBLE);

                    if(data2.getBuy_type() == 1){
                        ptButton2.setText(R.string.eb_activity_pt_label);
                    }else if(data2.getBuy_type() == 2){
                        ptButton2.setText(R.string.eb_activity_ms_label);
                    }else if(data2.getBuy_type() == 3){
                        ptButton2.setText(R.string.eb_activity_tg_label);
                    }
                    else if(data2.getBuy_type() == 5){
                        ptButton2.setText(R.string.eb_activity_tgq_label);
                    }else if(data2.getBuy_type() == 6){
                        ptButton2.setText(R.string.eb_activity_first_label);
                    }
                    else{
                        ptButton2.setVisibility(View.GONE);
                    }
                }

                cartIcon2.setTag(R.id.selected_item, data2);
                parentLayout2.setTag(R.id.selected_item, data2);
                ptButton2.setTag(R.id.selected_item, data2);

                // The right cell follows the same tag rules as the left one.
                if (!StringUtil.isEmptyOrNull(data2.getIntro())) {
                    flagLayout2.removeAllViews();

                    flagLayout2.setVisibility(View.VISIBLE);
                    String[] flags = data2.getIntro().split(",");
                    for (int i = 0; i < flags.length; i++) {
                        TextView tv = new TextView(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this));
                        FlowLayout.FlowLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, flagLayout2.getLayoutParams().height);
                        if (i == flags.length) {
                        } else {
                            params.rightMargin = DimensionUtil.dpToPx(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this), 2.0F);
                        }
                        tv.setText(flags[i]);

                        tv.setGravity(Gravity.CENTER);
                        tv.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tv.setMaxLines(1);

                        ((GradientDrawable) tv.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tv.setTextColor(EbussinessFloorAdapter.getContext(EbussinessFloorAdapter.this).getResources().getColor(android.R.color.white));
                        tv.setTextColor(Color.parseColor("#FF5660"));
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0F);
                        tv.setLayoutParams(params);
                        flagLayout2.addView(tv);
                    }
                }else{
                    flagLayout2.setVisibility(View.INVISIBLE);
                }

            } else {
                parentLayout2.setVisibility(View.INVISIBLE);
            }
        }

        public ImageView iconImg2;
        public TextView titleText2;
        public TextView priceText2;
        public TextView saleNumText2;
        public FlowLayout flagLayout2;//标签布局
        public ImageView cartIcon2;
        public View parentLayout2;
        public TextView ptButton2;


        public View parentLayout;
        public ImageView iconImg;
        public TextView titleText;
        public TextView priceText;
        public TextView saleNumText;
        public FlowLayout flagLayout;//标签布局
        public ImageView cartIcon;
        public TextView ptButton;

    }

}

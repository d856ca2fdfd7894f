package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbActivityTimeListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessFloorModuleDataItemEntity;
import com.talsara.wodeshaoyang.data.find.ProdTypeEntity;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.view.FlowLayout;

import app.span.CenteredImageSpan;

import callback.LoginCallback;
import java.util.List;
import app.util.SpanFormatter;
import app.util.ViewStyles;

import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.NavigationBarUtils;
import app.image2.ImageLoader;

public class EbussinessHomeAdapter extends RecyclerView.Adapter {

    private EbussinessFloorModuleDataItemEntity bean;
    private int mHomeType;
    private Handler mDataCallBackHandler;

    //渲染图片工具
    private ImageLoader mImageLoader=ImageLoader.getInstance();
    private CenteredImageSpan mGroupBuySpan,mSpellGroupBuySpan,mSpikedSpan,mBussinessSpan;
    private StringBuilder mContentStr;
    private SpannableString mSpannableStr;
    private Context mContext;
    private View floatView;
    private View floatTabView;

    private BaseActivity mAct;


    /**
     * One row shows two product cards side by side. refreshData fills them from the first two list
     * items.
     */
    public class DProListItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View parentV;
        ImageView gv_productIcon;
        TextView gv_shopTitleTv;
        TextView gv_couponPriceTv;
        TextView gv_saleNumTv;
        FlowLayout gv_flagLayout;
        ImageView shopCarIV;
        TextView pt_btn_tv;

        ImageView gv_productIcon2;
        TextView gv_shopTitleTv2;
        TextView gv_couponPriceTv2;
        TextView gv_saleNumTv2;
        FlowLayout gv_flagLayout2;
        ImageView shopCarIV2;
        TextView pt_btn_tv2;

        View parentV2;

        public DProListItemViewHolder(Context context, @NonNull View itemView) {
            super(itemView);
            parentV=itemView.findViewById(R.id.parent_layout);
            gv_productIcon = (ImageView) itemView.findViewById(R.id.product_gv_icon_img);
            gv_shopTitleTv = (TextView) itemView.findViewById(R.id.shop_title_tv);
            gv_couponPriceTv = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv);
            gv_saleNumTv = (TextView) itemView.findViewById(R.id.shop_sale_num_tv);
            gv_flagLayout = (FlowLayout) itemView.findViewById(R.id.flag_layout);
            // Fixes the tag row at 15dp. Each tag TextView below copies this height through
            // getLayoutParams().height. The dp conversion uses the adapter's mContext field.
            ViewGroup.LayoutParams layoutParams = gv_flagLayout.getLayoutParams();
            layoutParams.height = NavigationBarUtils.dpToPx(mContext, 15);
            shopCarIV = (ImageView) itemView.findViewById(R.id.shopcar);

            pt_btn_tv = (TextView) itemView.findViewById(R.id.pt_btn_tv);
            ViewStyles.applyRoundedBackground(pt_btn_tv);

            shopCarIV.setOnClickListener(this);
            parentV.setOnClickListener(this);
            pt_btn_tv.setOnClickListener(this);


            parentV2=itemView.findViewById(R.id.parent_layout2);
            gv_productIcon2 = (ImageView) itemView.findViewById(R.id.product_gv_icon_img2);
            gv_shopTitleTv2 = (TextView) itemView.findViewById(R.id.shop_title_tv2);
            gv_couponPriceTv2 = (TextView) itemView.findViewById(R.id.shop_coupon_price_tv2);
            gv_saleNumTv2 = (TextView) itemView.findViewById(R.id.shop_sale_num_tv2);
            gv_flagLayout2 = (FlowLayout) itemView.findViewById(R.id.flag_layout2);
            ViewGroup.LayoutParams LayoutParams2 = gv_flagLayout2.getLayoutParams();
            LayoutParams2.height = NavigationBarUtils.dpToPx(mContext, 15);
            shopCarIV2 = (ImageView) itemView.findViewById(R.id.shopcar2);

            pt_btn_tv2 = (TextView) itemView.findViewById(R.id.pt_btn_tv2);
            ViewStyles.applyRoundedBackground(pt_btn_tv2);

            shopCarIV2.setOnClickListener(this);
            parentV2.setOnClickListener(this);
            pt_btn_tv2.setOnClickListener(this);

        }


        /**
         * A cart tap goes through login first. After login, product_aflag 0 shows a progress
         * dialog and sends loginUni, which reports back to mDataCallBackHandler. Any other value
         * opens the product detail page with the extra true argument.
         */
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.shopcar2 || i == R.id.shopcar) {
                mHomeType =1;
                // The callback reads the field bean when it fires, so it acts on the item from the
                // most recent cart tap.
                bean = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if(bean.getProduct_aflag() ==0){
                            mAct.showProgressDialog();
                            UserRemoteRequestHelper.loginUni(mContext,loginBean.mobile,mDataCallBackHandler);
                        }else {
                            EBussinessProdDetailsActivity.launcher(mContext, bean.getId(),true);
                        }
                    }
                });
            }
            else if(i == R.id.parent_layout2
                    || i ==R.id.parent_layout
                    || i ==R.id.pt_btn_tv || i ==R.id.pt_btn_tv2){//查看详情

                // The item comes from the selected_item tag set in refreshData. A view that was
                // never bound has no tag here.
                EbussinessFloorModuleDataItemEntity prodItem = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_item);
                EBussinessProdDetailsActivity.launcher(mContext,prodItem.getId());
            }

        }

        public void refreshData(List<EbussinessFloorModuleDataItemEntity> dataList) {
            /****第一个*****/
            EbussinessFloorModuleDataItemEntity itemEntity = null;
            EbussinessFloorModuleDataItemEntity itemEntity2 = null;
            // A null or empty list leaves both cards empty, and a single item leaves the second
            // one empty. An empty card is set INVISIBLE rather than GONE, so it still takes up its
            // space in the row.
            if(dataList != null && !dataList.isEmpty()){
                itemEntity = dataList.get(0);
                if(dataList.size() >1){
                    itemEntity2 = dataList.get(1);
                }
            }
            if(itemEntity != null){
                parentV.setVisibility(View.VISIBLE);

                mImageLoader.loadImageAdaptive(gv_productIcon,itemEntity.getPicture());
                gv_shopTitleTv.setText(itemEntity.getName());
                // sale_count is turned into a String to match the format argument of
                // public_buy_num.
                gv_saleNumTv.setText(String.format(mContext.getResources().getString(R.string.public_buy_num),itemEntity.getSale_count()+""));
                gv_couponPriceTv.setText(SpanFormatter.priceSpan(mContext,itemEntity.getPrice()));

                //右侧按钮:普通购买(0)显示购物车按钮，拼团、秒杀等活动显示活动按钮
                if(itemEntity.getBuy_type() == 0){
                    shopCarIV.setVisibility(View.VISIBLE);
                    pt_btn_tv.setVisibility(View.GONE);
                }else{
                    shopCarIV.setVisibility(View.GONE);
                    pt_btn_tv.setVisibility(View.VISIBLE);
                    if(itemEntity.getBuy_type() == 1){//拼团
                        pt_btn_tv.setText(R.string.eb_activity_pt_label);
                    }else if(itemEntity.getBuy_type() == 2){//秒杀
                        pt_btn_tv.setText(R.string.eb_activity_ms_label);
                    }else if(itemEntity.getBuy_type() == 3){//团购
                        pt_btn_tv.setText(R.string.eb_activity_tg_label);
                    }else{
                        pt_btn_tv.setVisibility(View.GONE);
                    }
                }

                // Views are recycled, so these tags are set again on every bind. onClick reads
                // them to know which item was tapped.
                shopCarIV.setTag(R.id.selected_item,itemEntity);
                parentV.setTag(R.id.selected_item,itemEntity);
                pt_btn_tv.setTag(R.id.selected_item,itemEntity);

                if(!TextTimeUtils.isEmptyOrNull(itemEntity.getIntro())){
                    // Removes the previous bind's tags before adding new ones. When intro is
                    // empty, the layout is only made INVISIBLE, so old children stay attached but
                    // hidden.
                    gv_flagLayout.removeAllViews();
                    gv_flagLayout.setVisibility(View.VISIBLE);
                    // One tag per comma-separated part, so "a,b" gives two tags. String.split
                    // drops trailing empty parts, so "a,b," also gives two. A leading comma keeps
                    // an empty first tag.
                    String[] strings = itemEntity.getIntro().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        TextView tagTextView = new TextView(mContext);
                        ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gv_flagLayout.getLayoutParams().height);

                        if (i != strings.length) {
                            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        tagTextView.setText(strings[i]);
                        tagTextView.setGravity(Gravity.CENTER);
                        tagTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tagTextView.setMaxLines(1);
                        ((GradientDrawable) tagTextView.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tagTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tagTextView.setTextColor(Color.parseColor("#FF5660"));
                        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                        tagTextView.setLayoutParams(params);
                        gv_flagLayout.addView(tagTextView);
                    }
                }else {
                    gv_flagLayout.setVisibility(View.INVISIBLE);
                }
            }else {
                parentV.setVisibility(View.INVISIBLE);
            }

            /************第二个************/

            if(itemEntity2 != null){
                parentV2.setVisibility(View.VISIBLE);

                mImageLoader.loadImageAdaptive(gv_productIcon2,itemEntity2.getPicture());
                gv_shopTitleTv2.setText(itemEntity2.getName());
                gv_saleNumTv2.setText(String.format(mContext.getResources().getString(R.string.public_buy_num),itemEntity2.getSale_count()+""));
                gv_couponPriceTv2.setText(SpanFormatter.priceSpan(mContext,itemEntity2.getPrice()));

                //右侧按钮:普通购买(0)显示购物车按钮，拼团、秒杀等活动显示活动按钮
                if(itemEntity2.getBuy_type() == 0){
                    shopCarIV2.setVisibility(View.VISIBLE);
                    pt_btn_tv2.setVisibility(View.GONE);
                }else{
                    shopCarIV2.setVisibility(View.GONE);
                    pt_btn_tv2.setVisibility(View.VISIBLE);
                    if(itemEntity2.getBuy_type() == 1){//拼团
                        pt_btn_tv2.setText(R.string.eb_activity_pt_label);
                    }else if(itemEntity2.getBuy_type() == 2){//秒杀
                        pt_btn_tv2.setText(R.string.eb_activity_ms_label);
                    }else if(itemEntity2.getBuy_type() == 3){//团购
                        pt_btn_tv2.setText(R.string.eb_activity_tg_label);
                    }else{
                        pt_btn_tv2.setVisibility(View.GONE);
                    }
                }


                // in_cart runs after the buy_type branch, so it overrides the cart icon visibility
                // chosen there: 0 hides the icon and any other value shows it. This block is
                // reached only when a second item exists, and it sets the icon for both cards.
                if(itemEntity.getIn_cart() == 0){
                    shopCarIV.setVisibility(View.GONE);
                }else{
                    shopCarIV.setVisibility(View.VISIBLE);
                }

                if(itemEntity2.getIn_cart() == 0){
                    shopCarIV2.setVisibility(View.GONE);
                }else{
                    shopCarIV2.setVisibility(View.VISIBLE);
                }

                shopCarIV2.setTag(R.id.selected_item,itemEntity2);
                parentV2.setTag(R.id.selected_item,itemEntity2);
                pt_btn_tv2.setTag(R.id.selected_item,itemEntity2);

                // Same tag building as the first card, into gv_flagLayout2.
                if(!TextTimeUtils.isEmptyOrNull(itemEntity2.getIntro())){
                    gv_flagLayout2.removeAllViews();
                    gv_flagLayout2.setVisibility(View.VISIBLE);
                    String[] strings = itemEntity2.getIntro().split(",");
                    for (int i = 0; i < strings.length; i++) {
                        TextView tagTextView = new TextView(mContext);
                        ViewGroup.MarginLayoutParams params = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, gv_flagLayout2.getLayoutParams().height);

                        if (i != strings.length) {
                            params.rightMargin = NavigationBarUtils.dpToPx(mContext, 2);
                        }
                        tagTextView.setText(strings[i]);
                        tagTextView.setGravity(Gravity.CENTER);
                        tagTextView.setBackgroundResource(R.drawable.shop_send_flag_shape);
                        tagTextView.setMaxLines(1);
                        ((GradientDrawable) tagTextView.getBackground()).setColor(Color.parseColor("#FEEAEB"));
                        tagTextView.setTextColor(mContext.getResources().getColor(android.R.color.white));
                        tagTextView.setTextColor(Color.parseColor("#FF5660"));
                        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);

                        tagTextView.setLayoutParams(params);
                        gv_flagLayout2.addView(tagTextView);
                    }
                }else {
                    gv_flagLayout2.setVisibility(View.INVISIBLE);
                }
            }else {
                parentV2.setVisibility(View.INVISIBLE);
            }
        }
    }

    public class DMerchantListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        TextView closedwonTv;
        ImageView shopIv;
        TextView shopNameTv;
        TextView distanceTv;
        TextView shop_addressTv;
        TextView sale_count_tv;
        TextView collect_count_tv;
        ImageView shopLevelIv;

        public DMerchantListItemHolder(@NonNull View itemView) {
            super(itemView);
            /***商户布局****/
            closedwonTv = (TextView) itemView.findViewById(R.id.iv_closedwon);
            shopIv = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);

            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            shop_addressTv = (TextView) itemView.findViewById(R.id.shop_address);
            sale_count_tv = (TextView) itemView.findViewById(R.id.sale_count_tv);
            collect_count_tv = (TextView) itemView.findViewById(R.id.collect_count_tv);
            shopLevelIv = (ImageView) itemView.findViewById(R.id.shop_level_iv);
        }

        /**
         * Builds the shop name with one placeholder token per activity_flag bit, then puts the
         * matching image span over each token. Bit 1 is spellgroupbuy, 2 is spike, 4 is
         * bussinessall and 8 is groupbuy. Tokens appear in that bit order, each followed by a
         * space. For example, flag 5 and name "A" give "[spellgroupbuy] [bussinessall] A". A null
         * entity leaves the view unchanged.
         */
        private void setShowContent(EbussinessFloorModuleDataItemEntity goodsBean, String s, TextView view) {
            if (goodsBean == null) return;
            Logger.logError("===暂停营业=====4===="+goodsBean.getShop_name());
            if (goodsBean.getIsclose() == 0) {
                closedwonTv.setVisibility(View.GONE);
            } else if (goodsBean.getIsclose() == 1) {
                closedwonTv.setVisibility(View.VISIBLE);
            }
            // mContentStr is reused across binds. Clearing it first keeps the previous row's
            // tokens and name out of this one.
            mContentStr.setLength(0);
            if ((goodsBean.getActivity_flag() & 1) > 0) {
                mContentStr.append("[spellgroupbuy]");
                mContentStr.append(" ");
            }
            if ((goodsBean.getActivity_flag() & 2) > 0) {
                mContentStr.append("[spike]");
                mContentStr.append(" ");
            }

            if ((goodsBean.getActivity_flag() & 4) > 0) {
                mContentStr.append("[bussinessall]");
                mContentStr.append(" ");
            }

            if ((goodsBean.getActivity_flag() & 8) > 0) {
                mContentStr.append("[groupbuy]");
                mContentStr.append(" ");
            }
            mContentStr.append(s);
            mSpannableStr = new SpannableString(mContentStr);
            // indexOf gives the first occurrence, and start is -1 when the bit was not set. In the
            // flag-5 example, "[spellgroupbuy]" covers 0 to 15 and "[bussinessall]" covers 16 to
            // 30.
            int start = mContentStr.indexOf("[spellgroupbuy]");
            int end = start + "[spellgroupbuy]".length();
            if (start >= 0) {
                mSpannableStr.setSpan(mSpellGroupBuySpan, start, end,
                        1);
            }
            start = mContentStr.indexOf("[spike]");
            end = start + "[spike]".length();
            if (start >= 0) {
                mSpannableStr.setSpan(mSpikedSpan, start, end,
                        1);
            }
            start = mContentStr.indexOf("[bussinessall]");
            end = start + "[bussinessall]".length();
            if (start >= 0) {
                mSpannableStr.setSpan(mBussinessSpan, start, end,
                        1);
            }
            start = mContentStr.indexOf("[groupbuy]");
            end = start + "[groupbuy]".length();
            if (start >= 0) {
                mSpannableStr.setSpan(mGroupBuySpan, start, end,
                        1);
            }
            view.setText(mSpannableStr);
        }

        @Override
        public void onClick(View v) {
            // This holder stores the whole entity under the selected_position tag. A null tag
            // means the row has not been bound, and the click is ignored.
            EbussinessFloorModuleDataItemEntity entity = (EbussinessFloorModuleDataItemEntity) v.getTag(R.id.selected_position);
            if (entity == null) return;
            EbussinessCommonFragmentActivity.launcher(mContext,1001,entity.getShop_id());

        }

        public void refreshData(EbussinessFloorModuleDataItemEntity itemEntity) {
            ImageLoader.getInstance().loadImageAdaptive(shopIv, itemEntity.getLogos());
            // setShowContent only toggles closedwonTv for isclose 0 and 1. The isclose block below
            // runs afterwards, so it decides the final visibility and text.
            setShowContent(itemEntity,itemEntity.getShop_name(), shopNameTv);
            // Distance is always cleared here, so a recycled row shows no distance.
            distanceTv.setText(null);
            shop_addressTv.setText(itemEntity.getAddress());

            // isclose 1 shows "暂停营业", 2 shows "休息中", and any other value hides the label.
            if(itemEntity.getIsclose() == 1){
                closedwonTv.setVisibility(View.VISIBLE);
                closedwonTv.setText("暂停营业");
            }else if(itemEntity.getIsclose() == 2){
                closedwonTv.setVisibility(View.VISIBLE);
                closedwonTv.setText("休息中");
            }else {
                closedwonTv.setVisibility(View.GONE);
            }
            collect_count_tv.setText("人气 "+itemEntity.getCollect_count());
            sale_count_tv.setText("销量 "+itemEntity.getSale_count());

            // The click listener is attached on bind, after the tag is set, so onClick always
            // finds the current entity.
            itemView.setTag(R.id.selected_position, itemEntity);
            itemView.setOnClickListener(this);

        }

    }

    /**
     * Moves the shared floatView into this header. A View can have only one parent, and addView
     * throws IllegalStateException if it still has one, so removeFloatView runs first.
     */
    public class PanicBuyShopConditionHolder extends RecyclerView.ViewHolder {

        TabLayout tabLayout;
        RecyclerView mTimeRecyclerview;

        LinearLayout pv;

        public PanicBuyShopConditionHolder(Context context, @NonNull View itemView) {
            super(itemView);
            pv = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            if (floatView != null) {
                removeFloatView();
                pv.addView(floatView);
            }
        }

        public void refreshData(List<ProdTypeEntity> list , List<EbActivityTimeListBean> timeListBeans) {

        }
    }
    public class SpellGroupShopTabHolder extends RecyclerView.ViewHolder {

        LinearLayout pv;

        public SpellGroupShopTabHolder(Context context, @NonNull View itemView) {
            super(itemView);
            pv = (LinearLayout) itemView.findViewById(R.id.type_head_layout);
            // Same rule as the panic-buy header. floatTabView is detached by removeTabFloatView
            // before it is added here, because a View may have only one parent.
            if (floatTabView != null) {
                removeTabFloatView();
                pv.addView(floatTabView);
            }
        }

    }


    public class SpellGroupShopTabSpaceHolder extends RecyclerView.ViewHolder {

        public SpellGroupShopTabSpaceHolder(Context context, @NonNull View itemView) {
            super(itemView);
        }

        public void refreshData() {

        }
    }

}

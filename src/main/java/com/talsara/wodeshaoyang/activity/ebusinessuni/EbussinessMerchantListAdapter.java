/*
 * Binds a list of merchant records to rows showing a logo, a title prefixed with small activity
 * icons, distance from the user, open/closed state, address, popularity and sales counts, up to
 * three showcase photos, text labels and coupon tags. The constructor prepares four shared image
 * spans and a reusable string builder, which setShowContent needs on every bind. onBindViewHolder
 * resets and refills each recycled holder through the helper methods. It also stores the row
 * position as a tag on the parent layout, so the one shared click listener can look up the tapped
 * merchant's id and open its detail screen.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.data.find.FindMerchantBean;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SingleLineFlowLayout;

import app.span.CenteredImageSpan;

import java.util.List;

import app.util.AppHelper;

import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import app.checkout.CouponHelper;

import app.image2.ImageLoader;

public class EbussinessMerchantListAdapter extends RecyclerView.Adapter<EbussinessMerchantListAdapter.MerchantHolder>{

    /**
     * Backing list, held by reference; when it is null, getItemCount reports zero rows.
     */
    private List<FindMerchantBean> shoplist;
    private Context mContext;
    private double myLatitude;//我的纬度
    private double myLongitude;//我的经度

    private ImageLoader mImageLoader;

    /**
     * setShowContent writes these tokens into the title text and then covers each with its image
     * span, so their characters never show; each token is followed by a space that separates the
     * icons.
     */
    private final String GROUP_BUY_TAG = "[groupbuy]";
    private final String SPIKE_TAG = "[spike]";
    private final String BUSSINESS_ALL_TAG = "[bussinessall]";
    private final String BUSSINESS_SPELLGROUP_TAG = "[spellgroupbuy]";

    /**
     * Built once in setAppendImgFlag and reused for every row's title instead of being created per
     * bind.
     */
    private CenteredImageSpan mGroupBuySpan = null;
    private CenteredImageSpan mSpellGroupBuySpan = null;
    private CenteredImageSpan mSpikedSpan = null;
    private CenteredImageSpan mBussinessSpan = null;

    /**
     * Scratch buffer for the title text; setShowContent clears it with setLength(0) before each
     * use.
     */
    private StringBuilder mContentStr = null;
    private SpannableString mSpannableStr = null;
    private int levelImgWidth, levelImgHeight;

    public EbussinessMerchantListAdapter(Context context, List<FindMerchantBean> shoplist, double longitude, double latitude) {
        this.shoplist = shoplist;
        this.myLongitude = longitude;
        this.myLatitude = latitude;
        mContext = context;
        mImageLoader = ImageLoader.getInstance();
        // Must run in the constructor because it creates mContentStr and the spans that
        // setShowContent dereferences on the first bind.
        setAppendImgFlag(context);
        levelImgWidth = NavigationBarUtils.dpToPx(mContext, 45);
        // Keeps a 96:32 aspect ratio; if dpToPx returns 90 for 45 dp, the height is (int)(90 * 32
        // / 96.0) = 30.
        levelImgHeight = (int) (levelImgWidth * 32/96.0f);
    }

    /**
     * The container is hidden and emptied first so a recycled row never keeps the previous
     * merchant's coupons. It stays hidden when the record or its label list is null or empty;
     * otherwise drawing is left to CouponHelper.
     */
    private void initCoupon(MerchantHolder holder, FindMerchantBean info) {
        holder.flowlayout_coupon.setVisibility(View.GONE);
        holder.flowlayout_coupon.removeAllViews();
        //优惠券
        if(info == null || info.getCoupon_label() == null || info.getCoupon_label().size() <=0){
            return;
        }
        CouponHelper.showCouponTags(mContext, holder.flowlayout_coupon, info.getCoupon_label());
    }

    /**
     * Loads four icon drawables, sizes each to a 13 dp square and wraps each in a
     * CenteredImageSpan.
     */
    private void setAppendImgFlag(Context context){
        mContentStr = new StringBuilder();
        Drawable drawable = context.getDrawable(R.mipmap.ebussiness_pt_flag);
        int size = NavigationBarUtils.dpToPx(context, 13);
        drawable.setBounds(0, 0, size, size);
        mGroupBuySpan = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.ebussiness_ptnew_flag);
        drawable.setBounds(0, 0, size, size);
        mSpellGroupBuySpan = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.ebussiness_ms_flag);
        drawable.setBounds(0, 0, size, size);
        mSpikedSpan = new CenteredImageSpan(drawable);

        drawable = context.getDrawable(R.mipmap.ebussiness_sl_flag);
        drawable.setBounds(0, 0, size, size);
        mBussinessSpan = new CenteredImageSpan(drawable);
    }

    /**
     * Adds one token per set bit of activity_flag, in the order 0x01, 0x02, 0x04, 0x08, then finds
     * each token with indexOf and lays its icon span over it. For activity_flag 0x0A and title
     * "Shop", the text becomes "[spike] [groupbuy] Shop", with the spike span over 0..7 and the
     * group-buy span over 8..18. A flag of 0 leaves the plain title.
     */
    private void setShowContent(FindMerchantBean info, String inputStr, TextView textView){
        mContentStr.setLength(0);
        if((info.activity_flag & 0x01) > 0){
            mContentStr.append(BUSSINESS_SPELLGROUP_TAG);
            mContentStr.append(" ");
        }
        if((info.activity_flag & 0x02) > 0){
            mContentStr.append(SPIKE_TAG);
            mContentStr.append(" ");
        }
        if((info.activity_flag & 0x04) > 0){
            mContentStr.append(BUSSINESS_ALL_TAG);
            mContentStr.append(" ");
        }
        if((info.activity_flag & 0x08) > 0){
            mContentStr.append(GROUP_BUY_TAG);
            mContentStr.append(" ");
        }
        mContentStr.append(inputStr);

        // A new SpannableString is made on each call, so spans from an earlier row are not carried
        // over even though the builder is shared.
        mSpannableStr = new SpannableString(mContentStr);

        int start = mContentStr.indexOf(BUSSINESS_SPELLGROUP_TAG);
        int end = start + BUSSINESS_SPELLGROUP_TAG.length();
        if(start >= 0) {
            mSpannableStr.setSpan(mSpellGroupBuySpan, start, end, 1);
        }
        start = mContentStr.indexOf(SPIKE_TAG);
        end = start + SPIKE_TAG.length();
        if(start >= 0) {
            mSpannableStr.setSpan(mSpikedSpan, start, end, 1);
        }
        start = mContentStr.indexOf(BUSSINESS_ALL_TAG);
        end = start + BUSSINESS_ALL_TAG.length();
        if(start >= 0) {
            mSpannableStr.setSpan(mBussinessSpan, start, end, 1);
        }
        start = mContentStr.indexOf(GROUP_BUY_TAG);
        end = start + GROUP_BUY_TAG.length();
        if(start >= 0) {
            mSpannableStr.setSpan(mGroupBuySpan, start, end, 1);
        }
        textView.setText(mSpannableStr);
    }

    @Override
    public int getItemCount() {
        return  shoplist == null ? 0 : shoplist.size();
    }

    /**
     * Only stores the new coordinates; rows already on screen keep their old distance text until
     * they are bound again.
     */
    public void setLocation(double lon, double lat){
        myLongitude = lon;
        myLatitude = lat;
    }

    @Override
    public void onBindViewHolder(MerchantHolder holder, int position) {
        FindMerchantBean shopinfo = shoplist.get(position);
        mImageLoader.loadImageAdaptive(holder.shopIv, shopinfo.logos);
        setShowContent(shopinfo, shopinfo.title, holder.shopNameTv);
        // Cleared first so a row without coordinates does not keep the distance from the recycled
        // holder's earlier merchant.
        holder.distanceTv.setText(null);
        if(!TextTimeUtils.isEmptyOrNull(shopinfo.longitude) && !TextTimeUtils.isEmptyOrNull(shopinfo.latitude)) {
            // The merchant's coordinates arrive as strings; Double.valueOf throws
            // NumberFormatException if one is non-empty but not numeric.
            String range = AppHelper.formatGeoDistance(myLongitude, myLatitude, Double.valueOf(shopinfo.longitude), Double.valueOf(shopinfo.latitude));
            holder.distanceTv.setText(range);
        }
        // isclose values 1 and 2 each show their own closed-state text; any other value hides the
        // badge.
        if(shopinfo.isclose == 1) {
            holder.closedwonTv.setVisibility(View.VISIBLE);
            holder.closedwonTv.setText("暂停营业");
        }else if(shopinfo.isclose == 2) {
            holder.closedwonTv.setVisibility(View.VISIBLE);
            holder.closedwonTv.setText("休息中");
        }else {
            holder.closedwonTv.setVisibility(View.GONE);
        }
        holder.shop_addressTv.setText(shopinfo.address);
        holder.collect_count_tv.setText("人气 "+shopinfo.like_count);
        holder.sale_count_tv.setText(String.valueOf("销量 "+shopinfo.sale_count));

        showShopImg(shopinfo.shop_pic, holder);
        showShopFlag(shopinfo.label, holder.lv_flagLayout);

        // itemClickListener reads this position back to index shoplist.
        holder.parentLayout.setTag(position);
        initCoupon(holder, shopinfo);
    }

    @Override
    public MerchantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.ebussiness_merchant_new_list_item, parent, false);
        MerchantHolder mh = new MerchantHolder(v);
        return mh;
    }

    //显示店铺标签
    private void showShopFlag(List<String> list, FlowLayout lv_flagLayout) {
        // A null list hides the label row with INVISIBLE, which keeps its space; an empty list
        // shows the row with no labels. Old children are removed first because recycled rows still
        // hold them.
        if(list != null){
            lv_flagLayout.removeAllViews();
            lv_flagLayout.setVisibility(View.VISIBLE);
            TextView flagTv;
            FlowLayout.FlowLayoutParams params;
            for (int i=0; i < list.size(); i++){
                flagTv = new TextView(mContext);
                // Uses the 15 dp height set in the MerchantHolder constructor, so each label
                // matches the row's fixed height.
                int height = lv_flagLayout.getLayoutParams().height;
                params = new FlowLayout.FlowLayoutParams(FlowLayout.FlowLayoutParams.WRAP_CONTENT, height);
                // Every tag but the last gets a 5 dp right margin.
                if(i != list.size() - 1){
                    params.rightMargin = NavigationBarUtils.dpToPx(mContext, 5);
                }
                flagTv.setText(list.get(i));
                flagTv.setGravity(Gravity.CENTER);
                flagTv.setBackgroundResource(R.drawable.shop_label_flag_shape);
                flagTv.setMaxLines(1);
                flagTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                flagTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                flagTv.setLayoutParams(params);
                lv_flagLayout.addView(flagTv);
            }
        }else{
            lv_flagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hides the photo strip, the three image views and the two spacers first, then shows only as
     * many slots as the list needs.
     */
    private void showShopImg(List<String> imgList, MerchantHolder holder){
        holder.shopShowIvLy.setVisibility(View.GONE);
        holder.shopShowIv1.setVisibility(View.GONE);
        holder.shopShowIv2.setVisibility(View.GONE);
        holder.shopShowSpace2.setVisibility(View.GONE);
        holder.shopShowIv3.setVisibility(View.GONE);
        holder.shopShowSpace3.setVisibility(View.GONE);
        if(imgList == null || imgList.isEmpty()){
            return;
        }
        if(imgList.size() == 3){
            holder.shopShowIvLy.setVisibility(View.VISIBLE);
            holder.shopShowIv1.setVisibility(View.VISIBLE);
            holder.shopShowIv2.setVisibility(View.VISIBLE);
            holder.shopShowSpace2.setVisibility(View.VISIBLE);
            holder.shopShowIv3.setVisibility(View.VISIBLE);
            holder.shopShowSpace3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv1, imgList.get(0));
            ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv2, imgList.get(1));
            ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv3, imgList.get(2));
        }else if(imgList.size() == 2){
            holder.shopShowIvLy.setVisibility(View.VISIBLE);
            holder.shopShowIv1.setVisibility(View.VISIBLE);
            holder.shopShowIv2.setVisibility(View.VISIBLE);
            holder.shopShowSpace2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv1, imgList.get(0));
            ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv2, imgList.get(1));
        }else{
            holder.shopShowIvLy.setVisibility(View.VISIBLE);
            holder.shopShowIv1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(holder.shopShowIv1, imgList.get(0));
        }
    }

    /**
     * Inner (non-static) class, so its constructor can use the adapter's mContext and
     * itemClickListener.
     */
    public class MerchantHolder extends RecyclerView.ViewHolder {
        private ImageView shopIv;
        private TextView distanceTv, shopNameTv, closedwonTv, shop_addressTv, collect_count_tv, sale_count_tv;
        private LinearLayout parentLayout;
        SingleLineFlowLayout flowlayout_coupon;

        //展示照片
        private View shopShowIvLy;
        private ImageView shopShowIv1, shopShowIv2, shopShowIv3;
        private View shopShowSpace2, shopShowSpace3;
        private FlowLayout lv_flagLayout;

        public MerchantHolder(View itemView) {
            super(itemView);
            flowlayout_coupon = (SingleLineFlowLayout)itemView.findViewById(R.id.flowlayout_coupon);
            shopIv = (ImageView) itemView.findViewById(R.id.shop_iv);
            shopNameTv = (TextView) itemView.findViewById(R.id.shop_name_tv);
            distanceTv = (TextView) itemView.findViewById(R.id.distance_tv);
            shop_addressTv = (TextView)itemView.findViewById(R.id.shop_address);
            closedwonTv = (TextView)itemView.findViewById(R.id.iv_closedwon);
            sale_count_tv = (TextView)itemView.findViewById(R.id.sale_count_tv);
            collect_count_tv = (TextView)itemView.findViewById(R.id.collect_count_tv);
            parentLayout = (LinearLayout)itemView.findViewById(R.id.parent_layout);
            // One listener instance serves every row; the row is told apart by the tag set in
            // onBindViewHolder.
            parentLayout.setOnClickListener(itemClickListener);

            //展示照片
            shopShowIvLy = itemView.findViewById(R.id.img_ly);
            shopShowIv1 = (ImageView)itemView.findViewById(R.id.img1);
            shopShowIv2 = (ImageView)itemView.findViewById(R.id.img2);
            shopShowSpace2 = itemView.findViewById(R.id.img2_space);
            shopShowIv3 = (ImageView)itemView.findViewById(R.id.img3);
            shopShowSpace3 = itemView.findViewById(R.id.img3_space);
            lv_flagLayout = (FlowLayout)itemView.findViewById(R.id.flag_layout);
            // Fixes the label row height, which showShopFlag then copies into each label's layout
            // params.
            lv_flagLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 15);
        }
    }

    /**
     * Reads the bound position back from the tapped view's tag and opens the detail screen for
     * that merchant's id.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            Logger.logError("=======================@@@@@@@@@@@@@@=======222");
            EbussinessCommonFragmentActivity.launcher(mContext, 1001, shoplist.get(position).id);
        }
    };

}

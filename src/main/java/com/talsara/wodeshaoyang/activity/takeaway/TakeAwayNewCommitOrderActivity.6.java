package com.talsara.wodeshaoyang.activity.takeaway;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import app.binding.CommitOrderBinding;
import app.config.ServerIds;
import helper.OrderHelper;
import app.util2.TextTimeUtils;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.galvolio.JoinGalvoLioContractWebViewActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.battery.BatteryGoodsEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponBean;
import com.talsara.wodeshaoyang.data.galvolio.GalvoLioBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayCommitOrderEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayExchangeCouponBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayVipEntity;
import java.util.ArrayList;
import java.util.List;

/**
 * Order confirmation screen for takeaway orders. It holds its views and order state in public
 * fields so that static helpers taking the activity as an argument can read and change them.
 */
public class TakeAwayNewCommitOrderActivity extends BaseActivity   {

    public long countdownMillis;

    public TextView invoiceLabel;
    public TextView discountTextView;
    public TextView couponLabel;
    public TextView couponPriceText;
    public TextView oldPriceView;
    public TextView couponText;
    public TextView normalTextView;
    public ImageView arrowImage ;
    public TextView agreeTv1 ;

    public TextView invoiceTitleText,agreeTv2,couponTip;
    public TextView remarkText,discountLabel,payWayText,firstPriceSecondView,balanceText;
    public ImageView arrowIcon;

    public int selectedIndex = 0;

    public View addressView,divider;

    public CardView addressCard, addressCard2;

    public String contractUrl;//服务协议地址
    public BatteryGoodsEntity batteryGoods;
    public TakeAwayExchangeCouponBean exchangeCoupon;
    public TakeAwayVipEntity vipEntity, secondVipEntity;
    public TakeAwayCommitOrderEntity commitOrder2;
    public List specialOffers;
    public GalvoLioBean vipBean;
    public CommitOrderBinding binding;

    public LinearLayout couponLayout, couponLayout2;
    public List goodsList;
    public  List goodsProds;
    public PagerAdapter pagerAdapter;
    public CheckBox useCouponCheckBox, secondCheckBox;

     public boolean hasCoupon;


    // Builds one or two super-member cards, wires their clicks and shows them in the pager.
    public final void setupVipCards() {
        // The old list is emptied before it is replaced, so anything still holding it no longer
        // sees the previous card views.
        if(goodsList!=null){goodsList.clear();}
        goodsList = new ArrayList<>();
        String homeName;
        // With appIdB equal to "0", the name comes from the app_name resource. Otherwise it comes
        // from the config's dname, falling back to cname when dname is empty or null.
        if (ServerIds.appIdB.equalsIgnoreCase("0")) {
            homeName = getString(R.string.app_name);
        } else {
            homeName = mAppcation.getAppConfig().getAbout().dname;
            if (TextTimeUtils.isEmptyOrNull(homeName)) {
                homeName = mAppcation.getAppConfig().getAbout().cname;
            }
        }

        // Only one or two offers produce cards. Any other size leaves the list empty, so the pager
        // shows nothing and the indicator stays hidden. specialOffers must not be null here.
        if (specialOffers.size() == 1) {
            vipEntity = (TakeAwayVipEntity) specialOffers.get(0);
            addressView = getLayoutInflater().inflate(R.layout.item_super_member_cv1, null);
            addressCard = addressView.findViewById(R.id.super_member_cv1);
            useCouponCheckBox = addressView.findViewById(R.id.join_vip_cb1);
            oldPriceView = addressView.findViewById(R.id.join_vip_original_price_tv1);

            couponPriceText = addressView.findViewById(R.id.join_vip_price_unit_tv1);
            couponText = addressView.findViewById(R.id.join_vip_price_tv1);
            couponLayout = addressView.findViewById(R.id.ll_join_vip_title1);
            normalTextView = addressView.findViewById(R.id.join_vip_title_tv1);
            arrowImage = addressView.findViewById(R.id.iv_explain1);
            couponLabel = addressView.findViewById(R.id.join_vip_coupon_des_tv1);
            agreeTv1 = addressView.findViewById(R.id.tv_is_agree1);
            invoiceLabel = addressView.findViewById(R.id.join_vip_shipping_fee_tv1);
            discountTextView = addressView.findViewById(R.id.join_vip_duration_tv1);
            String agreement="超级会员权益仅限\""+homeName+"\"使用，我已知晓并同意";
            if(!TextTimeUtils.isEmptyOrNull(contractUrl)){
                agreement+="《服务协议》";
                SpannableString spannableString=new SpannableString(agreement);
                // The underline covers the last 6 characters, which is exactly the appended 《服务协议》
                // text. For example, a 30-character agreement gets the underline on 24 to 30.
                // Changing that suffix means changing the 6 here and in the two-card branch.
                spannableString.setSpan(new UnderlineSpan(),agreement.length()-6,agreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreeTv1.setText(spannableString);
            }else{agreeTv1.setText(agreement);}

            // The explain icon is visible only when a contract URL exists.
            if(!TextTimeUtils.isEmptyOrNull(contractUrl)){arrowImage.setVisibility(View.VISIBLE);}else{arrowImage.setVisibility(View.GONE);}
            arrowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextTimeUtils.isEmptyOrNull(getDeliveryHint(TakeAwayNewCommitOrderActivity.this))){
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("uri_key", getDeliveryHint(TakeAwayNewCommitOrderActivity.this));
                        mContext.startActivity(intent);
                    }
                }
            });
            addressCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking a checked card unchecks it. Clicking an unchecked card goes through
                    // the pay-method steps below before it is checked.
                    if (getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).isChecked()) {
                        getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).setChecked(false);
                    } else {
                        if(getPayMethod(TakeAwayNewCommitOrderActivity.this)==0){
                            if(!TextTimeUtils.isEmptyOrNull(getDeliveryHint(TakeAwayNewCommitOrderActivity.this))){
                                Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                                intent.putExtra("uri_key", getDeliveryHint(TakeAwayNewCommitOrderActivity.this));
                                mContext.startActivity(intent);
                                // With pay method 0 and a non-empty hint, the first click only
                                // opens the contract page, stores 1 and returns, so nothing is
                                // checked yet. The next click sees a non-zero value, resets it to
                                // 0 and checks the card.
                                setPayMethod(TakeAwayNewCommitOrderActivity.this,1);
                                return;
                            }
                        }else{
                            setPayMethod(TakeAwayNewCommitOrderActivity.this,0);
                        }
                        getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).setChecked(true);
                        // Card one always maps to index 0 of getFlagList, so that list must hold
                        // at least one entry.
                        setVipEntity(TakeAwayNewCommitOrderActivity.this, (TakeAwayVipEntity) getFlagList(TakeAwayNewCommitOrderActivity.this).get(0));
                    }
                    if (getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).isChecked()) {
                        setVipChecked(TakeAwayNewCommitOrderActivity.this,true);
                    } else {
                        setVipChecked(TakeAwayNewCommitOrderActivity.this,false);
                    }
                    // Any change of card choice drops the chosen coupon and resets the final price
                    // to 0. The chosen VIP coupon is dropped too. This happens before the refresh
                    // calls, so the totals are recomputed without a stale coupon.
                    if (getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) != null) {
                        setSelectedCoupon(TakeAwayNewCommitOrderActivity.this, null);
                        setFinalPrice(TakeAwayNewCommitOrderActivity.this, 0);
                    }
                    if (getSelectedVipCoupon(TakeAwayNewCommitOrderActivity.this) != null) {
                        setSelectedVipCoupon(TakeAwayNewCommitOrderActivity.this, null);
                    }

                    // Summary first, then price, in the same order in every card handler.
                    refreshSummary(TakeAwayNewCommitOrderActivity.this);
                    refreshOrderPrice(TakeAwayNewCommitOrderActivity.this);
                }
            });

            updateSuperCouponView();

            goodsList.add(addressView);

        } else if (specialOffers.size() == 2) {
            vipEntity = (TakeAwayVipEntity) specialOffers.get(0);
            secondVipEntity = (TakeAwayVipEntity) specialOffers.get(1);
            addressView = getLayoutInflater().inflate(R.layout.item_super_member_cv1, null);
            addressCard = addressView.findViewById(R.id.super_member_cv1);
            useCouponCheckBox = addressView.findViewById(R.id.join_vip_cb1);
            oldPriceView = addressView.findViewById(R.id.join_vip_original_price_tv1);

            couponPriceText = addressView.findViewById(R.id.join_vip_price_unit_tv1);
            couponText = addressView.findViewById(R.id.join_vip_price_tv1);
            couponLayout = addressView.findViewById(R.id.ll_join_vip_title1);
            normalTextView = addressView.findViewById(R.id.join_vip_title_tv1);
            arrowImage = addressView.findViewById(R.id.iv_explain1);
            couponLabel = addressView.findViewById(R.id.join_vip_coupon_des_tv1);
            agreeTv1 = addressView.findViewById(R.id.tv_is_agree1);
            invoiceLabel = addressView.findViewById(R.id.join_vip_shipping_fee_tv1);
            discountTextView = addressView.findViewById(R.id.join_vip_duration_tv1);
            // In the two-card branch, card one is added before card two is built, so pager page 0
            // is always card one.
            goodsList.add(addressView);


            divider = getLayoutInflater().inflate(R.layout.item_super_member_cv2, null);
            addressCard2 = divider.findViewById(R.id.super_member_cv2);
            secondCheckBox = divider.findViewById(R.id.join_vip_cb2);
            balanceText= divider.findViewById(R.id.join_vip_original_price_tv2);
            firstPriceSecondView= divider.findViewById(R.id.join_vip_price_unit_tv2);
            discountLabel= divider.findViewById(R.id.join_vip_price_tv2);
            couponLayout2 = divider.findViewById(R.id.ll_join_vip_title2);
            remarkText = divider.findViewById(R.id.join_vip_title_tv2);
            arrowIcon = divider.findViewById(R.id.iv_explain2);
            payWayText = divider.findViewById(R.id.join_vip_coupon_des_tv2);
            agreeTv2 = divider.findViewById(R.id.tv_is_agree2);
            String agreement="超级会员权益仅限\""+homeName+"\"使用，我已知晓并同意";
            if(!TextTimeUtils.isEmptyOrNull(contractUrl)){
                agreement+="《服务协议》";
                SpannableString spannableString=new SpannableString(agreement);
                spannableString.setSpan(new UnderlineSpan(),agreement.length()-6,agreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Each TextView gets its own SpannableString and UnderlineSpan, both built over
                // the same range.
                agreeTv1.setText(spannableString); SpannableString spannableString2=new SpannableString(agreement);
                spannableString2.setSpan(new UnderlineSpan(),agreement.length()-6,agreement.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreeTv2.setText(spannableString2);
            }else{agreeTv1.setText(agreement);agreeTv2.setText(agreement);}

            couponTip = divider.findViewById(R.id.join_vip_shipping_fee_tv2);
            invoiceTitleText = divider.findViewById(R.id.join_vip_duration_tv2);

            // Both explain icons follow the same contract-URL rule as the single-card case.
            if(!TextTimeUtils.isEmptyOrNull(contractUrl)){arrowImage.setVisibility(View.VISIBLE);arrowIcon.setVisibility(View.VISIBLE);}else{arrowImage.setVisibility(View.GONE);arrowIcon.setVisibility(View.GONE);}
            arrowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextTimeUtils.isEmptyOrNull(getDeliveryHint(TakeAwayNewCommitOrderActivity.this))){
                        Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                        intent.putExtra("uri_key", getDeliveryHint(TakeAwayNewCommitOrderActivity.this));
                        mContext.startActivity(intent);
                    }
                }
            });

            arrowIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextTimeUtils.isEmptyOrNull(getDeliveryHint(TakeAwayNewCommitOrderActivity.this))){
                        Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                        intent.putExtra("uri_key", getDeliveryHint(TakeAwayNewCommitOrderActivity.this));
                        mContext.startActivity(intent);
                    }
                }
            });

            addressCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).isChecked()) {
                        getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).setChecked(false);
                    } else {
                        if(getPayMethod(TakeAwayNewCommitOrderActivity.this)==0){
                            if(!TextTimeUtils.isEmptyOrNull(getDeliveryHint(TakeAwayNewCommitOrderActivity.this))){
                                Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                                intent.putExtra("uri_key", getDeliveryHint(TakeAwayNewCommitOrderActivity.this));
                                mContext.startActivity(intent);
                                setPayMethod(TakeAwayNewCommitOrderActivity.this,1);
                                return;
                            }
                        }else{
                            setPayMethod(TakeAwayNewCommitOrderActivity.this,0);
                        }
                        getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).setChecked(true);
                        // The two cards are exclusive. Checking card one unchecks card two.
                        getUseBalanceCheck(TakeAwayNewCommitOrderActivity.this).setChecked(false);
                        setVipEntity(TakeAwayNewCommitOrderActivity.this, (TakeAwayVipEntity) getFlagList(TakeAwayNewCommitOrderActivity.this).get(0));
                    }
                    // The member flag stays set while either card is checked. It is cleared only
                    // when both are unchecked.
                    if (getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).isChecked()||getUseBalanceCheck(TakeAwayNewCommitOrderActivity.this).isChecked()) {
                        setVipChecked(TakeAwayNewCommitOrderActivity.this,true);
                    } else {
                        setVipChecked(TakeAwayNewCommitOrderActivity.this,false);
                    }
                    if (getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) != null) {
                        setSelectedCoupon(TakeAwayNewCommitOrderActivity.this, null);
                        setFinalPrice(TakeAwayNewCommitOrderActivity.this, 0);
                    }
                    if (getSelectedVipCoupon(TakeAwayNewCommitOrderActivity.this) != null) {
                        setSelectedVipCoupon(TakeAwayNewCommitOrderActivity.this, null);
                    }

                    refreshSummary(TakeAwayNewCommitOrderActivity.this);
                    refreshOrderPrice(TakeAwayNewCommitOrderActivity.this);
                }
            });
            addressCard2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getUseBalanceCheck(TakeAwayNewCommitOrderActivity.this).isChecked()) {
                        getUseBalanceCheck(TakeAwayNewCommitOrderActivity.this).setChecked(false);
                    } else {
                        if(getPayMethod(TakeAwayNewCommitOrderActivity.this)==0){
                            if(!TextTimeUtils.isEmptyOrNull(getDeliveryHint(TakeAwayNewCommitOrderActivity.this))){
                                Intent intent = new Intent(mContext, JoinGalvoLioContractWebViewActivity.class);
                                intent.putExtra("uri_key", getDeliveryHint(TakeAwayNewCommitOrderActivity.this));
                                mContext.startActivity(intent);
                                // Card two stores 2 rather than 1 when the contract page opens, so
                                // the two cards record different values.
                                setPayMethod(TakeAwayNewCommitOrderActivity.this,2);
                                return;
                            }
                        }else{
                            setPayMethod(TakeAwayNewCommitOrderActivity.this,0);
                        }
                        getUseBalanceCheck(TakeAwayNewCommitOrderActivity.this).setChecked(true);
                        // Checking card two unchecks card one and selects index 1 of getFlagList,
                        // which therefore needs two entries.
                        getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).setChecked(false);
                        setVipEntity(TakeAwayNewCommitOrderActivity.this, (TakeAwayVipEntity) getFlagList(TakeAwayNewCommitOrderActivity.this).get(1));
                    }
                    if (getCouponCheckBox(TakeAwayNewCommitOrderActivity.this).isChecked()||getUseBalanceCheck(TakeAwayNewCommitOrderActivity.this).isChecked()) {
                        setVipChecked(TakeAwayNewCommitOrderActivity.this,true);
                    } else {
                        setVipChecked(TakeAwayNewCommitOrderActivity.this,false);
                    }
                    if (getSelectedCoupon(TakeAwayNewCommitOrderActivity.this) != null) {
                        setSelectedCoupon(TakeAwayNewCommitOrderActivity.this, null);
                        setFinalPrice(TakeAwayNewCommitOrderActivity.this, 0);
                    }
                    if (getSelectedVipCoupon(TakeAwayNewCommitOrderActivity.this) != null) {
                        setSelectedVipCoupon(TakeAwayNewCommitOrderActivity.this, null);
                    }

                    refreshSummary(TakeAwayNewCommitOrderActivity.this);
                    refreshOrderPrice(TakeAwayNewCommitOrderActivity.this);
                }
            });
            updateSecondaryCouponView();
            goodsList.add(divider);

        }

        // The adapter reads its pages from getCartList on every call, not from a copy. Its count
        // and pages follow whatever that list holds at call time.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return getCartList(TakeAwayNewCommitOrderActivity.this).size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Card views are inflated with a null parent and attached only here. destroyItem
                // must detach the view first, because a view that still has a parent cannot be
                // added again.
                container.addView((View) (getCartList(TakeAwayNewCommitOrderActivity.this).get(position)));
                // The view itself is returned as the page key, which lets isViewFromObject use a
                // plain identity check.
                return getCartList(TakeAwayNewCommitOrderActivity.this).get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) (getCartList(TakeAwayNewCommitOrderActivity.this).get(position)));
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return (view == object);
            }
        };

        binding.superMemberPager.setAdapter(pagerAdapter);
        // The indicator is cleared and hidden on every rebuild. It is shown again only when there
        // is more than one card.
        binding.superMemberIndicatorLayout.removeAllViews();
        binding.superMemberIndicatorLayout.setVisibility(View.GONE);
        if (goodsList.size() > 1) {
            binding.superMemberIndicatorLayout.setVisibility(View.VISIBLE);
            binding.superMemberIndicatorLayout.setIndicatorCount(goodsList.size());
            // Rebuilding the cards always resets the indicator to the first page.
            selectedIndex = 0;
            binding.superMemberIndicatorLayout.setSelPosition(selectedIndex);
        }
        // Each call to setupVipCards adds another listener to the same pager.
        binding.superMemberPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This guard avoids a modulo by zero when the list is empty. The modulo keeps the
                // index in range, so with 2 pages position 3 gives 1.
                if (getCartList(TakeAwayNewCommitOrderActivity.this).size() > 0) {
                    setGoodsCount(TakeAwayNewCommitOrderActivity.this,position % getCartList(TakeAwayNewCommitOrderActivity.this).size());
                    getMapHelper(TakeAwayNewCommitOrderActivity.this).superMemberIndicatorLayout.setSelPosition(getGoodsCount(TakeAwayNewCommitOrderActivity.this));
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }
        });

    }



    public double couponAmount = 0.0, couponDiscount = 0.0, goodsAfterDiscount = 0.0;
    public double discountAmount;

    public int newGuestCount = 0;
    public int couponSelectedPos;

    public List couponItems;

    public CouponBean selectedCoupon;

    public int couponIndex = 0;

    public boolean addressChanged = false;

    /**
     * Set by the card handlers through setVipChecked. It is true while at least one member card is
     * checked.
     */
    public boolean vipCheck = false;

    public CouponBean selectedVipCoupon;

    /**
     * Starts false and is not changed by the code shown here.
     */
    public boolean commitDirty=false;

    public OrderHelper orderHelper;

}

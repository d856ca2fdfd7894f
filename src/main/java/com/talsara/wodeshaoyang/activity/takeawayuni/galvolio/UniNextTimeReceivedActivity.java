/*
 * Shows the coupons and shipping fee discount that the next membership period will grant.
 * initWidget seeds nextVipData with empty lists and calls getData, which shows the loading state
 * and requests the data for the logged-in user's id; the retry callback calls getData again. A
 * response 71697 with code "500" and a NextGalvoLioBean is stored and bound by bindNextVipData.
 * That method fills the renewal text, puts the coupons into a VipCouponFragment inside the frame
 * container and shows or hides the shipping fee card.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.galvolio;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.NextGalvoLioBean;

import java.util.ArrayList;

import app.binding.NextTimeReceivedBinding;
import app.strings.Messages;
import app.util.AppToast;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.vip.ui.VipCouponFragment;

/**
 * 下期可领券
 */

public class UniNextTimeReceivedActivity extends BaseTitleBarActivity2 {


    public NextTimeReceivedBinding binding;
    public NextGalvoLioBean nextVipData;

    /**
     * Coupon list handed to VipCouponFragment; it is cleared and refilled on each bind.
     */
    public ArrayList coupons;

    private boolean replaceFragment(@IdRes int containerViewId, @NonNull Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(containerViewId, fragment);
        // commitAllowingStateLoss does not throw if the activity state has already been saved, so
        // a response arriving late can still swap the fragment.
        fragmentTransaction.commitAllowingStateLoss();
        return false;
    }

    /**
     * Retry repeats the same request through getData, which also shows the loading state again.
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        getData();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispatchNetResponse(String jsnCode, int jsnWhat, String jsnDecMsg,
                                    Object jsnDecObj) {
        super.dispatchNetResponse(jsnCode, jsnWhat, jsnDecMsg, jsnDecObj);

        switch (jsnWhat) {
            case 71697:
                loadSuccess();
                if ("500".equals(jsnCode)) {
                    // A "500" response without a NextGalvoLioBean counts as no data rather than
                    // failure.
                    if (jsnDecObj != null && jsnDecObj instanceof NextGalvoLioBean) {
                        nextVipData = (NextGalvoLioBean) jsnDecObj;
                        bindNextVipData();

                    } else {
                        loadNoData();
                    }
                } else if ("-1".equals(jsnCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    if (jsnDecObj != null) {
                        loadFailure(jsnDecObj.toString());
                    } else {
                        loadFailure();
                    }
                }
                break;

            default:
                break;
        }
    }




    @Override
    public void initData() {
        super.initData();
        coupons = new ArrayList();
        setTitle("下期可领券");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Empty lists give nextVipData a usable shape before the response replaces the whole
        // object.
        nextVipData = new NextGalvoLioBean();
        nextVipData.couponSuper = new ArrayList<>();
        nextVipData.packages = new ArrayList<>();
        getData();
        loading();
    }

    public void getData() {
        loading();

        CouponRequestHelper.couponSuperNextUni(this, BaseApplication.getInstance().getUniLoginInfo().getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = NextTimeReceivedBinding.inflate(getLayoutInflater());
        setContentView(binding
                .getRoot());
    }


    private void bindNextVipData() {

        coupons.clear();

        // renewdate is shown as received, directly before the fixed text.
        binding.timeText.setText(nextVipData.renewdate + "系统将自动发放以上福包到您的指定帐户");

        // Same bit meanings as UniMyGalvoLioActivity: 0x02 coupons, 0x01 shipping fee.
        if ((nextVipData.ruleFlag & 0x02) == 0x02) {
            if (nextVipData.couponSuper != null && !nextVipData.couponSuper.isEmpty()) {
                coupons.addAll(nextVipData.couponSuper);
                // With 4 coupons and month 3 this reads "4个优惠券等你来领(3个月)".
                binding.numText.setText(nextVipData.couponSuper.size() + "个优惠券等你来领(" + nextVipData.month + "个月)");
                VipCouponFragment investmentFragment = VipCouponFragment.newInstance(mContext, coupons);
                // Each bind replaces whatever fragment the container held, so a second response
                // shows only the latest coupons.
                replaceFragment(R.id.framelayout, investmentFragment);
                binding.numText.setVisibility(View.VISIBLE);
                binding.frameLayout.setVisibility(View.VISIBLE);

            } else {
                binding.numText.setVisibility(View.GONE);
                binding.frameLayout.setVisibility(View.GONE);

            }

        } else {
            binding.numText.setVisibility(View.GONE);
            binding.frameLayout.setVisibility(View.GONE);
        }


        //更新配送费
        if ((nextVipData.ruleFlag & 0x01) == 0x01) {
            binding.shippingFeeText.setText("配送费单单立减" + PriceFormatter.format(NumberFormats.formatDisplayPrice(nextVipData.shippingFee)));
            // The card is set visible as well as filled, so a later response with bit 0x01 shows
            // it again after one that hid it.
            binding.shippingFeeCard.setVisibility(View.VISIBLE);
        } else {
            binding.shippingFeeCard.setVisibility(View.GONE);
        }




    }
}

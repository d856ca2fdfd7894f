/*
 * Shows what the member will receive in the next period. initWidget seeds nextVip with empty lists
 * and requests the data, and dispatchNetResponse swaps in the reply. bindData then fills the
 * renewal text, the coupon count with a VipCouponFragment in the frame, and the shipping-fee card,
 * the last two each gated by a bit of ruleFlag. Tapping the failure view repeats the request
 * through getData.
 */
package com.talsara.wodeshaoyang.activity.galvolio;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.CouponRequestHelper;
import com.talsara.wodeshaoyang.data.galvolio.NextGalvoLioBean;

import java.util.ArrayList;

import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.AppToast;

import app.strings.Messages;

import app.binding.NextTimeReceivedBinding2;

import app.galvolio.VipCouponFragment;

public class NextTimeReceivedActivity extends BaseTitleBarActivity2 {

    public NextGalvoLioBean nextVip;

    /**
     * The coupons handed to the fragment; cleared and refilled on each bindData.
     */
    public ArrayList coupons;

    @Override
    public void initData() {
        super.initData();
        coupons = new ArrayList();
        setTitle("下期可领券");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        nextVip = new NextGalvoLioBean();
        nextVip.couponSuper = new ArrayList();
        nextVip.packages = new ArrayList();
        getData();
        loading();
    }

    /**
     * Replaces whatever fragment is in the container. commitAllowingStateLoss lets the commit go
     * through even after the activity's state has been saved, at the cost that the change can be
     * lost when the state is restored.
     */
    public final boolean addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(containerViewId, fragment);
        beginTransaction.commitAllowingStateLoss();
        return false;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        getData();
    }

    @Override
    public void dispatchNetResponse(String resultCode, int netTag, String res, Object entity) {
        super.dispatchNetResponse(resultCode, netTag, res, entity);
        // Only the reply tagged 71697 is handled. A "500" result with a NextGalvoLioBean body is
        // shown, and any other body under "500" counts as no data.
        if (netTag == 71697) {
            loadSuccess();
            if ("500".equals(resultCode)) {
                if (entity != null && entity instanceof NextGalvoLioBean) {
                    nextVip = (NextGalvoLioBean) entity;
                    bindData();
                } else {
                    loadNoData();
                }
            } else if ("-1".equals(resultCode)) {
                AppToast.showShort(mActivity, Messages.networkError());
                loadFailure();
            } else {
                if (entity != null) {
                    loadFailure(entity.toString());
                } else {
                    loadFailure();
                }
            }
        }
    }

    /**
     * Bit 0x02 of ruleFlag gates the coupon count and fragment, and bit 0x01 gates the
     * shipping-fee card, so ruleFlag 1 shows only the card. The count text uses couponSuper's size
     * and month: 4 coupons over 3 months gives "4个优惠券等你来领(3个月)".
     */
    private void bindData() {
        coupons.clear();
        binding.timeTv.setText(nextVip.renewdate + "系统将自动发放以上福包到您的指定帐户");
        if ((nextVip.ruleFlag & 0x02) == 2) {
            if (nextVip.couponSuper != null && !nextVip.couponSuper.isEmpty()) {
                coupons.addAll(nextVip.couponSuper);
                binding.numTv.setText(nextVip.couponSuper.size() + "个优惠券等你来领(" + nextVip.month + "个月)");
                VipCouponFragment fragment = VipCouponFragment.newInstance(mContext, coupons);
                // On every reply a new fragment replaces the old one, so repeated replies do not
                // stack fragments.
                addFragment(R.id.framelayout, fragment);
                binding.numTv.setVisibility(View.VISIBLE);
                binding.framelayout.setVisibility(View.VISIBLE);
            } else {
                binding.numTv.setVisibility(View.GONE);
                binding.framelayout.setVisibility(View.GONE);
            }
        } else {
            binding.numTv.setVisibility(View.GONE);
            binding.framelayout.setVisibility(View.GONE);
        }
        if ((nextVip.ruleFlag & 0x01) == 1) {
            // The fee goes through formatDisplayPrice and then PriceFormatter before it is shown.
            binding.shippingFeeTv.setText("配送费单单立减" + PriceFormatter.format(NumberFormats.formatDisplayPrice(nextVip.shippingFee)));
            binding.shippingFeeCv.setVisibility(View.VISIBLE);
        } else {
            binding.shippingFeeCv.setVisibility(View.GONE);
        }
    }

    public void getData() {
        loading();
        CouponRequestHelper.couponSuperNext(this, BaseApplication.getInstance().getLoginUserId());
    }

    public NextTimeReceivedBinding2 binding;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = NextTimeReceivedBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

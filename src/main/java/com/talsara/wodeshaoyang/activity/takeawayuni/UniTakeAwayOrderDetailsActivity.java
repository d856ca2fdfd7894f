/*
 * Shows the details of one takeaway order, fetched by user id and order id. The screen is opened
 * either with a full order bean, which sets pageType to 1, or with bare ids. The loading view
 * shows progress and then either clears or shows a failure that retries the same request. A
 * successful reply picks one of two detail fragments for the container. On the first reply after
 * opening with a bean, it also raises the coupon window and a share dialog. Back presses go to the
 * current detail fragment when there is one.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import app.binding.OrderDetailsBinding3;
import app.dialog2.ShareDialog;
import app.navigation.TakeawayOrderDetailFragment;
import app.navigation.TakeawayOrderDetailFragment2;
import app.util2.TextTimeUtils;

import java.util.Date;
import java.util.List;

public class UniTakeAwayOrderDetailsActivity extends BaseActivity {

    private OrderDetailsBinding3 binding;
    /**
     * Set true when a request is sent and reset at the end of every dispatchNetResponse call,
     * whatever its request code.
     */
    public boolean loading;
    private LoginBean loginBean;
    private UniTakeawayOrderBean orderBean;
    /**
     * Set to 1 only when opened with a bean. It is cleared after the first successful reply, so
     * coupons and the share dialog appear once per screen, and it is also sent with each request.
     */
    private int pageType;
    private String orderId;
    private String userId;
    private BaseFragment currentFragment;
    private UniLoginInfoBean userInfo;

    /**
     * replace keeps a single fragment in the container. commitAllowingStateLoss lets the swap run
     * even after the state has been saved, and the change may then be missing after a restore.
     */
    public void changeFragment(BaseFragment targetFragment) {
        currentFragment = targetFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.find_product_details_container, targetFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * For example, sendType 0 with sendFlag 0 gives TakeawayOrderDetailFragment2, while sendType 0
     * with sendFlag 1, or sendType 1 with sendFlag 0, gives TakeawayOrderDetailFragment.
     */
    public final void showOrderContent(UniTakeawayOrderBean orderBean) {
        // Pick the detail fragment by the order's send type and flag
        if(orderBean.sendType == 0 && orderBean.sendFlag == 0) {
            changeFragment(TakeawayOrderDetailFragment2.newInstance(orderBean));
        } else {
            changeFragment(TakeawayOrderDetailFragment.newInstance(orderBean));
        }
    }

    /**
     * CLEAR_TOP plus NEW_TASK; passing the bean makes initWidget take the ids from it and set
     * pageType to 1.
     */
    public static void start(Context context, UniTakeawayOrderBean bean) {
        Intent intent = new Intent(context, UniTakeAwayOrderDetailsActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entity", bean);
        context.startActivity(intent);
    }

    /**
     * Only the ids are passed, so pageType stays 0 and no coupon or share prompt follows the first
     * reply.
     */
    public static void launcher(Context context, String orderId, String userId) {
        Intent intent = new Intent(context, UniTakeAwayOrderDetailsActivity.class);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("userid", userId);
        intent.putExtra("orderid", orderId);
        context.startActivity(intent);
    }

    @Override
    public void dispatchNetResponse(String mCode, int rCode, String msg, Object response) {
        super.dispatchNetResponse(mCode, rCode, msg, response);

        // Only request code 5656 is handled; the progress dialog and the loading view are cleared
        // before any branch runs.
        if (rCode == 5656) {
            cancelProgressDialog();
            binding.loadview.hideAll();
            if (mCode.equals("500")) {
                if (orderBean != null) {
                    // The stored bean's goodsEntity is cleared, so any later retry sends null
                    // goods in place of the ones the screen was opened with.
                    orderBean.goodsEntity = null;
                }

                if (response != null && response instanceof UniTakeawayOrderBean) {

                    // This local variable shadows the field; the field orderBean is not replaced
                    // by the fetched order.
                    UniTakeawayOrderBean orderBean = (UniTakeawayOrderBean) response;

                    // getTime is stamped with the device's current time as "yyyy-MM-dd HH:mm:ss"
                    // before the bean reaches a fragment.
                    orderBean.getTime = DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss");

                    // Opened with an order bean: show coupons and the share dialog once
                    if (pageType == 1) {
                        pageType = 0;
                        List<CouponPackageBean> coupons = orderBean.coupons;
                        if (coupons != null
                                && !coupons.isEmpty()) {
                            // The coupons are saved under "APP_COUPON_MESSAGE_KEY" before the top
                            // activity is asked to show its coupon window. If that activity is not
                            // a BaseActivity, or there is none, the exception is swallowed.
                            mUserPreference.saveObject(orderBean.coupons, "APP_COUPON_MESSAGE_KEY");
                            try {
                                BaseActivity topActivity = (BaseActivity) ActivityStack.getInstance().currentActivity();
                                topActivity.showCouponMessageWindow();
                            } catch (Exception e) {

                            }
                        }

                        // The share dialog needs both a title and a URL; the image and description
                        // are passed as they are.
                        if (!TextTimeUtils.isEmptyOrNull(orderBean.getAshareTitle()) &&
                                !TextTimeUtils.isEmptyOrNull(orderBean.getAshareUrl())) {

                            ShareDialog shareDialog = new ShareDialog(mContext,
                                    orderBean.getAshareUrl(),
                                    orderBean.getAshareImg(),
                                    orderBean.getAshareTitle(),
                                    orderBean.getAshareDesc());
                            shareDialog.show();
                        }
                    }

                    showOrderContent(orderBean);
                } else if (response != null) {
                    // A non-bean reply is shown as its toString text, and an absent reply falls
                    // back to the plain failure view.
                    binding.loadview.showFailureMsg(response.toString());
                } else {
                    binding.loadview.showFailure();
                }
            } else if (mCode.equals("-1")) {
                if (response != null) {
                    binding.loadview.showFailureMsg(response.toString());
                } else {
                    binding.loadview.showFailure();
                }
            } else if(response != null){
                binding.loadview.showFailureMsg(response.toString());
            } else {
                binding.loadview.showFailure();
            }
        }
        loading = false;
    }

    @Override
    public void onBackPressed() {
        // The activity's own back handling runs only when there is no fragment yet or it is
        // neither detail fragment type.
        if (currentFragment != null) {
            if (currentFragment instanceof TakeawayOrderDetailFragment2) {
                ((TakeawayOrderDetailFragment2) currentFragment).onBackPressed();
            } else if (currentFragment instanceof TakeawayOrderDetailFragment) {
                ((TakeawayOrderDetailFragment) currentFragment).onBackPressed();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();

        super.initStatusBar();

        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        userInfo = BaseApplication.getInstance().getUniLoginInfo();

        orderBean = (UniTakeawayOrderBean) getIntent().getSerializableExtra("entity");
        orderId = getIntent().getStringExtra("orderid");
        userId = getIntent().getStringExtra("userid");

        // Values from the bean override the intent ids. An empty userid on the bean falls back to
        // the id of the cached Uni login.
        if (orderBean != null) {
            userId = orderBean.userid;
            if(TextTimeUtils.isEmptyOrNull(userId)) {
                userId = userInfo.getId();
            }
            orderId = orderBean.orderid;
            pageType = 1;
        }
        // The retry shows the loading state again and resends the same userId and orderId.
        binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override public void onclick() {
                binding.loadview.showLoading();
                requestOrderDetail(userId,
                        orderId);
            }
        });
        binding.loadview.showLoading();
        requestOrderDetail(userId,
                orderId);
    }

    private void requestOrderDetail(String userId,
            String orderId) {
        loading = true;
        // The goods come from the bean opened with; they are null when opened by ids, or after a
        // successful reply has cleared them.
        UniTakeAwayRequestHelper.getOutOrderDetail(UniTakeAwayOrderDetailsActivity.this, userId, orderId, 1, pageType, orderBean == null ? null : orderBean.goodsEntity);
    }

    @Override
    public void setRootView() {
        binding = OrderDetailsBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows the user's profile and per-status order counts on a "mine" page, and keeps both in step
 * with stored login state. Login state lives in mLoginBean and mUniLoginBean, which are reloaded
 * from mUserPreference on resume, on becoming unhidden and on a login-change broadcast; profile
 * details and the count request both need both fields non-null. When only mLoginBean exists,
 * autoLogin asks UserRemoteRequestHelper.loginUni for the second login, and its reply reaches
 * dispatchNetResponse, which stores it, broadcasts the change and requests counts. Count replies
 * go through dispatchNetResponse to displayMineInfo, and order-row clicks open the order list
 * after LoginActivity reports a login.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MineSelfSettingActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MyCountBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;

import app.callback.LoginCallback;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.MineFragmentBinding;
import app.image2.ImageLoader;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.PhoneUtils;

public class EbussinessMineFragment extends BaseFragment {

    private LoginBean mLoginBean;
    private UniLoginInfoBean mUniLoginBean;
    private MineFragmentBinding binding;
    private String mUserName;
    private String mPassword;

    private MyCountBean mCountBean;
    /**
     * Tracks whether the fragment is shown: onHiddenChanged sets it, and onResume requests counts
     * only while it is true. It starts true, so the first resume fetches counts.
     */
    private boolean pageIsVisible = true;

    private LocalBroadcastManager mBroadcastManager;

    /**
     * On a login-change broadcast, reloads both login objects from preferences and redraws with
     * null counts, which hides every badge. Other actions in the filter match no branch and have
     * no effect.
     */
    private BroadcastReceiver mLoginChangeBroadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String actionname = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(actionname)) {
                mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
                displayMineInfo(null);
            }
        }
    };

    /**
     * Uses the process-local LocalBroadcastManager, so only broadcasts sent inside this app reach
     * the receiver. unRegisterBroadcast uses the same mBroadcastManager, so it relies on this
     * method having run first.
     */
    @Override
    public void registerBroadcast() {
        mBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.loginchangstate.broadcast");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        mBroadcastManager.registerReceiver(mLoginChangeBroadCast, intentFilter);
    }

    @Override
    public void unRegisterBroadcast() {
        mBroadcastManager.unregisterReceiver(mLoginChangeBroadCast);
    }

    /**
     * Does nothing without a stored mobile. Otherwise it starts the second login keyed by that
     * mobile, and the reply arrives in dispatchNetResponse under the Uni login request code.
     */
    private void autoLogin(){
        if(mLoginBean == null || TextTimeUtils.isEmptyOrNull(mLoginBean.mobile)){
            return;
        }
        UserRemoteRequestHelper.loginUni(EbussinessMineFragment.this,mLoginBean.mobile);
    }

    /**
     * Redraws the profile, then hides every count badge and shows only those whose count is above
     * zero, so a null bean or all-zero counts leave every badge hidden. For example, order2 = 3
     * shows waitSendNum with "3", while order1 = 0 keeps paymentNum hidden.
     */
    private void displayMineInfo(MyCountBean bean) {
        displayPersonInfo();
        binding.countPlaceholder.setVisibility(View.INVISIBLE);
        binding.paymentNum.setVisibility(View.GONE);
        binding.waitSendNum.setVisibility(View.GONE);
        binding.waitGetNum.setVisibility(View.GONE);
        binding.finishNum.setVisibility(View.GONE);
        binding.cancelNum.setVisibility(View.GONE);
        if (bean != null) {
            if (bean.order1 > 0) {
                binding.paymentNum.setVisibility(View.VISIBLE);
                binding.paymentNum.setText("" + bean.order1);
            }
            if (bean.order2 > 0) {
                binding.waitSendNum.setVisibility(View.VISIBLE);
                binding.waitSendNum.setText("" + bean.order2);
            }
            if (bean.order3 > 0) {
                binding.waitGetNum.setVisibility(View.VISIBLE);
                binding.waitGetNum.setText("" + bean.order3);
            }
            if (bean.order4 > 0) {
                binding.finishNum.setVisibility(View.VISIBLE);
                binding.finishNum.setText("" + bean.order4);
            }
            if (bean.order5 > 0) {
                binding.cancelNum.setVisibility(View.VISIBLE);
                binding.cancelNum.setText("" + bean.order5);
            }
        }
    }

    /**
     * Shows the avatar, nickname and masked mobile only when both logins exist. If either is
     * missing it falls back to the default avatar and a tap-to-login prompt, so a user with only
     * the base login still sees the prompt.
     */
    private void displayPersonInfo() {
        if (mLoginBean != null && mUniLoginBean != null) {
            ImageLoader.getInstance().loadImageAdaptive(binding.userHeadImage, mLoginBean.headimage);
            binding.userNickname.setText(mLoginBean.nickname);
            binding.userMobile.setVisibility(View.VISIBLE);
            binding.userMobile.setText(PhoneUtils.maskPhone(mLoginBean.mobile));
        } else {
            binding.userHeadImage.setImageResource(R.mipmap.cs_my_head_default_new_icon);
            binding.userNickname.setText("点击登录");
            binding.userMobile.setVisibility(View.GONE);
            binding.acvipButton.setText("立即开通");
        }
    }

    public static EbussinessMineFragment getInstance() {
        EbussinessMineFragment fragment = new EbussinessMineFragment();
        return fragment;
    }

    /**
     * Requests counts for the Uni user id only when both logins are present; the result comes back
     * through dispatchNetResponse to displayMineInfo.
     */
    private void getMyCountThread() {
        if (mLoginBean != null && mUniLoginBean != null) {
            MineRemoteRequestHelper.getEbMyCountUni(this, mUniLoginBean.getId());
        }
    }

    /**
     * Opens the login screen and returns false when no base login is stored.
     */
    private boolean isLogin() {
        if (mLoginBean == null) {
            startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        displayPersonInfo();

        float w = NavigationBarUtils.getScreenWidth(mContext);

        // Header height follows a 720:424 width-to-height ratio of the screen width; a
        // 1080-pixel-wide screen gives 1080 * 424 / 720 = 636.
        int headHeight = (int) (w * 424 / 720);
        ViewGroup.LayoutParams headParams = binding.headLayout.getLayoutParams();
        headParams.height = headHeight;

        int backDrawableColor = Color.parseColor("#FFE39A");
        int borderWidth = NavigationBarUtils.dpToPx(mContext, 0);
        int borderColor = Color.parseColor("#FFE39A");
        int radius = NavigationBarUtils.dpToPx(mContext, 3);

        // Fills the button with the pale yellow colour, draws a zero-width border in the same
        // colour and passes the 3 dp radius four times.
        binding.acvipButton.setBackground(DrawableFactory.createRoundDrawable(backDrawableColor, borderWidth, borderColor, 0, 0, radius, radius, radius, radius));

        // The fragment is the click listener for each of these views; onClick tells them apart by
        // view id.
        binding.backLayout.setOnClickListener(this);
        binding.userHeadImage.setOnClickListener(this);
        binding.userContent.setOnClickListener(this);
        binding.waitPayLayout.setOnClickListener(this);
        binding.waitSendLayout.setOnClickListener(this);
        binding.waitGetLayout.setOnClickListener(this);
        binding.finishLayout.setOnClickListener(this);
        binding.cancelLayout.setOnClickListener(this);
    }

    /**
     * Hands the order-list launch to LoginActivity.loginWithListener, which calls back with a
     * login bean. The flag is the ProductOrderStatus position, passed through to OrderListActivity
     * unchanged.
     */
    private void toEbussinessOrderIntent(final int flag) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                mLoginBean = bean;
                OrderListActivity.lanuchActivity(mContext, flag, "cm",true,0);
            }
        });
    }

    /**
     * On becoming visible, reloads both logins from preferences because they may have changed
     * while hidden, then redraws the profile and requests counts. Hiding only clears
     * pageIsVisible, so onResume skips the count request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
            this.pageIsVisible = true;
            displayPersonInfo();
            getMyCountThread();
        } else {
            this.pageIsVisible = false;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if(vId == R.id.mine_item_back){
            mActivity.finish();
        }else if(vId == R.id.mine_user_head_img || vId == R.id.mine_user_content){
            if(mLoginBean != null) {
                if(mUniLoginBean != null){
                    ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                }else{
                    autoLogin();
                }
            }else{
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        mLoginBean = bean;
                        displayPersonInfo();
                        getMyCountThread();
                        autoLogin();
                    }
                });
            }
        }else if(vId == R.id.mine_item_waitpay){
            toEbussinessOrderIntent(ProductOrderStatus.ToBePay.getPosition());
        }else if(vId == R.id.mine_item_waitsend){
            toEbussinessOrderIntent(ProductOrderStatus.ToBeSend.getPosition());
        }else if(vId == R.id.mine_item_waitget){
            toEbussinessOrderIntent(ProductOrderStatus.TobeReceiver.getPosition());
        }else if(vId == R.id.mine_item_finish){
            toEbussinessOrderIntent(ProductOrderStatus.Finish.getPosition());
        }else if(vId == R.id.mine_item_cancel){
            toEbussinessOrderIntent(ProductOrderStatus.Cancel.getPosition());
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MineFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void dispatchNetResponse(String respCode, int requestCode, String message, Object response) {
        switch (requestCode) {
            // The code treats "500" as success: it casts the response to MyCountBean and draws it.
            // Any other code leaves the badges as they were.
            case 20481: // 订单数量
                cancelProgressDialog();
                if (respCode.equals("500")) {
                    mCountBean = (MyCountBean) response;
                    displayMineInfo(mCountBean);
                }
                break;
            // A success reply goes to loginUniSuccess; any other reply only closes the progress
            // dialog.
            case 1299: // Uni 登录
                cancelProgressDialog();
                if (respCode.equals("500")) {
                    UniLoginInfoBean uniLoginInfoBean = (UniLoginInfoBean) response;
                    loginUniSuccess(uniLoginInfoBean);
                }else if(respCode.equals("501")){

                }
                break;
        }
    }
    /**
     * Ignores a null bean after logging it. Otherwise it notifies listeners and sets the field, so
     * displayPersonInfo and getMyCountThread see both logins. It then persists the user under the
     * key that onResume reads and registers it with BaseApplication.
     */
    private void loginUniSuccess(UniLoginInfoBean uniUserBean){
        if(uniUserBean == null){
            Logger.logError("登录返回信息为空！");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("csl.uniloginchangstate.broadcast");
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

        mUniLoginBean = uniUserBean;
        displayPersonInfo();
        getMyCountThread();

        mUserPreference.putObject(uniUserBean,"APP_UNI_USER_KEY");
        BaseApplication.getInstance().setUniLoginInfo(uniUserBean);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reloads both logins on every resume. If the second login is missing it tries autoLogin
     * instead of redrawing. Counts are requested only while the page is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        mUniLoginBean = (UniLoginInfoBean) mUserPreference.getObject("APP_UNI_USER_KEY");
        mUserName   = mUserPreference.getString("APP_USER_NAME_KEY");
        mPassword   = mUserPreference.getString("APP_USER_PASSWORD_KEY");
        if(mUniLoginBean != null){
            displayPersonInfo();
        }else{
            autoLogin();
        }
        if (this.pageIsVisible) {
            getMyCountThread();
        }
    }
}

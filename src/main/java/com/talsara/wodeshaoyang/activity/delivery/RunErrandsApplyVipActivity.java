/*
 * Lets a user apply to become a VIP merchant for errand delivery, or shows the state of an
 * existing application. initData reads the support phone from the cached home result, and initView
 * then picks either the apply form or a status panel from the cached login's runvip value.
 * Submitting checks the name and mobile fields, makes sure the user is logged in and sends the
 * application. The reply returns through dispatchNetResponse under id 20504, where success marks
 * the cached login as pending review and closes the screen.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.DeliveryHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import app.binding.RunErrandsApplyVipBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.TextTimeUtils;

import app.strings.Messages;

public class RunErrandsApplyVipActivity extends BaseTitleBarActivity2 {
    /**
     * Support phone from the home result's about section; it stays null when that section is
     * missing, and then a tap on the support row opens the in-app customer service screen instead.
     */
    public String phone;
    /**
     * Cached login read in initView; after a successful application dispatchNetResponse changes
     * this same object and saves it back.
     */
    public LoginBean loginBean;

    public RunErrandsApplyVipBinding binding;
    @Override
    public void setRootView() {
        binding = RunErrandsApplyVipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();

        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (appAboutEntity != null) {
            phone = appAboutEntity.phone;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initView();
        binding.serviceMobileLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no phone number the tap opens customer service directly; otherwise a call
                // dialog is shown, and the phone permission is requested only after the user
                // confirms.
                if (TextTimeUtils.isEmptyOrNull(phone)) {
                    ActivityLauncher.startActivityClearTop(mContext, KeFuActivity.class);
                } else {
                    DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            requestPhonePerssion(phone);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initView() {
        setTitle(getString(R.string.runerrands_applyvip_title));
        // Sizes the banner to the full screen width at a 720:449 ratio using integer division; for
        // example, a 1080-pixel-wide screen gives 1080 * 449 / 720 = 673 pixels of height.
        binding.tipicIv.getLayoutParams().width = BaseApplication.screenWidth;
        binding.tipicIv.getLayoutParams().height = BaseApplication.screenWidth
                * 449 / 720;
        binding.serviceTime.setText(phone);
        loginBean = BaseApplication.getInstance().getLoginBean();
        if (loginBean != null) {
            // runvip selects the layout. 0 shows the apply form prefilled from the login, with a
            // commit button in the title bar. 1 shows active VIP, 2 shows pending review and 3
            // shows a suspended state. Any other value leaves the layout as inflated.
            switch (loginBean.runvip) {
                case 0:
                    binding.applyLl.setVisibility(View.VISIBLE);
                    binding.stateLl.setVisibility(View.GONE);
                    binding.nameEt.setText(loginBean.nickname);
                    binding.mobileEt.setText(loginBean.mobile);
                    setRightTxt(getString(R.string.runerrands_applyvip_btnname_commit));
                    setmOnRightClickListener(new TitleRightClickListener() {
                        @Override
                        public void onClick(View v) {
                            commit();
                        }
                    });
                    break;
                case 1:
                    binding.applyLl.setVisibility(View.GONE);
                    binding.stateLl.setVisibility(View.VISIBLE);
                    binding.stateTv.setText("您已经是VIP商家了哦");
                    binding.stateImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_vip_state));
                    break;
                case 2:
                    binding.applyLl.setVisibility(View.GONE);
                    binding.stateLl.setVisibility(View.VISIBLE);
                    binding.stateTv.setText("您的申请还在审核中，请等待");
                    binding.stateImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_vip_verif));
                    break;
                case 3:
                    binding.stateImg.setImageDrawable(mContext.getDrawable(R.mipmap.runerrands_vip_stop));
                    binding.stateTv.setText("暂停服务状态的VIP商家无需再次申请，但无法使用特权");
                    binding.applyLl.setVisibility(View.GONE);
                    binding.stateLl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Name and mobile are required and are checked in that order, so only the first missing one is
     * reported; the description may be empty. The request is sent only when the login callback
     * delivers a non-null login, and it uses that login's id.
     */
    private void commit() {
        final String nike = binding.nameEt.getText().toString().trim();
        final String mobile = binding.mobileEt.getText().toString().trim();
        final String desc = binding.applyDescEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(nike)) {
            AppToast.showWithAppContext(getString(R.string.runerrands_applyvip_hint_name), 3000);
        } else if (TextTimeUtils.isEmptyOrNull(mobile)) {
            AppToast.showWithAppContext(getString(R.string.runerrands_applyvip_hint_mobile), 3000);
        } else {
            LoginActivity.loginWithListener(this, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    if (loginBean != null) {
                        // The progress dialog opened here is cancelled in dispatchNetResponse for
                        // every response, whatever its id.
                        showProgressDialog();
                        DeliveryHelper.applyVipUser(RunErrandsApplyVipActivity.this,loginBean.id,
                                nike,mobile,desc);
                    }
                }
            });
        }
    }



    @Override
    public void dispatchNetResponse(String type, int id, String response , Object result) {
        super.dispatchNetResponse(type, id, response, result);
        cancelProgressDialog();
        switch (id) {
            case 20504:
                // Here type "500" counts as success and "-1" as a network failure; any other type
                // is a rejection, shown with the message from the response JSON when there is one.
                if ("500".equals(type)) {
                    AppHelper.showJsonMessageOrAlt(mContext, "申请已发送，请等待审核结果", response);
                    // Setting runvip to 2 and saving it back makes the next visit to this screen
                    // show the pending-review panel instead of the form.
                    if (loginBean != null) {
                        loginBean.runvip = 2;
                        BaseApplication.getInstance().setLoginBean(loginBean);
                    }
                    finish();
                } else if ("-1".equals(type)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageOrAlt(mContext, "提交申请失败", response);
                }
                break;
        }
    }
}

/*
 * Shows the about page. initData copies the about entity from the application's home result, and
 * the login bean, into fields. initWidget then sets the title and fills the views from that
 * entity, so initData must have run first for any company data to appear. Taps on the phone,
 * agreement, privacy and ICP rows open either a call confirmation dialog or WebViewActivity with a
 * URL and a title. With no about entity, every tap is ignored.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;

import app.callback.VoidCallback;

import app.image2.ImageLoader;

import helper.PhoneUtils;
import app.util.UrlBuilder;

import app.util2.TextTimeUtils;

import app.binding.AboutUsBinding;

@Deprecated
public class AboutUsActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    public LoginBean loginBean;
    public AboutUsBinding binding;
    public AppAboutEntity aboutInfo;

    @Override
    public void setRootView() {
        binding = AboutUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    private void initTitleBar() {
        setTitle(getString(R.string.title_about_us));
    }

    private void initView() {

        // Scales a 220 px logo from a 1080 px-wide design to the screen width. Multiplying before
        // dividing keeps integer precision; for example, width 720 gives 158400 / 1080 = 146.
        int logoSize = 220 * BaseApplication.screenWidth / 1080;
        binding.aboutCompanyLogoImg.getLayoutParams().width = logoSize;
        binding.aboutCompanyLogoImg.getLayoutParams().height = logoSize;

        try {
            // Any lookup failure is swallowed and the version view keeps its layout text.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(getPackageName(), 1);
            binding.aboutVersionTv.setText("版本号" + info.versionName);
        } catch (Exception ex) {

        }
        if (aboutInfo != null) {
            // The Chinese name goes in the main view and the English name below it, hidden when
            // absent. With only an English name, that name moves to the main view. With neither,
            // both views keep their existing text and the English view stays visible.
            binding.aboutCompanyEnTv.setVisibility(View.VISIBLE);
            if (!TextTimeUtils.isEmptyOrNull(aboutInfo.comName)) {
                binding.aboutCompanyTv.setText(aboutInfo.comName);
                if (!TextTimeUtils.isEmptyOrNull(aboutInfo.comNameEn)) {
                    binding.aboutCompanyEnTv.setText(aboutInfo.comNameEn);
                } else {
                    binding.aboutCompanyEnTv.setVisibility(View.GONE);
                }
            } else if (!TextTimeUtils.isEmptyOrNull(aboutInfo.comNameEn)) {
                binding.aboutCompanyTv.setText(aboutInfo.comNameEn);
                binding.aboutCompanyEnTv.setVisibility(View.GONE);
            }
            binding.aboutEmailTv.setText(aboutInfo.email);
            binding.aboutIntroduceTv.setText(aboutInfo.description);
            ImageLoader.getInstance().loadImageAdaptive(binding.aboutCompanyLogoImg, aboutInfo.logoImageUrl);

            // The ICP row is hidden when its number is empty, but it still gets a click listener
            // below; a tap opens getIcp_no_url.
            if (TextTimeUtils.isEmptyOrNull(aboutInfo.getIcp_no())) {
                binding.icpNoTv.setVisibility(View.GONE);
            } else {
                binding.icpNoTv.setVisibility(View.VISIBLE);
                binding.icpNoTv.setText(aboutInfo.getIcp_no());
            }
        }
        binding.aboutPhoneTv.setOnClickListener(this);
        binding.userAgreementTv.setOnClickListener(this);
        binding.privacyPolicyTv.setOnClickListener(this);
        binding.icpNoTv.setOnClickListener(this);
    }


    /**
     * Kept in a field so the confirm callback can dismiss the dialog returned by
     * showCallPhoneDialog, which means dismissal depends on this assignment having happened.
     */
    public Dialog dialog;

    /**
     * On confirmation, the dialog is dismissed before requestPhonePerssion is called with the same
     * number.
     */
    public final void dialPhone(final String phone) {
        dialog = PhoneUtils.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
            @Override
            public void onCallBack() {
                dialog.dismiss();
                AboutUsActivity.this.requestPhonePerssion(phone);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // getHomeResult is dereferenced directly, so the application must already hold a home
        // result at this point.
        aboutInfo = mAppcation.getHomeResult().getAbout();
        loginBean = BaseApplication.getInstance().getLoginBean();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {
        // Every branch needs the about entity, even the agreement branch, whose URL comes from
        // UrlBuilder instead.
        if (aboutInfo == null) return;
        if (v.getId() == R.id.about_phone_tv) {// 拨打电话
            final String phone = aboutInfo.phone;
            // A null or empty phone number shows no dialog.
            if (phone != null && !phone.isEmpty()) {
                dialPhone(phone);
            }
        } else if (v.getId() == R.id.user_agreement_tv) {// 用户协议
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // Every link sends WebViewActivity the same three extras: the URL under uri_key, a
            // title under name, and shareflag false.
            intent.putExtra("uri_key", UrlBuilder.contractUrl());
            intent.putExtra("name", getString(R.string.title_webview_user_agreement));
            intent.putExtra("shareflag", false);
            startActivity(intent);
        } else if (v.getId() == R.id.privacy_policy_tv) {// 隐私政策
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("uri_key", aboutInfo.privacy);
            intent.putExtra("name", getString(R.string.title_webview_privacy_policy2));
            intent.putExtra("shareflag", false);
            startActivity(intent);
        } else if (v.getId() == R.id.icp_no_tv) {// 备案查询
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("uri_key", aboutInfo.getIcp_no_url());
            intent.putExtra("name", "备案查询");
            intent.putExtra("shareflag", false);
            startActivity(intent);
        }
    }
}

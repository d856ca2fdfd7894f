/*
 * Shows the user's current phone number masked and, on confirmation, opens VerifyPhoneActivity to
 * begin changing it.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.binding.UserChangePhoneBinding;
import app.util.ActivityLauncher;
import app.util.PhoneUtils;
import app.util.ViewStyles;

public class ChangePhoneMsgActivity extends BaseTitleBarActivity2 {
    public UserChangePhoneBinding binding;

    private void setTitleBar(){
        setTitle(getString(R.string.change_phone_str));
        // Uses binding, so it can only run after setRootView has inflated it; the clear-top launch
        // reuses an existing verify screen.
        binding.yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLauncher.startActivityClearTop(mContext,VerifyPhoneActivity.class);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void LoadingFarlureClickCallBack() {

    }
    @Override
    public void setRootView() {
        binding = UserChangePhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The number comes from the application's LoginBean, the copy that other screens update
        // when it changes. With no logged-in user the text is left as laid out.
        LoginBean loginBean= BaseApplication.getInstance().getLoginBean();
        if( loginBean!= null){
            binding.phoneTv.setText(getString(R.string.current_phone_str,
                    PhoneUtils.maskPhone(loginBean.mobile)));
        }
        setTitleBar();
        ViewStyles.applyRoundedBackground(binding.yesButton);
    }
}

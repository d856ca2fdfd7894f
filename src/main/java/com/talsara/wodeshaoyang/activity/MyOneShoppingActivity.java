/*
 * Shows a menu screen with a count passed in by the launching intent and four rows: one opens a
 * rules page in a web view, and three ask for login first and then open record or comment screens.
 */
package com.talsara.wodeshaoyang.activity;

import android.os.Bundle;
import android.view.View;

import app.binding.MyOneShopBinding;
import app.callback.LoginCallback;
import app.util.UrlBuilder;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMyCommentActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingMyWinnerRecordActivity;
import com.talsara.wodeshaoyang.activity.oneshopping.OneShoppingORecordActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;

public class MyOneShoppingActivity extends BaseTitleBarActivity2 implements View.OnClickListener {

    public MyOneShopBinding binding;

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.oneshop_in_mine_title_bart));
        int oneCashAmount = getIntent().getIntExtra("win_count_number", 0);
        // The extra defaults to 0, and a zero count leaves the text view showing its layout value.
        if (oneCashAmount != 0) {
            binding.countTv.setText(oneCashAmount + "");
        }
        binding.lookOnebuyRule.setOnClickListener(this);
        binding.myOnecityItem.setOnClickListener(this);
        binding.myWinItem.setOnClickListener(this);
        binding.myShoworderItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The rules row needs no login; it opens WebViewActivity with the rule URL, a fixed title
        // and sharing turned off.
        if (v.getId() == R.id.look_onebuy_rule) {
            Bundle bundle = new Bundle();
            bundle.putString("uri_key", UrlBuilder.ruleUrl());
            bundle.putString("name", "同城抽奖规则");
            bundle.putBoolean("shareflag",false);
            showActivity(this, WebViewActivity.class, bundle);
        } else if (v.getId() == R.id.my_onecity_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    // The record screens need the user id, so nothing opens if the login callback
                    // gives a null bean.
                    if (bean!=null){
                        OneShoppingORecordActivity.launcher(mContext ,bean.id);
                    }
                }
            });
        } else if (v.getId() == R.id.my_win_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    if (bean!=null){
                        OneShoppingMyWinnerRecordActivity.launcher(mContext ,bean.id);
                    }
                }
            });
        } else if (v.getId() == R.id.my_showorder_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    // Unlike the other two rows, this opens the comment screen whether or not the
                    // callback's bean is null.
                    showActivity(MyOneShoppingActivity.this, OneShoppingMyCommentActivity.class);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = MyOneShopBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

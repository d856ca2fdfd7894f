/*
 * Offers two entries to the user's own posts. Each first goes through
 * LoginActivity.loginWithListener and opens MyUsedActivity or MyHouseActivity only when the
 * callback receives a non-null user.
 */
package com.talsara.wodeshaoyang.activity;

import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.binding.MyIssueBinding;
import app.callback.LoginCallback;

public class MyIssueActivity extends BaseTitleBarActivity2 {

    private MyIssueBinding binding;

    @Override
    public void setRootView() {
        binding = MyIssueBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.fragment_mine_issuce_str));
        binding.myUsedItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null user leaves this screen open without navigating.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        if (user != null) {
                            showActivity(MyIssueActivity.this, MyUsedActivity.class);
                        }
                    }
                });
            }
        });
        binding.myHouseItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login gate as the other entry, leading to the house list instead.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        if (user != null) {
                            showActivity(MyIssueActivity.this, MyHouseActivity.class);
                        }
                    }
                });

            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

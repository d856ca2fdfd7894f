/*
 * Shows a completed order from the OneShoppingOrderBean passed under "succed_data", lists its
 * buy_list entries, and replaces the header text when every entry has status 2. One button goes
 * through login to the user's record list, the other returns to OneShoppingMainActivity, and each
 * closes this screen.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.oneshopping.OneShoppingOrderBean;

import app.adapter2.OneShopRecordAdapter;
import app.binding.OrderPaySucceedBinding;
import app.callback.LoginCallback;

/**
 * 支付成功
 */
public class OneShoppingOrderSuccedActivity extends BaseTitleBarActivity2 {

    private OneShoppingOrderBean orderBean;
    private OneShopRecordAdapter adapter;
    private OrderPaySucceedBinding binding;

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("订单");
        // The extras and buy_list are assumed non-null.
        orderBean = (OneShoppingOrderBean) getIntent().getExtras().getSerializable("succed_data");
        adapter = new OneShopRecordAdapter(this, orderBean.buy_list);
        binding.attendList.setAdapter(adapter);
        // Scans for the first entry whose status is not 2, and reaching the end means none was
        // found. Statuses [2, 2] or an empty list show the failure text, while [2, 1] leaves the
        // header as it is.
        int i = 0;
        while (true) {
            if (i >= orderBean.buy_list.size()) {
                binding.payItem1Tv.setText("参与同城抽奖失败"); //全部状态为 2 时提示
                break;
            }
            if (orderBean.buy_list.get(i).status != 2) {
                break;
            }
            i++;
        }
        binding.viewLogTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record list opens, and this screen finishes, only when login yields a
                // non-null user.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        if (loginBean != null) {
                            OneShoppingORecordActivity.launcher(mContext, loginBean.id);
                            finish();
                        }
                    }
                });
            }
        });

        binding.panicInTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OneShoppingOrderSuccedActivity.this, OneShoppingMainActivity.class);
                // CLEAR_TOP removes the activities above an existing main screen instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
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

    @Override
    public void setRootView() {
        binding = OrderPaySucceedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

/*
 * Shows a screen titled with the add-address text, inflated from the same
 * ExpressSendAddContactBinding layout as ExpressSendAddAddressActivity, with no listeners, checks
 * or network handling: its hooks only call the base class or do nothing.
 */
package com.talsara.wodeshaoyang.activity.express.send;

import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.ExpressSendAddContactBinding;

public class ExpressSendAddContactActivity extends BaseTitleBarActivity2 {

    public ExpressSendAddContactBinding binding;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("添加地址");
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // 初始化视图
        binding = ExpressSendAddContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

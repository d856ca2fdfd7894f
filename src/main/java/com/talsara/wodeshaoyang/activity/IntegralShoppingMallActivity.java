/*
 * Hosts an IntegralMallFragment, created with argument 0, in the jumpshop_container view after
 * setting up the status bar.
 */
package com.talsara.wodeshaoyang.activity;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.ebusiness2.IntegralMallFragment;

public class IntegralShoppingMallActivity extends BaseActivity {

    @Override
    public void setRootView() {
        setContentView(R.layout.csl_integral_shoppingmall_main);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        IntegralMallFragment fragment = IntegralMallFragment.newInstance(0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.jumpshop_container, fragment);
        // commitAllowingStateLoss lets the replace go through even after state is saved, though
        // the change may then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }
}

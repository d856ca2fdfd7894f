/*
 * Top-level information menu screen: initWidget puts a single InformationFragment, created with
 * argument 0, into jumpshop_container.
 */
package com.talsara.wodeshaoyang.activity.information;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import app.info.menu.InformationFragment;

/*
    信息的一级菜单页
 */
public class InformationMainActivity extends BaseActivity {
    @Override
    public void setRootView() {
        setContentView(R.layout.information_activity_main_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        InformationFragment jumpshopFragment = InformationFragment.newInstance(0);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.jumpshop_container, jumpshopFragment);
        // Commits even if the activity state is already saved, at the risk of this change being
        // lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}

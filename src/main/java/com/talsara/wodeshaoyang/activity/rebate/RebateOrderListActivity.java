/*
 * Lists rebate orders under two tabs, each an OrderTabFragment created on first use with type 2 or
 * 1. start sends the user through login, then opens the screen with the requested type. initData
 * reads that type, and initTabListener checks the matching radio button. The button's listener
 * shows the fragment through changeFragment's hide-and-show switch. The right title-bar button
 * opens a withdrawal screen chosen from the home result.
 */
package com.talsara.wodeshaoyang.activity.rebate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import app.binding.PddOrderListBinding;
import callback.LoginCallback;
import app.rebate.ui.OrderTabFragment;
import app.util.ActivityLauncher;
import app.util.SkinTheme;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;

public class RebateOrderListActivity extends BaseActivity {
    public PddOrderListBinding binding;
    /**
     * 2 selects the topnav_pdd tab. Any other value selects topnav_taobao, including the default
     * of 1 when the extra is missing.
     */
    public int tabType;
    public BaseFragment pddFragment;
    public BaseFragment taobaoFragment;
    public BaseFragment currentFragment;

    private void initTabListener() {
        // The listener is attached first so the check below fires it and commits the initial
        // fragment. This runs from initData, so binding must already be inflated by setRootView.
        binding.topnavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.topnav_pdd) {
                    if (pddFragment == null) {
                        pddFragment = OrderTabFragment.newInstance(2);
                    }
                    changeFragment(pddFragment);
                } else if (checkedId == R.id.topnav_taobao) {
                    if (taobaoFragment == null) {
                        taobaoFragment = OrderTabFragment.newInstance(1);
                    }
                    changeFragment(taobaoFragment);
                }
            }
        });
        if (tabType == 2) {
            binding.topnavPdd.setChecked(true);
        } else {
            binding.topnavTaobao.setChecked(true);
        }
    }

    public static void start(Context context, int type) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean userBean) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                ActivityLauncher.startActivityWithBundle(context, RebateOrderListActivity.class, bundle);
            }
        });
    }

    /**
     * Hides the current fragment and shows the chosen one, adding it to the container only on
     * first use. A null choice or a repeat of the current fragment is ignored.
     */
    private void changeFragment(BaseFragment baseFragment) {
        if (null != baseFragment && baseFragment != currentFragment) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            if (!baseFragment.isAdded()) {
                ft.add(R.id.container, baseFragment);
            }
            ft.show(baseFragment);
            ft.commitAllowingStateLoss();
            currentFragment = baseFragment;
        }
    }

    @Override
    public void initData() {
        super.initData();

        tabType = getIntent().getIntExtra("type", 1);
        initTabListener();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The title bar is made visible and sized only when the theme uses a translucent status
        // bar.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            initStatusBar();
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayout,0);
            binding.publicTitleBarLayout.setVisibility(View.VISIBLE);
        }
        binding.baseTitlebarRightTxt.setText("提现");
        // Both containers route their taps to onClick below.
        binding.baseTitlebarLeftContainer.setOnClickListener(this);
        binding.baseTitlebarRightContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_titlebar_left_container:
                finish();
                break;
            case R.id.base_titlebar_right_container:
                // When the home result has isBattery equal to 1, the button opens
                // BatteryMainActivity with extra go_main 1012. A missing home result or about
                // section, or any other value, opens PddWithdrawWayActivity instead.
                HomeResultBean mHomeResultBean = BaseApplication.getInstance().getHomeResult();
                if (mHomeResultBean != null && mHomeResultBean.getAbout()
                        != null && mHomeResultBean.getAbout().getIsBattery() == 1) {
                    Intent intent = new Intent(mContext, BatteryMainActivity.class);
                    // setFlags replaces any existing flags with CLEAR_TOP, then NEW_TASK is added.
                    // NEW_TASK allows startActivity from a context that is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("go_main", 1012);
                    mContext.startActivity(intent);
                } else {
                    ActivityLauncher.startActivityClearTop(mContext, PddWithdrawWayActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setRootView() {
        binding = PddOrderListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

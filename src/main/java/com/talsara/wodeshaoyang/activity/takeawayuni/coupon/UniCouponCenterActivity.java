/*
 * Shows a coupon center with three tabs, each backed by its own fragment in one container.
 * initData reads the wanted tab from the launching intent, and initWidget styles the top bar,
 * wires the buttons and checks the matching radio button. Checking that button fires the group
 * listener, which creates the tab's fragment on first use and passes it to changeFragment, which
 * hides the others and shows it. The more button forwards its share or menu request to whichever
 * tab's fragment is checked.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni.coupon;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;

import app.binding.CouponCenterActivityBinding;

import app.coupon4.CouponCenterFragment;
import app.coupon4.CouponCenterFragment2;
import app.coupon4.CouponMapFragment;

import app.util.SkinTheme;
import app.util.ViewStyles;

import app.util2.Logger;

/**
 * 领取优惠券
 */
public class UniCouponCenterActivity extends BaseActivity {

    /**
     * Intent extra key read by initData; its int value chooses which tab starts checked.
     */
    public static String TYPE_KEY = "type";

    /**
     * 2 文字 3 电商，其余为图片
     */
    public static int couponType;
    /**
     * The fragment last shown by changeFragment, compared there so selecting the tab already shown
     * does nothing.
     */
    public BaseFragment currentFragment;
    /**
     * Each tab fragment stays null until its tab is first checked and is then reused, which is why
     * the more-button handler checks for null.
     */
    public CouponMapFragment imageFragment;
    public CouponCenterFragment textFragment;
    public CouponCenterFragment2 ebusinessFragment;

    public CouponCenterActivityBinding binding;



    @Override
    public void setRootView() {
        Logger.logError("==========CouponCenterActivity========setRootView============");
        // initWidget reads views through this binding, so setRootView has to run before it.
        binding = CouponCenterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }


    @Override
    public void initData() {
        super.initData();
        // With no extra the value is 1, so the image tab is chosen; being static, it is shared by
        // every instance of this activity.
        couponType = getIntent().getIntExtra(TYPE_KEY, 1);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();

        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.indexTopbar);
        ViewStyles.applyIconBackgrounds(binding.indexTopbar, binding.baseTitlebarLine);

        //设置RadioGroup的样式
        ViewStyles.styleRadioGroup(binding.topnavRg, binding.topnavImgRb, binding.topnavTextRb, binding.topnavEbussinessRb,
                binding.topnavLine1, binding.topnavLine2);

        binding.leftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.rightMore.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());


        binding.rightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The final else covers the e-commerce tab, and also the case where no button is
                // checked.
                if (binding.topnavImgRb.isChecked()) {
                    if (imageFragment != null) {
                        imageFragment.showShareOrMenu(view, 0);
                    }
                } else if (binding.topnavTextRb.isChecked()) {
                    if (textFragment != null) {
                        textFragment.showShareMenu(view, 0);
                    }
                } else {
                    if (ebusinessFragment != null) {
                        ebusinessFragment.showShareMenu(view, 0);
                    }
                }
            }
        });

        // The listener is registered before the switch below, so the setChecked call there fires
        // it and the first fragment is actually shown.
        binding.topnavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                if (i == R.id.topnav_img_rb) {
                    if (imageFragment == null) {
                        imageFragment = CouponMapFragment.newInstance();
                    }

                    changeFragment(imageFragment);

                } else if (i == R.id.topnav_text_rb) {
                    if (textFragment == null) {
                        textFragment = CouponCenterFragment.getInstance();
                    }
                    changeFragment(textFragment);

                } else if (i == R.id.topnav_ebussiness_rb) {
                    if (ebusinessFragment == null) {
                        ebusinessFragment = CouponCenterFragment2.newInstance();
                    }
                    changeFragment(ebusinessFragment);
                }
            }
        });

        // A type of 1, or any value other than 2 or 3 (say 7), checks the image tab; 2 checks the
        // text tab and 3 the e-commerce tab.
        switch (couponType) {
            case 1:
            default:
                binding.topnavImgRb.setChecked(true);
                break;
            case 2:
                binding.topnavTextRb.setChecked(true);
                break;
            case 3:
                binding.topnavEbussinessRb.setChecked(true);
                break;
        }

        binding.leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });


    }


    /**
     * Builds one transaction that hides the current fragment, adds the target to the container if
     * needed and shows it, then records it as current.
     */
    private void changeFragment(BaseFragment mFragment) {
        if (mFragment == null || mFragment == currentFragment) {
            return;
        }
        FragmentTransaction mWorkingFragment;
        mWorkingFragment = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            mWorkingFragment.hide(currentFragment);
        }
        // Also hides container fragments the fields do not point to, so only the target stays
        // visible even if the manager holds others.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != mFragment && f.getId() == R.id.container) {
                mWorkingFragment.hide(f);
            }
        }
        // Adding the same fragment twice throws, so it is added only on first display and shown on
        // later switches.
        if (!mFragment.isAdded()) {
            mWorkingFragment.add(R.id.container, mFragment);
        }
        mWorkingFragment.show(mFragment);
        // Unlike commit, this does not throw when called after the activity state is saved, though
        // such a change can be lost on restore.
        mWorkingFragment.commitAllowingStateLoss();
        currentFragment = mFragment;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dispatchNetResponse(String netRequestTag, int serverResultId, String serverResultMsg, Object resultObj) {
        super.dispatchNetResponse(netRequestTag, serverResultId, serverResultMsg, resultObj);

    }

}

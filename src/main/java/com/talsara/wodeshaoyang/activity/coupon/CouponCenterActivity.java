/*
 * Shows four coupon pages as tabs in one screen, switched by a top radio group. initData stores
 * the launch intent's "type" extra in the static couponType. initWidget registers the radio
 * listener and then checks the matching button, which fires the listener; the listener creates
 * that tab's fragment on first use and hands it to changeFragment. changeFragment hides whatever
 * occupies the container, shows the target and records it in currentFragment. The right "more"
 * button opens the share menu of the fragment whose tab is checked.
 */
package com.talsara.wodeshaoyang.activity.coupon;

import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseFragment;

import app.binding.CouponCenterActivityBinding;
import app.coupon3.CouponListFragment;
import app.coupon3.CouponMapFragment;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;

import coupon.CouponCenterFragment;

import peldalin.PeldalinFragment;

/**
 * 卡券中心
 *
 */
public class CouponCenterActivity extends BaseActivity {
    public static String typeExtraKey = "type";//接受的卡券类型
    /**
     * Static, so one value is shared by every instance of this activity and lives beyond it;
     * initData overwrites it on each launch.
     */
    public static int couponType = 0;

    public CouponCenterActivityBinding binding;

    /**
     * 活动的片段
     */
    /**片段页面 1*/
    public CouponMapFragment imgFragment;
    /**片段页面 2*/
    public CouponListFragment textFragment;
    /**片段页面 3*/
    public CouponCenterFragment ebusinessFragment;
    /**片段页面 4*/
    public PeldalinFragment peldalinFragment;
    /**当前显示的片段页面*/
    public BaseFragment currentFragment;

    @Override
    public void initData() {
        super.initData();
        // A missing extra yields 0, which lands in the default branch of the switch below and
        // selects the first tab.
        couponType = getIntent().getIntExtra(typeExtraKey,0);
    }

    @Override
    public void initWidget() {
        super.initWidget();

        initStatusBar();
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.indexTopbar);
        ViewStyles.applyIconBackgrounds(binding.indexTopbar, binding.baseTitlebarLine);
        ViewStyles.styleRadioGroupWide(binding.topnavRg, binding.topnavImgRb, binding.topnavTextRb, binding.topnavEbussinessRb, binding.topnavPeldalinRb, binding.topnavLine1, binding.topnavLine2, binding.topnavLine3);
        binding.leftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.rightMore.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());

        // The branches follow the radio buttons in order, and the else covers the fourth tab; each
        // fragment stays null until its tab has been selected once, hence the null checks.
        binding.rightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.topnavImgRb.isChecked()){
                    if (imgFragment != null) {
                        imgFragment.showShareMenu(view, 0);
                    }
                }else if(binding.topnavTextRb.isChecked()){
                    if (textFragment != null) {
                        textFragment.showShareMenu(view, 0);
                    }
                }else if(binding.topnavEbussinessRb.isChecked()){
                    if (ebusinessFragment != null) {
                        ebusinessFragment.showShareMenu(view,0);
                    }
                }else{
                    if (peldalinFragment != null) {
                        peldalinFragment.showShareMenu(view, 0);
                    }
                }
            }
        });

        // Each fragment is built at most once per activity instance and then reused, so switching
        // tabs hides and shows existing pages instead of recreating them.
        binding.topnavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.topnav_img_rb) {
                    if (imgFragment == null) {
                        imgFragment = CouponMapFragment.newInstance();
                    }
                    changeFragment(imgFragment);
                } else if (i == R.id.topnav_text_rb) {
                    if (textFragment == null) {
                        textFragment = CouponListFragment.newInstance();
                    }
                    changeFragment(textFragment);
                } else if (i == R.id.topnav_ebussiness_rb) {
                    if (ebusinessFragment == null) {
                        ebusinessFragment = CouponCenterFragment.newInstance();
                    }
                    changeFragment(ebusinessFragment);

                } else if (i == R.id.topnav_peldalin_rb) {
                    if (peldalinFragment == null) {
                        peldalinFragment = PeldalinFragment.newInstance();
                    }
                    changeFragment(peldalinFragment);
                }
            }
        });

        // Must run after the listener above is registered, so that checking a button creates and
        // shows the first page; for example type 3 selects the third tab, and any value other than
        // 2, 3 or 4, including 0, selects the first.
        switch (couponType){
            default:
               binding.topnavImgRb.setChecked(true);
               break;
            case 2:
                binding.topnavTextRb.setChecked(true);
                break;
            case 3:
                binding.topnavEbussinessRb.setChecked(true);
                break;
            case 4:
                binding.topnavPeldalinRb.setChecked(true);
                break;
        }

        binding.leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponCenterActivity.this.finish();
            }
        });
    }

    @Override
    public void dispatchNetResponse(String apiName, int apiTag, String msg, Object response) {
        super.dispatchNetResponse(apiName, apiTag, msg, response);
    }

    /**
     * 更改片段，相当于替换片段
     * @param targetFragment
     */
    private void changeFragment(BaseFragment targetFragment) {
        // Reselecting the page already shown, or passing null, leaves the screen as it is and
        // opens no transaction.
        if (targetFragment == null || targetFragment == currentFragment) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        //隐藏当前片段
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        // Also hides any other fragment in the container that the fragment manager holds but
        // currentFragment does not point to, so only the target stays visible.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != targetFragment && f.getId() == R.id.container) {
                fragmentTransaction.hide(f);
            }
        }
        //如果没有添加，先添加到容器中
        if (!targetFragment.isAdded()) {
            // Adding only when not yet added keeps a reused fragment from being put into the
            // container twice.
            fragmentTransaction.add(R.id.container, targetFragment);
        }
        //显示目标片段
        fragmentTransaction.show(targetFragment);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, at the cost that the change can be lost if that saved state is restored.
        fragmentTransaction.commitAllowingStateLoss();
        // Updated after the commit, so the next call hides this page.
        currentFragment = targetFragment;
    }
    @Override
    public void setRootView() {
        Logger.logError("==========CouponCenterActivity========setRootView============");
        binding = CouponCenterActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

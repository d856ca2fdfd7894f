/*
 * Hosts one of two recruitment fragments in a single container and flips between them. launcher
 * passes the starting type, which initWidget reads (default 1) to show the first or second
 * fragment without animation. switchFragment creates each fragment once and tracks the visible one
 * in currentOFragment; an animated switch is pushed onto the back stack and clears canSwitch, so
 * the next switch request pops that entry instead of committing a new transaction.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.JumpshopMainBinding;

import app.recruit.RecruitMainFragment;
import app.recruit.RecruitMainFragment3;

public class RecruitMainNewActivity extends BaseTitleBarActivity2 {

    public RecruitMainFragment primaryFragment;
    public RecruitMainFragment3 secondaryFragment;
    public JumpshopMainBinding binding;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start this screen;
     * FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing instance.
     */
    public static void launcher(Context context, int type) {
        Intent intent = new Intent(context, RecruitMainNewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    /**
     * False only right after an animated switch, while the previous fragment sits on the back
     * stack.
     */
    public boolean canSwitch = true;
    public int fragmentType;
    /**
     * 切换fragment
     *
     * @param type 1 为第一个 fragment，其它为第二个
     * @param animation 是否允许动画
     */
    public void switchFragment(int type, boolean animation) {
        // Here type is ignored: popping undoes the last animated replace, and currentOFragment is
        // flipped to match. Example: switchFragment(2, true) shows the second fragment; a later
        // switchFragment(1, true) pops back to the first.
        if (!canSwitch) {
            getSupportFragmentManager().popBackStack();
            canSwitch = true;
            currentOFragment = currentOFragment == primaryFragment ? secondaryFragment : primaryFragment;
            return;
        }
        if (type == 1) {
            if (primaryFragment == null) {
                primaryFragment = RecruitMainFragment.newInstance();
                primaryFragment.setMainActivity(this);
            }
            // Asking for the fragment already shown does nothing and leaves canSwitch unchanged.
            if (primaryFragment == currentOFragment)
                return;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (animation) {
                transaction.setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_left_out,
                        R.anim.card_flip_left_in, R.anim.card_flip_right_out);
            }
            transaction.replace(binding.jumpshopContainer.getId(), primaryFragment);
            // Only animated switches are recorded, so a pop plays the reverse pair of animations
            // given above.
            if (animation) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
            currentOFragment = primaryFragment;
        } else {
            if (secondaryFragment == null) {
                secondaryFragment = RecruitMainFragment3.newInstance();
                secondaryFragment.setActivity(this);
            }
            if (secondaryFragment == currentOFragment)
                return;

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (animation) {
                transaction.setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_right_out,
                        R.anim.card_flip_left_in, R.anim.card_flip_left_out);
            }
            transaction.replace(binding.jumpshopContainer.getId(), secondaryFragment);
            if (animation) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
            currentOFragment = secondaryFragment;
        }
        canSwitch = !animation;
    }
    @Override
    public void setRootView() {
        binding = JumpshopMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        showTitleBar(false);
        fragmentType = getIntent().getIntExtra("type", 1);
        switchFragment(fragmentType, false);
    }

    @Override
    public void onBackPressed() {
        // finish follows super so back always leaves the screen, even when super only popped a
        // fragment entry.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}

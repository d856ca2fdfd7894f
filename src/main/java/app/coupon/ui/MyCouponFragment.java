/*
 * Screen with three tabs, each backed by its own coupon list child fragment for status 0, 1 or 2,
 * all shown in one container. initData loads the two tab colours and creates the children.
 * initWidget styles the title bar, highlights the first tab and shows the status 0 child. Each tab
 * click restyles the tabs and switches child unless that child is already current. switchFragment
 * adds a child on first use, refreshes it, shows it if hidden, and hides the previous one,
 * tracking it in currentFragment. This fragment handles no network responses itself.
 */
package app.coupon.ui;

import android.os.Bundle;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.binding.GohomeCouponListBinding2;
import app.util2.NavigationBarUtils;
import app.util.SkinTheme;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;

public class MyCouponFragment extends BaseFragment {
    public CouponStatusOneFragment statusOneFragment;
    public CouponStatusZeroFragment statusZeroFragment;
    public GohomeCouponListBinding2 binding;
    public CouponStatusTwoFragment statusTwoFragment;
    /**
     * The child now on screen. switchFragment hides it when another child is shown.
     */
    public com.talsara.wodeshaoyang.core.ui.BaseFragment currentFragment;
    public int selectedTextColor;
    public int normalTextColor;

    private void initTitleBar() {
        // With a translucent status bar, the placeholder view gets the status bar height so the
        // title sits below it. Otherwise it collapses to 0 and is gone.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            this.binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(this.mContext);
            this.binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            this.binding.titleBar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            this.binding.titleBar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }
        this.binding.titleBar.baseTitlebarCenterTxt.setText("我的优惠券");
        this.binding.titleBar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        this.binding.titleBar.baseTitlebarLeftIcon.setImageResource(R.mipmap.ebussiness_top_back);
        this.binding.titleBar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon finishes the whole host activity.
                MyCouponFragment.this.getActivity().finish();
            }
        });
    }

    public static MyCouponFragment newInstance() {
        MyCouponFragment fragment = new MyCouponFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    /**
     * First switch to a child: it is added, refreshData runs while the child has no view yet and
     * so does nothing, and the child's own initWidget loads page 0. Returning to a hidden child:
     * refreshData runs once before show and once again after it, with args passed each time.
     */
    public void switchFragment(int containerId, com.talsara.wodeshaoyang.core.ui.BaseFragment target, boolean refreshData, Bundle args) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        if (!target.isAdded()) {
            // Arguments are set only before the first add. Null args leave the bundle from
            // newInstance in place.
            if (args != null) {
                target.setArguments(args);
            }
            fragmentTransaction.add(containerId, (Fragment) target);
        }
        if (refreshData) {
            target.refreshData(args);
        }
        if (target.isHidden()) {
            fragmentTransaction.show(target);
            if (refreshData) {
                target.refreshData(args);
            }
        }
        // The previous child is hidden only if it exists, is visible and differs from target, so
        // reselecting the current child hides nothing.
        if (!(this.currentFragment == null || !this.currentFragment.isVisible() || this.currentFragment == target)) {
            fragmentTransaction.hide(this.currentFragment);
        }
        this.currentFragment = target;
        // Commits even after state has been saved, accepting that the change may be lost if the
        // state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // the first text and line belong to the selected tab
    public void updateTabStyle(TextView tvZero, TextView tvTwo, TextView tvThree, View zeroLine, View twoLine, View threeLine) {
        // The first text and line get the highlight colour, while the others get normal text and
        // transparent lines. Each click handler passes its own tab's views first.
        tvZero.setTextColor(this.selectedTextColor);
        tvTwo.setTextColor(this.normalTextColor);
        tvThree.setTextColor(this.normalTextColor);
        twoLine.setBackgroundColor(Color.TRANSPARENT);
        threeLine.setBackgroundColor(Color.TRANSPARENT);
        zeroLine.setBackgroundColor(this.selectedTextColor);
    }

    /**
     * Responses are handled by the child fragments, not here.
     */
    @Override
    public void dispatchNetResponse(String flag, int requestCode, String msg, Object response) {
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = GohomeCouponListBinding2.inflate(inflater, (ViewGroup) null, false);
        return this.binding.getRoot();
    }

    @Override
    public void initData() {
        // Read once here and reused for every tab restyle.
        this.selectedTextColor = this.mContext.getResources().getColor(R.color.color_FF4214);
        this.normalTextColor = this.mContext.getResources().getColor(R.color.color_252623);
        this.statusZeroFragment = CouponStatusZeroFragment.newInstance(0);
        this.statusOneFragment = CouponStatusOneFragment.newInstance(1);
        this.statusTwoFragment = CouponStatusTwoFragment.newInstance(2);
    }

    @Override
    public void initWidget(View rootView) {
        initTitleBar();
        updateTabStyle(this.binding.nouseTv, this.binding.usedTv, this.binding.expiredTv, this.binding.nouseView, this.binding.usedView, this.binding.expiredView);
        // Starts on the status 0 list. That child's own initWidget does the first load.
        switchFragment(R.id.main_content, this.statusZeroFragment, true, null);
        this.binding.nouseRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCouponFragment myCouponFragment = MyCouponFragment.this;
                myCouponFragment.updateTabStyle(myCouponFragment.binding.nouseTv, MyCouponFragment.this.binding.usedTv, MyCouponFragment.this.binding.expiredTv, MyCouponFragment.this.binding.nouseView, MyCouponFragment.this.binding.usedView, MyCouponFragment.this.binding.expiredView);
                // Reselecting the current tab only reapplies the styling and does not reload.
                if (statusZeroFragment != currentFragment) {
                    switchFragment(R.id.main_content, statusZeroFragment, true, null);
                }
            }
        });
        this.binding.usedRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCouponFragment myCouponFragment = MyCouponFragment.this;
                // The used row maps to the status 1 child, and its views are passed first so they
                // are highlighted.
                myCouponFragment.updateTabStyle(myCouponFragment.binding.usedTv, MyCouponFragment.this.binding.nouseTv, MyCouponFragment.this.binding.expiredTv, MyCouponFragment.this.binding.usedView, MyCouponFragment.this.binding.nouseView, MyCouponFragment.this.binding.expiredView);
                if (statusOneFragment != currentFragment) {
                    switchFragment(R.id.main_content, statusOneFragment, true, null);
                }
            }
        });
        this.binding.expireRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCouponFragment myCouponFragment = MyCouponFragment.this;
                // The expired row maps to the status 2 child, with its views passed first.
                myCouponFragment.updateTabStyle(MyCouponFragment.this.binding.expiredTv, MyCouponFragment.this.binding.usedTv, MyCouponFragment.this.binding.nouseTv, MyCouponFragment.this.binding.expiredView, MyCouponFragment.this.binding.usedView, MyCouponFragment.this.binding.nouseView);
                if (statusTwoFragment != currentFragment) {
                    switchFragment(R.id.main_content, statusTwoFragment, true, null);
                }
            }
        });
    }

    /**
     * No refresh at this level; each child reloads itself.
     */
    @Override
    public void refreshData(Bundle bundle) {
    }
}

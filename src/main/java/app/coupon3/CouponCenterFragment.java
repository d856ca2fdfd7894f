/*
 * Shows a two-tab coupon screen in which a radio group in the top bar switches between a map child
 * fragment and a coupon list child fragment. Both children are created lazily on first selection
 * and kept alive afterwards, because switching hides one and shows the other instead of replacing
 * it. The "from" argument is read in initData and used in initWidget to decide whether the back
 * button shows. The share icon passes the same value to the list fragment. currentFragment is
 * assigned only in showFragment and is the single record of which child is visible.
 */
package app.coupon3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;

import app.binding.CouponCenterActivityBinding;
import app.util.SkinTheme;

public class CouponCenterFragment extends BaseFragment {
    private CouponCenterActivityBinding binding;
    private CouponListFragment couponFragment;//优惠券
    private CouponMapFragment imageFragment;
    BaseFragment currentFragment;//当前操作fragment
    private int sourceType = 0;

    /**
     * Stores the source under "from" in the arguments bundle so the value survives fragment
     * re-creation. initData reads it back from there.
     */
    public static CouponCenterFragment newInstance(int sourceType) {
        CouponCenterFragment fragment_camera = new CouponCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", sourceType);
        fragment_camera.setArguments(bundle);
        return fragment_camera;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = CouponCenterActivityBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        // Without arguments sourceType keeps its default of 0, which leads to the back button
        // being shown.
        if (getArguments() != null) {
            sourceType = getArguments().getInt("from");
        }

    }

    @Override
    public void initWidget(View rootView) {
        super.initWidget(rootView);
        SkinTheme.getInstance().applyDefaultTopBarHeight(mContext, binding.indexTopbar);
        // Source 1 hides the back button with INVISIBLE, not GONE, so the button still takes its
        // space in the top bar.
        if (sourceType == 1) {
            binding.leftBack.setVisibility(View.INVISIBLE);
        } else {
            binding.leftBack.setVisibility(View.VISIBLE);
        }
        binding.leftBack.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.rightMore.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
        binding.rightMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share menu works only after the list tab has been opened once, because
                // couponFragment is created lazily in the radio listener.
                if (couponFragment != null) {
                    couponFragment.showShareMenu(view, sourceType);
                }
            }
        });

        binding.topnavRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.topnav_img_rb) {
                    if (imageFragment == null) {
                        imageFragment = CouponMapFragment.newInstance();

                    }
                    showFragment(imageFragment);
                    // The share icon is hidden on the map tab because the share menu belongs to
                    // the list fragment.
                    binding.rightMore.setVisibility(View.GONE);
                } else if (checkedId == R.id.topnav_text_rb) {
                    if (couponFragment == null) {
                        couponFragment = CouponListFragment.newInstance();
                    }
                    showFragment(couponFragment);
                    binding.rightMore.setVisibility(View.VISIBLE);
                }
            }
        });

        // The listener is registered before the default tab is checked, so that checking it can go
        // through onCheckedChanged and show the map fragment as the first child.
        RadioButton radioButton = (RadioButton) binding.topnavRg.findViewById(R.id.topnav_img_rb);
        radioButton.setChecked(true);

        binding.leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponCenterFragment.this.mActivity.finish();
            }
        });

    }

    // switches the visible child fragment in the container
    private void showFragment(BaseFragment to) {
        // Reselecting the visible child, or passing null, builds no transaction.
        if (to == null || to == currentFragment) {
            return;
        }

        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // A child is added only the first time it is shown. Later switches only toggle visibility,
        // so each child keeps its view and its loaded data.
        if (!to.isAdded()) {
            ft.add(R.id.container, to);
        }
        ft.show(to);
        // Committing while allowing state loss avoids an exception when a tab switch happens after
        // state was saved. The transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
        currentFragment = to;
    }

    @Override
    public void dispatchNetResponse(String orderNum, int tagId, String message, Object obj) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

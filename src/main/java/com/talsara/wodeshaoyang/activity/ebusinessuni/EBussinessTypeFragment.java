/*
 * Shows a title bar and a two-button radio group that switches a content frame between a commodity
 * child fragment and a shop child fragment. Each child is created lazily the first time its button
 * is checked and is kept in a field. Later switches hide one child and show the other within the
 * same child-fragment transaction, so neither is recreated. The commodity child's class depends on
 * the home result's ptype template. initView needs the inflated binding, and its last step checks
 * the first button, which puts the commodity child on screen.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseFragment;

import app.binding.TypeFragmentBinding;

import app.util.SkinTheme;
import app.util.ViewStyles;

import app.util2.Logger;
import app.util2.NavigationBarUtils;

public class EBussinessTypeFragment extends BaseFragment {

    /**
     * Assigned in inflaterView before initView runs; every view access in initView goes through
     * it.
     */
    private TypeFragmentBinding binding;

    /**
     * Created on first selection and then reused, so switching back shows the same instance
     * instead of building a new one.
     */
    private BaseFragment mCommodityFragment;
    private BaseFragment mShopFragment;

    public static EBussinessTypeFragment getInstance() {
        return new EBussinessTypeFragment();
    }

    private void initView() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar the spacer view takes the status bar height so the
            // title bar sits below it; otherwise it collapses to zero height.
            binding.statusView.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        } else {
            binding.statusView.getLayoutParams().height = 0;
        }
        ViewStyles.applyIconBackgrounds(binding.statusView, binding.titlebarLine);
        ViewStyles.applyIconBackgrounds(binding.titleBarLayout, binding.titlebarLine);
        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the hosting activity rather than popping only this fragment.
                getActivity().finish();
            }
        });

        ViewStyles.styleRadioGroup(binding.findRadioGroup,
                binding.merchantRb1,
                null,
                binding.merchantRb2,
                null,
                null);

        binding.merchantRb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A transaction is begun for both check and uncheck events; on uncheck nothing is
                // queued and an empty transaction is committed.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                Logger.logError("");
                if (isChecked) {
                    if (mCommodityFragment == null) {
                        // Only a template value of exactly 2 selects the Type2 fragment; a missing
                        // home result or any other value falls back to Type1.
                        if (mAppcation.getHomeResult() == null || mAppcation.getHomeResult().getPtype_template() != 2) {
                            mCommodityFragment = EBussinessCommodityType1Fragment.getInstance(false);
                        } else {
                            mCommodityFragment = EBussinessCommodityType2Fragment.getInstance(false);
                        }
                    }
                    // The first selection adds the child to the frame; later selections hide both
                    // children and then show this one.
                    if (!mCommodityFragment.isAdded()) {
                        transaction.add(R.id.content_frame_layout, mCommodityFragment);
                    } else {
                        if (mCommodityFragment != null) {
                            transaction.hide(mCommodityFragment);
                        }
                        if (mShopFragment != null) {
                            transaction.hide(mShopFragment);
                        }
                    }
                    if (mCommodityFragment != null) {
                        transaction.show(mCommodityFragment);
                    }
                }
                // Commits even if the host's state was already saved, in which case the switch may
                // not survive a state restore.
                transaction.commitAllowingStateLoss();
            }
        });

        binding.merchantRb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                Logger.logError("");
                if (isChecked) {
                    if (mShopFragment == null) {
                        mShopFragment = EbussinessMerchantTypeFragment.getInstance(false);
                    }

                    // On first add the commodity child is hidden in the same transaction, so only
                    // the shop child is visible.
                    if (!mShopFragment.isAdded()) {
                        transaction.add(R.id.content_frame_layout, mShopFragment);
                        if (mCommodityFragment != null) {
                            transaction.hide(mCommodityFragment);
                        }
                    } else {
                        if (mCommodityFragment != null) {
                            transaction.hide(mCommodityFragment);
                        }
                        if (mShopFragment != null) {
                            transaction.hide(mShopFragment);
                        }
                    }
                    if (mShopFragment != null) {
                        transaction.show(mShopFragment);
                    }
                }
                transaction.commitAllowingStateLoss();
            }
        });

        // Changing the checked state fires the listener above, so the commodity child is added as
        // the default view, unless the layout already marks it checked.
        binding.merchantRb1.setChecked(true);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the root is returned for the framework to attach.
        binding = TypeFragmentBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * No network responses are handled by this fragment.
     */
    @Override
    public void dispatchNetResponse(String method, int requestCode, String errorMessage, Object businessObject) {

    }

}

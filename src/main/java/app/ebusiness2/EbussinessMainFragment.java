/*
 * Shows a themed title bar with a back button and two radio buttons, each of which brings up its
 * own child page in one container. A page is created the first time its button is checked and then
 * only hidden or shown, and its fixed tag lets a page restored by the child fragment manager be
 * found and reused. The first button's page type depends on the application's home result
 * template; the second is always the same type. initView does all the setup from inflaterView and
 * ends by checking the first button, so the first page is what shows on open.
 */
package app.ebusiness2;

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

public class EbussinessMainFragment extends BaseFragment  {

    /**
     * Page for the first radio button; created on first check or recovered by the "ebusiness_home"
     * tag.
     */
    private BaseFragment homeFragment;
    /**
     * Page for the second radio button; created on first check or recovered by the
     * "ebusiness_shop" tag.
     */
    private BaseFragment shopFragment;
    private TypeFragmentBinding binding;

    public static EbussinessMainFragment newInstance() {
        EbussinessMainFragment fragment = new EbussinessMainFragment();
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TypeFragmentBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        initView();
        return view;
    }



    /**
     * 初始化View
     */
    private void initView() {
        // The status spacer takes the status bar height only when the theme uses a translucent
        // status bar; otherwise it collapses to zero.
        if(SkinTheme.getInstance().isTranslucentStatusBar()){
            int statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.statusView.getLayoutParams().height = statusBarHeight;
        }else{
            binding.statusView.getLayoutParams().height = 0;
        }

        ViewStyles.applyIconBackgrounds(binding.statusView, binding.titlebarLine);
        ViewStyles.applyIconBackgrounds(binding.titleBarLayout, binding.titlebarLine);

        binding.leftIv.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        binding.leftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back icon closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });

        ViewStyles.styleRadioGroup(
                binding.findRadioGroup,
                binding.merchantRb1,
                null,
                binding.merchantRb2,
                null,
                null
        );

        // Pages restored by the child fragment manager are reused instead of being added again.
        if (homeFragment == null) homeFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("ebusiness_home");
        if (shopFragment == null) shopFragment = (BaseFragment) getChildFragmentManager().findFragmentByTag("ebusiness_shop");

        binding.merchantRb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A transaction is opened on every check change, but only the newly checked button
                // changes pages; the unchecked one commits an empty transaction.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                Logger.logError("===========================================商品");
                if (b) {
                    if (homeFragment == null) {
                        // ProductCategoryFragment is used unless a home result exists and its
                        // ptype_template is 2, which gives EbShopCategoryFragment instead; a null
                        // home result also gives ProductCategoryFragment.
                        if(!(mAppcation.getHomeResult() != null && mAppcation.getHomeResult().getPtype_template() == 2)){
                            homeFragment = ProductCategoryFragment.newInstanceWithTitle(false);
                        }else{
                            homeFragment = EbShopCategoryFragment.newInstanceWithTitle(false);
                        }

                    }
                    // A page is added only once and reused afterwards; the other page is hidden
                    // before the chosen one shows.
                    if (!homeFragment.isAdded()) {
                        if (shopFragment!=null)  fragmentTransaction.hide(shopFragment);
                        fragmentTransaction.add(R.id.content_frame_layout, homeFragment, "ebusiness_home");
                    } else {
                        // When the page is already added, both pages are hidden and the show call
                        // below makes this one visible again, all in one transaction.
                        if (homeFragment!=null)  fragmentTransaction.hide(homeFragment);
                        if (shopFragment!=null)  fragmentTransaction.hide(shopFragment);
                    }

                    if (homeFragment!=null) fragmentTransaction.show(homeFragment);
                }
                // Allows state loss, so a check change after the state is saved does not throw.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });

        binding.merchantRb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                Logger.logError("===========================================店铺");
                if (b) {
                    if (shopFragment == null) {
                            // Unlike the first button, this page has one fixed type.
                            shopFragment = EbShopCategoryFragment2.newInstance( false);
                    }

                    if (!shopFragment.isAdded()) {
                        if (homeFragment!=null)  fragmentTransaction.hide(homeFragment);
                        fragmentTransaction.add(R.id.content_frame_layout, shopFragment, "ebusiness_shop");
                    } else {
                        if (homeFragment!=null)  fragmentTransaction.hide(homeFragment);
                        if (shopFragment!=null)  fragmentTransaction.hide(shopFragment);
                    }

                    if (shopFragment!=null)  fragmentTransaction.show(shopFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        });



        // Runs after both listeners are set, so if this changes the button's state the first page
        // is created and shown.
        binding.merchantRb1.setChecked(true);


    }




    /**
     * No network requests are handled here.
     */
    @Override
    public void dispatchNetResponse(String s, int requestType, String s1, Object o) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

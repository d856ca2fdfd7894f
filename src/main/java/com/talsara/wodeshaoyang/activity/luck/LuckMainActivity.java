/*
 * Hosts the lottery screens behind a three-tab bottom bar and swaps fragments into one content
 * area. initBottomBarGroup stores each tab's fragment in the tab view's tag, and onClick reads the
 * tag back to switch. The third tab's fragment is built lazily from pageIndex and kept in
 * cachedPage; it is only shown after a login callback. setPosition receives pageIndex from
 * outside, drops the cached third page when the index changes, and uses the lowest bit to show or
 * hide the second tab. changeFragment skips the swap when the fragment is already current.
 */
package com.talsara.wodeshaoyang.activity.luck;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.binding.LuckMainActivityBinding;
import callback.LoginCallback;
import app.luck.page.LuckMainFragment;
import app.luck.page.LuckRecordTabsFragment;
import app.luck.page.LuckWishRecentFragment;
import app.util.SelectorDrawables;
import app.util.SkinTheme;

/**
 * 项目抽奖
 */
public class LuckMainActivity extends BaseActivity {

    /**
     * View id of the tab last chosen; onClick uses it to restore the bar's checked state before
     * the login step for the third tab.
     */
    public int selectedId;
    public LuckMainActivityBinding binding;

    public BaseFragment currentFragment;
    public int pageIndex;

    /**
     * Third-tab fragment, built with the pageIndex current at creation time; setPosition clears it
     * when the index changes so the next tap rebuilds it.
     */
    public LuckRecordTabsFragment cachedPage;

    private void changeClick(int id) {
        binding.ebussinessBottombarGroup.check(id);
    }

    private void initBottomBarGroup() {
        initBottomResours();

        LuckMainFragment fragment = LuckMainFragment.newInstance();
        fragment.setLuckActivity(this);
        binding.ebussinessBottombarItem1.setTag(fragment);

        binding.ebussinessBottombarItem2.setTag(LuckWishRecentFragment.newInstance());

        // The third tab gets no fragment here; onClick fills in its tag later with cachedPage.
        binding.ebussinessBottombarItem3.setTag(null);

        binding.ebussinessBottombarItem1.setText(R.string.luck_main_bottommenu_lable_home);
        binding.ebussinessBottombarItem2.setText(R.string.luck_main_bottommenu_lable_recent);
        binding.ebussinessBottombarItem3.setText(R.string.luck_main_bottommenu_lable_myrecord);

        selectedId = binding.ebussinessBottombarItem1.getId();
        // Shows the first tab's fragment right away and marks it as checked.
        changeFragment((BaseFragment) binding.ebussinessBottombarItem1.getTag());
        changeClick(binding.ebussinessBottombarItem1.getId());

    }

    private void initBottomIcon() {
        Drawable drawable1 = SelectorDrawables.createStateSelector(
                SkinTheme.getInstance().getLuckHomeIcon0(),
                SkinTheme.getInstance().getLuckHomeIcon1());
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon has no size.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());

        Drawable drawable2 = SelectorDrawables.createStateSelector(
                SkinTheme.getInstance().getLuckWinIcon0(),
                SkinTheme.getInstance().getLuckWinIcon1());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());

        Drawable drawable3 = SelectorDrawables.createStateSelector(
                SkinTheme.getInstance().getLuckMineIcon0(),
                SkinTheme.getInstance().getLuckMineIcon1());
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());


        binding.ebussinessBottombarItem1.setCompoundDrawables(null, drawable1, null, null);
        binding.ebussinessBottombarItem2.setCompoundDrawables(null, drawable2, null, null);
        binding.ebussinessBottombarItem3.setCompoundDrawables(null, drawable3, null, null);
    }

    private void initBottomTxtColor() {
        int defaultColor = Color.parseColor("#AAAAAA");
        int selectColor = Color.parseColor("#F4A46C");

        // Tab text is grey by default and orange in the other state of the selector built here.
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(defaultColor, selectColor);

        binding.ebussinessBottombarItem1.setTextColor(colorStateList);
        binding.ebussinessBottombarItem2.setTextColor(colorStateList);
        binding.ebussinessBottombarItem3.setTextColor(colorStateList);
    }

    public static void launcher(Context c) {
        Intent intent = new Intent(c, LuckMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(intent);
    }

    /**
     * 根据标志位设置第二个底部标签是否显示
     */
    public void setPosition(int pageIndex) {
        if (pageIndex != this.pageIndex) {
            // A new index makes the cached third page stale, so it is dropped and rebuilt on the
            // next tap.
            cachedPage = null;
        }
        this.pageIndex = pageIndex;
        // Only bit 0 matters. For example, pageIndex 3 gives 3 & 1 = 1, so the second tab shows,
        // and pageIndex 2 gives 0, so it is hidden.
        boolean fvisible = (pageIndex & 0x1) == 0x1;
        setTabVisible(2, fvisible);
    }

    /**
     * Positions are 1 to 3; any other value does nothing.
     */
    public final void setTabVisible(int pos, boolean visible) {
        switch (pos) {
            case 1:
                binding.ebussinessBottombarItem1.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 2:
                binding.ebussinessBottombarItem2.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
            case 3:
                binding.ebussinessBottombarItem3.setVisibility(visible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    public void changeFragment(BaseFragment fragment) {
        // Prevents replacing the content with the fragment that is already showing, for example
        // when the active tab is tapped again.
        if (fragment == currentFragment) {
            return;
        }
        currentFragment = fragment;
        super.changeFragment(R.id.ebussiness_main_content, currentFragment);
    }

    public void initBottomResours() {
        initBottomIcon();
        initBottomTxtColor();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();

        initBottomBarGroup();

        binding.ebussinessBottombarItem1.setOnClickListener(this);
        binding.ebussinessBottombarItem2.setOnClickListener(this);
        binding.ebussinessBottombarItem3.setOnClickListener(this);

        // The second tab starts hidden; only setPosition can make it visible.
        binding.ebussinessBottombarItem2.setVisibility(View.GONE);
    }

    /**
     * 底部标签点击
     */
    @Override
    public void onClick(final View view) {
        if (view.getId() == R.id.ebussiness_bottombar_item_3) {
            // Re-checks the tab chosen before, so the bar doesn't show tab three as selected until
            // the login callback switches to it.
            if (selectedId > 0) {
                if (cachedPage == null) {
                    cachedPage = LuckRecordTabsFragment.newInstance(pageIndex);
                    binding.ebussinessBottombarItem3.setTag(cachedPage);
                }
                changeClick(selectedId);
            }
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    selectedId = view.getId();
                    // Builds the page here too, for the case where the earlier block was skipped
                    // because selectedId was not positive.
                    if (cachedPage == null) {
                        cachedPage = LuckRecordTabsFragment.newInstance(pageIndex);
                        binding.ebussinessBottombarItem3.setTag(cachedPage);
                    }
                    // The tag now holds cachedPage, the fragment created above.
                    changeFragment((BaseFragment) view.getTag());
                    changeClick(view.getId());
                }
            });
        } else {
            selectedId = view.getId();
            changeFragment((BaseFragment) view.getTag());
            changeClick(view.getId());
        }
    }
    @Override
    public void setRootView() {
        binding = LuckMainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}

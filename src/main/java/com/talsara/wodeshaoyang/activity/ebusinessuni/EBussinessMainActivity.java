/*
 * Shows the shop section as one screen with a bottom bar whose items swap fragments into a single
 * content container. initWidget builds the bar. It styles the items with theme selector icons and
 * one shared text colour list, stores the target fragment on items 1, 2, 4 and 5 as view tags,
 * then shows item1's fragment and checks item1. A click reads the tapped item's tag and passes it
 * to changeFragment, which skips the fragment already shown, then checks that item in the radio
 * group.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;

import app.util.SkinTheme;
import app.util.SelectorDrawables;

import app.util2.Logger;

import app.binding.UniMainBinding;

public class EBussinessMainActivity extends BaseActivity  {
    private BaseFragment mCurrentFragment;
    private int checkId;
    private UniMainBinding binding;
    private BaseFragment mMineIndex;

    /**
     * NEW_TASK lets a non-Activity context start this screen; CLEAR_TOP brings an existing
     * instance forward and finishes anything stacked above it.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, EBussinessMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The check is by reference, so re-tapping the visible tab does not replace the fragment;
     * mCurrentFragment is updated before delegating so the next call compares against the new one.
     */
    public void changeFragment(BaseFragment fragment) {
        if (fragment == mCurrentFragment) {
            return;
        }
        mCurrentFragment = fragment;
        super.changeFragment(R.id.ebussiness_main_content, fragment);
    }

    public void initBottomResours() {
        initBottomIcon();
        initBottomTxtColor();
    }

    /**
     * setCompoundDrawables draws each drawable at its own bounds, so every selector is given
     * bounds from its minimum size first; without setBounds the icons would have zero size.
     */
    private void initBottomIcon() {
        Drawable ebussinessHomeDrawable = SelectorDrawables.createStateSelector(SkinTheme
                .getInstance().getEbusinessHomeDefault(),
                SkinTheme.getInstance().getEbusinessHomeSelected());
        ebussinessHomeDrawable.setBounds(0, 0, ebussinessHomeDrawable.getMinimumWidth(),
                ebussinessHomeDrawable.getMinimumHeight());

        //购物车
        Drawable shopcarDrawable = SelectorDrawables.createStateSelector(SkinTheme
                .getInstance().getEbusinessShopcarDefault(),
                SkinTheme.getInstance().getEbusinessShopcarSelected());
        shopcarDrawable.setBounds(0, 0, shopcarDrawable.getMinimumWidth(),
                shopcarDrawable.getMinimumHeight());

        //分类
        Drawable typeDrawable = SelectorDrawables.createStateSelector(SkinTheme
                .getInstance().getEbusinessTypeDefault(),
                SkinTheme.getInstance().getEbusinessTypeSelected());
        typeDrawable.setBounds(0, 0, typeDrawable.getMinimumWidth(),
                typeDrawable.getMinimumHeight());

        Drawable mTimeDrawable = SelectorDrawables.createStateSelector(SkinTheme
                .getInstance().getEbusinessMtimeDefault(),
                SkinTheme.getInstance().getEbusinessMtimeSelected());
        mTimeDrawable.setBounds(0, 0, mTimeDrawable.getMinimumWidth(),
                mTimeDrawable.getMinimumHeight());

        //我的
        Drawable mineDrawable = SelectorDrawables.createStateSelector(SkinTheme
                .getInstance().getEbusinessMineDefault(),
                SkinTheme.getInstance().getEbusinessMineSelected());
        mineDrawable.setBounds(0, 0, mineDrawable.getMinimumWidth(),
                mineDrawable.getMinimumHeight());

        binding.item1.setCompoundDrawables(null, ebussinessHomeDrawable, null, null);
        binding.item2.setCompoundDrawables(null, typeDrawable, null, null);
        binding.item3.setCompoundDrawables(null, mTimeDrawable, null, null);
        binding.item4.setCompoundDrawables(null, shopcarDrawable, null, null);
        binding.item5.setCompoundDrawables(null, mineDrawable, null, null);
    }

    @Override
    public void setRootView() {
        // binding is assigned only here, and every other method reads views through it.
        binding =UniMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    private void initBottomTxtColor() {
        ColorStateList textColor = SelectorDrawables.createColorStateList(Color.parseColor("#6e6e6e"),
                Color.parseColor("#F64545"));

        binding.item1.setTextColor(textColor);
        binding.item2.setTextColor(textColor);
        binding.item3.setTextColor(textColor);
        binding.item4.setTextColor(textColor);
        binding.item5.setTextColor(textColor);
    }

    @Override
    public void initWidget() {
        Logger.logError("===========EBussinessMainActivity========initWidget==============");
        super.initWidget();
        initStatusBar();
        // mMineIndex must be set before initBottomBarGroup, which stores it as item5's tag; in the
        // reverse order item5 would carry null.
        mMineIndex = EbussinessMineFragment.getInstance();
        initBottomBarGroup();

        binding.item1.setOnClickListener(this);
        binding.item2.setOnClickListener(this);
        binding.item3.setOnClickListener(this);
        binding.item4.setOnClickListener(this);
        binding.item5.setOnClickListener(this);
    }

    private void changeClick(int checkId) {
        binding.bottombarGroup.check(checkId);
    }

    private void initBottomBarGroup() {
        initBottomResours();
        // The login id is read once, so the cart fragment is built with the user logged in at this
        // moment.
        String loginUserId = BaseApplication.getInstance().getLoginUserId();

        // Fragments are created once and kept as view tags, so switching tabs reuses the same
        // instances; item3 gets no tag or label here.
        binding.item1.setTag(EbussinessHomeNewFragment.getInstance());
        binding.item2.setTag(EBussinessTypeFragment.getInstance());
        binding.item4.setTag(EbussinessShopCarFragment.getInstance(loginUserId));
        binding.item5.setTag(mMineIndex);
        binding.item1.setText("首页");
        binding.item2.setText("分类");
        binding.item4.setText("购物车");
        binding.item5.setText("我的");
        checkId = binding.item1.getId();
        changeFragment((BaseFragment) binding.item1.getTag());
        changeClick(binding.item1.getId());
    }


    @Override
    public void onClick(View v) {
        // The tag set in initBottomBarGroup is the fragment to show; the radio group is then
        // checked to match the tapped item.
        checkId = v.getId();
        changeFragment((BaseFragment) v.getTag());
        changeClick(v.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the application's ebussiness index to null once this screen is destroyed.
        BaseApplication.getInstance().setEbussinessIndex(null);
    }
}

/*
 * Runs a screen with a four-item bottom bar, where each item's tag holds a freshly created
 * fragment. At startup and on every click, the chosen item's tag is swapped into the content area
 * through changeFragment, and that item is marked checked in the bar group. The "type" extra picks
 * the starting item (0 to 3), and "parentType" preselects a class in the category fragment.
 * initData reads the extras before initWidget builds the bar, while onNewIntent rereads them and
 * rebuilds every item with new fragment instances.
 */
package com.talsara.wodeshaoyang.activity.gohome;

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

import app.binding.HomeMainBinding;

import app.cart.GoHomeClassFragment;
import app.cart.GoHomeFragment;
import app.cart.MineFragment;

import app.gohome.shop.ShopDetailFragment2;

import app.util.SelectorDrawables;

import app.util2.Logger;

public class GoHomeMainActivity extends BaseActivity implements View.OnClickListener {
    public HomeMainBinding binding;
    public int selectedId;
    /**
     * Last fragment passed to changeFragment; it is compared by identity, so tapping the item
     * already shown runs no fragment transaction.
     */
    public BaseFragment currentFragment;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, GoHomeMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * type picks the item (0 first, 1 category, 2 third, 3 fourth); a parentType above 0 is only
     * applied when type is 1.
     */
    public static void launcher(Context context, int type, int parentType) {
        Intent intent = new Intent(context, GoHomeMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra("parentType", parentType);
        context.startActivity(intent);
    }

    /**
     * Each call creates new fragment instances for all four tags, replacing the earlier ones, and
     * first reapplies icons and text colors.
     */
    private void initBottomBarGroup() {
        initBottomResours();
        BaseApplication.getInstance().getLoginUserId();
        // The tag is how onClick finds an item's fragment, so every item's tag must be a
        // BaseFragment or the cast in onClick fails.
        binding.ebussinessBottombarItem1.setTag(GoHomeFragment.newInstance(0));
        binding.ebussinessBottombarItem2.setTag(GoHomeClassFragment.newInstance(0));
        binding.ebussinessBottombarItem3.setTag(ShopDetailFragment2.newInstance(0, 1));

        binding.ebussinessBottombarItem4.setTag(MineFragment.newInstance(0));

        binding.ebussinessBottombarItem1.setText("首页");
        binding.ebussinessBottombarItem2.setText("分类");
        binding.ebussinessBottombarItem3.setText("直选");
        binding.ebussinessBottombarItem4.setText("我的");
        // A type outside 0..3 still sets up labels and icons but shows no fragment and checks no
        // item.
        if (type == 0) {
            selectedId = binding.ebussinessBottombarItem1.getId();
            changeFragment((BaseFragment) binding.ebussinessBottombarItem1.getTag());
            changeClick(binding.ebussinessBottombarItem1.getId());
        } else if (type == 1) {
            selectedId = binding.ebussinessBottombarItem2.getId();
            changeFragment((BaseFragment) binding.ebussinessBottombarItem2.getTag());
            changeClick(binding.ebussinessBottombarItem2.getId());
            // Applied after the fragment is handed to changeFragment; for example, launcher(ctx,
            // 1, 12) opens the category item and asks it to select class 12.
            if (parentType > 0)
                ((GoHomeClassFragment) binding.ebussinessBottombarItem2.getTag()).applySelectClassId(parentType);
        } else if (type == 2) {
            selectedId = binding.ebussinessBottombarItem3.getId();
            changeFragment((BaseFragment) binding.ebussinessBottombarItem3.getTag());
            changeClick(binding.ebussinessBottombarItem3.getId());
        } else if (type == 3) {
            selectedId = binding.ebussinessBottombarItem4.getId();
            changeFragment((BaseFragment) binding.ebussinessBottombarItem4.getTag());
            changeClick(binding.ebussinessBottombarItem4.getId());
        }
    }

    /**
     * 切换fragment
     *
     * @param fragment fragment
     */
    public void changeFragment(BaseFragment fragment) {
        // Because initBottomBarGroup builds new instances, a rebuild from onNewIntent always
        // passes this check and swaps, even when the same item stays selected.
        if (fragment == currentFragment) return;
        currentFragment = fragment;
        // Placement of the fragment is left to the base class, which is given the layout's main
        // content container.
        super.changeFragment(R.id.ebussiness_main_content, fragment);
    }

    private void changeClick(int id) {
        // Keeps the group's checked item in step with the shown fragment, because the fragment is
        // swapped by hand rather than by a check listener.
        binding.ebussinessBottombarGroup.check(id);
    }

    private void initBottomIcon() {
        Drawable homeIcon = SelectorDrawables.createStateSelector(mContext.getDrawable(R.mipmap.go_home_normal), mContext.getDrawable(R.mipmap.go_home_sel));
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size here; without this the icon would have empty bounds and not appear.
        homeIcon.setBounds(0, 0, homeIcon.getMinimumWidth(), homeIcon.getMinimumHeight());

        Drawable typeIcon = SelectorDrawables.createStateSelector(mContext.getDrawable(R.mipmap.go_home_type_normal), mContext.getDrawable(R.mipmap.go_home_type_sel));
        typeIcon.setBounds(0, 0, typeIcon.getMinimumWidth(), typeIcon.getMinimumHeight());

        Drawable cartIcon = SelectorDrawables.createStateSelector(mContext.getDrawable(R.mipmap.directly_elected_unsel), mContext.getDrawable(R.mipmap.directly_elected_sel));
        cartIcon.setBounds(0, 0, cartIcon.getMinimumWidth(), cartIcon.getMinimumHeight());

        Drawable mineIcon = SelectorDrawables.createStateSelector(mContext.getDrawable(R.mipmap.icon_gohome_mine_unsel), mContext.getDrawable(R.mipmap.icon_gohome_mine_sel));
        mineIcon.setBounds(0, 0, mineIcon.getMinimumWidth(), mineIcon.getMinimumHeight());
        binding.ebussinessBottombarItem1.setCompoundDrawables(null, homeIcon, null, null);
        binding.ebussinessBottombarItem2.setCompoundDrawables(null, typeIcon, null, null);
        binding.ebussinessBottombarItem3.setCompoundDrawables(null, cartIcon, null, null);
        binding.ebussinessBottombarItem4.setCompoundDrawables(null, mineIcon, null, null);
    }

    private void initBottomTxtColor() {
        // One color list is shared by all four items, with the same normal-then-selected argument
        // order as the icon selectors.
        ColorStateList homeText = SelectorDrawables.createColorStateList(Color.parseColor("#6e6e6e"), Color.parseColor("#FF4214"));
        binding.ebussinessBottombarItem1.setTextColor(homeText);
        binding.ebussinessBottombarItem2.setTextColor(homeText);
        binding.ebussinessBottombarItem3.setTextColor(homeText);
        binding.ebussinessBottombarItem4.setTextColor(homeText);
    }

    public void initBottomResours() {
        initBottomIcon();
        initBottomTxtColor();
    }

    public int type;
    public int parentType;
    @Override
    public void initData() {
        // Missing extras default to 0, which opens the first item with no class preselected.
        type = getIntent().getIntExtra("type", 0);
        parentType = getIntent().getIntExtra("parentType", 0);
    }

    @Override
    public void initWidget() {
        Logger.logError("===========GoHomeMainActivity========initWidget==============");
        super.initWidget();
        initStatusBar();
        initBottomBarGroup();

        // All four items route to onClick, which swaps to the fragment stored in the clicked
        // item's tag.
        binding.ebussinessBottombarItem1.setOnClickListener(this);
        binding.ebussinessBottombarItem2.setOnClickListener(this);
        binding.ebussinessBottombarItem3.setOnClickListener(this);
        binding.ebussinessBottombarItem4.setOnClickListener(this);
    }

    /**
     * Switches to the category item's current fragment without applying any class id, unlike a
     * launch with type 1.
     */
    public void selectCategoryTab() {
        selectedId = binding.ebussinessBottombarItem2.getId();
        changeFragment((BaseFragment) binding.ebussinessBottombarItem2.getTag());
        changeClick(binding.ebussinessBottombarItem2.getId());
    }

    @Override
    public void onClick(View v) {
        // Works for any view whose tag is a BaseFragment; the clicked view's id becomes the
        // checked item.
        selectedId = v.getId();
        changeFragment((BaseFragment) v.getTag());
        changeClick(v.getId());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, so the reads below see its extras
        // instead of the ones the activity was first started with.
        setIntent(intent);
        initStatusBar();
        type = getIntent().getIntExtra("type", 0);
        parentType = getIntent().getIntExtra("parentType", 0);
        // The rebuild gives every item a fresh fragment, and the shown one is replaced because the
        // new instance never equals currentFragment.
        initBottomBarGroup();

        binding.ebussinessBottombarItem1.setOnClickListener(this);
        binding.ebussinessBottombarItem2.setOnClickListener(this);
        binding.ebussinessBottombarItem3.setOnClickListener(this);
        binding.ebussinessBottombarItem4.setOnClickListener(this);
    }

    @Override
    public void setRootView() {
        binding = HomeMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the view binding after super.onDestroy, so the activity no longer references the
        // destroyed view tree.
        binding = null;
    }
}

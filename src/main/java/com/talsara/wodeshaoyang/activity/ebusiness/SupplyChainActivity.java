/*
 * Hosts the supply-chain storefront as one screen with a five-item bottom bar whose items switch
 * the fragment shown in the content container. initWidget picks the "mine" fragment from the home
 * result's template number. It then calls initBottomBarGroup, which styles the items, reads
 * detailId from the intent, stores one fragment in each item's tag and selects the first. Clicks
 * read the fragment back from the tag and pass it to changeFragment, which skips a repeat of the
 * current fragment, while changeClick keeps the bar's checked item in step. A new intent reruns
 * initData and initWidget so the tabs are rebuilt for its detailId.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainHomeFragment;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainIndexFragment;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainMineFragment;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainProdCategoryFragment;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainShopCarFragment;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;

import app.binding.SupplyChainBinding;
import app.ebusiness2.SpellGroupMainFragment;
import home.MineFragment;
import app.mine2.BuyFragment;
import app.mine2.MineFragment2;
import app.mine2.MineFragment3;
import app.mine2.MineFragment4;
import app.mine2.MineFragment5;
import app.mine2.MineFragment6;
import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util2.Logger;
import app.util2.TextTimeUtils;

public class SupplyChainActivity extends BaseActivity{

    /**
     * Index handed to the category fragment; it stays 0 until showCategory sets it.
     */
    public int categoryIndex;
    public SupplyChainBinding binding;
    /**
     * Compared by identity in changeFragment to skip reloading the fragment already shown.
     */
    public BaseFragment currentFragment; //当前fragment
    /**
     * Set by getMineIndex from the mine template number; the bottom bar's fifth item uses its own
     * SupplyChainMineFragment instead.
     */
    public BaseFragment mineFragment;

    public SupplyChainProdCategoryFragment categoryFragment;

    public String detailId = "";

    /**
     * Id of the last bottom-bar item chosen, set on every switch.
     */
    public int selectedViewId;

    private void changeClick(int id){
        // Only moves the checked item; the fragment itself is swapped by changeFragment, so
        // callers do both.
        binding.bottomBarGroup.check(id);
    }

    private void initBottomBarGroup() {
        // Icons and text colours are applied before any tag or text is set.
        initBottomResours();
        if(getIntent() != null){
            // getStringExtra returns null when the key is missing and replaces the "" default, so
            // the check below has to cover null as well as empty.
            detailId = getIntent().getStringExtra("detailId");
        }
        String userId = BaseApplication.getInstance().getLoginUserId();
        // With a detail id the first tab shows that storefront's home; without one it shows the
        // general index page with argument 0.
        if(!TextTimeUtils.isEmptyOrNull(detailId)){
            binding.bottomBarItem1.setTag(SupplyChainHomeFragment.getInstance(detailId));
        }else{
            binding.bottomBarItem1.setTag(SupplyChainIndexFragment.getInstance(0));
        }
        // Kept in a field so showCategory can replace it.
        categoryFragment = SupplyChainProdCategoryFragment.getInstance(detailId,categoryIndex);
        binding.bottomBarItem2.setTag(categoryFragment);
        binding.bottomBarItem3.setTag(SpellGroupMainFragment.newInstance());
        binding.bottomBarItem4.setTag(SupplyChainShopCarFragment.getInstance(userId,detailId));
        binding.bottomBarItem5.setTag(SupplyChainMineFragment.getInstance(1,detailId));
        binding.bottomBarItem1.setText("首页");
        binding.bottomBarItem2.setText("分类");
        binding.bottomBarItem3.setText("拼团");
        binding.bottomBarItem4.setText("购物车");
        binding.bottomBarItem5.setText("我的");
        // The first item is opened and checked at start, and selectedViewId records it.
        selectedViewId = binding.bottomBarItem1.getId();
        changeFragment((BaseFragment) (binding.bottomBarItem1.getTag()));
        changeClick(binding.bottomBarItem1.getId());
    }

    private void initBottomIcon() {
        Drawable btnDrawable1 = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessHomeDefault(), SkinTheme.getInstance().getEbusinessHomeSelected()); // 选择器
        // setCompoundDrawables draws a drawable only within its own bounds, so each selector is
        // given its minimum size first; without this the icon would have empty bounds and would
        // not show.
        btnDrawable1.setBounds(0, 0, btnDrawable1.getMinimumWidth(), btnDrawable1.getMinimumHeight());

        Drawable btnDrawable2 = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessShopcarDefault(), SkinTheme.getInstance().getEbusinessShopcarSelected()); // 选择器
        btnDrawable2.setBounds(0, 0, btnDrawable2.getMinimumWidth(), btnDrawable2.getMinimumHeight());

        Drawable btnDrawable3 = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessTypeDefault(), SkinTheme.getInstance().getEbusinessTypeSelected()); // 选择器
        btnDrawable3.setBounds(0, 0, btnDrawable3.getMinimumWidth(), btnDrawable3.getMinimumHeight());

        Drawable btnDrawable4 = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessMtimeDefault(), SkinTheme.getInstance().getEbusinessMtimeSelected()); // 选择器
        btnDrawable4.setBounds(0, 0, btnDrawable4.getMinimumWidth(), btnDrawable4.getMinimumHeight());

        Drawable btnDrawable5 = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessMineDefault(), SkinTheme.getInstance().getEbusinessMineSelected()); // 选择器
        btnDrawable5.setBounds(0, 0, btnDrawable5.getMinimumWidth(), btnDrawable5.getMinimumHeight());

        // The drawables are not in item order: item 2 takes the type icon, item 3 the Mtime icon
        // and item 4 the shop-car icon, matching the labels 分类, 拼团 and 购物车.
        binding.bottomBarItem1.setCompoundDrawables(null, btnDrawable1, null, null);
        binding.bottomBarItem2.setCompoundDrawables(null, btnDrawable3, null, null);
        binding.bottomBarItem3.setCompoundDrawables(null, btnDrawable4, null, null);
        binding.bottomBarItem4.setCompoundDrawables(null, btnDrawable2, null, null);
        binding.bottomBarItem5.setCompoundDrawables(null, btnDrawable5, null, null);
    }

    private void initBottomTxtColor(){
        // One colour list built from #6e6e6e and #F64545 is shared by all five items.
        ColorStateList tabTxtColorStateList = SelectorDrawables.createColorStateList(Color.parseColor("#6e6e6e"), Color.parseColor("#F64545"));
        binding.bottomBarItem1.setTextColor(tabTxtColorStateList);
        binding.bottomBarItem2.setTextColor(tabTxtColorStateList);
        binding.bottomBarItem3.setTextColor(tabTxtColorStateList);
        binding.bottomBarItem4.setTextColor(tabTxtColorStateList);
        binding.bottomBarItem5.setTextColor(tabTxtColorStateList);
    }

    public static void launcher(Context mContext,String detailId) {
        Intent n = new Intent(mContext, SupplyChainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity; CLEAR_TOP
        // removes activities stacked above an existing instance of this screen.
        n.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        n.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        n.putExtra("detailId",detailId);
        mContext.startActivity(n);
    }

    public void showCategory(int index){
        // Stores the index so it is also used if the bottom bar is rebuilt, then opens a category
        // fragment built for it and checks item 2.
        categoryIndex = index;
        categoryFragment = SupplyChainProdCategoryFragment.getInstance(detailId,categoryIndex);
        selectedViewId = binding.bottomBarItem2.getId();
        changeFragment(categoryFragment);
        changeClick(binding.bottomBarItem2.getId());
    }

    /**
     * 切换fragment
     *
     * @param basefragment
     */
    public void changeFragment(BaseFragment basefragment) {
        // Identity check: clicking the item already shown does nothing, so its fragment is not
        // re-added.
        if (basefragment == currentFragment) {
            return;
        }
        // Recorded before delegating, so the next call compares against this fragment.
        currentFragment = basefragment;
        super.changeFragment(R.id.ebussiness_main_content, basefragment);
    }

    public void getMineIndex(int mineTpl){
        // Templates 2 to 8 each map to one fragment class, all created with 1 and null; 1 and any
        // other number fall to the default. For example, a mineTpl of 5 gives MineFragment3.
        switch (mineTpl){
            case 2:
                mineFragment = BuyFragment.newInstanceWithArgs(1,null);
                break;
            case 3:
                mineFragment = app.mine2.MineFragment.createInstanceWithArgs(1, null);
                break;
            case 4:
                mineFragment = MineFragment2.newInstance(1,null);
                break;
            case 5:
                mineFragment = MineFragment3.newInstanceWithArgs(1,null);
                break;
            case 6:
                mineFragment = MineFragment4.newInstanceWithArgs(1,null);
                break;
            case 7:
                mineFragment = MineFragment5.newInstance(1,null);
                break;
            case 8:
                mineFragment = MineFragment6.newInstance(1,null);
                break;
            default:
                mineFragment = MineFragment.newInstance(1,null);
        }
    }

    public void initBottomResours(){
        initBottomIcon();
        initBottomTxtColor();
    }

    @Override
    public void initWidget() {
        Logger.logError("===========SupplyChainActivity========initWidget==============");
        super.initWidget();
        initStatusBar();
        HomeResultBean homeResultBean =  BaseApplication.getInstance().getHomeResult();
        // A missing home result or about section falls back to template 1, which reaches the
        // default branch.
        if(homeResultBean != null && homeResultBean.getAbout() != null){
            getMineIndex(homeResultBean.getAbout().getMineTpl());
        }else{
            getMineIndex(1);
        }
        // Must precede the listeners below, since onClick casts each item's tag to BaseFragment
        // and the tags are set here.
        initBottomBarGroup();
        binding.bottomBarItem1.setOnClickListener(this);
        binding.bottomBarItem2.setOnClickListener(this);
        binding.bottomBarItem3.setOnClickListener(this);
        binding.bottomBarItem4.setOnClickListener(this);
        binding.bottomBarItem5.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View v) {
        // Only the five bottom items register this activity as click listener, so every view
        // arriving here carries a fragment tag.
        selectedViewId = v.getId();
        changeFragment((BaseFragment) v.getTag());
        changeClick(v.getId());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so that initBottomBarGroup, reached through initWidget, reads
        // the new detailId rather than the old one.
        setIntent(intent);
        initData();
        initWidget();
    }

    @Override
    public void setRootView() {
        binding = SupplyChainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

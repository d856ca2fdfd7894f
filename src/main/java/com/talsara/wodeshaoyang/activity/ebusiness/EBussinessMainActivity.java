/*
 * Hosts the shop section's five-tab bottom bar and swaps the matching fragment into
 * ebussiness_main_content. initWidget first picks the "mine" fragment from the home result's
 * template number, then initBottomBarGroup styles the tabs, stores each tab's fragment in its view
 * tag and opens the first tab; onClick later reads those tags back. A badge on the fourth tab
 * shows the cart count, fetched on every onResume and on each ShopCartEvent, with shopCarLoading
 * keeping this activity to one count request at a time.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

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
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ebusiness.ShopCarCountBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;

import app.ebusiness2.EbussinessHomeFragment;
import app.ebusiness2.EbussinessMainFragment;
import app.ebusiness2.ShoppingCartFragment;
import app.ebusiness2.SpellGroupMainFragment;

import app.util.SelectorDrawables;
import app.util.SkinTheme;

import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

import app.home.MineFragment;

import app.mine2.BuyFragment;
import app.mine2.MineFragment2;
import app.mine2.MineFragment3;
import app.mine2.MineFragment4;
import app.mine2.MineFragment5;
import app.mine2.MineFragment6;


import app.util2.BadgeFactory;
import app.util2.Logger;

import app.binding.EbussinessMainBinding;

import app.event.ShopCartEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

public class EBussinessMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Compared by identity in changeFragment to skip swapping in the fragment already shown.
     */
    public BaseFragment currentFragment;
    /**
     * View id of the selected tab; onClick compares taps against it.
     */
    public int currentTabId;
    public EbussinessMainBinding binding;
    public QBadgeView cartBadge; // 购物车消息数量提示
    /**
     * Set by getMineIndex, which must run before initBottomBarGroup puts it in the fifth tab's
     * tag.
     */
    public BaseFragment mineFragment;
    public boolean shopCarLoading = false;

    private void getShopCarCount() {
        // Skips the call while an earlier count request is still unanswered.
        if (shopCarLoading) {
            return;
        }

        // Without a stored login no request is made and the flag stays false.
        LoginBean bo = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (bo == null) {
            return;
        }
        // Set before sending and cleared only when the 1151032 response arrives.
        shopCarLoading = true;

        EbussinessHelper.getShopCarCount(this, null);
    }

    private void initBottomIcon() {
        Drawable drawable = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessHomeDefault(), SkinTheme.getInstance().getEbusinessHomeSelected());
        // setCompoundDrawables uses each drawable's bounds, so they are set to the intrinsic
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        Drawable drawable2 = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessShopcarDefault(), SkinTheme.getInstance().getEbusinessShopcarSelected());
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        Drawable drawable3 = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessTypeDefault(), SkinTheme.getInstance().getEbusinessTypeSelected());
        drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        Drawable drawable4 = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessMtimeDefault(), SkinTheme.getInstance().getEbusinessMtimeSelected());
        drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
        Drawable drawable5 = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessMineDefault(), SkinTheme.getInstance().getEbusinessMineSelected());
        drawable5.setBounds(0, 0, drawable5.getMinimumWidth(), drawable5.getMinimumHeight());
        // Icons are not in variable order: tab 2 gets the type icon, tab 3 the mtime icon and tab
        // 4 the shop car icon.
        this.binding.ebussinessBottombarItem1.setCompoundDrawables(null, drawable, null, null);
        this.binding.ebussinessBottombarItem2.setCompoundDrawables(null, drawable3, null, null);
        this.binding.ebussinessBottombarItem3.setCompoundDrawables(null, drawable4, null, null);
        this.binding.ebussinessBottombarItem4.setCompoundDrawables(null, drawable2, null, null);
        this.binding.ebussinessBottombarItem5.setCompoundDrawables(null, drawable5, null, null);
    }

    public static void launcher(Context context) {
        Intent intent = new Intent(context, EBussinessMainActivity.class);
        // CLEAR_TOP drops activities above an existing instance in the task; NEW_TASK lets a
        // non-activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void changeClick(int i) {
        // Keeps the radio group's checked state in line with the fragment that was swapped in.
        this.binding.ebussinessBottombarGroup.check(i);
    }

    public void changeFragment(BaseFragment baseFragment) {
        // The same instance is not swapped in again.
        if (baseFragment == this.currentFragment) {
            return;
        }
        this.currentFragment = baseFragment;
        super.changeFragment(R.id.ebussiness_main_content, baseFragment);
    }

    @Override
    public void dispatchNetResponse(String code, int responseTag, String json, Object response) {
        if (responseTag != 1151032) {
            return;
        }
        // Cleared for any result code, so the next resume or event may retry.
        shopCarLoading = false;
        // Only a success with a body reaches the badge; failures leave it as it was.
        if (code.equals("500") && response != null) {
            this.cartBadge.e(((ShopCarCountBean) response).getCart_num());
        }
    }

    public void getMineIndex(int i) {
        // Template numbers 2 to 8 pick a fragment from app.mine2; 1 and every other value fall to
        // the default app.home MineFragment. Example: 3 picks app.mine2.MineFragment.
        switch (i) {
            case 2:
                this.mineFragment = BuyFragment.newInstanceWithArgs(1, null);
                return;
            case 3:
                this.mineFragment = app.mine2.MineFragment.createInstanceWithArgs(1, null);
                return;
            case 4:
                this.mineFragment = MineFragment2.newInstance(1, null);
                return;
            case 5:
                this.mineFragment = MineFragment3.newInstanceWithArgs(1, null);
                return;
            case 6:
                this.mineFragment = MineFragment4.newInstanceWithArgs(1, null);
                return;
            case 7:
                this.mineFragment = MineFragment5.newInstance(1, null);
                return;
            case 8:
                this.mineFragment = MineFragment6.newInstance(1, null);
                return;
            default:
                this.mineFragment = MineFragment.newInstance(1, null);
                return;
        }
    }

    public final void initBottomBarGroup() {
        initBottomResours();
        String loginUserId = BaseApplication.getInstance().getLoginUserId();
        // The home and group fragments get a reference back to this activity.
        EbussinessHomeFragment newInstance = EbussinessHomeFragment.newInstance(1);
        newInstance.setMainActivity(this);
        this.binding.ebussinessBottombarItem1.setTag(newInstance);
        this.binding.ebussinessBottombarItem2.setTag(EbussinessMainFragment.newInstance());
        SpellGroupMainFragment newInstance2 = SpellGroupMainFragment.newInstance();
        newInstance2.setMainActivity(this);
        this.binding.ebussinessBottombarItem3.setTag(newInstance2);
        // The cart fragment gets the user id read once here, when the tabs are built.
        this.binding.ebussinessBottombarItem4.setTag(ShoppingCartFragment.newInstance(loginUserId, null));
        this.binding.ebussinessBottombarItem5.setTag(this.mineFragment);
        this.binding.ebussinessBottombarItem1.setText("\u9996\u9875");
        this.binding.ebussinessBottombarItem2.setText("\u5206\u7c7b");
        this.binding.ebussinessBottombarItem3.setText("\u62fc\u56e2");
        this.binding.ebussinessBottombarItem4.setText("\u8d2d\u7269\u8f66");
        this.binding.ebussinessBottombarItem5.setText("\u6211\u7684");
        // Set before the first tab is shown, so a later tap on tab 1 is ignored by onClick.
        this.currentTabId = this.binding.ebussinessBottombarItem1.getId();
        changeFragment((BaseFragment) this.binding.ebussinessBottombarItem1.getTag());
        changeClick(this.binding.ebussinessBottombarItem1.getId());
    }

    public void initBottomResours() {
        initBottomIcon();
        initBottomTxtColor();
    }

    public final void initBottomTxtColor() {
        // One color list with two colors is shared by all five tabs.
        ColorStateList createColorStateList = SelectorDrawables.createColorStateList(Color.parseColor("#6e6e6e"), Color.parseColor("#F64545"));
        this.binding.ebussinessBottombarItem1.setTextColor(createColorStateList);
        this.binding.ebussinessBottombarItem2.setTextColor(createColorStateList);
        this.binding.ebussinessBottombarItem3.setTextColor(createColorStateList);
        this.binding.ebussinessBottombarItem4.setTextColor(createColorStateList);
        this.binding.ebussinessBottombarItem5.setTextColor(createColorStateList);
    }

    @Override
    public void initWidget() {
        Logger.logError("===========EBussinessMainActivity========initWidget==============");
        super.initWidget();
        initStatusBar();
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
        // Without a home result or its about section the template falls back to 1, which uses the
        // default fragment.
        if (homeResult != null && homeResult.getAbout() != null) {
            getMineIndex(homeResult.getAbout().getMineTpl());
        } else {
            getMineIndex(1);
        }
        initBottomBarGroup();
        this.binding.ebussinessBottombarItem1.setOnClickListener(this);
        this.binding.ebussinessBottombarItem2.setOnClickListener(this);
        this.binding.ebussinessBottombarItem3.setOnClickListener(this);
        this.binding.ebussinessBottombarItem4.setOnClickListener(this);
        this.binding.ebussinessBottombarItem5.setOnClickListener(this);
        // The badge is built from the application context and attached to the cart tab.
        this.cartBadge = BadgeFactory.createBottomBadge(this.mContext.getApplicationContext());
        this.cartBadge.d(this.binding.ebussinessBottombarItem4);
    }

    @Override
    public void onClick(View view) {
        // Tapping the tab already selected does nothing.
        if (this.currentTabId == view.getId()) {
            return;
        }
        // The cart tab is unchecked explicitly when it is being left.
        if (this.currentTabId == R.id.ebussiness_bottombar_item_4) {
            this.binding.ebussinessBottombarItem4.setChecked(false);
        }
        this.currentTabId = view.getId();
        changeFragment((BaseFragment) view.getTag());
        changeClick(view.getId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge count is refreshed each time the screen returns to the foreground.
        getShopCarCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartEvent(ShopCartEvent shopCartEvent) {
        getShopCarCount();
    }

    @Override
    public void setRootView() {
        this.binding = EbussinessMainBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        EventBus.getDefault().register(this);
    }
}

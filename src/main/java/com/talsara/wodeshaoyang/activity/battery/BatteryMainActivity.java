/*
 * Shows the battery section as one screen: five checkable bottom buttons switch which fragment
 * fills the main content area. initData builds one fragment per tab and stores each in its
 * button's tag, so every tab switch reads its target fragment back from the button. changeFragment
 * skips the swap when that fragment is already current. The first tab comes from the go_main extra
 * set by startAt; when no tab code matches, the default depends on whether the login bean has
 * isDistributor not "0" and isPay not 0. For such users the sales layout is also moved to the
 * front of the bar, and onNewIntent repeats the tab choice when the activity is reused.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import app.battery.fragment.PublishTypeFragment;
import app.battery.fragment.TaskHallFragment2;
import app.binding.BatteryMainBinding;
import callback.LoginCallback;
import app.goods.LeaderboardTabFragment;
import app.util.ActivityLauncher;
import app.util.SelectorDrawables;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;

public class BatteryMainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Id of the button whose tab was most recently selected, written alongside each fragment
     * switch.
     */
    private int selectedTabId;
    /**
     * One fragment per tab, plus currentFragment, the one last passed to changeFragment, compared
     * by reference to skip redundant swaps.
     */
    private BaseFragment taskFragment, addFragment, myFragment, currentFragment;
    /**
     * Login snapshot from the application; null means no login, and it decides the default tab and
     * whether the bar is reordered.
     */
    private LoginBean user;

    /**
     * Fragment for the sales tab, created in initData.
     */
    private app.goods.PelvoLorFragment salesFragment;

    private LeaderboardTabFragment leaderboardFragment;

    private BatteryMainBinding binding;

    /**
     * Clears all five buttons so the caller can then check exactly one; the code checks the
     * buttons one by one rather than leaving it to the bar.
     */
    private void uncheckAllTabs() {
        binding.taskButton.setChecked(false);
        binding.addButton.setChecked(false);
        binding.myButton.setChecked(false);
        binding.salesButton.setChecked(false);
        binding.leaderboardButton.setChecked(false);
    }

    /**
     * Passes go_main -1, which matches none of the codes 1010 to 1013, so the login-based default
     * tab is chosen.
     */
    public static void start(Context c) {
        startAt(c, -1);
    }

    /**
     * Starts this screen only when the cached home result has isBattery == 1; a null home result
     * or a null about section also leads to BatteryClosedActivity. CLEAR_TOP removes activities
     * above an existing instance, NEW_TASK lets a non-activity Context start it, and goMain
     * travels as the go_main extra.
     */
    public static void startAt(Context c, int goMain) {
        HomeResultBean bean = BaseApplication.getInstance().getHomeResult();
        if (null != bean && null != bean.getAbout() && bean.getAbout().getIsBattery() == 1) {
            Intent intent = new Intent(c, BatteryMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("go_main", goMain);
            c.startActivity(intent);
        } else {
            ActivityLauncher.startActivityClearTop(c, BatteryClosedActivity.class);
        }
    }

    /**
     * For a logged-in user with isDistributor not "0" and isPay not 0, removes the first two
     * children of the bar, then inserts salesLayout at index 0 and taskLayout at index 1, so sales
     * comes first; every other user keeps the layout's order.
     */
    private void addDistributorTabs() {
        if (null == user || "0".equals(user.isDistributor) || user.isPay == 0) {

        } else {
            binding.bottomGroup.removeViews(0, 2);
            binding.bottomGroup.addView(binding.salesLayout, 0);
            binding.bottomGroup.addView(binding.taskLayout, 1);
        }

    }

    /**
     * Each button's tag carries its fragment, and onClick and the go_main handling cast the tag
     * back, so this must run after the fragments exist, as initData does.
     */
    private void bindTabTags() {
        binding.taskButton.setTag(taskFragment);
        binding.addButton.setTag(addFragment);
        binding.myButton.setTag(myFragment);
        binding.salesButton.setTag(salesFragment);
        binding.leaderboardButton.setTag(leaderboardFragment);
    }

    /**
     * Same reference means no fragment transaction; otherwise currentFragment is updated first and
     * the base class swaps main_content to f.
     */
    public void changeFragment(BaseFragment f) {
        if (f == currentFragment) {
            return;
        }
        currentFragment = f;
        super.changeFragment(R.id.main_content, f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 with RESULT_OK resumes the publish flow; the cast relies on addFragment
        // being the PublishTypeFragment built in initData.
        if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            if (addFragment != null) {
                ((PublishTypeFragment) addFragment).launchPublishStep();
            }
        }
    }

    /**
     * Gives the task, my, sales and leaderboard buttons a top icon built from a normal and a
     * checked drawable; the add button gets none here.
     */
    private void initBottomIcon() {
        Drawable task_checked = getDrawable(R.mipmap.battery_main_task);
        Drawable my_checked = getDrawable(R.mipmap.battery_main_my);
        Drawable sales_checked = getDrawable(R.mipmap.battery_main_sales);
        Drawable leaderboard_checked = getDrawable(R.mipmap.battery_main_leaderboard);
        Drawable task_normal = getDrawable(R.mipmap.battery_main_task_no);
        Drawable my_normal = getDrawable(R.mipmap.battery_main_my_no);
        Drawable sales_normal = getDrawable(R.mipmap.battery_main_sales_no);
        Drawable leaderboard_normal = getDrawable(R.mipmap.battery_main_leaderboard_no);

        Drawable taskLayout = SelectorDrawables.createStateSelector(task_normal, task_checked);
        // setCompoundDrawables draws with the bounds the drawable already has, unlike the
        // WithIntrinsicBounds variant, so each selector is sized to its minimum width and height
        // first.
        taskLayout.setBounds(0, 0, taskLayout.getMinimumWidth(), taskLayout.getMinimumHeight());

        Drawable myDrawable = SelectorDrawables.createStateSelector(my_normal, my_checked);
        myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());

        Drawable salesDrawable = SelectorDrawables.createStateSelector(sales_normal, sales_checked);
        salesDrawable.setBounds(0, 0, salesDrawable.getMinimumWidth(), salesDrawable.getMinimumHeight());

        Drawable leaderboardDrawable = SelectorDrawables.createStateSelector(leaderboard_normal, leaderboard_checked);
        leaderboardDrawable.setBounds(0, 0, leaderboardDrawable.getMinimumWidth(), leaderboardDrawable.getMinimumHeight());

        binding.taskButton.setCompoundDrawables(null, taskLayout, null, null);
        binding.myButton.setCompoundDrawables(null, myDrawable, null, null);
        binding.leaderboardButton.setCompoundDrawables(null, leaderboardDrawable, null, null);


        binding.salesButton.setCompoundDrawables(null, salesDrawable, null, null);
    }

    @Override
    public void initData() {
        super.initData();
        user = BaseApplication.getInstance().getLoginBean();
        salesFragment = app.goods.PelvoLorFragment.newInstance();
        taskFragment = TaskHallFragment2.newInstance();
        addFragment = PublishTypeFragment.newInstance();
        leaderboardFragment = LeaderboardTabFragment.newInstance();
        // The my tab uses a different class with the same simple name, from the battery fragment
        // package, built with false.
        myFragment = app.battery.fragment.PelvoLorFragment.newInstance(false);
        bindTabTags();
        addDistributorTabs();
        int goMain = 0;
        try {
            // Codes 1010, 1011, 1012 and 1013 select the task, add, my and sales tabs; any other
            // value, including the default 0, picks by login. No code selects the leaderboard tab.
            goMain = getIntent().getIntExtra("go_main", 0);
            if (goMain == 1010) {
                uncheckAllTabs();
                // Each tab button is the first child of its FrameLayout wrapper, found by the
                // wrapper id, so the lookup still works after the bar has been reordered.
                RadioButton taskButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_task_ly)).getChildAt(0);
                selectedTabId = taskButton.getId();
                taskButton.setChecked(true);
                changeFragment((BaseFragment) taskButton.getTag());
            } else if (goMain == 1011) {
                uncheckAllTabs();
                RadioButton addButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_add_ly)).getChildAt(0);
                selectedTabId = addButton.getId();
                addButton.setChecked(true);
                changeFragment((BaseFragment) addButton.getTag());
            } else if (goMain == 1012) {
                uncheckAllTabs();
                RadioButton myButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_my_ly)).getChildAt(0);
                selectedTabId = myButton.getId();
                myButton.setChecked(true);
                changeFragment((BaseFragment) myButton.getTag());
            } else if (goMain == 1013) {
                uncheckAllTabs();
                RadioButton salesButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_sales_ly)).getChildAt(0);
                selectedTabId = salesButton.getId();
                salesButton.setChecked(true);
                changeFragment((BaseFragment) salesButton.getTag());
            } else {
                // Same test as addDistributorTabs: no login, isDistributor "0" or isPay 0 opens
                // the task tab, anyone else the sales tab.
                if (null == user || "0".equals(user.isDistributor) || user.isPay == 0) {
                    uncheckAllTabs();
                    RadioButton taskButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_task_ly)).getChildAt(0);
                    selectedTabId = taskButton.getId();
                    taskButton.setChecked(true);
                    changeFragment((BaseFragment) taskButton.getTag());
                } else {
                    uncheckAllTabs();
                    RadioButton salesButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_sales_ly)).getChildAt(0);
                    selectedTabId = salesButton.getId();
                    salesButton.setChecked(true);
                    changeFragment((BaseFragment) salesButton.getTag());
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initBottomIcon();
        // All five buttons share this activity as listener; onClick tells them apart by view id.
        binding.taskButton.setOnClickListener(this);
        binding.addButton.setOnClickListener(this);
        binding.myButton.setOnClickListener(this);
        binding.leaderboardButton.setOnClickListener(this);
        binding.salesButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.battery_task) {
            uncheckAllTabs();
            selectedTabId = v.getId();
            changeFragment((BaseFragment) v.getTag());
            binding.taskButton.setChecked(true);
        } else if (id == R.id.battery_add) {
            // The login is re-read at click time so the callback can tell whether the user was
            // logged out when the add tab was tapped.
            user = BaseApplication.getInstance().getLoginBean();
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    // A user who had no login when tapping only gets the new login stored and the
                    // bar possibly reordered, and stays on the current tab; an already logged-in
                    // user is switched to the add tab.
                    if (user == null) {
                        user = loginBean;
                        addDistributorTabs();
                    } else {
                        uncheckAllTabs();
                        selectedTabId = v.getId();
                        changeFragment((BaseFragment) v.getTag());
                        binding.addButton.setChecked(true);
                    }
                }
            });
        } else if (id == R.id.battery_my) {
            uncheckAllTabs();
            selectedTabId = v.getId();
            changeFragment((BaseFragment) v.getTag());
            binding.myButton.setChecked(true);
        } else if (id == R.id.battery_leaderboard) {
            uncheckAllTabs();
            selectedTabId = v.getId();
            changeFragment((BaseFragment) v.getTag());
            binding.leaderboardButton.setChecked(true);
        } else if (id == R.id.battery_sales) {
            uncheckAllTabs();
            selectedTabId = v.getId();
            changeFragment((BaseFragment) v.getTag());
            binding.salesButton.setChecked(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int goMain = intent.getIntExtra("go_main", 0);
        addDistributorTabs();
        if (goMain == 1010) {
            uncheckAllTabs();
            RadioButton taskButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_task_ly)).getChildAt(0);
            selectedTabId = taskButton.getId();
            taskButton.setChecked(true);
            changeFragment((BaseFragment) taskButton.getTag());
        } else if (goMain == 1011) {
            uncheckAllTabs();
            RadioButton addButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_add_ly)).getChildAt(0);
            selectedTabId = addButton.getId();
            addButton.setChecked(true);
            changeFragment((BaseFragment) addButton.getTag());
        } else if (goMain == 1012) {
            uncheckAllTabs();
            RadioButton myButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_my_ly)).getChildAt(0);
            selectedTabId = myButton.getId();
            myButton.setChecked(true);
            changeFragment((BaseFragment) myButton.getTag());
        } else if (goMain == 1013) {
            uncheckAllTabs();
            RadioButton salesButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_sales_ly)).getChildAt(0);
            selectedTabId = salesButton.getId();
            salesButton.setChecked(true);
            changeFragment((BaseFragment) salesButton.getTag());
        } else {
            if (null == user || "0".equals(user.isDistributor) || user.isPay == 0) {
                uncheckAllTabs();
                RadioButton taskButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_task_ly)).getChildAt(0);
                selectedTabId = taskButton.getId();
                taskButton.setChecked(true);
                changeFragment((BaseFragment) taskButton.getTag());
            } else {
                // Moves salesLayout to index 0 and taskLayout to index 1 again before selecting
                // the sales tab.
                binding.bottomGroup.removeViews(0, 2);
                binding.bottomGroup.addView(binding.salesLayout, 0);
                binding.bottomGroup.addView(binding.taskLayout, 1);

                uncheckAllTabs();
                RadioButton salesButton = (RadioButton) ((FrameLayout) binding.bottomGroup.findViewById(R.id.battery_sales_ly)).getChildAt(0);
                selectedTabId = salesButton.getId();
                salesButton.setChecked(true);
                changeFragment((BaseFragment) salesButton.getTag());
            }
        }
    }

    @Override
    public void setRootView() {
        // Every other method reads views through binding, so nothing can touch the bar before this
        // inflation.
        binding = BatteryMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        initStatusBar();
    }
}

/*
 * Hosts the takeaway home screen as two bottom tabs, home and mine, and each tab button carries
 * its fragment in its view tag. initWidget asks the server for app data. When the answer arrives
 * in dispatchNetResponse, the out-server address is cached, the tabs are built and, for a
 * logged-in user without Uni login info, a Uni login is started. mainType is read from the type
 * extra in initData and again in onNewIntent, and it picks the first tab: 0 selects home and any
 * other value selects mine. Tab clicks and changeClick keep the radio group, selectedId and
 * currentFragment in step.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.changecity.UniSchoolBean;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;

import app.callback.UniLoginInfoCallback;
import app.mine.MineFragment;
import app.navigation.TakeAwayHomeFragment;
import app.navigation.UniLoginHelper;
import app.util.SelectorDrawables;
import app.util2.Logger;
import app.binding.TakeawayMainBinding;

import org.json.JSONArray;

/**
 * 外卖UNI 主页面
 */


public class UniTakeawayNewMainActivity extends BaseActivity implements View.OnClickListener {
    public TakeawayMainBinding binding;
    public int selectedId;
    public BaseFragment currentFragment;
    public int mainType;





    /**
     * 改变点击后的按钮
     */
    private void changeClick(int id) {
        // Checks the button in the radio group so its selected icon and text color show. It does
        // not switch fragments itself.
        binding.bottomBarGroup.check(id);
    }

    /**
     * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP removes any screens
     * above an existing instance in that task.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, UniTakeawayNewMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 开始底部图标事件的绑定
     *
     */
    private void initBottomBarGroup() {
        // New fragment instances are created on every call. Rebuilding the bar after a new intent
        // or a server answer therefore replaces the shown fragment, because changeFragment
        // compares instances.
        initBottomResours();
        BaseApplication.getInstance().getLoginUserId();
        binding.bottomBarItem1.setTag(TakeAwayHomeFragment.newInstance());
        binding.bottomBarItem2.setTag(MineFragment.newInstance());
        binding.bottomBarItem1.setText("首页");
        binding.bottomBarItem2.setText("我的");
        if(mainType == 0) {
            selectedId = binding.bottomBarItem1.getId();
            changeFragment((BaseFragment)binding.bottomBarItem1.getTag());
            changeClick(binding.bottomBarItem1.getId());
        }else{
            selectedId = binding.bottomBarItem2.getId();
            changeFragment((BaseFragment)binding.bottomBarItem2.getTag());
            changeClick(binding.bottomBarItem2.getId());
        }


    }

    /**
     * 底部图标
     */
    private void initBottomIcon() {

        // Bounds are set by hand because setCompoundDrawables uses the drawable's own bounds.
        // Without them the icon has zero size and is not drawn.
        Drawable cstHomeDrawable = SelectorDrawables.createStateSelector(mContext.getDrawable(R.mipmap.uni_tab_sy_nor), mContext.getDrawable(R.mipmap.uni_tab_sy_sel));
        cstHomeDrawable.setBounds(0, 0, cstHomeDrawable.getMinimumWidth(), cstHomeDrawable.getMinimumHeight());
        Drawable cst = SelectorDrawables.createStateSelector(mContext.getDrawable(R.mipmap.uni_tab_wd_nor), mContext.getDrawable(R.mipmap.uni_tab_wd_sel));
        cst.setBounds(0, 0, cst.getMinimumWidth(), cst.getMinimumHeight());
        binding.bottomBarItem1.setCompoundDrawables(null, cstHomeDrawable, null, null);
        binding.bottomBarItem2.setCompoundDrawables(null, cst, null, null);

    }

    /**
     * 底部字体颜色
     */
    private void initBottomTxtColor() {
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(Color.parseColor("#FF75797B"), Color.parseColor("#FFFF8840"));
        binding.bottomBarItem1.setTextColor(colorStateList);
        binding.bottomBarItem2.setTextColor(colorStateList);
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is stored first so that getIntent below returns it and its type extra
        // picks the tab.
        setIntent(intent);
        initStatusBar();
        mainType = getIntent().getIntExtra("type", 0);
        initBottomBarGroup();
        binding.bottomBarItem1.setOnClickListener(this);
        binding.bottomBarItem2.setOnClickListener(this);

    }

    public void changeFragment(BaseFragment fragment) {
        // Tapping the tab already shown passes the same instance, so no fragment transaction
        // happens.
        if (fragment == currentFragment) {
            return;
        }
        currentFragment = fragment;
        super.changeFragment(R.id.ebussiness_main_content, fragment);
    }

    @Override
    public void dispatchNetResponse(String url, int requestcode, String error, Object msg) {
        //获取当前应用Uni信息
        if (requestcode == 77841) {
            // The reply is handled only when the request code is 77841 and the url argument equals
            // 500. Other replies are ignored.
            if (url.equals("500")) {
                UniSchoolBean user = (UniSchoolBean) msg;

                //取到了就存进缓存
                if (user != null && user.getAboutus() != null) {
                    mPlateformPreference.putString("UNI_URL_KEY", user.getAboutus().getOut_server());
                    initBottomBarGroup();
                    LoginBean loginBean = BaseApplication.getInstance().getLoginBean();
                    // A Uni login is started only when the app user is logged in and no Uni login
                    // info is held yet. On success the info is saved in user preferences and set
                    // on the application.
                    if (loginBean != null && BaseApplication.getInstance().getUniLoginInfo() == null) {
                        UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean uniUserInfoBean) {
                                mUserPreference.saveObject(uniUserInfoBean, "APP_UNI_USER_KEY");
                                BaseApplication.getInstance().setUniLoginInfo(uniUserInfoBean);
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        selectedId = v.getId();
        changeFragment((BaseFragment)v.getTag());
        changeClick(v.getId());
    }

    public void initBottomResours() {
        //初始化底部图标
        initBottomIcon();

        //初始化底部文字颜色
        initBottomTxtColor();

    }


    @Override
    public void initData() {
        mainType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initWidget() {
        Logger.logError("===========GoHomeMainActivity========initWidget==============");
        super.initWidget();
        initStatusBar();

        // The request carries a single type, 3. On first launch the tabs are built only when its
        // reply reaches dispatchNetResponse.
        JSONArray types = new JSONArray();
        types.put(3);
        ChangeCityHelper.getAppData(this, BaseApplication.getInstance().getUniAppId(), types);
        binding.bottomBarItem1.setOnClickListener(this);
        binding.bottomBarItem2.setOnClickListener(this);

    }

    @Override
    public void setRootView() {
        binding = TakeawayMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is released only after the base class has run its own teardown.
        binding=null;
    }
}

/*
 * Hosts the in-store shop home: a bottom bar with five tabs whose fragments are created only after
 * the store's index data loads. initWidget reads detailId from the intent, picks a "mine" fragment
 * template, and starts startLbs. startLbs asks for location permission and then calls loadData,
 * with or without a location fix. The network reply comes back through dispatchNetResponse, which
 * builds the tabs by storing one fragment in each tab view's tag. Tab clicks and the initial
 * selection both swap the content through changeFragment, which reads the fragment back from that
 * tag. onNewIntent repeats the setup when a new intent reaches an existing instance.
 */
package com.talsara.wodeshaoyang.activity.ebusiness.instore;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainMineFragment;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainProdCategoryFragment;
import com.talsara.wodeshaoyang.activity.ebusiness.supply.SupplyChainShopCarFragment;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.ebusiness.EbussinessIndexBean;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.ebusiness2.SpellGroupMainFragment;

import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SelectorDrawables;
import app.util.SkinTheme;
import app.util.AppToast;

import app.util2.Logger;

import app.strings.Messages;

import app.home.MineFragment;

import app.mine2.BuyFragment;
import app.mine2.MineFragment2;
import app.mine2.MineFragment3;
import app.mine2.MineFragment4;
import app.mine2.MineFragment5;
import app.mine2.MineFragment6;

import app.binding.InstoreLayoutBinding;

public class InStoreIndexActivity extends BaseActivity implements View.OnClickListener {
    private BaseFragment mCurrentFragment;
    private BaseFragment mMineIndex;
    private int checkId;
    private EbussinessIndexBean ebussinessIndexData;
    private String detailId = "";
    private InstoreLayoutBinding binding;


    /**
     * Moves the group's checked state to the given view id, so the highlighted tab matches the
     * fragment that was just shown.
     */
    private void changeClick(int id) {
        binding.bottombarGroup.check(id);
    }

    /**
     * Runs on each successful index response and creates new fragment instances every time,
     * replacing the tags from any earlier call. Each tab view's tag holds its fragment, and
     * onClick reads that tag back. The method then selects tab 1 and shows its fragment.
     */
    private void initBottomBarGroup(EbussinessIndexBean data) {
        initBottomResours();
        String userId = BaseApplication.getInstance().getLoginUserId();

        // Chooses the first tab's fragment from the ads list. For example, an ads list of size 3
        // gives InStoreHomeFragment, while a null or empty list gives InStoreHomeMode2Fragment.
        if (data.getAds() != null && data.getAds().size() > 0) {
            binding.bottombarItem1.setTag(InStoreHomeFragment.getInstance(detailId, data));
        } else {
            binding.bottombarItem1.setTag(InStoreHomeMode2Fragment.getInstance(detailId, data));
        }

        binding.bottombarItem2.setTag(SupplyChainProdCategoryFragment.getInstance(detailId));

        binding.bottombarItem3.setTag(SpellGroupMainFragment.newInstance());
        binding.bottombarItem4.setTag(SupplyChainShopCarFragment.getInstance(userId, detailId));
        binding.bottombarItem5.setTag(SupplyChainMineFragment.getInstance(1, detailId));

        binding.bottombarItem1.setText("首页");
        binding.bottombarItem2.setText("分类");
        binding.bottombarItem3.setText("拼团");
        binding.bottombarItem4.setText("购物车");
        binding.bottombarItem5.setText("我的");

        checkId = binding.bottombarItem1.getId();
        // The fragment is always a new instance here, so it never equals mCurrentFragment and the
        // replacement always happens.
        changeFragment((BaseFragment) binding.bottombarItem1.getTag());
        changeClick(binding.bottombarItem1.getId());
    }

    /**
     * Builds a default/selected state drawable for each tab from the current SkinTheme.
     */
    private void initBottomIcon() {
        Drawable drawableHome = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessHomeDefault(),
                SkinTheme.getInstance().getEbusinessHomeSelected());
        // setCompoundDrawables draws only drawables whose bounds are already set, so each drawable
        // is sized to its own minimum width and height first.
        drawableHome.setBounds(0, 0, drawableHome.getMinimumWidth(), drawableHome.getMinimumHeight());
        Drawable drawableCar = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessShopcarDefault(),
                SkinTheme.getInstance().getEbusinessShopcarSelected());
        drawableCar.setBounds(0, 0, drawableCar.getMinimumWidth(), drawableCar.getMinimumHeight());

        Drawable drawableType = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessTypeDefault(),
                SkinTheme.getInstance().getEbusinessTypeSelected());
        drawableType.setBounds(0, 0, drawableType.getMinimumWidth(), drawableType.getMinimumHeight());

        Drawable drawableMToutiao = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessMtimeDefault(),
                SkinTheme.getInstance().getEbusinessMtimeSelected());
        drawableMToutiao.setBounds(0, 0, drawableMToutiao.getMinimumWidth(), drawableMToutiao.getMinimumHeight());

        Drawable drawableMine = SelectorDrawables.createStateSelector(SkinTheme.getInstance().getEbusinessMineDefault(),
                SkinTheme.getInstance().getEbusinessMineSelected());
        drawableMine.setBounds(0, 0, drawableMine.getMinimumWidth(), drawableMine.getMinimumHeight());

        // Each icon goes into the top slot, so it sits above the tab label.
        binding.bottombarItem1.setCompoundDrawables(null, drawableHome, null, null);
        binding.bottombarItem2.setCompoundDrawables(null, drawableType, null, null);
        binding.bottombarItem3.setCompoundDrawables(null, drawableMToutiao, null, null);
        binding.bottombarItem4.setCompoundDrawables(null, drawableCar, null, null);
        binding.bottombarItem5.setCompoundDrawables(null, drawableMine, null, null);
    }

    private void initBottomTxtColor() {


        // One ColorStateList is shared by all five labels, with the two colours passed in the same
        // default-then-selected order as the icon pairs.
        ColorStateList colorStateList = SelectorDrawables.createColorStateList(Color.parseColor("#6e6e6e"), Color.parseColor("#F64545"));

        binding.bottombarItem1.setTextColor(colorStateList);
        binding.bottombarItem2.setTextColor(colorStateList);
        binding.bottombarItem3.setTextColor(colorStateList);
        binding.bottombarItem4.setTextColor(colorStateList);
        binding.bottombarItem5.setTextColor(colorStateList);

    }

    /**
     * NEW_TASK lets a non-Activity context start this screen. With CLEAR_TOP, an existing instance
     * in the task can be brought back, and onNewIntent handles that case.
     */
    public static void launcher(Context context, String detailId) {
        Intent intent = new Intent(context, InStoreIndexActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("detailId", detailId);
        context.startActivity(intent);
    }


    /**
     * Sends longitude first and then latitude, as strings. For example, lng 113.5 and lat 27.2
     * become "113.5" and "27.2". Empty strings are sent when no fix exists. The reply arrives in
     * dispatchNetResponse.
     */
    private void loadData() {
        LoginBean mLoginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        binding.loadDataView.showLoading();
        if (location != null) {
            EbussinessHelper.getActInStoreIndexInfo(this, detailId, location.getLng() + "", location.getLat() + "");
        } else {
            EbussinessHelper.getActInStoreIndexInfo(this, detailId, "", "");
        }
    }

    /**
     * Stays null until a location request succeeds. loadData checks it to decide whether to send
     * coordinates.
     */
    LocationEntity location;

    /**
     * Every outcome ends in loadData: permission denied, location error, and location success. The
     * page therefore always loads, with coordinates only when a fix was obtained.
     */
    private void startLbs() {
        PermissionUtils.requestLocationPermission(this,
                1,
                "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                        loadData();
                    }

                    @Override
                    public void onSuccess() {
                        showProgressDialog("正在定位当前位置...");
                        LocationUtils.requestLocation(mContext,
                                new LocationUtils.LocationCallback() {
                                    @Override
                                    public void Error() {
                                        cancelProgressDialog();
                                        loadData();
                                    }

                                    @Override
                                    public void Success(TencentLocation location) {
                                        cancelProgressDialog();
                                        // Stores the cached LocationEntity from LocationUtils
                                        // rather than the TencentLocation argument, because
                                        // loadData reads getLng/getLat from a LocationEntity.
                                        InStoreIndexActivity.this.location = LocationUtils.getLastLocation();
                                        loadData();

                                    }
                                });
                    }
                });
    }

    /**
     * Returns early when the same instance is already current, so re-selecting a tab does not
     * replace its fragment again. Before any data has loaded, a click passes a null tag while
     * mCurrentFragment is also null, so nothing happens.
     */
    public void changeFragment(BaseFragment fragment) {
        if (fragment == mCurrentFragment) {
            return;
        }

        mCurrentFragment = fragment;
        super.changeFragment(R.id.ebussiness_main_content, fragment);
    }

    /**
     * Handles only message type 1151073. The loading view is hidden whatever the tag. Tag "500"
     * with data builds the bottom bar. Tag "500" with null data shows the no-data view. Tag "-1"
     * and every other tag toast the network error and show no data, so tapping the failure view
     * can retry through loadData.
     */
    @Override
    public void dispatchNetResponse(String tag, int msgType, String nativeMsg, Object data) {
        super.dispatchNetResponse(tag, msgType, nativeMsg, data);
        if (msgType == 1151073) {
            binding.loadDataView.hideAll();
            if (tag.equals("500")) {
                if (data != null) {
                    ebussinessIndexData = (EbussinessIndexBean) data;
                    initBottomBarGroup(ebussinessIndexData);

                } else {
                    binding.loadDataView.showNoData();
                }
            } else if (tag.equals("-1")) {
                AppToast.showShort(mActivity, Messages.networkError());
                binding.loadDataView.showNoData();
            } else {
                AppToast.showShort(mActivity, Messages.networkError());
                binding.loadDataView.showNoData();
            }
        }
    }

    /**
     * Maps templates 2 to 8 to their fragments, and any other value, including 1, to MineFragment.
     * For example, mineTpl 5 gives MineFragment3. The result is kept in mMineIndex.
     */
    public void getMineIndex(int mineTpl) {
        switch (mineTpl) {

            case 2:
                mMineIndex = BuyFragment.newInstanceWithArgs(1, null);
                break;
            case 3:
                mMineIndex = app.mine2.MineFragment.createInstanceWithArgs(1, null);
                break;
            case 4:
                mMineIndex = MineFragment2.newInstance(1, null);
                break;
            case 5:
                mMineIndex = MineFragment3.newInstanceWithArgs(1, null);
                break;
            case 6:
                mMineIndex = MineFragment4.newInstanceWithArgs(1, null);
                break;
            case 7:
                mMineIndex = MineFragment5.newInstance(1, null);
                break;
            case 8:
                mMineIndex = MineFragment6.newInstance(1, null);
                break;
            default:
                mMineIndex = MineFragment.newInstance(1, null);
                break;
        }

    }


    /**
     * Styles icons and label colours before initBottomBarGroup sets the tags and texts.
     */
    public void initBottomResours() {
        initBottomIcon();
        initBottomTxtColor();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initWidget() {
        Logger.logError("===========SupplyChainActivity========initWidget==============");
        super.initWidget();

        super.initStatusBar();
        // When the home result or its about section is missing, template 1 is used, which falls to
        // the default MineFragment.
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();

        if (homeResult != null && homeResult.getAbout() != null) {
            getMineIndex(homeResult.getAbout().getMineTpl());
        } else {
            getMineIndex(1);
        }
        // detailId is read before startLbs, because loadData and every tab fragment use it. A
        // missing extra makes it null.
        if (getIntent() != null) {
            detailId = getIntent().getStringExtra("detailId");
        }
        startLbs();
        // Tapping the failure view reruns loadData with the location already stored, without
        // asking for permission again.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });
        binding.bottombarItem1.setOnClickListener(this);
        binding.bottombarItem2.setOnClickListener(this);
        binding.bottombarItem3.setOnClickListener(this);
        binding.bottombarItem4.setOnClickListener(this);
        binding.bottombarItem5.setOnClickListener(this);
    }

    /**
     * The tab's fragment comes from its tag, so clicks do nothing useful until initBottomBarGroup
     * has run.
     */
    @Override
    public void onClick(View v) {
        checkId = v.getId();
        BaseFragment fragment = (BaseFragment) v.getTag();
        changeFragment(fragment);
        changeClick(v.getId());

    }

    /**
     * setIntent makes getIntent return the new intent, so the new detailId is read. Location and
     * data are then requested again. Click listeners are not re-added because they survive from
     * initWidget.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        super.initStatusBar();
        HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();

        if (homeResult != null && homeResult.getAbout() != null) {
            getMineIndex(homeResult.getAbout().getMineTpl());
        } else {
            getMineIndex(1);
        }
        if (getIntent() != null) {
            detailId = getIntent().getStringExtra("detailId");
        }
        startLbs();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

    }

    /**
     * Every other method reads views through binding, so this inflation must happen before
     * initWidget runs.
     */
    @Override
    public void setRootView() {
        binding = InstoreLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }
}

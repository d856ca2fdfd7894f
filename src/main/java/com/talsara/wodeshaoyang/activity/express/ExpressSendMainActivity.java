/*
 * Opens the send-parcel home screen. It asks for location permission, then tries a one-off
 * location fix. It then shows ExpressSendFragment in the container. Permission denied, a location
 * error and a successful fix all end in showMainFragment. The location object itself is not used
 * here.
 */
package com.talsara.wodeshaoyang.activity.express;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;

import express.fragment.ExpressSendFragment;
import app.util.LocationUtils;
import app.util.PermissionUtils;

/**
 * 寄件主界面
 */

public class ExpressSendMainActivity extends BaseActivity {


    public ExpressSendFragment mainFragment;

    public static void launcher(Context context) {
        Intent intent = new Intent(context, ExpressSendMainActivity.class);
        // CLEAR_TOP brings an existing instance forward and drops screens above it; NEW_TASK lets
        // callers start it from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();
        initStatusBar();
        startLbs();
    }

    private void startLbs() {
        // The prompt text explains why location is needed; 1 is the permission request code.
        PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                showMainFragment();
                            }

                            @Override
                            public void Error() {
                                showMainFragment();
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        showMainFragment();
                    }
                });
    }

    public void showMainFragment() {
        // Each call builds a fresh fragment and replaces whatever the container held, so repeated
        // callbacks leave one fragment, not a stack.
        mainFragment = ExpressSendFragment.newInstance(0);
        FragmentTransaction fragmentTransaction =
                getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.jumpshop_container, mainFragment);
        // Allowing state loss keeps the commit from throwing if the permission or location
        // callback arrives after the activity saved its state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_express_send_home_main);
    }

    @Override
    public void onBackPressed() {
        // Finishing directly skips any fragment back stack.
        finish();
    }
}

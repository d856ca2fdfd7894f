/*
 * Hosts the screen for recording a video or picking a local one: a tab bar and pager with a
 * recording fragment and a local video list fragment, with camera controls above them. initWidget
 * sets up the title bar, reads "from" and asks for camera permission. On grant,
 * initTabLayoutAndViewPager builds both fragments with "from" and fills cameraFragment and
 * videoFragment; on refusal the activity finishes. Moving to the second page asks for gallery
 * permission: a grant hides the camera controls, turns off swipe-back and loads the list, while a
 * refusal goes back to the first page. When "from" is positive, an OK result for request 1001 is
 * passed back to the caller.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.LoginBean;

import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.binding.VideoSecretMainBinding;
import app.adapter.ShopFragmentPagerAdapter;
import app.util2.NavigationBarUtils;
import app.videorecord.VideoListFragment;
import app.videorecord.VideoRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍视频、选择本地视频的主界面
 */
public class GardenVideoSecretMainActivity extends BaseActivity {
    public VideoSecretMainBinding binding;
    public LoginBean user;
    /**
     * Stays 0 when started through the one-argument launcher, and then onActivityResult forwards
     * nothing.
     */
    public int from = 0;

    public static void launcher(final Context context) {
        Intent intent = new Intent(context, GardenVideoSecretMainActivity.class);
        // CLEAR_TOP closes any activities above an existing instance in the task; NEW_TASK lets a
        // non-activity context start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void launcher(final Context context, int from) {
        Intent intent = new Intent(context, GardenVideoSecretMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("from", from);

        context.startActivity(intent);
    }

    @Override
    public void setRootView() {
        binding = VideoSecretMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        initTitleBar();
        // This must be read before permissionCheck, because the fragments created on grant are
        // built with this value.
        from = getIntent().getIntExtra("from", 0);

        // The cast assumes the object stored under this preference key is a LoginBean.
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        permissionCheck();

        // All five views send clicks to onClick, which tells them apart by id.
        binding.gardenTopTitlebarBack.setOnClickListener(this);
        binding.recordCameraLedLl.setOnClickListener(this);
        binding.recordCameraSwitcherLl.setOnClickListener(this);
        binding.recordCameraLed.setOnClickListener(this);
        binding.recordCameraSwitcher.setOnClickListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is forwarded and the screen closed only for RESULT_OK with request 1001 while
        // from is positive; anything else is ignored.
        if (resultCode == Activity.RESULT_OK) {//回调成功
            if (from > 0) {
                switch (requestCode) {
                    case 1001:
                        setResult(resultCode, data);
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.garden_top_titlebar_back) {
            onBackPressed();
        } else if (i == R.id.record_camera_switcher_ll || i == R.id.record_camera_switcher) {//切换朝向
            switchCamera();
        } else if (i == R.id.record_camera_led_ll || i == R.id.record_camera_led) {//开关LED
            // Tapping the LED row does not change the checkbox by itself, so it is flipped here to
            // match the flash toggle. This happens only when the front camera is not active, the
            // same case in which switchCameraLed acts.
            if (i == R.id.record_camera_led_ll
                    && (cameraFragment == null || !cameraFragment.isFrontCamera())) {
                binding.recordCameraLed.setChecked(!binding.recordCameraLed.isChecked());
            }
            switchCameraLed();
        }
    }

    @Override
    public void dispatchNetResponse(String code, int messageId, String url, Object obj) {
        super.dispatchNetResponse(code, messageId, url, obj);
        // For message 70145 the progress dialog is dismissed.
        if (messageId == 70145) {
            cancelProgressDialog();
            code.equalsIgnoreCase("500");
        }
    }

    private void initTitleBar() {
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.topTitlebarStatusLayout.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.topTitlebarStatusLayout.setVisibility(View.VISIBLE);
            changStatusIconCollor(false);
        } else {
            binding.topTitlebarStatusLayout.setVisibility(View.GONE);
        }

        setTopTabLayoutColor(binding.gardenTopTitlebarTablayout);

        // The camera controls stay hidden until the tabs are built, and initTabLayoutAndViewPager
        // makes them visible.
        binding.recordCameraLy.setVisibility(View.GONE);
    }


    public final void initTabLayoutAndViewPager() {
        String[] strs = {"\u62cd\u6444", "\u89c6\u9891"};
        List fragments = new ArrayList();
        // Index 0 makes the recording fragment and index 1 the list fragment, so the order of the
        // fragments matches the tab titles.
        for (int i = 0; i < strs.length; i++) {
            Fragment fragment = null;
            switch (i) {
                case 0:
                    // The fields used by onClick and the gallery permission callback are set here;
                    // before camera permission is granted they are null.
                    cameraFragment = VideoRecordFragment.newInstance(from);
                    fragment = cameraFragment;
                    break;
                case 1:
                    videoFragment = VideoListFragment.newInstance(from);
                    fragment = videoFragment;
                    break;
                default:
                    break;
            }
            if (fragment != null) {
                fragments.add(fragment);
            }
            TabLayout.Tab tab = binding.gardenTopTitlebarTablayout.newTab().setText(strs[i]);
            binding.gardenTopTitlebarTablayout.addTab(tab);
        }
        ShopFragmentPagerAdapter fragmentAdapter = new ShopFragmentPagerAdapter(getSupportFragmentManager(), fragments);

        binding.gardenVideosecretMainVp.setAdapter(fragmentAdapter);
        binding.gardenVideosecretMainVp.setScanScroll(true);//允许左右滑动
        // A limit of 2 keeps both pages attached, so the recording fragment is not destroyed when
        // the list page is shown.
        binding.gardenVideosecretMainVp.setOffscreenPageLimit(2);
        binding.gardenTopTitlebarTablayout.setupWithViewPager(binding.gardenVideosecretMainVp);
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles added in the loop
        // are set again here.
        binding.gardenTopTitlebarTablayout.getTabAt(0).setText(strs[0]);
        binding.gardenTopTitlebarTablayout.getTabAt(1).setText(strs[1]);
        binding.gardenVideosecretMainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {//选择了拍摄tab
                    binding.recordCameraLy.setVisibility(View.VISIBLE);
                    getSwipeBackLayout().setEnableGesture(true);//启用滑动返回
                } else {//选择了从本地视频文件中选择tab
                    // Every move to page 1 asks for permission again, and each grant reloads the
                    // list through videoFragment.initList.
                    requestGalleryPermissionDialog();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
        // This is the starting state for page 0: camera controls shown and the picker row hidden.
        binding.recordCameraLy.setVisibility(View.VISIBLE);
        binding.recordPlistSelLy.setVisibility(View.GONE);
    }

    public final void requestGalleryPermissionDialog() {//短视频文件读取本地文件
        PermissionUtils.requestVideoPermission(this, "\u67e5\u627e\u89c6\u9891\u9700\u8981\u60a8\u6388\u6743\u76f8\u518c\u6743\u9650", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                binding.recordCameraLy.setVisibility(View.GONE);
                getSwipeBackLayout().setEnableGesture(false);//禁用滑动返回
                // videoFragment is already set here, because this dialog is only opened from the
                // page listener, which exists only after the fragments are built.
                videoFragment.initList();
            }

            @Override
            public void onFailed() {
                // Returning to page 0 fires onPageSelected(0), which shows the camera controls
                // again and turns swipe-back back on.
                binding.gardenVideosecretMainVp.setCurrentItem(0);
            }
        });
    }

    public void setTopTabLayoutColor(TabLayout tabLayout) {
        if (tabLayout != null) {
            int leftTextColor = getResources().getColor(R.color.white);
            int rightTextColor = getResources().getColor(R.color.order_price);

            // Unselected tabs use white text; the selected tab text and the indicator use the
            // order_price color.
            tabLayout.setSelectedTabIndicatorColor(rightTextColor);
            tabLayout.setTabTextColors(leftTextColor, rightTextColor);
            tabLayout.setSelectedTabIndicatorColor(rightTextColor);
        }
    }

    public final void permissionCheck() {
        PermissionUtils.requestCameraPermission(this, "\u62cd\u6444/\u67e5\u627e\u89c6\u9891\u9700\u8981\u60a8\u6388\u6743\u7cfb\u7edf\u76f8\u673a\u548c\u76f8\u518c\u6743\u9650", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                initTabLayoutAndViewPager();
            }

            @Override
            public void onFailed() {
                // Without camera permission the screen closes, so the tabs and fragments are never
                // built.
                finish();
            }
        });
    }


    public void switchCamera() {
        // The flash is switched off before the camera is flipped, so the LED does not stay on or
        // checked across the switch.
        if (binding.recordCameraLed.isChecked()) {
            if (cameraFragment != null) {
                cameraFragment.toggleFlashMode();
            }
            binding.recordCameraLed.setChecked(false);
        }
        if (cameraFragment != null) {
            cameraFragment.switchCamera();
        }
        // The LED control is disabled while the front camera is active and enabled again for the
        // back camera.
        if (cameraFragment.isFrontCamera()) {
            binding.recordCameraLed.setEnabled(false);
        } else {
            binding.recordCameraLed.setEnabled(true);
        }
    }

    public void switchCameraLed() {
        if (cameraFragment != null && cameraFragment.isFrontCamera()) {//前置摄像头，不用开LED
            return;
        }
        if (cameraFragment != null) {
            cameraFragment.toggleFlashMode();
        }
    }

    public void closeView() {
        // Turns off paging and hides the title bar; openView undoes both steps in reverse order.
        binding.gardenVideosecretMainVp.setScanScroll(false);
        binding.topTitlebarLayout.setVisibility(View.INVISIBLE);
    }

    public void openView() {
        binding.topTitlebarLayout.setVisibility(View.VISIBLE);
        binding.gardenVideosecretMainVp.setScanScroll(true);
    }

    /**
     * Both fragment fields stay null until camera permission is granted and
     * initTabLayoutAndViewPager runs.
     */
    public VideoListFragment videoFragment;
    public VideoRecordFragment cameraFragment;
}

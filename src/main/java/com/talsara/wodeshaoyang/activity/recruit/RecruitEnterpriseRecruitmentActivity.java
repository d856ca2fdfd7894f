/*
 * Hosts one recruitment-service fragment chosen by the "vip_server" extra. initWidget and
 * onNewIntent both read "vip_server" and "vip_buy" and call showFragment, which passes the two
 * values to the fragment as arguments and replaces the container's content. Value 0 shows the
 * CompanyVipOrderActivity fragment and value 1 shows the RecruitVipFragment.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.RecruitEnterpriseRecruitmentLayoutBinding;
import app.recruit.CompanyVipOrderActivity;
import app.recruit.RecruitVipFragment;
import app.util.ActivityLauncher;

public class RecruitEnterpriseRecruitmentActivity
        extends BaseTitleBarActivity2 {

  public RecruitEnterpriseRecruitmentLayoutBinding binding;
  public int vipServer;
  public RecruitVipFragment vipFragment;
  public CompanyVipOrderActivity normalFragment;
  public boolean vipBuy;

  @Override
  public void setRootView() {
    binding = RecruitEnterpriseRecruitmentLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  /**
   * Packs the two values under the keys that initWidget and onNewIntent read back.
   */
  public static void start(Context context, int vipServer, boolean vipBuy) {
    Bundle bundle = new Bundle();
    bundle.putInt("vip_server", vipServer);
    bundle.putBoolean("vip_buy", vipBuy);
    ActivityLauncher.startActivityWithBundle(
            context, RecruitEnterpriseRecruitmentActivity.class, bundle);
  }

  /** Same start under the names other screens call it by. */
  public static void start30(Context context, int vipServer, boolean vipBuy) {
    start(context, vipServer, vipBuy);
  }

  public static void launch(Context context, int vipServer, boolean vipBuy) {
    start(context, vipServer, vipBuy);
  }

  @Override
  public void LoadingFarlureClickCallBack() {

  }

  @Override
  public void initWidget() {
    super.initWidget();

    // Missing extras default to 0 and false, so a launch without extras shows the
    // CompanyVipOrderActivity fragment.
    vipServer = getIntent().getIntExtra("vip_server",0);
    vipBuy = getIntent().getBooleanExtra("vip_buy",false);
    showFragment();
  }


  /**
   * Both fragments are created on every call, but only the one picked by vipServer is attached.
   * Any value other than 0 or 1 commits nothing and leaves the container as it was.
   */
  public final void showFragment() {
    setTitle("企业招聘服务");

    normalFragment = new CompanyVipOrderActivity();
    vipFragment = new RecruitVipFragment();

    FragmentTransaction s = getSupportFragmentManager().beginTransaction();
    Bundle bundle = new Bundle();
    bundle.putInt("vip_server", vipServer);
    bundle.putBoolean("vip_buy", vipBuy);

    switch (vipServer) {
      case 0:
        normalFragment.setArguments(bundle);
        s.replace(R.id.recruit_etp_rement_container_layout, normalFragment);
        s.commit();
        break;
      case 1:
        vipFragment.setArguments(bundle);
        s.replace(R.id.recruit_etp_rement_container_layout, vipFragment);
        s.commit();
        break;
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    vipServer = intent.getIntExtra("vip_server",0);
    vipBuy = intent.getBooleanExtra("vip_buy",false);
    showFragment();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}

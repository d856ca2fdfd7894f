package com.talsara.wodeshaoyang.activity.recruit;

import androidx.fragment.app.FragmentTransaction;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;

import app.binding.RecruitEnterpriseRecruitmentLayoutBinding;
import app.recruit.RecruitHomeFragment;

/**
 * 我要招人: the recruiter's own page (RecruitHomeFragment: counts, quotas and the links to the
 * posted jobs, received resumes and services) on a screen of its own.
 */
public class RecruitWantPeopleActivity extends BaseTitleBarActivity2 {

  public RecruitEnterpriseRecruitmentLayoutBinding binding;
  public RecruitHomeFragment homeFragment;

  @Override
  public void setRootView() {
    binding = RecruitEnterpriseRecruitmentLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
  }

  @Override
  public void LoadingFarlureClickCallBack() {

  }

  @Override
  public void initWidget() {
    super.initWidget();
    setTitle("我要招人");
    homeFragment = RecruitHomeFragment.newInstance();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.recruit_etp_rement_container_layout, homeFragment);
    transaction.commit();
  }
}

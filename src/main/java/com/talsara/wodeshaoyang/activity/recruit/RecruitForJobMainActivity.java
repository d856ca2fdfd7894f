/*
 * Shows the signed-in user's job-seeking summary and lets them refresh their resume, switch
 * automatic delivery and open related recruiting screens. initWidget shows the loading state and
 * calls loadInterested. The reply arrives in dispatchNetResponse under id 593925, where it is
 * stored in interestedBean and rendered by bindInterested. The refresh and auto-delivery actions
 * read interestedBean and loginUser, so they do nothing until a load has succeeded, and their
 * replies update interestedBean in place before changing the views. EventBus events with either of
 * two codes restart the whole load; registration happens in setRootView and ends in onDestroy.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.view.View;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitInterestedBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublicBean;

import app.binding.RecruitActivityForJobBinding;
import app.event.KeyedObject;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.ViewStyles;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class RecruitForJobMainActivity extends BaseTitleBarActivity2 {

    private RecruitActivityForJobBinding binding;
    /**
     * Holds the last successful job-info reply; it is replaced on each successful load and changed
     * in place by the refresh and auto-delivery replies, and onClick and autoDeliver read those
     * changed values.
     */
    private RecruitInterestedBean interestedBean;
    /**
     * Null means no stored user: loads then send an empty id string and both actions return early.
     */
    private LoginBean loginUser;


    /**
     * Routes each reply by request id. In every handled case "500" is the success branch and "-1"
     * shows the network-error toast; for other codes the load case passes data's text to
     * loadFailure, and the two actions toast it when present.
     */
    @Override
    public void dispatchNetResponse(String code, int id, String message, Object data) {
        super.dispatchNetResponse(code, id, message, data);
        switch (id) {
            //我的求职信息
            case 593925:
                cancelProgressDialog();
                if (code.equals("500")) {
                    loadSuccess();
                    interestedBean = (RecruitInterestedBean) data;
                    // bindInterested also copies the resume flag into the stored user.
                    bindInterested(interestedBean);
                } else {//加载失败
                    if (code.equals("-1")) {
                        AppToast.showShort(mActivity, Messages.networkError());
                        loadFailure();
                    } else {
                        if (data != null) {
                            loadFailure(data.toString());
                        } else {
                            loadFailure();
                        }
                    }
                }
                break;
            //刷新简历
            case 593944:
                cancelProgressDialog();
                if (code.equals("500")) {
                    // Marks the resume refreshed locally, so onClick refuses a second refresh
                    // until a reload brings a new bean.
                    interestedBean.user.refstate = 1;
                    if (null != data) {
                        AppToast.showShort(mActivity, data.toString());
                    } else {
                        AppToast.showShort(mActivity, "简历已刷新，将优先展示给企业");
                    }
                    binding.recruitRefreshJobLabelTv.setText("简历已刷新");
                    binding.recruitRefreshJobLabelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                } else if (code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    if (null != data) {
                        AppToast.showShort(mActivity, data.toString());
                    }
                }
                break;
            //自动投递
            case 593977:
                cancelProgressDialog();
                if (code.equals("500")) {
                    // The server accepted the change, so the stored flag flips: 0 becomes 1 and
                    // any non-zero value becomes 0.
                    interestedBean.user.auto_delivery = interestedBean.user.auto_delivery == 0 ? 1 : 0;
                    if (interestedBean.user.auto_delivery == 1) {
                        binding.recruitSettingAutoTogle.e(true);
                    } else {
                        binding.recruitSettingAutoTogle.e(false);
                    }
                } else {
                    if (code.equals("-1")) {
                        AppToast.showShort(mActivity, Messages.networkError());
                    } else {
                        if (null != data) {
                            AppToast.showShort(mActivity, data.toString());
                        }
                    }

                    // On failure the stored flag is left unchanged, and it alone decides which
                    // branch runs below.
                    if (interestedBean.user.auto_delivery == 1) {
                        binding.recruitSettingAutoTogle.e(true);
                    } else {
                        binding.recruitSettingAutoTogle.e(false);
                    }
                }
                break;
        }
    }

    @Override
    public void setRootView() {
        binding = RecruitActivityForJobBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Lets onRecruitMethodEvent receive reload events; onDestroy unregisters to pair this
        // call.
        EventBus.getDefault().register(this);
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("我要找工作");
        ViewStyles.applyRoundedBackground(binding.recruitSearchBtn);
        // Both directions of the switch go through autoDeliver with 1 or 0; the stored flag
        // changes only when that request's reply is a success.
        binding.recruitSettingAutoTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                autoDeliver(1);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                autoDeliver(0);
            }
        });
        loading();
        loadInterested();
        binding.recruitRefreshJob.setOnClickListener(this);
        binding.recruitEditJob.setOnClickListener(this);
        binding.recruitApplyinfoBtn.setOnClickListener(this);
        binding.recruitCollectBtn.setOnClickListener(this);
        binding.recruitSearchBtn.setOnClickListener(this);
        binding.recruitForjobNojlinfoCreate.setOnClickListener(this);
    }

    //自动投递
    private void autoDeliver(int isAuto) {
        // Without a user or a loaded bean there is no id to send, so the switch change produces no
        // request.
        if (null == loginUser) return;
        if (null == interestedBean) return;
        if (null == interestedBean.user) return;
        // jobstate 0 is the state bindInterested shows as 已经找到工作了; auto delivery is refused with a
        // hint and no request is sent.
        if (interestedBean.user.jobstate == 0) {
            AppToast.showShort(mContext, " 如需自动投递简历，请先将工作状态切换为“我正在找工作”");
            return;
        }
        showProgressDialog();
        // The reply comes back to dispatchNetResponse as id 593977.
        RecruiRequestHelper.recruitAutoDelivery(this, loginUser.id, interestedBean.user.id, isAuto);
    }

    /**
     * Runs on the main thread; a null event is ignored and either code below restarts the load the
     * same way initWidget does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject event) {
        if (event == null) return;
        switch (event.code) {
            //重新加载求职信息
            case 1052704:
            case 1052697:
                loading();
                loadInterested();
                break;
        }
    }

    //加载我的求职消息
    private void loadInterested() {
        if (null != loginUser) {//已登录
            // Signed-out users send an empty id string; the other two arguments are the same in
            // both branches.
            RecruiRequestHelper.getWorkInteresed(this, loginUser.id + "", 1, 0);
        } else {
            RecruiRequestHelper.getWorkInteresed(this, "", 1, 0);
        }
    }

    //我的求职信息
    private void bindInterested(RecruitInterestedBean interestedBean) {
        // resume 0 shows the create-resume panel and hides the resume and auto-delivery rows; any
        // other value shows the summary built from interestedBean.user, which is skipped if user
        // is null.
        if (null != interestedBean) {
            if (interestedBean.resume == 0) {//没有简历
                binding.recruitForjobNojlinfo.setVisibility(View.VISIBLE);
                binding.recruitForjobJlinfo.setVisibility(View.GONE);
                binding.recruitSettingAutoLy.setVisibility(View.GONE);
            } else {//有简历
                binding.recruitForjobNojlinfo.setVisibility(View.GONE);
                binding.recruitForjobJlinfo.setVisibility(View.VISIBLE);
                binding.recruitSettingAutoLy.setVisibility(View.VISIBLE);
                if (null != interestedBean.user) {
                    ImageLoader.getInstance().loadImageAdaptive(binding.recruitHeadIv, interestedBean.user.avatar);
                    binding.recruitNameTv.setText(interestedBean.user.realname);
                    // Builds the summary line: sex 1, age 28 and two work areas give "男 | 28岁 | "
                    // followed by each area entry and a space; a sex other than 1 or 2 omits the
                    // first part.
                    StringBuffer sb = new StringBuffer();
                    if (interestedBean.user.sex == 1) {
                        sb.append("男").append(" | ");
                    } else if (interestedBean.user.sex == 2) {
                        sb.append("女").append(" | ");
                    }
                    sb.append(interestedBean.user.age + "岁");
                    sb.append(" | ");
                    if (null != interestedBean.user.workarea) {
                        for (RecruitPublicBean temp : interestedBean.user.workarea) {
                            sb.append(temp.n).append(" ");
                        }
                    }
                    binding.recruitInfoTv.setText(sb.toString());
                    // Shown by default and hidden again below when jobstate is 0, matching
                    // onClick's refusal to refresh in that state.
                    binding.recruitRefreshJob.setVisibility(View.VISIBLE);
                    //工作状态
                    if (interestedBean.user.jobstate == 0) {
                        binding.recruitDesTv.setText("已经找到工作了");
                        binding.recruitRefreshJob.setVisibility(View.INVISIBLE);
                    } else if (interestedBean.user.jobstate == 1) {
                        binding.recruitDesTv.setText("目前正在找工作");
                    } else {
                        binding.recruitDesTv.setText(null);
                    }
                    //自动投递
                    if (interestedBean.user.auto_delivery == 1 && interestedBean.user.jobstate == 1) {
                        binding.recruitSettingAutoTogle.e(true);
                    } else {
                        binding.recruitSettingAutoTogle.e(false);
                    }
                    //刷新简历状态
                    if (interestedBean.user.refstate == 0) {
                        binding.recruitRefreshJobLabelTv.setText("刷新简历");
                        binding.recruitRefreshJobLabelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                    } else {
                        binding.recruitRefreshJobLabelTv.setText("简历已刷新");
                        binding.recruitRefreshJobLabelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                    }
                }
            }
            // Re-reads the stored user and writes back resumeFlag so the rest of the app sees
            // whether a resume exists; this runs for both resume states but only when a user is
            // stored.
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            if (null != loginUser) {
                loginUser.resumeFlag = interestedBean.resume;
                mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                mAppcation.setLoginUser(loginUser);
            }
        } else {//数据无效
            // A success reply with no bean shows the no-data state instead of the summary.
            loadNoData();
        }
    }

    //刷新简历
    private void refreshResume() {
        // Same guards as autoDeliver: the request needs both the user id and the resume owner's
        // id.
        if (null == loginUser) return;
        if (null == interestedBean) return;
        if (null == interestedBean.user) return;
        showProgressDialog();
        // The reply comes back to dispatchNetResponse as id 593944.
        RecruiRequestHelper.getWorkRefresh(this, loginUser.id + "", interestedBean.user.id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        //刷新简历
        if (viewId == R.id.recruit_refresh_job) {
            // Ignored before the resume has loaded, once refreshed or when not seeking. Refresh is
            // allowed once, until a reload resets refstate.
            if (null == interestedBean || null == interestedBean.user) return;
            if (interestedBean.user.refstate != 0 || interestedBean.user.jobstate == 0) {
                return;
            }
            refreshResume();
            return;
        }
        //编辑简历
        if (viewId == R.id.recruit_edit_job) {
            // Editing and creating a resume both open RecruitPerfectJobInfoActivity; the create
            // button is only visible when resume is 0.
            ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
            return;
        }
        //我的求职申请
        if (viewId == R.id.recruit_applyinfo_btn) {
            // Applications pass 102 and favorites pass 103 to the same launcher.
            RecruitJumpIMActivity.launcher(mContext, 102);
            return;
        }
        //我收藏的职位
        if (viewId == R.id.recruit_collect_btn) {
            RecruitJumpIMActivity.launcher(mContext, 103);
            return;
        }
        //找工作
        if (viewId == R.id.recruit_search_btn) {
            ActivityLauncher.startActivityClearTop(mContext, RecruitForJobAllActivity.class);
            return;
        }
        //创建简历
        if (viewId == R.id.recruit_forjob_nojlinfo_create) {
            ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
            return;
        }
    }


}

/*
 * Shows the logged-in job seeker's own resume status and offers actions on it: refresh the resume,
 * turn auto delivery on or off, edit or create the resume, and open other recruit screens. When
 * the view is inflated, the stored login user is read, and initWidget requests the resume data if
 * that user is present. The reply arrives in dispatchNetResponse, which stores it in
 * interestedBean and renders it through bindInterestedBean. The refresh and auto-delivery requests
 * are answered through the same dispatcher, matched by event code, and update interestedBean.user
 * and the views in place. Each account action starts the login flow when loginUser is null, and a
 * completed login stores the user and reloads the data.
 */
package app.recruit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitJumpIMActivity;
import com.talsara.wodeshaoyang.activity.recruit.RecruitPerfectJobInfoActivity;
import com.talsara.wodeshaoyang.base.BaseBindingFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitInterestedBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitPublicBean;

import java.util.List;

import app.binding.RecruitActivityForJobBinding;
import app.callback.LoginCallback;
import app.event.KeyedObject;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 招聘端 - 我的：简历状态展示、自动投递、简历刷新
 */
public class RecruitMineFragment extends BaseBindingFragment implements View.OnClickListener {

    /**
     * Assigned in inflaterView; initWidget, bindInterestedBean and every response handler read
     * views from it, so they rely on inflation having happened first.
     */
    public RecruitActivityForJobBinding binding;
    /**
     * Null while logged out; read from preferences at inflation and replaced by the user handed to
     * any login callback. Its id goes with every request, and an empty string is sent for the load
     * when it is null.
     */
    public LoginBean loginUser;
    /**
     * Stays null until a load succeeds. The refresh and auto-delivery paths read it, and their
     * response handlers change its user fields in place.
     */
    public RecruitInterestedBean interestedBean;

    public static RecruitMineFragment newInstance() {
        return new RecruitMineFragment();
    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        // The status-bar strip is shown and sized to the real status bar height so the title
        // content sits below it.
        binding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        binding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext);
        binding.titlebar.baseTitlebarCenterTxt.setText("我的");
        // Both the strip and the title bar get the same background, so the area above the title
        // matches the bar.
        ViewStyles.applyIconBackgrounds(binding.titlebar.publicTitleBarLayout, binding.titlebar.baseTitlebarLine);
        ViewStyles.applyIconBackgrounds(binding.titlebar.publicTitleBarLayoutStabar, binding.titlebar.baseTitlebarLine);
        ViewStyles.applyThemeTextColor(binding.titlebar.baseTitlebarCenterTxt);
        binding.titlebar.baseTitlebarLeftIcon.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
        // The left icon finishes the hosting activity rather than leaving only this fragment.
        binding.titlebar.baseTitlebarLeftMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
    }

    /**
     * 绑定求职者简历数据
     * 核心：切换空/非空视图
     */
    private void bindInterestedBean(RecruitInterestedBean interested) {
        // A null argument leaves the views and the saved user untouched.
        if (interested == null) {
            return;
        }
        // Only a resume value of 0 counts as no resume; any other number takes the filled branch.
        if (interested.resume == 0) {// 无简历
            binding.recruitForjobNojlinfo.setVisibility(View.VISIBLE);
            binding.recruitForjobJlinfo.setVisibility(View.GONE);// 隐藏简历主页面
            binding.recruitSettingAutoLy.setVisibility(View.GONE);// 隐藏自动投递
        } else {// 有简历
            binding.recruitForjobNojlinfo.setVisibility(View.GONE);
            binding.recruitForjobJlinfo.setVisibility(View.VISIBLE);
            binding.recruitSettingAutoLy.setVisibility(View.VISIBLE);

            // The body reads the field rather than the parameter; the only caller assigns the
            // field just before passing it, so both are the same object.
            if (interestedBean.user != null) {
                // 头像
                ImageLoader.getInstance().loadImageAdaptive(binding.recruitHeadIv, interestedBean.user.avatar);

                // 姓名
                binding.recruitNameTv.setText(interestedBean.user.realname);

                // 基本信息：性别 + 年龄 + 工作区域
                StringBuffer sb = new StringBuffer();
                // A sex value other than 1 or 2 adds no prefix, so the text starts with the age.
                if (interestedBean.user.sex == 1) {
                    sb.append("男 | ");
                } else if (interestedBean.user.sex == 2) {
                    sb.append("女 | ");
                }
                sb.append(interestedBean.user.age + "岁");
                sb.append(" | ");

                // Each area name is followed by a space. For sex 1, age 28 and areas A and B the
                // text becomes "男 | 28岁 | A B ". A null list leaves it ending in " | ".
                List<RecruitPublicBean> workarea = interestedBean.user.workarea;
                if (workarea != null) {
                    for (RecruitPublicBean item : workarea) {
                        sb.append(item.n);
                        sb.append(" ");
                    }
                }
                binding.recruitInfoTv.setText(sb.toString());
                // The refresh button is shown for every loaded user and hidden again below only
                // for jobstate 0.
                binding.recruitRefreshJob.setVisibility(View.VISIBLE);

                // 求职状态
                switch (interestedBean.user.jobstate) {
                    case 0:// 已经找到工作
                        binding.recruitDesTv.setText("已经找到工作了");
                        binding.recruitRefreshJob.setVisibility(View.INVISIBLE);
                        break;
                    case 1:// 正在找工作
                        binding.recruitDesTv.setText("目前正在找工作");
                        break;
                    // An unknown jobstate clears the description instead of keeping text from an
                    // earlier bind.
                    default:
                        binding.recruitDesTv.setText(null);
                        break;
                }

                // 自动投递开关
                if (interestedBean.user.auto_delivery == 1 && interestedBean.user.jobstate == 1) {
                    binding.recruitSettingAutoTogle.e(true);
                } else {
                    binding.recruitSettingAutoTogle.e(false);
                }

                // 简历刷新状态
                if (interestedBean.user.refstate == 0) {// 未刷新
                    binding.recruitRefreshJobLabelTv.setText("刷新简历");
                    binding.recruitRefreshJobLabelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                } else {
                    binding.recruitRefreshJobLabelTv.setText("简历已刷新");
                    binding.recruitRefreshJobLabelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                }
            }

        }
        // Runs for both branches. The user is read again from preferences, replacing loginUser,
        // and gets the resume flag. It is then written back under the same key and set on the
        // application object, so other screens see whether a resume exists.
        loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");
        loginUser.resumeFlag = interestedBean.resume;

        mUserPreference.put(loginUser, "APP_USER_KEY");
        mAppcation.setLoginBean(loginUser);
    }

    /**
     * 加载求职者简历数据
     */
    private void loadInterestedBean() {
        // The remaining arguments are passed unchanged in both branches; only the id differs.
        if (loginUser != null) {
            RecruiRequestHelper.getWorkInteresed(this, loginUser.id + "", 1, 0);
        } else {
            RecruiRequestHelper.getWorkInteresed(this, "", 1, 0);
        }
    }

    /**
     * 刷新简历（仅用于求职者自己刷新简历）
     */
    private void refreshResume() {
        // Without a user or loaded resume data, nothing happens and no progress dialog is shown.
        if (loginUser != null && interestedBean != null && interestedBean.user != null) {
            showProgressDialog();
            RecruiRequestHelper.getWorkRefresh(this, loginUser.id + "", interestedBean.user.id);
        }
    }

    /**
     * 自动投递设置（仅用于求职者设置自动投递）
     */
    private void autoDeliver(int autoDeliver) {
        if (loginUser != null && interestedBean != null && interestedBean.user != null) {
            // A user marked as having found a job gets a toast and no request. The progress dialog
            // opens only when a request is sent and is closed in dispatchNetResponse.
            if(interestedBean.user.jobstate == 0){
                AppToast.showShort(mContext," 如需自动投递简历，请先将工作状态切换为“我正在找工作”");
                return;
            }
            showProgressDialog();
            RecruiRequestHelper.recruitAutoDelivery(this, loginUser.id, interestedBean.user.id, autoDeliver);
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the fragment base is expected to attach the returned root.
        binding = RecruitActivityForJobBinding.inflate(inflater, null, false);
        View view = binding.getRoot();

        // Registered once per view and unregistered in onDestroyView, so events only reach a
        // fragment that has views.
        EventBus.getDefault().register(this);
        // Read here so that initWidget, which runs afterwards, can decide whether to load.
        loginUser = (LoginBean) mUserPreference.get("APP_USER_KEY");

        return view;
    }

    @Override
    public void initData() {
    }

    /**
     * Wires every control and starts the first load only for a logged-in user.
     */
    @Override
    public void initWidget(View view) {
        initTitleBar();
        ViewStyles.applyRoundedBackground(binding.recruitSearchBtn);

        // 自动投递开关监听
        binding.recruitSettingAutoTogle.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // When logged out, no request is sent. Login is started, and its callback reloads
                // the data, so bindInterestedBean then sets the switch again.
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            loading();
                            loadInterestedBean();
                        }
                    });
                    // Passes the value opposite to the direction just toggled, mirroring the call
                    // with true in toggleToOff.
                    binding.recruitSettingAutoTogle.e(false);
                } else {
                    // autoDeliver may still refuse, for jobstate 0, in which case no response ever
                    // arrives for this toggle.
                    autoDeliver(1);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            loading();
                            loadInterestedBean();
                        }
                    });
                    binding.recruitSettingAutoTogle.e(true);
                } else {
                    autoDeliver(0);
                }
            }
        });

        // A logged-out user sees the layout defaults until a login callback triggers the load.
        if (loginUser != null) {
            loading();
            loadInterestedBean();
        }

        /**
         * 刷新求职者简历功能（仅应用于自己的求职状态和简历）
         */
        binding.recruitRefreshJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branches run in order: login when logged out, nothing before data loads, and
                // nothing once refreshed or after a job is found. These match the label and
                // visibility set by bindInterestedBean.
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            loading();
                            loadInterestedBean();
                        }
                    });
                } else if(interestedBean == null || interestedBean.user == null) {
                    //简历尚未加载 不允许点击
                } else if(interestedBean.user.refstate != 0 || interestedBean.user.jobstate == 0) {
                    //已刷新或已找到工作 不允许点击
                } else {
                    refreshResume();// 刷新简历功能
                }
            }
        });

        //简历修改功能
        binding.recruitEditJob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            loading();
                            loadInterestedBean();
                        }
                    });
                } else {
                    // Editing and the create button below open the same activity with clear-top.
                    ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
                }
            }
        });

        binding.recruitApplyinfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            loading();
                            loadInterestedBean();
                        }
                    });
                } else {
                    // This button and the collect button open the same activity and differ only in
                    // the code argument.
                    RecruitJumpIMActivity.launcher(mContext, 102);
                }
            }
        });

        binding.recruitCollectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            loading();
                            loadInterestedBean();
                        }
                    });
                } else {
                    RecruitJumpIMActivity.launcher(mContext, 103);
                }
            }
        });

        // The listener does nothing, so taps on the search button have no effect.
        binding.recruitSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.recruitForjobNojlinfoCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            loading();
                            loadInterestedBean();
                        }
                    });
                } else {
                    ActivityLauncher.startActivityClearTop(mContext, RecruitPerfectJobInfoActivity.class);
                }
            }
        });

        // 头像/信息：未登录时跳转登录
        binding.recruitHeadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar and the info area act only when logged out; for a logged-in user a
                // tap does nothing.
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            loading();
                            loadInterestedBean();
                        }
                    });
                }
            }
        });
        binding.recruitInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginUser == null) {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {
                            loginUser = user;
                            loading();
                            loadInterestedBean();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters what inflaterView registered, keeping registration tied to the view's
        // lifetime.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void relaseResours() {
        super.relaseResours();
    }

    @Override
    public void reloadResours() {
        super.reloadResours();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * The base handler runs first. Each known event closes the progress dialog, then branches on
     * tag: "500" takes the success path, "-1" shows the network error, and any other tag uses json
     * as the server's message text.
     */
    @Override
    public void dispatchNetResponse(String tag, int event, String msg, Object json) {
        super.dispatchNetResponse(tag, event, msg, json);
        switch (event) {
            // On success, loadSuccess runs before binding so the content is visible when filled.
            // The failure paths call loadFailure with the json text when there is one.
            case 593925:
                cancelProgressDialog();
                if (tag.equals("500")) {
                    loadSuccess();
                    interestedBean = (RecruitInterestedBean) json;
                    bindInterestedBean(interestedBean);
                } else if (tag.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    loadFailure();
                } else {
                    if (json != null) {
                        loadFailure(json.toString());
                    } else {
                        loadFailure();
                    }
                }
                break;
            case 593944:
                cancelProgressDialog();
                if (tag.equals("500")) {
                    // Setting refstate locally makes the refresh click handler ignore later taps
                    // without a reload. The label is updated the same way bindInterestedBean does
                    // for a nonzero refstate.
                    interestedBean.user.refstate = 1;
                    if (json != null) {
                        AppToast.showShort(mActivity, json.toString());
                    } else {
                        // Shown only when the server sent no message.
                        AppToast.showShort(mActivity, "简历已刷新，将优先展示给企业");
                    }
                    binding.recruitRefreshJobLabelTv.setText("简历已刷新");
                    binding.recruitRefreshJobLabelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                } else if (tag.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    if (json != null) {
                        AppToast.showShort(mActivity, json.toString());
                    }
                }
                break;
            case 593977:
                cancelProgressDialog();
                if (tag.equals("500")) {
                    // Success inverts the stored flag instead of using the value that was
                    // requested, for example 0 becomes 1 after toggling on. The local state
                    // therefore depends on matching the server before the request.
                    interestedBean.user.auto_delivery = interestedBean.user.auto_delivery == 0 ? 1 : 0;
                    if (interestedBean.user.auto_delivery == 1) {
                        binding.recruitSettingAutoTogle.e(true);
                    } else {
                        binding.recruitSettingAutoTogle.e(false);
                    }
                } else if (tag.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                    // On error, the switch is given the unchanged stored flag, as in the branch
                    // below, so it falls back to the last known state.
                    if (interestedBean.user.auto_delivery == 1) {
                        binding.recruitSettingAutoTogle.e(true);
                    } else {
                        binding.recruitSettingAutoTogle.e(false);
                    }
                } else {
                    if (json != null) {
                        AppToast.showShort(mActivity, json.toString());
                    }
                    if (interestedBean.user.auto_delivery == 1) {
                        binding.recruitSettingAutoTogle.e(true);
                    } else {
                        binding.recruitSettingAutoTogle.e(false);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread because the handler starts loading and touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitMethodEvent(KeyedObject event) {
        if (event != null) {
            switch (event.code) {
                // Both codes cause the same full reload of the resume data.
                case 1052704:
                    loading();
                    loadInterestedBean();
                    break;
                case 1052697:
                    loading();
                    loadInterestedBean();
                    break;
            }
        }
    }
}

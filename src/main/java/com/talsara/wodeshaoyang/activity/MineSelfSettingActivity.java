/*
 * Runs the personal "me" page: a profile header, a moderator-role row and a grid of entries that
 * each open another screen. The login user is re-read from mUserPreference in initWidget,
 * onResume, ensureLoggedIn and refreshHostRoleLabel, so loginUser tracks the stored copy. Two
 * server results arrive in dispatchNetResponse. The moderator-application query updates the role
 * row and may promote or reject the user, and the count query copies level and score fields. Both
 * write the changed user back to preferences and the application, and most entries pass
 * ensureLoggedIn and isNetwork before opening their screen.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumMyFriendActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyHomePageActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMySportActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyTopicActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMyVoteActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2MyCollectActivity;
import com.talsara.wodeshaoyang.activity.inviteawards.InviteAwardsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MyCountBean;
import com.talsara.wodeshaoyang.data.forum.ForumApplyAdminBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import app.binding.MySelfSettingBinding;
import app.dialog.AlertDialogUtil;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.image2.ImageLoader;
import util.StringUtil;

import java.util.List;

public class MineSelfSettingActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    /**
     * Filled only by the application-query result; openForumHostEntry needs it to reopen a
     * rejected application.
     */
    public ForumApplyAdminBean hostApplyInfo;
    public LoginBean loginUser;
    /**
     * Last count result, kept for reuse in onResume.
     */
    public MyCountBean myCount;
    public MySelfSettingBinding binding;

    private void initTitleBar() {
        setTitle("我");
        setRightIcon(SkinTheme.getInstance().getThemeIcon8());
        setRightIcon(SkinTheme.getInstance().getThemeIcon8());
        // The right title button goes back to MainActivity rather than only closing this page.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                returnToHome(MineSelfSettingActivity.this);
            }
        });
    }

	// 已是版主则进入所管分类，否则按申请状态处理
	public final void openForumHostEntry() {
		// ensureLoggedIn also reloads loginUser, so the checks below see the stored copy.
		if (!ensureLoggedIn()) {
			return;
		}
		if (!isNetwork()) {
			return;
		}
		// An existing moderator opens the category whose id equals bbs_type_id, found by scanning
		// the home result's list and stopping at the first match. A list without a match shows a
		// no-data toast, and a null list opens by type id instead.
		if (loginUser.moderator_type == 1) {
			AppForumCategoryEntity entity = null;
			List<AppForumCategoryEntity> fc = mAppcation.getHomeResult().getmForumCategory();
			if (fc != null) {
				for (int i = 0; i < fc.size(); i++) {
					AppForumCategoryEntity e = fc.get(i);
					if (e.id == loginUser.bbs_type_id) {
						entity = e;
						break;
					}
				}
				if (entity != null) {
					ActivityLauncher.openForumPost(mContext, entity);
				} else {
					AppToast.showShort(mContext, Messages.noData());
				}
			} else {
				ActivityLauncher.openForumPostByType(mContext, loginUser.bbs_type_id);
			}
		} else if (loginUser.moderator_status == 2 && hostApplyInfo != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("faile_key", hostApplyInfo);
			ActivityLauncher.startActivityWithBundle(mContext, ForumApplyHostActivity.class, bundle);
		} else if (loginUser.moderator_status == -1) {
			// -1 means never applied, per the status comment in refreshHostRoleLabel, so the empty
			// application screen opens.
			ActivityLauncher.startActivityClearTop(mContext, ForumApplyHostActivity.class);
		} else {
			// Any remaining status, such as 0, shows a non-cancelable dialog saying the
			// application is under review.
			AlertDialogUtil.showNonCancelableDialog(mContext, "提示", "确定", "申请版主审核中",
					null);
		}
	}

    public final void fetchMyCount() {
        // Sent only for a logged-in user; the result is handled in dispatchNetResponse, which
        // copies its fields into loginUser.
        if (loginUser != null) {
            MineRemoteRequestHelper.getMyCount(this, 0);
        }
    }

    public final boolean ensureLoggedIn() {
        // Re-reads the user on every call. When none is stored, it opens the login screen and
        // returns false so callers stop.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser == null) {
            ActivityLauncher.startActivityClearTop(mContext, LoginActivity.class);
            return false;
        }
        return true;
    }

    public final void queryHostApply() {
        if (loginUser != null) {
            ForumRequestHelper.applyForumAdminQuery(this, loginUser.id);
        }
    }

    public final void refreshHostRoleLabel() {
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser != null) {
            // moderator_type 1 takes precedence over moderator_status; statuses outside -1 to 2
            // leave both labels unchanged.
            if (loginUser.moderator_type == 1) {
                binding.forumSlidemenuAdmin2.setText("版主管理");
                binding.forumAdminState2.setText("");

                // hostApplyInfo is requested here and for rejected applicants below.
                queryHostApply();
            } else {
                // moderator_status    版主状态 -1=未申请 0=申请中 1=审核通过 2=申请失败
                switch (loginUser.moderator_status) {
                    case -1:
                        binding.forumSlidemenuAdmin2.setText("申请版主");
                        binding.forumAdminState2.setText("");
                        break;
                    case 0:
                        binding.forumSlidemenuAdmin2.setText("申请版主");
                        binding.forumAdminState2.setText("(审核中...)");
                        break;
                    case 1:
                        binding.forumSlidemenuAdmin2.setText("版主管理");
                        binding.forumAdminState2.setText("");
                        break;
                    case 2:
                        binding.forumSlidemenuAdmin2.setText("申请版主");
                        binding.forumAdminState2.setText("(申请失败...)");
                        // A rejected applicant's result is fetched so openForumHostEntry can pass
                        // it on.
                        queryHostApply();
                        break;
                }
            }
        }
    }


    public final void syncUserCount(boolean success, MyCountBean bean) {
        if (success && bean != null && loginUser != null && !TextUtils.isEmpty(bean.balance)) {
            Double.valueOf(bean.balance).doubleValue();
        }
    }

    public final void goToHomeTab() {
        Intent it = new Intent(MineSelfSettingActivity.this, MainActivity.class);
        // CLEAR_TOP with NEW_TASK brings an existing MainActivity forward and removes the
        // activities stacked above it.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra("go_home", 1011);
        startActivity(it);
    }

    public static void returnToHome(MineSelfSettingActivity a) {
        a.goToHomeTab();
    }

    @Override
    public void setRootView() {
        binding = MySelfSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Loaded before refreshHostRoleLabel and fetchMyCount; fetchMyCount sends nothing while
        // loginUser is null.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initTitleBar();
        refreshHostRoleLabel();
        fetchMyCount();
        binding.myHomepageItem.setOnClickListener(this);
        binding.aboutMeHead.setOnClickListener(this);
        binding.myPostItem.setOnClickListener(this);
        binding.myShoucangItem.setOnClickListener(this);
        binding.myToupiaoItem.setOnClickListener(this);
        binding.myActivityItem.setOnClickListener(this);
        binding.myApplyBanzhuItem.setOnClickListener(this);
        binding.mySettingItem.setOnClickListener(this);
        binding.myCouponItem.setOnClickListener(this);
        binding.myShareItem.setOnClickListener(this);
        binding.myTopicItem.setOnClickListener(this);
        binding.myFansGuanzhuItem.setOnClickListener(this);
    }

    @Override
    public void dispatchNetResponse(final String msgCode, int errorCode, String errorMessage, Object content) {
        super.dispatchNetResponse(msgCode, errorCode, errorMessage, content);
        // Both cases call msgCode.equals, so msgCode must not be null here.
        switch (errorCode) {
            default:
                break;
            case 16393:
                if (msgCode.equals("500")) {
                    // Status 0 only changes the label. Status 1 promotes the user and takes the
                    // category id from the result, and status 2 records the rejection remark.
                    // Other status values change nothing.
                    hostApplyInfo = (ForumApplyAdminBean) content;
                    if (hostApplyInfo != null) {
                        switch (hostApplyInfo.status) {
                            case 0:// 在审核中...
                                binding.forumAdminState2.setText("(审核中...)");
                                break;
                            case 1:// 审核通过已经是版主了...
                                binding.forumSlidemenuAdmin2.setText("版主管理");
                                binding.forumAdminState2.setText("");
                                // 修改用户类型 普通用户->版主
                                loginUser.moderator_status = 1;
                                loginUser.moderator_type = 1;
                                // 版主的主题分类id...
                                loginUser.bbs_type_id = hostApplyInfo.type_id;
                                // Saved to preferences and to the application, so later reads of
                                // the user, including refreshHostRoleLabel, see the new role.
                                mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                                mAppcation.setLoginBean(loginUser);
                                break;
                            case 2:// 审核未通过...
                                binding.forumSlidemenuAdmin2.setText("申请版主");
                                binding.forumAdminState2.setText("(申请失败...)");
                                loginUser.moderator_status = 2;
                                loginUser.moderator_type = 0;
                                // 拒绝原因
                                loginUser.moderator_remark = hostApplyInfo.remark;
                                mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                                mAppcation.setLoginBean(loginUser);
                                break;
                        }
                    }
                } else if ("-1".equals(msgCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), content);
                }
                break;
            case 20481:
                if (msgCode.equals("500")) {
                    // Copies level, experience, sign-in, score and forbid fields into loginUser
                    // and saves it in both places, as the application-query case does.
                    myCount = (MyCountBean) content;
                    syncUserCount(true, myCount);
                    if (loginUser != null) {
                        loginUser.empiric_max = myCount.empiric_max;
                        loginUser.empiric = myCount.empiric;
                        loginUser.empiric_min = myCount.empiric_min;
                        loginUser.level_id = myCount.level_id;
                        loginUser.level_name = myCount.level_name;
                        loginUser.level_pic = myCount.level_pic;
                        loginUser.medal_pic = myCount.medal_pic;
                        loginUser.sign_count = myCount.sign_count;
                        loginUser.signed = myCount.signed;
                        loginUser.score = myCount.score;
                        loginUser.forbid = myCount.forbid;
                        mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                        mAppcation.setLoginBean(loginUser);
                    }
                } else if ("-1".equals(msgCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), content);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Homepage, profile, posts, favorites, votes and activities need login and network; topic,
        // fans, settings and invite awards open without these checks.
        if (vId == R.id.my_homepage_item) {
            // 我的主页
            if (!ensureLoggedIn()) {
                return;
            }
            if (!isNetwork()) {
                return;
            }
            ActivityLauncher.startActivityClearTop(mContext, ForumMyHomePageActivity.class);
        } else if (vId == R.id.my_topic_item) { // 我的主题
            ActivityLauncher.startActivityClearTop(mContext, ForumMyTopicActivity.class);
        } else if (vId == R.id.about_me_head) {  // 个人资料
            if (!ensureLoggedIn()) {
                return;
            }
            if (!isNetwork()) {
                return;
            }
            ActivityLauncher.startActivityClearTop(mContext, PerfectPersonInfoActivity.class);
        } else if (vId == R.id.my_fans_guanzhu_item) {  // 粉丝与关注
            ActivityLauncher.startActivityClearTop(mContext, ForumMyFriendActivity.class);
        } else if (vId == R.id.my_post_item) { // 我的帖子
            if (!ensureLoggedIn()) {
                return;
            }
            if (!isNetwork()) {
                return;
            }
            ActivityLauncher.startActivityClearTop(mContext, ForumMyPostActivity.class);
        } else if (vId == R.id.my_shoucang_item) {// 我的收藏
            if (!ensureLoggedIn()) {
                return;
            }
            if (!isNetwork()) {
                return;
            }
            AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
            // A missing about entity or any bbsTemplate other than 0 opens
            // Forum2MyCollectActivity; only 0 opens MyForumActivity.
            if (aboutEntity == null || aboutEntity.bbsTemplate != 0) {
                ActivityLauncher.startActivityClearTop(mContext, Forum2MyCollectActivity.class);
            }
            else {
                ActivityLauncher.startActivityClearTop(mContext, MyForumActivity.class);
            }

        } else if (vId == R.id.my_toupiao_item) {// 我的投票
            if (!ensureLoggedIn()) {
                return;
            }
            if (!isNetwork()) {
                return;
            }
            ActivityLauncher.startActivityClearTop(mContext, ForumMyVoteActivity.class);
        } else if (vId == R.id.my_activity_item) {// 我的活动
            if (!ensureLoggedIn()) {
                return;
            }
            if (!isNetwork()) {
                return;
            }
            ActivityLauncher.startActivityClearTop(mContext, ForumMySportActivity.class);
        } else if (vId == R.id.my_apply_banzhu_item) {// 根据 moderator_type / moderator_status 区分申请 vs 已有版主
            openForumHostEntry();
        } else if (vId == R.id.my_setting_item) { // 设置
            ActivityLauncher.startActivityClearTop(mContext, MoreActivity.class);
        } else if (vId == R.id.my_coupon_item) {// 邀请奖励
            ActivityLauncher.startActivityClearTop(mContext, InviteAwardsActivity.class);
        }
    }

    @Override
    public void onMessageNumberLisener(int num) {
        super.onMessageNumberLisener(num);
        // The title badge shows for any positive count; zero or a negative count hides it.
        if (num > 0) {
            showRightMsgNum(true);
        } else {
            showRightMsgNum(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded each time the page comes to the front, so the header shows the latest stored
        // user.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser != null) {
            binding.loginedHeadLayout.setVisibility(View.VISIBLE);
            binding.myLoginTv.setVisibility(View.GONE);
            binding.userLy.setNickNameTv(loginUser.nickname);
            binding.userLy.setMedalPicture(loginUser.medal_pic);
            binding.userLy.setLevelMt(loginUser.mtitle);
            binding.userLy.setLevelValue("" + loginUser.level);
            if (!StringUtil.isEmpty(loginUser.lc)) {
                // lc gets a "#" prefix before parsing, so it must be hex digits without "#"; for
                // example, "ff6600" becomes "#ff6600". A value Color.parseColor cannot read makes
                // it throw IllegalArgumentException.
                binding.userLy.setColor(Color.parseColor("#" + loginUser.lc));
            }
            ImageLoader.getInstance().loadImage(binding.myHeadImg, loginUser.headimage);
            if (!StringUtil.isEmpty(loginUser.isign)) {
                binding.signature.setText(loginUser.isign);
            } else {
                binding.signature.setText("还没有个性签名，赶快去编辑吧!");
            }
            if (myCount != null) {
                syncUserCount(true, myCount);
            }
        } else {
            // When logged out, the header is hidden, the login prompt is shown, the avatar is
            // reset and the moderator state text is cleared.
            binding.loginedHeadLayout.setVisibility(View.GONE);
            binding.myLoginTv.setVisibility(View.VISIBLE);
            binding.myHeadImg.setImageResource(R.mipmap.forum_head_title_icon);
            binding.forumAdminState2.setText("");
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }
}

/*
 * Shows a forum user's profile page: a collapsing header with avatar, level, signature and
 * counters, a two-tab pager built from UserForumFragment and ForumFocusListFragment, and a bottom
 * bar whose buttons send follow, chat and blacklist actions. initData picks the profile id from
 * the launch bundle or from the logged-in user. initWidget prepares the header and sends the
 * profile request. dispatchNetResponse routes each reply by its mark to the matching view updates.
 * The ForumPersonalIndexBean held in personalIndex is the shared state that click handlers read
 * and that the follow and blacklist replies change; those changes are also posted on EventBus, and
 * incoming RecentFanRow events adjust the follow counter shown here.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumPersonalIndexBean;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.behavior.VPScrollBehavior;

import forum.adapter.TabPagerAdapter;

import app.binding.ForumHomepageBinding;

import app.callback.LoginCallback;

import app.chat3.ChatManager;

import app.event.RecentFanFlag;
import app.event.RecentFanRow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import app.strings.Messages;
import app.strings.ToastMessages;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ForumUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

public class ForumMyHomePageActivity extends BaseActivity {
    public ForumHomepageBinding binding;
    /**
     * Id of the profile on screen; compared with loginUser.id throughout to tell whether the
     * viewer is looking at their own page.
     */
    public String userId;
    /**
     * Null while nobody is logged in; each login callback in onClick replaces it with the user
     * passed back.
     */
    public LoginBean loginUser;
    public TabPagerAdapter pagerAdapter;
    public List fragments;
    /**
     * Assigned only when a profile reply carries a ForumPersonalIndexBean; the follow, blacklist
     * and event handlers read and change its focusUser, blackFocus and counter fields in place.
     */
    public ForumPersonalIndexBean personalIndex;
    /**
     * Stays 0 unless the skin uses a translucent status bar; it is subtracted from headerHeight to
     * get the point where the title bar turns opaque.
     */
    public int statusBarHeight;
    /**
     * Latest AppBarLayout offset, 0 when fully expanded and negative while collapsing, so a value
     * at or below -headerHeight means the header has scrolled away.
     */
    public int verticalOffset;
    /**
     * Last distance reported by the pager's VPScrollBehavior; the fragments' scroll-top callbacks
     * only expand the header when it is below -2000.
     */
    public float pullOffset;
    /**
     * Collapse threshold in pixels, first the header background height and later enlarged by 30dp
     * when a notice line is shown.
     */
    public int headerHeight;

    private void setupHeader() {
        binding.backIcon.setImageResource(R.mipmap.prod_back_img);
        // With a translucent status bar, the title bar background is sized to the status bar so
        // the header content starts below it; otherwise the background takes no height.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.titleBarBg.getLayoutParams().height = statusBarHeight;
            binding.topContent.setMinimumHeight(NavigationBarUtils.getStatusBarHeight(mContext));
        } else {
            binding.titleBarBg.getLayoutParams().height = 0;
        }
        ViewStyles.styleTabLayoutTheme(binding.tabLayout);

        // Kept disabled until a profile has loaded; showPersonalIndex enables it again.
        binding.coordinatorLayout.setEnabled(false);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                verticalOffset = i;
                // The listener receives a negative offset while collapsing, so its absolute value
                // is passed on as a collapse distance.
                updateHeaderAlpha(Math.abs(verticalOffset));
            }
        });

        binding.loadDataView.setFocusable(true);
        // An empty click listener still makes the overlay clickable, so taps on it are consumed
        // instead of reaching the views underneath while it shows loading or failure states.
        binding.loadDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Header height follows screen width, e.g. a 1080px-wide screen gives (int) (1080 ×
        // 0.7226667) = 780px; headerHeight starts with this value until a profile arrives.
        int headHeight = (int) (NavigationBarUtils.getScreenWidth(this) * 0.7226667F);
        binding.headTopBgLayout.getLayoutParams().height = headHeight;
        headerHeight = headHeight;
    }

    /**
     * Makes the title bar background either fully clear or fully opaque, never partially. Example:
     * headerHeight 780 and statusBarHeight 60 give a threshold of 720, so offset 719 leaves alpha
     * 0 and offset 720 sets alpha 1.
     */
    private void updateHeaderAlpha(int offset) {
        int tempHeight = headerHeight - statusBarHeight;
        if (offset < tempHeight) {
            binding.backIcon.setVisibility(View.VISIBLE);
            binding.titleBarBg.setAlpha(0.0f);
            return;
        }
        if (offset >= tempHeight) {
            binding.titleBarBg.setAlpha(1.0f);
        }
    }

    /**
     * The id goes into the "userid" bundle key that initData reads back.
     */
    public static void launchActivity(Context context, final String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        ActivityLauncher.startActivityWithBundleMode(context, ForumMyHomePageActivity.class, bundle, 1);
    }

    /**
     * Rebuilds the two-page pager from scratch; summaryList is handed to the first fragment as its
     * initial content.
     */
    public final void setupPager(List summaryList) {
        fragments = new ArrayList();

        UserForumFragment userForumFragment = UserForumFragment.newInstance(userId, summaryList);
        userForumFragment.setListener(new UserForumFragment.OnScrollToTopListener() {
            @Override
            public void onScrollToTop() {
                // Expands the header only when the last pull was stronger than -2000 and the app
                // bar is fully collapsed; the same check is repeated for the second tab.
                if (pullOffset < -2000 && verticalOffset <= -headerHeight) {
                    binding.appBarLayout.setExpanded(true, true);
                }
            }
        });

        ForumFocusListFragment followFragment = ForumFocusListFragment.newInstance(userId);
        followFragment.setScrollTopListener(new ForumFocusListFragment.OnScrollTopListener() {
            @Override
            public void onScrollTop() {
                if (pullOffset < -2000 && verticalOffset <= -headerHeight) {
                    binding.appBarLayout.setExpanded(true, true);
                }
            }
        });

        fragments.add(userForumFragment);
        fragments.add(followFragment);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // Using the page count as the limit keeps both fragments alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // The pager gets new MATCH_PARENT CoordinatorLayout params so the custom behavior can be
        // attached; its scroll callback is the only writer of pullOffset.
        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);

        VPScrollBehavior behavior = new VPScrollBehavior(this, null);
        behavior.setScrollListener(new VPScrollBehavior.OnScrollListener() {
            @Override
            public void onScroll(float dis) {
                pullOffset = dis;
            }
        });
        layoutParams.setBehavior(behavior);
        binding.viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Fills every header view from the bean, resizes the collapse threshold, builds the pager and
     * finally enables the coordinator layout and the bottom bar rules; a null bean leaves the
     * screen unchanged.
     */
    public final void showPersonalIndex(ForumPersonalIndexBean personalIndex) {
        if (personalIndex != null) {
            binding.titleBarBg.setAlpha(0.0f);
            ImageLoader.getInstance().loadImageAdaptive(binding.userHead, personalIndex.headIcon);
            binding.nickname.setText(personalIndex.nickName);
            binding.userLevelView.setLevelMt(personalIndex.Ranktitle);
            binding.userLevelView.setLevelValue(personalIndex.level);
            // levelColor is stored without a leading '#', so one is prepended before parsing; an
            // empty or null value keeps the level view's current color.
            if (!TextTimeUtils.isEmptyOrNull(personalIndex.levelColor)) {
                binding.userLevelView.setColor(Color.parseColor("#" + personalIndex.levelColor));
            }
            updateSexIcon(personalIndex.sex);
            // An empty or null signature is replaced by a fixed placeholder text.
            if (TextTimeUtils.isEmptyOrNull(personalIndex.personSigna)) {
                binding.signature.setText("这个家伙很懒，什么都木有留下!");
            } else {
                binding.signature.setText(personalIndex.personSigna);
            }
            binding.zanCount.setText(ForumUtils.formatTenThousands(personalIndex.goodCount));
            binding.focusCount.setText(ForumUtils.formatTenThousands(personalIndex.bFocusCount));
            binding.fansCount.setText(ForumUtils.formatTenThousands(personalIndex.fansCount));
            binding.visitCount.setText(ForumUtils.formatTenThousands(personalIndex.visitCount));
            // A visible notice line makes the header taller, so the collapse threshold grows by
            // 30dp in pixels; without it the threshold is just the header background height.
            if (!TextTimeUtils.isEmptyOrNull(personalIndex.noticeMessage)) {
                binding.userDesc.setText(personalIndex.noticeMessage);
                binding.userDesc.setVisibility(View.VISIBLE);
                headerHeight = binding.headTopBgLayout.getLayoutParams().height + NavigationBarUtils.dpToPx(mContext, 30.0F);
            } else {
                binding.userDesc.setVisibility(View.GONE);
                headerHeight = binding.headTopBgLayout.getLayoutParams().height;
            }
            setupPager(personalIndex.sendForumList);

            binding.coordinatorLayout.setEnabled(true);
            // Decides the bottom bar now that the profile is shown; initWidget kept it hidden
            // while loading.
            updateSelfVisibility();

            // Without an hxuname there is nobody to open a chat with, so the chat entry is hidden.
            if (TextTimeUtils.isEmptyOrNull(personalIndex.hxuname)) {
                binding.chatLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void requestUserHomeIndex(String userId) {
        // The reply comes back through dispatchNetResponse; this is also the retry target of the
        // load-failure callback.
        ForumRequestHelper.userHomeIndex(this, userId, 0);
    }

    /**
     * Status 0 shows the add label; any other value shows the remove label.
     */
    public final void updateBlacklistButton(int status) {
        if (status == 0) {
            binding.backListText.setText("加入黑名单");
        } else {
            binding.backListText.setText("取消黑名单");
        }
    }

    /**
     * Status 0 shows "+关注" in red; any other value shows "已关注" in grey.
     */
    public final void updateFollowButton(int status) {
        if (status == 0) {
            binding.followText.setText("+关注");
            binding.followText.setTextColor(Color.parseColor("#f41c1c"));
        } else {
            binding.followText.setText("已关注");
            binding.followText.setTextColor(Color.parseColor("#9e9e9e"));
        }
    }

    /**
     * 作用： 查看自己的主页时隐藏底部栏
     */
    public final void updateSelfVisibility() {
        // With nobody logged in the bar is always shown.
        if (loginUser != null && userId.equals(loginUser.id)) {
            binding.bottomBarLayout.setVisibility(View.GONE);
        } else {
            binding.bottomBarLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dispatchNetResponse(String resultCode, int mark, String msg, Object result) {
        super.dispatchNetResponse(resultCode, mark, msg, result);
        switch (mark) {
            case 16680:
                // The loading overlay is cleared before any of the three outcomes below decides
                // what to show.
                binding.loadDataView.hideAll();
                if ("500".equals(resultCode)) {
                    // A "500" reply that lacks a ForumPersonalIndexBean is treated like a failure.
                    if (result != null && result instanceof ForumPersonalIndexBean) {
                        personalIndex = (ForumPersonalIndexBean) result;
                        showPersonalIndex(personalIndex);
                    } else {
                        binding.loadDataView.showFailure();
                    }
                } else if (resultCode.equals("-1")) {
                    binding.loadDataView.showFailure();
                } else {
                    // A non-null result in the fallback branch is displayed as the empty-state
                    // message via toString().
                    if (result != null) {
                        binding.loadDataView.showNoDataMsg(result.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
            // The new follow state is derived by flipping personalIndex.focusUser, not read from
            // the reply. Example: focusUser 0 and fansCount 9999 become focusUser 1 and fansCount
            // 10000 with the button showing the followed label.
            case 16681:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    if (personalIndex.focusUser == 0) {
                        AppToast.showShort(mActivity, ToastMessages.followSuccess());
                        updateFollowButton(1);
                        ForumRecentFansBean recentFansBean = new ForumRecentFansBean();
                        recentFansBean.id = userId;
                        recentFansBean.focus = 1;
                        personalIndex.focusUser = 1;
                        // The fan count is adjusted in personalIndex.fansCount and shown
                        // formatted.
                        personalIndex.fansCount += 1;
                        binding.fansCount.setText(ForumUtils.formatTenThousands(personalIndex.fansCount));
                        // Both branches post the same RecentFanRow mark with a bean whose focus
                        // field carries the new state, so other screens can update the matching
                        // row.
                        EventBus.getDefault().post(new RecentFanRow(65554, recentFansBean));
                    } else {
                        AppToast.showShort(mActivity, ToastMessages.unfollowSuccess());
                        updateFollowButton(0);
                        ForumRecentFansBean recentFansBean = new ForumRecentFansBean();
                        recentFansBean.id = userId;
                        recentFansBean.focus = 0;
                        personalIndex.focusUser = 0;
                        personalIndex.fansCount -= 1;
                        binding.fansCount.setText(ForumUtils.formatTenThousands(personalIndex.fansCount));
                        EventBus.getDefault().post(new RecentFanRow(65554, recentFansBean));
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(),msg);
                }
                break;
            // Copies focusUser and blackFocus from the reply into personalIndex so later clicks
            // toggle from the server's values.
            case 16704:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    if (result != null && result instanceof ForumPersonalIndexBean) {
                        ForumPersonalIndexBean temp = (ForumPersonalIndexBean) result;
                        personalIndex.focusUser = temp.focusUser;
                        personalIndex.blackFocus = temp.blackFocus;
                        updateFollowButton(temp.focusUser);
                        updateBlacklistButton(temp.blackFocus);
                        // When ac is 1 the visit counter shows the reply's count plus one, e.g. 41
                        // becomes "42"; personalIndex.visitCount itself is not changed.
                        if (temp.ac == 1) {
                            binding.visitCount.setText(String.valueOf(temp.visitCount + 1L));
                        }
                    } else {
                        AppToast.showShort(mContext, Messages.loadDataFailed());
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    if (result != null) {
                        AppToast.showShort(mContext, result.toString());
                    } else {
                        AppToast.showShort(mContext, Messages.loadDataFailed());
                    }
                }
                break;
            // Like the follow branch, the blacklist state is flipped from the current
            // personalIndex.blackFocus and announced with a RecentFanFlag event whose boolean is
            // true when adding and false when removing.
            case 16688:
                cancelProgressDialog();
                if ("500".equals(resultCode)) {
                    ForumRecentFansBean recentFansBean = new ForumRecentFansBean();
                    // Concatenating with "" turns the bean's id into the String the fans bean
                    // expects.
                    recentFansBean.id = personalIndex.id + "";
                    if (personalIndex.blackFocus == 0) {
                        personalIndex.blackFocus = 1;
                        AppToast.showShort(mActivity, ToastMessages.blacklistAdded());
                        EventBus.getDefault().post(new RecentFanFlag(true, recentFansBean));
                        updateBlacklistButton(1);
                    } else {
                        personalIndex.blackFocus = 0;
                        AppToast.showShort(mActivity, ToastMessages.blacklistRemoved());
                        updateBlacklistButton(0);
                        EventBus.getDefault().post(new RecentFanFlag(false, recentFansBean));
                    }
                } else if (resultCode.equals("-1")) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), msg);
                }
                break;
        }
    }



    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("userid");
        loginUser = mAppcation.getLoginBean();
        // Launched without a usable "userid", the page falls back to the logged-in user's own
        // profile; with nobody logged in userId stays empty or null.
        if (TextTimeUtils.isEmptyOrNull(userId) && loginUser != null) {
            userId = loginUser.id;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initStatusBar();
        setupHeader();
        binding.bottomBarLayout.setVisibility(View.GONE);
        binding.loadDataView.hideAll();
        binding.loadDataView.showLoading();

        requestUserHomeIndex(userId);

        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                requestUserHomeIndex(userId);
            }
        });

        // The chat entry is hidden when the app is outdated, when the about data's icpFlag is at
        // least 1, or when its chatFlag is 0; showPersonalIndex can hide it again but never shows
        // it.
        if (UploadPaths.isAppOutdated() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1 ||
                BaseApplication.getInstance().getHomeResult().getAbout().getChatFlag() == 0)
        {
            binding.chatLayout.setVisibility(View.GONE);
        }

        // Every listed view is routed to onClick, which tells them apart by view id.
        binding.backIcon.setOnClickListener(this);
        binding.userHead.setOnClickListener(this);
        binding.zanLayout.setOnClickListener(this);
        binding.fansLayout.setOnClickListener(this);
        binding.focusLayout.setOnClickListener(this);
        binding.visitLayout.setOnClickListener(this);
        binding.followText.setOnClickListener(this);
        binding.chatLayout.setOnClickListener(this);
        binding.backListText.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread because it writes to views; registration happens in
     * setRootView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageEventBus(RecentFanRow fanFlag) {
        // Only positions 65552 and 65553 are handled, raising or lowering bFocusCount by one when
        // the event carries a fan; all other positions are ignored.
        switch (fanFlag.position) {
            case 65552:
                if (fanFlag.fan != null) {
                    personalIndex.bFocusCount += 1;
                    binding.focusCount.setText(ForumUtils.formatTenThousands(personalIndex.bFocusCount));
                }
                break;
            case 65553:
                if (fanFlag.fan != null) {
                    personalIndex.bFocusCount -= 1;
                    binding.focusCount.setText(ForumUtils.formatTenThousands(personalIndex.bFocusCount));
                }
                break;
        }
    }

    /**
     * 1 and 2 pick the two icons; any other value hides the icon.
     */
    public void updateSexIcon(int sex) {
        if (sex == 1) {
            binding.sexIcon.setVisibility(View.VISIBLE);
            binding.sexIcon.setImageResource(R.mipmap.forum_myhomepage_sex_man);
        } else if (sex == 2) {
            binding.sexIcon.setVisibility(View.VISIBLE);
            binding.sexIcon.setImageResource(R.mipmap.forum_myhomepage_sex_woman);
        } else {
            binding.sexIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.froum_myhomepage_back_iv) {
            onBackPressed();
        } else if (v.getId() == R.id.forum_myhomepage_user_head) {
            if (personalIndex != null) {
                String[] headList = new String[1];
                headList[0] = personalIndex.headIcon;
                ActivityLauncher.showImageUrlArray(mContext, headList, 0);
            }
        } else if (v.getId() == R.id.forum_myhomepage_user_zan_ly) {
            if (loginUser != null && userId.equals(loginUser.id)) {
                ForumRecentFansActivity.launchActivity(mContext, 1, userId);
            }
        } else if (v.getId() == R.id.forum_myhomepage_user_focus_ly) {
            if (loginUser != null && userId.equals(loginUser.id)) {
                ForumRecentFansActivity.launchActivity(mContext, 3, userId);
            }
        } else if (v.getId() == R.id.forum_myhomepage_user_fans_ly) {
            if (loginUser != null && userId.equals(loginUser.id)) {
                ForumRecentFansActivity.launchActivity(mContext, 4, userId);
            }
        } else if (v.getId() == R.id.forum_myhomepage_user_visit_ly) {
            if (loginUser != null && userId.equals(loginUser.id)) {
                ForumRecentFansActivity.launchActivity(mContext, 2, userId);
            }
        } else if (v.getId() == R.id.home_page_guanzhu) {
            // The request asks for 1 when not yet following and 0 otherwise; the reply is handled
            // by dispatchNetResponse, which flips the local state.
            if (loginUser != null) {
                showProgressDialog();
                if (personalIndex.focusUser == 0) {
                    ForumRequestHelper.userFocus(this, loginUser.id, userId, 1);
                } else {
                    ForumRequestHelper.userFocus(this, loginUser.id, userId, 0);
                }
            } else {
                // After login the page is rechecked: the viewer's own page just updates the bottom
                // bar, otherwise userFlag fetches the follow and blacklist state for this pair of
                // users instead of sending the follow itself.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        if (userId.equals(loginUser.id)) {
                            updateSelfVisibility();
                        } else {
                            showProgressDialog();
                            ForumRequestHelper.userFlag(ForumMyHomePageActivity.this, loginUser.id, userId);
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.home_page_chat) {
            if (loginUser != null) {
                if (personalIndex != null && !TextTimeUtils.isEmptyOrNull(personalIndex.hxuname)) {
                    ChatManager.getInstance().init(mContext);
                    ChatManager.getInstance().openChat(personalIndex.hxuname, false);
                }
            } else {
                // Unlike the other login callbacks, this one also opens the chat once the state
                // request has been sent.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        if (userId.equals(loginUser.id)) {
                            updateSelfVisibility();
                        } else {
                            showProgressDialog();
                            ForumRequestHelper.userFlag(ForumMyHomePageActivity.this, loginUser.id, userId);
                            if (personalIndex != null && !TextTimeUtils.isEmptyOrNull(personalIndex.hxuname)) {
                                ChatManager.getInstance().init(mContext);
                                ChatManager.getInstance().openChat(personalIndex.hxuname, false);
                            }
                        }
                    }
                });
            }
        } else if (v.getId() == R.id.home_backlist) {
            if (loginUser != null) {
                // Only the values 0 and 1 send a request; any other blackFocus leaves the click
                // without effect.
                if (personalIndex.blackFocus == 0) {
                    showProgressDialog();
                    ForumRequestHelper.userFobid(this, loginUser.id, userId, 1);
                } else if (personalIndex.blackFocus == 1) {
                    showProgressDialog();
                    ForumRequestHelper.userFobid(this, loginUser.id, userId, 0);
                }
            } else {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        if (userId.equals(loginUser.id)) {
                            updateSelfVisibility();
                        } else {
                            showProgressDialog();
                            ForumRequestHelper.userFlag(ForumMyHomePageActivity.this, loginUser.id, userId);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void setRootView() {
        binding = ForumHomepageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

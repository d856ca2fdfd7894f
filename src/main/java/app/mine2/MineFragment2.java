/*
 * Builds and drives the personal account screen: it inflates a bound layout, shows either a
 * logged-in header (nickname, avatar, level, experience bar, sign-in state) or a login prompt, and
 * routes taps on its menu entries to other screens, most of them behind a login step. The cached
 * user is read from mUserPreference under "APP_USER_KEY" in initWidget, onResume and the login
 * broadcast. A summary object (myCount) arrives through dispatchNetResponse, which copies its
 * fields onto that user, saves it back and redraws the counts, VIP and farm entries. The five
 * order-count views are bound by initOrderTabs during initWidget, so the count-update methods
 * depend on that having run. onResume and onHiddenChanged request fresh data, gated by
 * refreshOnResume, and a local broadcast receiver reacts to login changes and upload task updates.
 * The bobbing sign-in animation starts in initWidget, pauses in onStop, resumes in onResume and
 * ends in onDestroyView.
 */
package app.mine2;

import app.ebusiness.ViewListPagerAdapter;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.binding.MineFragmentBinding2;
import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.image2.ImageLoader;
import app.navigation.UniLoginHelper;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.MineResources;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CartActivity;
import com.talsara.wodeshaoyang.activity.FeedBackActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.activity.MineCollectActivity;
import com.talsara.wodeshaoyang.activity.MineSelfSettingActivity;
import com.talsara.wodeshaoyang.activity.MoreActivity;
import com.talsara.wodeshaoyang.activity.MyMoneyActivity;
import com.talsara.wodeshaoyang.activity.MyOneShoppingActivity;
import com.talsara.wodeshaoyang.activity.TaskListActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMainActivity;
import com.talsara.wodeshaoyang.activity.coupon.MineAllCouponActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessMainActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessOrderListActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.galvolio.EbussinessGalvoLioActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.find.ShopAttentionActivity;
import com.talsara.wodeshaoyang.activity.information.InformationMyReleaseActivity;
import com.talsara.wodeshaoyang.activity.inviteawards.InviteAwardsActivity;
import com.talsara.wodeshaoyang.activity.mytracks.MyTracksActivity;
import com.talsara.wodeshaoyang.activity.order.OrderListActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.mine.UniOrderManagerActivity;
import com.talsara.wodeshaoyang.activity.user.EvaluateActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MyCountBean;
import com.talsara.wodeshaoyang.data.changecity.UniSchoolBean;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.helper.ChangeCityHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayQuickBean;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Relies on BaseFragment for mContext, mUserPreference and mAppcation and for the hooks overridden
 * here (inflaterView, initWidget, registerBroadcast, unRegisterBroadcast, dispatchNetResponse).
 * onClick is also an override, so every view registered with this as its listener lands in the id
 * dispatch further down.
 */
public class MineFragment2 extends BaseFragment {

    /**
     * Assigned in inflaterView; every view access in this class goes through it, so no method here
     * may touch the UI before inflation.
     */
    public MineFragmentBinding2 binding;//布局类
    /**
     * Read from the arguments in initWidget; it selects the VIP route and the order-list screens,
     * and it is passed to the summary request.
     */
    public int flag = 0; // 0平台  1非平台
    /**
     * Stays empty when the fragment is built without arguments; only the cart screen receives it.
     */
    public String shopId = "";
    /**
     * Cleared while the fragment is hidden, so onResume skips the network refresh then; set again
     * when it becomes visible.
     */
    public boolean refreshOnResume = true;

    /**
     * Replaced from the stored copy on every resume and login broadcast, and overwritten by
     * several login callbacks; null means logged out.
     */
    public LoginBean loginUser;// 用户信息
    /**
     * Null until the first summary response and again after logout; several readers check it for
     * null before use.
     */
    public MyCountBean myCount;// 用户汇总信息
    public boolean orderTabSelected = true;
    /**
     * Created and started in initWidget; the lifecycle methods pause, resume and end it.
     */
    public ObjectAnimator signAnimator;
    /**
     * Kept so unRegisterBroadcast can reach the same manager that registerBroadcast used.
     */
    public LocalBroadcastManager broadcastManager;

    // 订单标签文本，方便更新
    public TextView paymentCountView;
    /**
     * All five stay null until bindOrderCountViews runs from initOrderTabs; showOrderCounts and
     * the logged-out branch of updateCountViews use them directly.
     */
    public TextView loadSendCountView;
    public TextView loadReceiveCountView;
    public TextView endReceiveCountView;
    public TextView cancelCountView;

    /**
     * Handles two local broadcasts: a login-state change that redraws the header, and an upload
     * task update that may refresh the upload badge.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // 登录或登出广播
            if ("csl.loginchangstate.broadcast".equals(action)) {
                // Re-reads the persisted user rather than trusting the field, because the
                // broadcast only signals that the stored login changed.
                loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");
                // 已登录
                if (loginUser != null) {
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding.isLoginTv.setVisibility(View.GONE);
                    updateUserInfo(loginUser);
                    // Only the logged-in branch fetches the separate uni login info, which in turn
                    // can reveal the uni order entry.
                    loadUniLoginInfo();
                } else {
                    // 未登录
                    binding.loginLayout.setVisibility(View.GONE);
                    binding.isLoginTv.setVisibility(View.VISIBLE);
                    binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
                    // With hasLogin false the summary argument is ignored: the five badges are
                    // hidden and the coupon, cart and attention markers are cleared.
                    updateCountViews(false, null);
                    // Cleared before updateVipEntry below runs, so the VIP entry is hidden after a
                    // logout.
                    myCount = null;
                    // 清除外卖快捷订单
                    binding.takeawayOrderQuickView.setData(null);
                }

                // The sign icon is chosen again here because the logged-out branch does not call
                // updateUserInfo, which otherwise sets it.
                if (loginUser != null && loginUser.signed == 1) {
                    binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
                } else {
                    binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
                }
                updateVipEntry();
            }else if("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)){
                // The task data is read as a Serializable extra; the code assumes it is present.
                UploadItem item = (UploadItem)intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only an item whose status equals 2 triggers a badge refresh for that item's
                // user; other statuses are ignored.
                if(item.getStatus() == 2){
                    updateTaskBadge(item.getUserId());
                }
            }
        }
    };

    /**
     * Leaves the arguments unset, so initWidget keeps flag at 0 and shopId empty.
     */
    public static MineFragment2 newInstance() {
        MineFragment2 fragment = new MineFragment2();
        return fragment;
    }

    /**
     * @param flag   0:平台  1:非平台
     */
    public static MineFragment2 newInstance(int flag, String shopId) {
        // Values are carried in the arguments Bundle and read back in initWidget under the keys
        // "flag" and "shopId".
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("shopId", shopId);
        MineFragment2 fra = new MineFragment2();
        fra.setArguments(bundle);
        return fra;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false so the base class can attach the returned root itself.
        binding = MineFragmentBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        Logger.logError("==========mine============3=========");
        // Base setup runs first, as mContext and mUserPreference are used by everything below.
        super.initWidget(root);
        // An outdated app hides the message button, the favourites entry and, via the next check,
        // the forum, information and business-join entries.
        if (UploadPaths.isAppOutdated()) {
            binding.messageIv.setVisibility(View.GONE);
        }
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
            shopId = getArguments().getString("shopId");
        }

        // The forum entry label depends only on the build code; any code other than these two gets
        // the default label.
        if (AppConfig.buildCode == 805) {
            binding.forumLabel.setText("生活信息");
        } else if (AppConfig.buildCode == 351) {
            binding.forumLabel.setText("我的信息");
        } else {
            binding.forumLabel.setText("论坛");
        }
        // These three entries appear only when the app is current and the ICP flag is below 1,
        // i.e. 0 or negative.
        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() < 1) {
            binding.forumLayout.setVisibility(View.VISIBLE);
            binding.informationLayout.setVisibility(View.VISIBLE);
            binding.businessJoinLayout.setVisibility(View.VISIBLE);
        } else {
            binding.forumLayout.setVisibility(View.GONE);
            binding.informationLayout.setVisibility(View.GONE);
            binding.businessJoinLayout.setVisibility(View.GONE);
        }

        if (UploadPaths.isAppOutdated()) {
            binding.mineFavLy.setVisibility(View.GONE);
        } else {
            binding.mineFavLy.setVisibility(View.VISIBLE);
        }

        // The platform tips row is shown only when the about data carries a non-empty pshow link,
        // which the row's click opens.
        AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (TextTimeUtils.isEmptyOrNull(appAboutEntity.pshow)) {
            binding.platTipsLayout.setVisibility(View.GONE);
        } else {
            binding.platTipsLayout.setVisibility(View.VISIBLE);
        }


        // 获取loginbean
        loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");

        // Extra top height is added only when the skin uses a translucent status bar, so the
        // header can extend beneath it.
        int statusBarHeight = 0;
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        }
        // Header height keeps a 298:720 ratio to screen width using integer math, multiplying
        // first to avoid losing precision; for a width of 1080 it is 1080 * 298 / 720 = 447 px,
        // plus the status bar height for the outer layout.
        binding.headParentLayout.getLayoutParams().height = BaseApplication.screenWidth * 298 / 720;
        binding.headParentMainLayout.getLayoutParams().height = BaseApplication.screenWidth * 298 / 720 + statusBarHeight;
        // Icons come from MineResources so the skin can supply them; the default head icon set
        // here is later replaced by the user's avatar when logged in.
        setMenuIcons();
        // The points label text comes from configuration, so the same name is reused as the points
        // web page title.
        binding.integralTv.setText(UploadPaths.getPointsName());

        if (loginUser != null && loginUser.signed == 1) {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
        } else {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
        }
        // Keyframes run from originalY to 10 px up, back to originalY, then 10 px down over 3000
        // ms; with infinite REVERSE repeats each following cycle plays these keyframes backwards,
        // producing a continuous bob.
        float originalY = binding.mySignIv.getTranslationY(); // 获取图标当前的 Y 平移量
        signAnimator = ObjectAnimator.ofFloat(
                binding.mySignIv,         // 要执行动画的视图
                "translationY",           // 要操作的属性：Y 坐标平移
                originalY,                // 初始值
                originalY - 10f,          // 向上移动 10 像素
                originalY,                // 恢复到原始位置
                originalY + 10f           // 向下移动 10 像素
        );

        // 设置动画总时长
        signAnimator.setDuration(3000);

        // 设置动画无限循环
        signAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // 重复模式：REVERSE 表示每次重复时反向播放
        signAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        signAnimator.start();
        // Fills the header for a stored user; otherwise shows the prompt and clears the coupon and
        // cart numbers.
        if (loginUser != null) {// 已登录
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.isLoginTv.setVisibility(View.GONE);
            updateUserInfo(loginUser);
        } else {// 未登录
            binding.isLoginTv.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
            binding.couponNumTv.setText("");
            binding.shopcartNumTv.setText("");
        }

        // 抽奖入口
        if (UploadPaths.getOneyuanFlag() == 1) {
            binding.luckDrawLayout.setVisibility(View.VISIBLE);
        } else {
            binding.luckDrawLayout.setVisibility(View.GONE);
        }

        // battery
        if (UploadPaths.getBatteryFlag() == 1 && BaseApplication.getInstance().getHomeResult().getAbout().getTaskFlag() == 1) {
            binding.batteryLayout.setVisibility(View.VISIBLE);
        } else {
            binding.batteryLayout.setVisibility(View.GONE);
        }

        // Corner radius is 8 dp converted to pixels and applied to all four corners of the VIP
        // card's gradient background.
        int dpValue = NavigationBarUtils.dpToPx(mContext, 8.0F);
        GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(
                Color.parseColor("#FFEEC3"),
                Color.parseColor("#F5DCB3"),
                dpValue, dpValue, dpValue, dpValue);
        binding.vip.rootLayout.setBackground(gradientDrawable);
        // updateVipEntry hides the entry here because myCount is still null; it appears only after
        // a summary response.
        updateVipEntry();
        // Must run during setup because it binds the order-count views used by later count
        // updates.
        initOrderTabs();

        // sign
        binding.mySignIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSignIn();
            }
        });

        // setting
        binding.myHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });

        binding.loginInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
        // The upload row is visible only while updateTaskBadge finds pending tasks for the user.
        binding.uploadLy.setOnClickListener(v -> ActivityLauncher.startActivityClearTop(mContext, TaskListActivity.class));
        binding.gameLayout.setOnClickListener(v -> ActivityLauncher.openFarmGame(mContext));
        // These entries share the fragment's onClick, which dispatches by view id.
        binding.inviteLayout.setOnClickListener(this);
        binding.moneyLayout.setOnClickListener(this);
        binding.couponLayout.setOnClickListener(this);
        binding.integralLayout.setOnClickListener(this);
        binding.llMytracks.setOnClickListener(this);
        binding.shopcartLayout.setOnClickListener(this);
        binding.collectLayout.setOnClickListener(this);
        binding.batteryLayout.setOnClickListener(this);
        binding.informationLayout.setOnClickListener(this);
        binding.forumLayout.setOnClickListener(this);
        binding.luckDrawLayout.setOnClickListener(this);
        binding.kefuLayout.setOnClickListener(this);
        binding.businessJoinLayout.setOnClickListener(this);
        binding.aboutUsLayout.setOnClickListener(this);
        binding.settingIv.setOnClickListener(this);
        binding.storeAttentionLayout.setOnClickListener(this);
        binding.commentLayout.setOnClickListener(this);
        binding.addressLayout.setOnClickListener(this);
        binding.messageIv.setOnClickListener(this);
        binding.mineVip.setOnClickListener(this);
        binding.platTipsLayout.setOnClickListener(this);
        binding.toUniOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chains two logins: the app login first, then the uni login using the user's
                // mobile, storing its result under "APP_UNI_USER_KEY" before opening the uni order
                // manager.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                                mUserPreference.D(loginInfo, "APP_UNI_USER_KEY");
                                // myCount is passed as-is and may still be null if no summary has
                                // arrived yet.
                                UniOrderManagerActivity.launch(mContext, myCount);
                            }
                        });
                    }
                });
            }
        });
    }

    // 未登录时先打开登录页
    private boolean isLogin() {
        // Returns false and opens the login screen when no user is loaded; the callback only
        // stores the new user, so the caller's action runs on a later tap, not automatically.
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    loginUser = user;
                }
            });
            return false;
        }
        return true;
    }

    public void openSettings() {
        // Settings open only when logged in, online, not outdated and the ICP flag is exactly 0;
        // otherwise the tap does nothing beyond a possible login prompt.
        if (isLogin() && isNetwork() && !UploadPaths.isAppOutdated()
                && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
            ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
        }
    }

    public void openSignIn() {
        // Everything after login runs inside the callback, which uses the returned user's id to
        // build the sign-in page URL for the web view.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginUser = user;
                Bundle bundle = new Bundle();
                String uri = UrlBuilder.userSigninUrl(ServerIds.appIdA, loginUser.id);
                bundle.putString("uri_key", uri);
                bundle.putBoolean("shareflag", false);
                bundle.putString("name", "签到");
                ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
            }
        });
    }

    private void updateVipEntry() {
        // Local flag records whether the entry was shown; it stays false unless the GalvoLio flag
        // is 1 and a loaded summary has super_vip_flag 1, so missing data leaves the entry hidden.
        boolean flag = false;
        if (UploadPaths.getGalvoLioFlag2() == 1) {
            if (myCount != null && myCount.super_vip_flag == 1) {
                flag = true;
                binding.mineVip.setVisibility(View.VISIBLE);
                // Members (supercoupon 1) see the privilege text; everyone else sees the join
                // text.
                if (loginUser != null && loginUser.supercoupon == 1) {
                    binding.vip.vipStateText.setText(mContext.getString(R.string.vip_my_privilege));
                } else {
                    binding.vip.vipStateText.setText(mContext.getString(R.string.vip_join_membership));
                }
            }
        }

        if (!flag) {
            binding.mineVip.setVisibility(View.GONE);
        }
    }

    private void setMenuIcons() {
        binding.headParentMainBg.setImageDrawable(MineResources.getInstance().getHeadBgIcon());
        binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());

        binding.inviteIv.setImageDrawable(MineResources.getInstance().getInviteIcon());
        binding.settingIv.setImageDrawable(MineResources.getInstance().getSettingIcon());
        binding.moneyIv.setImageDrawable(MineResources.getInstance().getMoneyIcon());
        binding.couponIv.setImageDrawable(MineResources.getInstance().getCouponIcon());
        binding.integralIv.setImageDrawable(MineResources.getInstance().getPointsIcon());
        binding.ivMytracks.setImageDrawable(MineResources.getInstance().getTracksIcon());
        binding.shopcartIv.setImageDrawable(MineResources.getInstance().getShopCarIcon());
        binding.collectIv.setImageDrawable(MineResources.getInstance().getCollectIcon());
        binding.batteryIv.setImageDrawable(MineResources.getInstance().getBatteryIcon());
        binding.informationIv.setImageDrawable(MineResources.getInstance().getInformationIcon());
        binding.storeAttentionIv.setImageDrawable(MineResources.getInstance().getStoreAttentionIcon());
        binding.forumIv.setImageDrawable(MineResources.getInstance().getForumIcon());
        binding.luckDrawIv.setImageDrawable(MineResources.getInstance().getPrizeIcon());
        binding.platTipsIv.setImageDrawable(MineResources.getInstance().getTipsIcon());

        binding.commentIv.setImageDrawable(MineResources.getInstance().getCommentIcon());
        binding.addressIv.setImageDrawable(MineResources.getInstance().getAddressIcon());
        binding.kefuIv.setImageDrawable(MineResources.getInstance().getServiceIcon());
        binding.businessJoinIv.setImageDrawable(MineResources.getInstance().getBusinessAddIcon());
        binding.aboutUsIv.setImageDrawable(MineResources.getInstance().getAboutIcon());
    }

    private void getMyCountThread() {
        if (loginUser != null) {
            // No request is made without a user; the summary response comes back through
            // dispatchNetResponse under request type 20481.
            MineRemoteRequestHelper.getMyCount(MineFragment2.this, flag);
        }
    }

    // 更新角标
    private void updateTaskBadge(String userId) {
        // An empty or null user id leaves the badge untouched; otherwise pending tasks for that
        // user are queried from the local task database.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> taskList = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);
            if (taskList != null && !taskList.isEmpty()) {
                // The upload icon's drawable is cast to AnimationDrawable, so the layout must give
                // it an animation-list drawable.
                binding.uploadLy.setVisibility(View.VISIBLE);
                ((AnimationDrawable)binding.uploadIcon.getDrawable()).start();
            } else {
                ((AnimationDrawable)binding.uploadIcon.getDrawable()).stop();
                binding.uploadLy.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String type, int requestType, String responseJson, Object nvps) {
        // Request types handled here: 20481 user summary, 5682 takeaway quick order and 77841
        // school parameters; other types are ignored.
        switch (requestType) {
            case 20481: // 用户汇总信息
                // Only a "500" response type is treated as carrying a result; the payload arrives
                // already parsed in nvps.
                if (type.equals("500")) {
                    MyCountBean myCountBean = (MyCountBean) nvps;
                    // Stored before branching so the VIP entry, badges and click handlers can read
                    // it even when no user is loaded.
                    myCount = myCountBean;
                    if (loginUser == null) {
                        updateCountViews(false, myCountBean);
                    } else {
                        updateCountViews(true, myCountBean);

                        // Copies the summary's level, experience, sign-in, score and farm fields
                        // onto the cached user so the header, VIP text and sign icon show current
                        // values.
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
                        loginUser.mtitle = myCount.mtitle;
                        // level is filled from level_id, the same source as level_id itself.
                        loginUser.level = myCount.level_id;
                        loginUser.lc = myCount.lc;
                        loginUser.supercoupon = myCount.supercoupon;
                        loginUser.is_farm_game = myCount.is_farm_game;
                        loginUser.is_farm_market = myCount.is_farm_market;
                        loginUser.is_farm_url = myCount.is_farm_url;
                        loginUser.antsjoin_url = myCount.antsjoin_url;
                        loginUser.antsjoin_phone = myCount.antsjoin_phone;
                        // The updated user is persisted and pushed to the application object, so
                        // later reads from preferences and other screens see the new values.
                        mUserPreference.D(loginUser, "APP_USER_KEY");
                        mAppcation.setLoginBean(loginUser);
                        updateUserInfo(loginUser);
                        updateVipEntry();
                        // The farm game entry depends solely on the summary's is_farm_game value.
                        updateFarmEntry(myCount.is_farm_game);
                    }
                }
                break;
            case 5682: // 外卖快捷订单
                if ("500".equals(type)) {
                    // A null or unexpected payload clears the quick order view instead of keeping
                    // old data.
                    if (nvps != null && nvps instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean quickBean = (TakeAwayQuickBean)nvps;
                        binding.takeawayOrderQuickView.setData(quickBean);
                    }else{
                        binding.takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(type)) {
                }
                break;
            case 77841: // 学校参数
                if (type.equals("500")) {
                    UniSchoolBean beans = (UniSchoolBean) nvps;
                    if (beans != null) {
                        // The uni order entry needs both a positive uni order count and
                        // AppConfig.enabled; a null bean leaves the current visibility unchanged.
                        if (beans.getUni_ordercnt() > 0 && AppConfig.enabled) {
                            binding.toUniOrderTv.setVisibility(View.VISIBLE);
                        } else {
                            binding.toUniOrderTv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    // 更新用户信息
    private void updateUserInfo(LoginBean loginBean) {
        // Every call site passes loginUser itself, so the parameter and the field refer to the
        // same object here.
        if (loginUser != null && loginUser.signed == 1) {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
        } else {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
        }
        binding.userLy.setNickNameTv(loginBean.nickname);
        String city = loginBean.city;
        // An empty or null city is shown as "未知".
        if (city == null || city.equals("")) {
            binding.mineAddressTv.setText("未知");
        } else {
            binding.mineAddressTv.setText(loginBean.city);
        }
        ImageLoader loader = ImageLoader.getInstance();
        binding.signNumberDay.setText("已签到" + loginBean.sign_count + "天");
        loader.loadImageAdaptive(binding.myHeadImg, loginBean.headimage);
        // With empiric_max 0 the bar is drawn full: empiric 120 gives label "120" and progress 120
        // of 120; with empiric_max 500 it shows "120/500" and progress 120 of 500.
        if (loginBean.empiric_max == 0) {
            binding.mineJyLabel.setText("" + loginBean.empiric);
            binding.mineJyProgressBar.setMax(loginBean.empiric);
            binding.mineJyProgressBar.setProgress(loginBean.empiric);
        } else {
            binding.mineJyLabel.setText(loginBean.empiric + "/" + loginBean.empiric_max);
            binding.mineJyProgressBar.setMax(loginBean.empiric_max);
            binding.mineJyProgressBar.setProgress(loginBean.empiric);
        }

        binding.userLy.setLevelMt(loginUser.mtitle);
        binding.userLy.setLevelValue("" + loginUser.level);
        if (!TextTimeUtils.isEmptyOrNull(loginUser.lc)) {
            // lc is expected as a hex color without the leading "#", e.g. FF5000 becomes #FF5000;
            // Color.parseColor throws IllegalArgumentException for text it cannot parse.
            binding.userLy.setColor(Color.parseColor("#" + loginUser.lc));
        }
        binding.userLy.setMedalPicture(loginUser.medal_pic);
        int sex = loginBean.sex;
        // Sex 1 and 2 pick the male and female icons; any other value hides the icon.
        if (sex == 1) {
            binding.sexImg.setVisibility(View.VISIBLE);
            binding.sexImg.setImageDrawable(mContext.getDrawable(R.mipmap.cs_forum_detail_man));
        } else if (sex == 2) {
            binding.sexImg.setVisibility(View.VISIBLE);
            binding.sexImg.setImageDrawable(mContext.getDrawable(R.mipmap.cs_forum_detail_woman));
        } else {
            binding.sexImg.setVisibility(View.GONE);
        }

    }

    /**
     * Caches the five count views and gives each order item its own click listener, then fills the
     * counts from the current summary.
     */
    private void bindOrderCountViews(View orderView) {
        paymentCountView = orderView.findViewById(R.id.tv_payment_num);
        loadSendCountView = orderView.findViewById(R.id.tv_loadsend_num);
        loadReceiveCountView = orderView.findViewById(R.id.tv_loadreceive_num);
        endReceiveCountView = orderView.findViewById(R.id.tv_endreceive_num);
        cancelCountView = orderView.findViewById(R.id.tv_cancel_num);

        orderView.findViewById(R.id.tv_payment_item).setOnClickListener(new OrderTabClickListener());
        orderView.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OrderTabClickListener());
        orderView.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OrderTabClickListener());
        orderView.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OrderTabClickListener());
        orderView.findViewById(R.id.tv_cancel_item).setOnClickListener(new OrderTabClickListener());
        // A no-op when myCount is null, so binding before the first response just leaves the
        // badges as inflated.
        showOrderCounts(myCount);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; most entries wrap their navigation in a login callback, while
        // battery, customer service, settings, message and platform tips open directly.
        int id = v.getId();
        if (id == R.id.mine_vip) {
            // flag 0 opens the platform VIP page; any other flag opens the e-commerce variant.
            if (flag == 0) {
                ActivityLauncher.openGalvoLio(mContext);
            } else {
                EbussinessGalvoLioActivity.start(mContext);
            }
        } else if (id == R.id.invite_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, InviteAwardsActivity.class);
                }
            });
        } else if (id == R.id.store_attention_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle extras = new Bundle();
                    // The collect count is passed only once a summary is loaded; otherwise the
                    // extras bundle is sent empty.
                    if(myCount!=null){
                        extras.putInt("count_number",myCount.collect_cm);
                    }

                    ActivityLauncher.startActivityWithBundle(mContext, ShopAttentionActivity.class,extras);
                }
            });
        } else if (id == R.id.money_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MyMoneyActivity.class);
                }
            });
        } else if (id == R.id.coupon_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MineAllCouponActivity.class);
                }
            });
        } else if (id == R.id.integral_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    Bundle bunlder = new Bundle();
                    // The points page URL includes the returned user's id, and its title reuses
                    // the configurable points name.
                    String uri = UrlBuilder.jfLotteryUrl(ServerIds.appIdA, loginUser.id);
                    bunlder.putString("uri_key", uri);
                    bunlder.putString("name", UploadPaths.getPointsName());
                    bunlder.putBoolean("shareflag", false);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bunlder);
                }
            });
        } else if (id == R.id.ll_mytracks) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MyTracksActivity.class);
                }
            });
        } else if (id == R.id.shopcart_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    // The cart screen receives the user id and the shopId given at construction,
                    // which may be empty.
                    CartActivity.launcher(mContext, loginUser.id, shopId);
                }
            });
        } else if (id == R.id.collect_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MineCollectActivity.class);
                }
            });
        } else if (id == R.id.battery_layout) {
            BatteryMainActivity.start(mContext);
        } else if (id == R.id.information_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, InformationMyReleaseActivity.class);
                }
            });
        } else if (id == R.id.forum_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // This entry opens the settings screen, under the same outdated and ICP
                    // conditions as openSettings.
                    if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                        ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                    }
                }
            });
        } else if (id == R.id.luck_draw_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle extras = new Bundle();
                    if(myCount!=null){
                        // The winning count is added only when a summary is loaded.
                        extras.putInt("win_count_number",myCount.oneyuan);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, MyOneShoppingActivity.class,extras);
                }
            });
        } else if (id == R.id.comment_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, EvaluateActivity.class);
                }
            });
        } else if (id == R.id.address_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                }
            });
        } else if (id == R.id.kefu_layout) {
            KeFuActivity.launcher(mContext, "0");
        } else if (id == R.id.business_join_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle bundlel = new Bundle();
                    // A null login result falls back to user id "0" in the request URL; the page
                    // is opened with sharing enabled.
                    if (loginBean != null) {
                        String uri = UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, loginBean.id);
                        bundlel.putString("uri_key", uri);
                    } else {
                        String uri = UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, "0");
                        bundlel.putString("uri_key", uri);
                    }
                    bundlel.putString("name", MineFragment2.this.getString(R.string.fragment_mine_store_enter_str));
                    bundlel.putBoolean("shareflag", true);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundlel);
                }
            });
        } else if (id == R.id.about_us_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, FeedBackActivity.class);
                }
            });
        } else if (id == R.id.setting_iv) {//设置Activity
            ActivityLauncher.startActivityClearTop(mContext, MoreActivity.class);
        } else if (id == R.id.message_iv) {
            // Returns to the main activity with CLEAR_TOP and NEW_TASK, passing a "go_home" extra
            // that the main screen reads.
            Intent in = new Intent(mContext, MainActivity.class);
            in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.putExtra("go_home", 1011);
            mContext.startActivity(in);
        } else if (id == R.id.plat_tips_layout) {
            AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
            // The link is checked again at tap time; an empty pshow makes the tap do nothing.
            if (!TextTimeUtils.isEmptyOrNull(appAboutEntity.pshow)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", appAboutEntity.pshow);
                intent.putExtra("name", getString(R.string.my_platform_tips));
                intent.putExtra("shareflag", false);
                intent.putExtra("sharemoreurl", false);
                intent.putExtra("deviceid", false);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the infinite animation so it stops updating the view once the view is destroyed.
        signAnimator.end();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible refreshes the summary and quick order at once and re-enables refreshing
        // on resume; being hidden disables it.
        if (!hidden) {
            refreshOnResume = true;
            getMyCountThread();
            requestQuickOrder();
        } else {
            refreshOnResume = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a paused animator is resumed, matching the pause done in onStop.
        if (signAnimator != null && signAnimator.isPaused()) {
            signAnimator.resume();
        }
        // The user is reloaded on every resume because login may have changed on another screen.
        loginUser = (LoginBean) mUserPreference.n("APP_USER_KEY");

        if (loginUser != null) {
            updateTaskBadge(loginUser.id);
            loadUniLoginInfo();
        } else {
            // Without a user the uni order entry is hidden; with one, loadUniLoginInfo may reveal
            // it through the school parameter response.
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
        // Network refresh is skipped while the fragment is hidden, as onHiddenChanged cleared this
        // flag.
        if (refreshOnResume) {
            getMyCountThread();
            requestQuickOrder();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing rather than ending lets onResume continue the same animation.
        if(signAnimator != null && signAnimator.isRunning()){
            signAnimator.pause();
        }
    }

    @Override
    public void registerBroadcast() {
        // Registers through LocalBroadcastManager, so only broadcasts sent within this app reach
        // loginReceiver.
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter myIntentFilter = new IntentFilter();

        myIntentFilter.addAction("csl.loginchangstate.broadcast");
        myIntentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager.registerReceiver(loginReceiver, myIntentFilter);
    }

    @Override
    public void unRegisterBroadcast() {
        // Uses the manager saved by registerBroadcast, so that method must have run first.
        broadcastManager.unregisterReceiver(loginReceiver);
    }


    private void updateCountViews(boolean hasLogin, MyCountBean myCount) {
        // A logged-in call with a null summary changes nothing; coupon and cart numbers are shown
        // only when positive, otherwise their text is cleared.
        if (hasLogin) {
            if (myCount != null) {
                showOrderCounts(myCount);

                if(myCount.coupon > 0){
                    binding.couponNumTv.setText(""+myCount.coupon);
                }else{
                    binding.couponNumTv.setText("");
                }
                if(myCount.cart > 0){
                    binding.shopcartNumTv.setText(""+myCount.cart);
                }else{
                    binding.shopcartNumTv.setText("");
                }
                // The attention dot shows when either the shop collect count or the takeaway
                // collect count is positive.
                if(myCount.collect_cm > 0 || myCount.collect_out > 0){
                    binding.storeAttentionPoint.setVisibility(View.VISIBLE);
                }else{
                    binding.storeAttentionPoint.setVisibility(View.GONE);
                }
            }
        } else {
            paymentCountView.setVisibility(View.GONE);
            loadSendCountView.setVisibility(View.GONE);
            loadReceiveCountView.setVisibility(View.GONE);
            endReceiveCountView.setVisibility(View.GONE);
            cancelCountView.setVisibility(View.GONE);

            binding.couponNumTv.setText("");
            binding.shopcartNumTv.setText("");
            binding.storeAttentionPoint.setVisibility(View.GONE);
        }
    }

    private void showOrderCounts(MyCountBean myCount) {
        if (myCount == null) return;
        // Each badge sums the platform and e-commerce counts for one order state: order1 3 plus
        // eorder1 2 shows "5"; a sum of 0 or below hides the badge.
        int count = myCount.order1 + myCount.eorder1;
        if (count <= 0) {
            paymentCountView.setVisibility(View.GONE);
        } else {
            paymentCountView.setVisibility(View.VISIBLE);
            paymentCountView.setText(""+count);
        }

        count = myCount.order2 + myCount.eorder2;
        if (count <= 0) {
            loadSendCountView.setVisibility(View.GONE);
        } else {
            loadSendCountView.setVisibility(View.VISIBLE);
            loadSendCountView.setText(""+count);
        }

        count = myCount.order3 + myCount.eorder3;
        if (count <= 0) {
            loadReceiveCountView.setVisibility(View.GONE);
        } else {
            loadReceiveCountView.setVisibility(View.VISIBLE);
            loadReceiveCountView.setText(""+count);
        }

        count = myCount.order4 + myCount.eorder4;
        if (count <= 0) {
            endReceiveCountView.setVisibility(View.GONE);
        } else {
            endReceiveCountView.setVisibility(View.VISIBLE);
            endReceiveCountView.setText(""+count);
        }

        count = myCount.order5 + myCount.eorder5;
        if (count <= 0) {
            cancelCountView.setVisibility(View.GONE);
        } else {
            cancelCountView.setVisibility(View.VISIBLE);
            cancelCountView.setText(""+count);
        }
    }

    private void initOrderTabs() {
        List<View> viewList = new ArrayList<>();
        // Inflated without a parent; it becomes the only page of the pager.
        View orderView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        viewList.add(orderView);
        bindOrderCountViews(orderView);

        ViewListPagerAdapter viewListPagerAdapter = new ViewListPagerAdapter(viewList);
        binding.viewPager.setAdapter(viewListPagerAdapter);
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager creates the tabs from the adapter's pages, so with this one-page list
        // there is a single tab.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // The tab strip is kept but hidden, so the order states appear without a visible tab
        // header.
        binding.tabLayout.setVisibility(View.GONE);
        // Each tab gets the custom title layout that the selection listener reads tv_title from.
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null));
            }
        }

        // Selection recolors the title and, for the first tab, rebinds the count views and
        // refreshes them; unselection greys the title.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View custom = tab.getCustomView();
                TextView tabTv = custom.findViewById(R.id.tv_title);
                tabTv.setTextColor(getResources().getColor(R.color.color_ff5000));
                if (tab.getPosition() == 0) {
                    orderTabSelected = true;
                   bindOrderCountViews(orderView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View custom = tab.getCustomView();
                TextView tabTv = custom.findViewById(R.id.tv_title);
                tabTv.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Routes each order state item either to the platform order list (flag 0) or to the e-commerce
     * order list, both behind a login step.
     */
    public final class OrderTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_payment_item) {
                if (flag == 0) {
                    // The platform list receives the position defined by ProductOrderStatus for
                    // that state.
                    openOrderList(ProductOrderStatus.ToBePay.getPosition());
                }else {
                    // For the e-commerce list the five items map, in order, to positions 1, 2, 5,
                    // 6 and 8.
                    toEbussinessOrderIntent(1);
                }
            } else if (id == R.id.tv_loadsend_item) {
                if (flag == 0) {
                    openOrderList(ProductOrderStatus.ToBeSend.getPosition());
                }else {
                    toEbussinessOrderIntent(2);
                }
            } else if (id == R.id.tv_loadreceive_item) {
                if (flag == 0) {
                    openOrderList(ProductOrderStatus.TobeReceiver.getPosition());
                }else {
                    toEbussinessOrderIntent(5);
                }
            } else if (id == R.id.tv_endreceive_item) {
                if (flag == 0) {
                    openOrderList(ProductOrderStatus.Finish.getPosition());
                }else {
                    toEbussinessOrderIntent(6);
                }
            } else if (id == R.id.tv_cancel_item) {
                if (flag == 0) {
                    openOrderList(ProductOrderStatus.Cancel.getPosition());
                }else {
                    toEbussinessOrderIntent(8);
                }
            }
        }
    }

    private void requestQuickOrder() {
        // Skipped when detached or when hosted by EBussinessMainActivity; the result returns as
        // request type 5682.
        if (getActivity() != null) {
            if (!(getActivity() instanceof EBussinessMainActivity)) {
                TakeAwayRequestHelper.takwawayQuickOutorder(MineFragment2.this, mUserPreference.p(), binding.takeawayOrderQuickView);
            }
        }
    }

    private void openOrderList(int status) {
        // The status is captured by the callback and passed to the order list once login
        // completes.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                OrderListActivity.lanuchActivity(mContext, status);
            }
        });
    }

    private void toEbussinessOrderIntent(final int position) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                EBussinessOrderListActivity.launcher(mContext,position);
            }
        });

    }

    private void loadUniLoginInfo() {
        // After the uni login succeeds, its info is stored under "APP_UNI_USER_KEY" and an app
        // data request is sent for the user's mobile with this fragment as its receiver.
        if (loginUser != null) {
            UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                    mUserPreference.D(loginInfo, "APP_UNI_USER_KEY");
                    // The request takes a JSON array holding the single value 2.
                    JSONArray array = new JSONArray();
                    array.put(2);
                    ChangeCityHelper.getAppData1(MineFragment2.this, loginUser.mobile, array);
                }
            });
        } else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
    }

    /**
     * "1" 时显示农场游戏入口
     */
    public final void updateFarmEntry(String isFarmGame) {
        // Only the exact string "1" shows the game entry, its divider and icon; null or any other
        // value hides the entry and divider.
        if ("1".equals(isFarmGame)) {
            binding.gameLayout.setVisibility(View.VISIBLE);
            binding.vLine.setVisibility(View.VISIBLE);
            binding.gameIv.setImageDrawable(MineResources.getInstance().getGameIcon());
        } else {
            binding.gameLayout.setVisibility(View.GONE);
            binding.vLine.setVisibility(View.GONE);
        }
    }
}

/*
 * Runs the profile tab: a header with avatar, nickname, masked phone and sign-in button, a VIP
 * row, order-status badges, and a grid of entries that open other screens. Login state sits in two
 * fields. loginUser is read from user preferences, and uniLoginInfo is read from the application.
 * Both are reloaded in onResume and by a local login-change broadcast; onHiddenChanged reloads
 * only loginUser. Network results arrive in dispatchNetResponse: message type 20481 fills myCount
 * and calls displayMineInfo, which then requests the order aggregate, answered as type 20484 and
 * drawn by showOrderBadges. Most clicks first run LoginActivity.loginWithListener and often
 * UniLoginHelper.login, saving the result under "APP_UNI_USER_KEY", before opening the target
 * screen.
 */
package app.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.FeedBackActivity;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MineSelfSettingActivity;
import com.talsara.wodeshaoyang.activity.MoreActivity;
import com.talsara.wodeshaoyang.activity.MyMoneyActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.takeawayuni.UniAddressListActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.coupon.UniMineCouponActivity;
import com.talsara.wodeshaoyang.activity.takeawayuni.order.UniAllOrderListActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.MyCountBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.OrderAggregateBean;
import com.talsara.wodeshaoyang.enums.ProductOrderStatus;

import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.config.ServerIds;
import app.binding.MineNormalTabBinding;
import app.image2.ImageLoader;
import app.navigation.UniLoginHelper;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.IntentNavigator;
import app.util.PhoneUtils;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

/**
 * Implements View.OnClickListener itself, and every view wired in initWidget passes this fragment
 * as its listener, so all taps go through the single onClick dispatcher, which tells them apart by
 * view id.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    // 我的

    public MineNormalTabBinding binding;

    /**
     * Assigned only in registerBroadcast and read in unRegisterBroadcast, so registerBroadcast has
     * to run before unRegisterBroadcast can use it.
     */
    public LocalBroadcastManager broadcastManager;

    /**
     * Reloaded from the preferences key "APP_USER_KEY" in onResume, in onHiddenChanged and by the
     * receiver, and overwritten by every login callback; most onClick branches treat null as
     * logged out.
     */
    public LoginBean loginUser;
    /**
     * Written only when a 20481 response comes back with return code "500".
     */
    public MyCountBean myCount;

    /**
     * The display methods decide between the logged-in and logged-out views by whether this is
     * null, not by loginUser. Every uni login callback overwrites it and saves it to preferences.
     */
    public UniLoginInfoBean uniLoginInfo;
    /**
     * Set only from a 20484 response whose result is an OrderAggregateBean; showOrderBadges reads
     * it.
     */
    public OrderAggregateBean orderAggregate;

    /**
     * Starts true so the first onResume fetches counts. Hiding the fragment sets it false and
     * showing it sets it true again, so onResume skips the fetch while the tab is hidden.
     */
    public boolean needRefresh = true;
    /**
     * Set true just before the count fetch that follows a login from the order row; cleared in
     * onPause and whenever the fragment is hidden.
     */
    public boolean countLoading = false;

    /**
     * Registered in registerBroadcast for two actions, but only the login-change action changes
     * anything; the upload action arrives here and falls through both checks with no effect.
     */
    public BroadcastReceiver loginChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {
                // Both sources are re-read before redrawing, so the header and VIP row reflect
                // whatever login or logout produced the broadcast.
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();
                displayPersonInfo();
                // The VIP row is shown only when uni login info exists. Otherwise it is made
                // INVISIBLE rather than GONE, so its space in the layout is kept.
                if (uniLoginInfo != null) {
                    binding.mineItemAcvipLayout.setVisibility(View.VISIBLE);

                    // A supercoupon value of 1 gives the label "我的权益"; any other value gives
                    // "立即开通". displayMineInfo and displayPersonInfo repeat the same rule.
                    if (uniLoginInfo != null && uniLoginInfo.getSupercoupon() == 1) {
                        binding.mineItemAcvipBtn.setText("我的权益");
                    } else {
                        binding.mineItemAcvipBtn.setText("立即开通");
                    }
                } else {
                    binding.mineItemAcvipLayout.setVisibility(View.INVISIBLE);
                }
            }
        }
    };

    /**
     * Hides all five badges first, so counts from an earlier aggregate disappear when the new
     * count is zero or the aggregate is null. Then it shows each badge whose count is positive.
     * Example: order1=3, order2=0 shows "3" on the payment badge and leaves the wait-send badge
     * hidden.
     */
    private void showOrderBadges() {
        binding.mineItemPaymentNum.setVisibility(View.GONE);
        binding.mineItemWaitSendNum.setVisibility(View.GONE);
        binding.mineItemWaitGetNum.setVisibility(View.GONE);
        binding.mineItemFinishNum.setVisibility(View.GONE);
        binding.mineItemCancelNum.setVisibility(View.GONE);
        if (orderAggregate != null) {
            int order1 = orderAggregate.getOrder1();
            if (order1 > 0) {
                binding.mineItemPaymentNum.setVisibility(View.VISIBLE);
                // The int is concatenated to a String because TextView.setText(int) would treat a
                // bare int as a string resource id.
                binding.mineItemPaymentNum.setText(order1 + "");
            }
            int order2 = orderAggregate.getOrder2();
            if (order2 > 0) {
                binding.mineItemWaitSendNum.setVisibility(View.VISIBLE);
                binding.mineItemWaitSendNum.setText(order2 + "");
            }
            int order3 = orderAggregate.getOrder3();
            if (order3 > 0) {
                binding.mineItemWaitGetNum.setVisibility(View.VISIBLE);
                binding.mineItemWaitGetNum.setText(order3 + "");
            }
            int order4 = orderAggregate.getOrder4();
            if (order4 > 0) {
                binding.mineItemFinishNum.setVisibility(View.VISIBLE);
                binding.mineItemFinishNum.setText(order4 + "");
            }
            int order5 = orderAggregate.getOrder5();
            if (order5 > 0) {
                binding.mineItemCancelNum.setVisibility(View.VISIBLE);
                binding.mineItemCancelNum.setText(order5 + "");
            }
        }
    }


    /**
     * Plain factory; it sets no arguments and no state beyond the field defaults.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    /**
     * Routes results from MineRemoteRequestHelper by message type; any type other than the two
     * handled here is ignored.
     */
    @Override
    public void dispatchNetResponse(String returnCode, int msgType, String msg, Object result) {
        switch (msgType) {
        // The progress dialog is dismissed before the return code is checked, so it closes on
        // failure too. Only "500" stores the counts and redraws the screen, and failures show no
        // toast here.
        case 20481:
            // 我的统计
            cancelProgressDialog();
            if (returnCode.equals("500")) {
                myCount = (MyCountBean) result;
                displayMineInfo(myCount);
            }
            break;

        case 20484:
            //订单角标
            if (returnCode.equals("500")) {
                // The instanceof check guards the cast, so a success response carrying some other
                // object leaves orderAggregate and the badges unchanged.
                if (result != null && result instanceof OrderAggregateBean) {
                    orderAggregate = (OrderAggregateBean) result;
                    showOrderBadges();
                }
            } else if (returnCode.equals("-1")) {
                AppToast.showShort(mContext, Messages.networkError());
            } else {
                AppToast.showShort(mContext, Messages.operationFailed());
            }
            break;
        }
    }


    /**
     * Redraws the header, shows the order tip dot when any of the five counts is positive, redraws
     * the VIP row, and then requests the order aggregate. Each successful 20481 response therefore
     * triggers a 20484 request. Example: counts 0,0,2,0,0 make the tip visible.
     */
    public final void displayMineInfo(MyCountBean count) {
        displayPersonInfo();

        if (count.order1 > 0 || count.order2 > 0 || count.order3 > 0 || count.order4 > 0 || count.order5 > 0) {
            binding.mineItemOrderCountTip.setVisibility(View.VISIBLE);
        } else {
            binding.mineItemOrderCountTip.setVisibility(View.GONE);
        }

        if (uniLoginInfo != null) {
            binding.mineItemAcvipLayout.setVisibility(View.VISIBLE);
            if (uniLoginInfo != null && uniLoginInfo.getSupercoupon() == 1) {
                binding.mineItemAcvipBtn.setText("我的权益");
            } else {
                binding.mineItemAcvipBtn.setText("立即开通");
            }
        } else {
            binding.mineItemAcvipLayout.setVisibility(View.INVISIBLE);
        }

        //刷新订单角标
        MineRemoteRequestHelper.getOrderAggregate(MineFragment.this, "", uniLoginInfo.getId(), BaseApplication.getInstance().getUniAppId());
    }

    /**
     * The logged-in branch is chosen by uniLoginInfo but reads the avatar, nickname, mobile and
     * signed flag from loginUser, so it expects loginUser to be set whenever uniLoginInfo is.
     */
    public final void displayPersonInfo() {
        if (uniLoginInfo != null) {
            ImageLoader.getInstance().loadImageAdaptive(binding.mineUserHeadImg, loginUser.headimage);
            binding.mineUserNickname.setText(loginUser.nickname);
            binding.mineUserMobile.setVisibility(View.VISIBLE);
            // The phone number is passed through PhoneUtils.maskPhone before it is displayed.
            binding.mineUserMobile.setText(PhoneUtils.maskPhone(loginUser.mobile));

            // A signed value of 1 shows "签到"; any other value shows "已签".
            if (loginUser.signed == 1) {
                binding.mineUserSign.setText("签到");
            } else {
                binding.mineUserSign.setText("已签");
            }

            if (uniLoginInfo.getSupercoupon() == 1) {
                binding.mineItemAcvipBtn.setText("我的权益");
            } else {
                binding.mineItemAcvipBtn.setText("立即开通");
            }
        } else {
            // The logged-out reset puts back the default avatar and the "点击登录" prompt, hides the
            // mobile line and the order tip, and resets the sign and VIP labels to their defaults.
            binding.mineUserHeadImg.setImageResource(R.mipmap.cs_my_head_default_new_icon);
            binding.mineUserNickname.setText("点击登录");
            binding.mineUserMobile.setVisibility(View.GONE);
            binding.mineUserSign.setText("签到");
            binding.mineItemAcvipBtn.setText("立即开通");
            binding.mineItemOrderCountTip.setVisibility(View.GONE);
        }
    }

    /**
     * The binding is inflated with attachToRoot false and its root becomes the fragment view.
     * Every later binding access in this class depends on this having run.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = MineNormalTabBinding.inflate(inflater, container, false);
        return this.binding.getRootView();
    }

    /**
     * Styles the sign and VIP buttons, sizes the header from the screen width, toggles the tips
     * row, and wires every tappable view to onClick.
     */
    @Override
    public void initWidget(View parentView) {
        super.initWidget(parentView);

        // Sign button background: a 2dp border and a 14dp radius on all four corners, with the dp
        // values converted to pixels for the current screen.
        int bodrColor = Color.parseColor("#FFF6E1");
        int borderWidth = NavigationBarUtils.dpToPx(mContext, 2);

        int solidColor = Color.parseColor("#F3F8FB");
        int radius = NavigationBarUtils.dpToPx(mContext, 14);

        binding.mineUserSign.setBackground(DrawableFactory.createRoundDrawable(
                bodrColor, borderWidth, solidColor, 0, 0,
                radius, radius, radius, radius));

        // Called here so the header shows the current login state as soon as the view is built,
        // before onResume redraws it again.
        displayPersonInfo();
        // 动态设置高度
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // The header height keeps a 424:720 ratio to the screen width and then subtracts 60dp.
        // Example: a 1080px-wide screen gives 636px; at 3x density 60dp is 180px, leaving 456px.
        float headHeight = (float) screenWidth * 424 / 720;
        binding.mineHeadLayout.getLayoutParams().height = (int) headHeight -
                                                          NavigationBarUtils.dpToPx(
                                                                  mContext, 60);

        // The same locals are reused for the VIP button: a 3dp radius, no border, and the same
        // colour for border and fill.
        radius = NavigationBarUtils.dpToPx(mContext, 3);
        bodrColor = Color.parseColor("#FFE39A");
        borderWidth = NavigationBarUtils.dpToPx(mContext, 0);
        solidColor = Color.parseColor("#FFE39A");
        binding.mineItemAcvipBtn.setBackground(DrawableFactory.createRoundDrawable(
                bodrColor, borderWidth, solidColor, 0, 0,
                radius, radius, radius, radius));

        // The tips row shows only when the home result's about entry has a non-empty pshow; the
        // rl_mine_tips click branch checks the same value again before opening it.
        if (TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().pshow)) {
            binding.rlMineTipsLayout.setVisibility(View.GONE);
        } else {
            binding.rlMineTipsLayout.setVisibility(View.VISIBLE);
        }


        binding.mineUserHeadImg.setOnClickListener(this);
        binding.mineUserContentLayout.setOnClickListener(this);
        binding.mineUserSign.setOnClickListener(this);
        binding.mineItemMoneyLayout.setOnClickListener(this);
        binding.mineItemCouponLayout.setOnClickListener(this);
        binding.mineItemAcvipLayout.setOnClickListener(this);
        binding.mineItemOrderLayout.setOnClickListener(this);
        binding.mineItemInviteLayout.setOnClickListener(this);
        binding.mineItemAccessLayout.setOnClickListener(this);
        binding.mineItemFeedbackLayout.setOnClickListener(this);
        binding.mineItemServiceLayout.setOnClickListener(this);
        binding.mineItemAddressManagerLayout.setOnClickListener(this);
        binding.mineItemSettingIcon.setOnClickListener(this);
        binding.rlMineTipsLayout.setOnClickListener(this);

        //为订单订单添加
        binding.mineItemWaitPayLayout.setOnClickListener(this);
        binding.mineItemWaitSendLayout.setOnClickListener(this);
        binding.mineItemWaitGetLayout.setOnClickListener(this);
        binding.mineItemFinishLayout.setOnClickListener(this);
        binding.mineItemCancelLayout.setOnClickListener(this);
        binding.backImage.setOnClickListener(this);
    }

    /**
     * Dispatches on the tapped view's id. Many branches act directly when loginUser is set;
     * otherwise they start the login flow and, in its callback, store the new user, redraw,
     * refresh counts and then perform the action.
     */
    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Tapping the avatar or the name area opens personal settings when logged in, and
        // otherwise logs in and refreshes the header and counts.
        if (vid == R.id.mine_user_head_img || vid == R.id.mine_user_content) {
            // 跳转到个人设置界面
            if (loginUser != null) {
                IntentNavigator.startActivityClearTop(mContext, MineSelfSettingActivity.class);
            } else {
                // 跳转到登陆界面
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        displayPersonInfo();
                        getMyCountThread();
                    }
                });
            }
        } else if (vid == R.id.mine_item_order) {
            // Acts only when logged out. After login it shows the progress dialog, which the 20481
            // response later dismisses, sets countLoading, and fetches the counts.
            if (loginUser == null) {
                // 跳转到登陆界面
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        displayPersonInfo();
                        showProgressDialog();
                        countLoading = true;
                        getMyCountThread();
                    }
                });
            }
        } else if (vid == R.id.mine_item_acvip) {
            if (loginUser != null) {
                IntentNavigator.openGalvoLioPage(mContext);
            } else {
                // 跳转到登陆界面
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                                uniLoginInfo = loginInfo;
                                mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");

                                displayPersonInfo();
                                getMyCountThread();

                                IntentNavigator.openGalvoLioPage(mContext);
                            }
                        });

                    }
                });
            }
        } else if (vid == R.id.mine_item_invate) {
            // Like the order row, this branch does something only for a logged-out user: it logs
            // in and refreshes the counts.
            if (loginUser == null) {
                // 跳转到登陆界面
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        displayPersonInfo();
                        getMyCountThread();
                    }
                });
            }
        } else if (vid == R.id.mine_item_access) {

            if (loginUser != null) {
                Bundle extras = new Bundle();
                // The web page URL is built from ServerIds.appIdA and the user id, and "shareflag"
                // true is passed to WebViewActivity.
                extras.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, loginUser.id));
                extras.putString("name",
                        getString(R.string.fragment_mine_store_enter_str));
                extras.putBoolean("shareflag", true);
                IntentNavigator.startActivityWithExtras(mContext, WebViewActivity.class, extras);
            } else {
                // 跳转到登陆界面
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        Bundle extras = new Bundle();
                        // Inside the callback a null login bean falls back to the id "0" when
                        // building the URL, so the page still opens.
                        if (loginUser != null) {
                            extras.putString("uri_key",
                                    UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, loginUser.id));
                        } else {
                            extras.putString("uri_key",
                                    UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, "0"));
                        }

                        extras.putString("name",
                                getString(R.string.fragment_mine_store_enter_str));
                        extras.putBoolean("shareflag", true);
                        IntentNavigator.startActivityWithExtras(mContext, WebViewActivity.class, extras);
                    }
                });

            }
        } else if (vid == R.id.mine_item_fadeback) {
            if (loginUser != null) {
                IntentNavigator.startActivityClearTop(mContext, FeedBackActivity.class);
            } else {
                // 跳转到登陆界面
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        displayPersonInfo();
                        getMyCountThread();

                        IntentNavigator.startActivityClearTop(mContext, FeedBackActivity.class);
                    }

                });
            }
        } else if (vid == R.id.mine_item_setting) {
            // Settings opens with no login check.
            IntentNavigator.startActivityClearTop(mContext, MoreActivity.class);


        } else if (vid == R.id.amount_item) {
            // 跳转到登陆界面
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;

                    displayPersonInfo();
                    getMyCountThread();

                    IntentNavigator.startActivityClearTop(mContext, MyMoneyActivity.class);
                }
            });
        } else if (vid == R.id.mine_item_money) {
            // 跳转到登陆界面
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;

                    displayPersonInfo();
                    getMyCountThread();

                    Bundle extras = new Bundle();
                    extras.putString("uri_key",
                            UrlBuilder.jfLotteryUrl(ServerIds.appIdA, loginUser.id));
                    extras.putString("name", "积分");
                    extras.putBoolean("shareflag", false);
                    IntentNavigator.startActivityWithExtras(mContext, WebViewActivity.class, extras);
                }
            });

        } else if (vid == R.id.mine_item_coupon) {
            // Even when already logged in, it runs UniLoginHelper.login again to refresh and save
            // uniLoginInfo before opening the coupon screen. A logged-out user goes through the
            // app login first.
            if (loginUser != null) {
                //先登录
                UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                        uniLoginInfo = loginInfo;
                        mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");

                        IntentNavigator.startActivityClearTop(mContext, UniMineCouponActivity.class);
                    }
                });

            } else {
                // 跳转到登陆界面
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                                uniLoginInfo = loginInfo;
                                mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");

                                displayPersonInfo();
                                getMyCountThread();

                                IntentNavigator.startActivityClearTop(mContext, UniMineCouponActivity.class);
                            }
                        });

                    }
                });
            }

        } else if (vid == R.id.mine_item_addressmanager) {
            // Same two-step pattern as the coupon branch, ending at the address list instead.
            if (loginUser != null) {
                //先登录
                UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                        uniLoginInfo = loginInfo;
                        mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");

                        IntentNavigator.startActivityClearTop(mContext, UniAddressListActivity.class);
                    }
                });

            } else {
                // 跳转到登陆界面
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                                uniLoginInfo = loginInfo;
                                mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");

                                displayPersonInfo();
                                getMyCountThread();

                                IntentNavigator.startActivityClearTop(mContext, UniAddressListActivity.class);
                            }
                        });

                    }
                });
            }
        } else if (vid == R.id.mine_item_service) {
            // Customer service opens with the argument "0" and no login check.
            KeFuActivity.launcher(mContext, "0");
        } else if (vid == R.id.mine_user_sign) {
            // Sign-in opens a web page whose URL is built by userSigninUrl from appIdA and the
            // user id, with sharing turned off.
            if (loginUser != null) {
                Bundle extras = new Bundle();
                extras.putString("uri_key", UrlBuilder.userSigninUrl(ServerIds.appIdA, loginUser.id));
                extras.putBoolean("shareflag", false);
                extras.putString("name", "签到");
                IntentNavigator.startActivityWithExtras(mContext, WebViewActivity.class, extras);
            } else {
                // 跳转到登陆界面
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;

                        displayPersonInfo();
                        getMyCountThread();

                        Bundle extras = new Bundle();
                        extras.putString("uri_key",
                                UrlBuilder.userSigninUrl(ServerIds.appIdA, loginUser.id));
                        extras.putBoolean("shareflag", false);
                        extras.putString("name", "签到");
                        IntentNavigator.startActivityWithExtras(mContext, WebViewActivity.class, extras);
                    }
                });
            }
        } else if (vid == R.id.rl_mine_tips) {
            // The about entity is read again when tapped, and the page opens only if pshow is
            // still non-empty. This branch builds its Intent directly and adds "sharemoreurl" and
            // "deviceid" extras that the other web branches do not pass.
            AppAboutEntity aboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
            if (!TextTimeUtils.isEmptyOrNull(aboutEntity.pshow)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", aboutEntity.pshow);
                intent.putExtra("name", getString(R.string.my_platform_tips));
                intent.putExtra("shareflag", false);
                intent.putExtra("sharemoreurl", false);
                intent.putExtra("deviceid", false);
                startActivity(intent);
            }
        } else if (vid == R.id.mine_item_waitpay) {
            // Each status row passes its ProductOrderStatus position, which becomes the tab index
            // the order list opens on.
            openOrderList(ProductOrderStatus.ToBePay.getPosition());
        } else if (vid == R.id.mine_item_waitsend) {
            openOrderList(ProductOrderStatus.ToBeSend.getPosition());
        } else if (vid == R.id.mine_item_waitget) {
            openOrderList(ProductOrderStatus.TobeReceiver.getPosition());
        } else if (vid == R.id.mine_item_finish) {
            openOrderList(ProductOrderStatus.Finish.getPosition());
        } else if (vid == R.id.mine_item_cancel) {
            openOrderList(ProductOrderStatus.Cancel.getPosition());
        } else if (vid == R.id.back_iv) {
            // Closes the host activity, not just this fragment.
            getActivity().finish();
        }
    }

    /**
     * Always runs the app login and then the uni login, whether or not a user is stored, saves the
     * uni info, and then opens the order list at the given tab with the second argument 1. The
     * parameter is final so the anonymous callbacks can capture it.
     */
    private void openOrderList(final int postion) {
        // 跳转到登陆界面
        LoginActivity.loginWithListener(mContext, new LoginCallback() {

            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;
                UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                        uniLoginInfo = loginInfo;
                        mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");

                        UniAllOrderListActivity.launchWithFrom(mContext, postion, 1);
                    }
                });

            }
        });

    }

    /**
     * Requests the counts directly when uniLoginInfo exists. Otherwise, if an app user is stored,
     * it performs the uni login first, saves the result, and then requests. With both null it does
     * nothing. The response returns through dispatchNetResponse as 20481.
     */
    private void getMyCountThread() {
        if (uniLoginInfo != null) {
            MineRemoteRequestHelper.getMyCountUni(MineFragment.this, uniLoginInfo.getId());
        } else {
            // 登陆过了但是获取不到个人信息，从新登陆
            if (loginUser != null) {
                UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean loginInfo) {
                        uniLoginInfo = loginInfo;
                        mUserPreference.saveObject(uniLoginInfo, "APP_UNI_USER_KEY");

                        MineRemoteRequestHelper.getMyCountUni(MineFragment.this, uniLoginInfo.getId());
                    }
                });

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Handles show/hide switches of this fragment, during which onResume does not run. Showing it
     * reloads the user, redraws and fetches the counts; hiding it clears both flags.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) { // false代表fragment显示
            // Only loginUser is reloaded here; uniLoginInfo keeps its current value, unlike in
            // onResume and the receiver.
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
            needRefresh = true;
            displayPersonInfo();
            getMyCountThread();
        } else {
            needRefresh = false;
            countLoading = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag on pause means a fetch started before the pause no longer counts as
        // loading once the fragment is back.
        countLoading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the app user and the uni info are reloaded on each resume, so logins made on other
        // screens show up here.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        uniLoginInfo = BaseApplication.getInstance().getUniLoginInfo();

        displayPersonInfo();
        // The count fetch is skipped while needRefresh is false, which is the case after the
        // fragment has been hidden.
        if (needRefresh) {
            getMyCountThread();
        }
    }

    @Override
    public void registerBroadcast() {
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process. The
        // manager is stored so unRegisterBroadcast can remove the same receiver later.
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.loginchangstate.broadcast");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager.registerReceiver(loginChangeReceiver, filter);
    }

    @Override
    public void unRegisterBroadcast() {
        // Uses the manager saved in registerBroadcast, so this call assumes registerBroadcast has
        // already run.
        broadcastManager.unregisterReceiver(loginChangeReceiver);
    }
}

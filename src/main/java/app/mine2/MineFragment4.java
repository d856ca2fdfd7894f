/*
 * Builds and runs the "mine" profile tab: the user header, the order-count strip, the entry grid
 * and its badges. initWidget lays out the header and hides or shows entries from app-wide flags.
 * It then builds the order page, which assigns the count views and the coupon badge that later
 * updates need. onResume and onHiddenChanged fetch counts and the quick-order view through helper
 * requests whose replies come back through dispatchNetResponse, where count data is copied into
 * the stored login user. A local broadcast receiver redraws the header when login state changes
 * and updates the upload badge when an upload finishes.
 */
package app.mine2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.ebusiness.ViewListPagerAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.navigation.UniLoginHelper;
import app.binding.MineTabBinding2;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.ActivityLauncher;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.MineResources;
import app.util2.NavigationBarUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.util2.BadgeFactory;
import app.config.AppConfig;
import app.config.ServerIds;
import app.image2.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import q.rorbin.badgeview.QBadgeView;

/**
 * Most entries are wired to the fragment itself as click listener; the five order-status items use
 * OrderStatusClickListener instead. Most entries that need an account go through
 * LoginActivity.loginWithListener and only open their screen inside the callback.
 */
public class MineFragment4 extends BaseFragment {
    public MineTabBinding2 binding;
    public LoginBean loginUser;
    /**
     * Starts true so the first onResume fetches counts and the quick-order view. onHiddenChanged
     * clears it while the tab is hidden so that onResume skips those requests.
     */
    public boolean needRefresh = true;
    public boolean shouldRefreshOrders = true;
    /**
     * Assigned by registerBroadcast; unRegisterBroadcast dereferences it, so registration must
     * come first.
     */
    public LocalBroadcastManager localBroadcast;

    /**
     * Created in bindOrderItems and used by applyCountState, so it is null until the order page
     * has been built.
     */
    public QBadgeView couponBadge;

    public int orderFlag = 0;// 0为跑腿单,其他为电商

    /**
     * The five count views below are found in the inflated order-state page by bindOrderItems.
     * updateOrderCounts and applyCountState need them to be non-null.
     */
    public TextView paymentNumView;
    public TextView loadSendNumView;
    public TextView loadReceiveNumView;
    public TextView endReceiveNumView;
    public TextView cancelNumView;

    /**
     * Read from the "shopId" argument and passed to CartActivity; it stays empty when the fragment
     * comes from newInstance.
     */
    public String shopId = "";
    /**
     * Built in initWidget from the points name and used as the WebView title by the jif_item
     * entry.
     */
    public String title;

    /**
     * Latest MyCountBean from the 20481 reply. It is null before the first reply and is reset to
     * null on logout, and updateVipVisibility and several click handlers check for that.
     */
    public MyCountBean myCount;

    /**
     * Leaves orderFlag at 0 and shopId empty, because initWidget only reads them when arguments
     * exist.
     */
    public static MineFragment4 newInstance() {
        return new MineFragment4();
    }

    /**
     * The "flag" and "shopId" keys must match the ones initWidget reads back. A null shopId is
     * stored as is and then replaces the empty default.
     */
    public static MineFragment4 newInstanceWithArgs(int orderFlag, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", orderFlag);
        bundle.putString("shopId", shopId);
        MineFragment4 ypMineFragment = new MineFragment4();
        ypMineFragment.setArguments(bundle);
        return ypMineFragment;
    }

    /**
     * Keeps the view binding in a field because almost every later method reaches its views
     * through it.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MineTabBinding2.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Order matters here: the arguments must be read before the order tabs are built and before
     * any request uses orderFlag, and initOrderTabs must run before any count reply can reach
     * applyCountState.
     */
    @Override
    public void initWidget(View root) {
        Logger.logError("==========mine============5=========");
        super.initWidget(root);
        // When the app is outdated, the message icon, points entry and store-entry item are hidden
        // for the whole life of the view.
        if (UploadPaths.isAppOutdated()) {
            binding.messageIv.setVisibility(View.GONE);
            binding.jifItem.setVisibility(View.GONE);
            binding.storeEnterItem.setVisibility(View.GONE);
        }
        if (getArguments() != null) {
            orderFlag = getArguments().getInt("flag");
            shopId = getArguments().getString("shopId");
        }
        // The forum label depends on the build code: 805 and 351 each get a fixed label, and any
        // other build uses the string resource.
        if (AppConfig.buildCode == 805) {
            binding.forumTv.setText("生活信息");
        }else if (AppConfig.buildCode == 351) {
            binding.forumTv.setText("我的信息");
        }else {
            binding.forumTv.setText(getString(R.string.fragment_mine_forum_str2));
        }

        // Any ICP flag of 1 or more hides the forum entry, the same value that later blocks
        // MineSelfSettingActivity in onClick.
        if (UploadPaths.isAppOutdated() || BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() >= 1) {
            binding.forumItem.setVisibility(View.GONE);
            binding.informationLayout.setVisibility(View.GONE);
        } else {
            binding.forumItem.setVisibility(View.VISIBLE);
            binding.informationLayout.setVisibility(View.GONE);
        }

        if (UploadPaths.isAppOutdated()) {
            binding.mineExpLayout.setVisibility(View.GONE);
        } else {
            binding.mineExpLayout.setVisibility(View.VISIBLE);
        }

        // The platform-tips row only shows when the home result has a non-empty pshow URL, and
        // that URL is what the row opens.
        if (TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().pshow)) {
            binding.platTipsLayout.setVisibility(View.GONE);
        } else {
            binding.platTipsLayout.setVisibility(View.VISIBLE);
        }
        // The icons are applied before the user is loaded, so the default head icon stays in place
        // until showUserInfo loads the real avatar.
        applyIconDrawables();
        // Restores the user saved under "APP_USER_KEY"; null means logged out, and most of the
        // setup below branches on that.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        int statusHeight = 0;
        // Adds the status-bar height only for a translucent status bar, because the header then
        // draws underneath it.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        }
        // Keeps the header at a 301:750 aspect ratio of the screen width. For example, a width of
        // 1080 gives 1080 * 301 / 750 = 433 by integer division, and the parent adds the status
        // height, such as 433 + 72 = 505.
        binding.headParentMainLayout.getLayoutParams().height = BaseApplication.screenWidth * 301 / 750;
        binding.headParentLayout.getLayoutParams().height = BaseApplication.screenWidth * 301 / 750 + statusHeight;
        title = "我的" + UploadPaths.getPointsName();
        binding.jifTv.setText(UploadPaths.getPointsName());
        // A signed value of 1 means the user has already signed in today.
        if (loginUser != null && loginUser.signed == 1) {
            binding.signTv.setText("今日已签到");
        } else {
            binding.signTv.setText("");
        }
        if (loginUser != null) {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
            showUserInfo(loginUser);
        } else {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
        }

        // The one-yuan entry shows only when its flag is exactly 1.
        if (UploadPaths.getOneyuanFlag() == 1) {
            binding.onebuyItem.setVisibility(View.VISIBLE);
        } else {
            binding.onebuyItem.setVisibility(View.GONE);
        }

        // The battery entry needs both the battery flag and the home result's task flag to be 1.
        if (UploadPaths.getBatteryFlag() == 1 && BaseApplication.getInstance().getHomeResult().getAbout().getTaskFlag() == 1) {
            binding.batteryLayout.setVisibility(View.VISIBLE);
        } else {
            binding.batteryLayout.setVisibility(View.GONE);
        }

        // Applies an 8dp radius to all four corners of a gradient from #FFEEC3 to #F5DCB3 as the
        // VIP card background.
        int radius0 = NavigationBarUtils.dpToPx(mContext, 8);
        int color1 = Color.parseColor("#FFEEC3");
        int color2 = Color.parseColor("#F5DCB3");
        GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(color1, color2,
                radius0, radius0, radius0,
                radius0);
        binding.vipBinding.rootLayout.setBackground(gradientDrawable);
        // myCount is usually still null here, so the VIP entry starts hidden until a count reply
        // arrives.
        updateVipVisibility();
        initOrderTabs();
        binding.loginInfoLayout.setOnClickListener(this);
        binding.collectionItem.setOnClickListener(this);
        binding.kefuItem.setOnClickListener(this);
        binding.forumItem.setOnClickListener(this);
        binding.signLayout.setOnClickListener(this);
        binding.myHeadImg.setOnClickListener(this);
        binding.uploadLy.setOnClickListener(this);
        binding.storeEnterItem.setOnClickListener(this);
        binding.platformItem.setOnClickListener(this);
        binding.llMytracks.setOnClickListener(this);
        binding.gameLayout.setOnClickListener(this);
        binding.shopcartLayout.setOnClickListener(this);
        binding.batteryLayout.setOnClickListener(this);
        binding.amountItem.setOnClickListener(this);
        binding.jifItem.setOnClickListener(this);
        binding.storeAttentionLayout.setOnClickListener(this);
        binding.couponItem.setOnClickListener(this);
        binding.onebuyItem.setOnClickListener(this);
        binding.settingIv.setOnClickListener(this);
        binding.inviteTv.setOnClickListener(this);
        binding.informationLayout.setOnClickListener(this);
        binding.commentLayout.setOnClickListener(this);
        binding.addressLayout.setOnClickListener(this);
        binding.messageIv.setOnClickListener(this);
        binding.mineVip.setOnClickListener(this);
        binding.platTipsLayout.setOnClickListener(this);
        // Starts a chain of three steps: app login, then uni login with the user's mobile, then
        // save the uni login info and open the uni order manager. myCount may still be null when
        // it is passed on.
        binding.toUniOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean loginInfoBean) {
                                mUserPreference.saveObject(loginInfoBean, "APP_UNI_USER_KEY");
                                UniOrderManagerActivity.launch(mContext, myCount);
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Builds the pager with one page, the order-state view, and keeps the tab strip hidden. The
     * tab listener still recolours the titles and re-binds the page when tab 0 is selected.
     */
    private void initOrderTabs() {
        List<View> views = new ArrayList<>();

        // The page is inflated with a null parent; ViewListPagerAdapter holds it in the views
        // list.
        View orderStateView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        views.add(orderStateView);
        bindOrderItems(orderStateView);

        binding.viewpager.setAdapter(new ViewListPagerAdapter(views));
        binding.viewpager.setCurrentItem(0);
        binding.viewpager.setOffscreenPageLimit(2);
        binding.tablayout.setupWithViewPager(binding.viewpager);
        binding.tablayout.setVisibility(View.GONE);
        // Each tab gets a custom title view, because onTabSelected and onTabUnselected look up
        // tv_title inside getCustomView() and would fail on a tab without one.
        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);
                tab.setCustomView(view);
            }
        }
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_title);
                tabTitle.setTextColor(getResources().getColor(R.color.color_ff5000));
                if (tab.getPosition() == 0) {
                    shouldRefreshOrders = true;
                    // Re-running bindOrderItems re-finds the count views, builds a new coupon
                    // badge and re-applies the cached myCount.
                    bindOrderItems(orderStateView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tabTitle = tab.getCustomView().findViewById(R.id.tv_title);
                tabTitle.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Assigns the count views and the coupon badge that applyCountState and updateOrderCounts use,
     * so it has to run before either of them. It ends by showing the cached counts, which does
     * nothing while myCount is null.
     */
    private void bindOrderItems(View orderStateView) {
        paymentNumView = orderStateView.findViewById(R.id.tv_payment_num);
        loadSendNumView = orderStateView.findViewById(R.id.tv_loadsend_num);
        loadReceiveNumView = orderStateView.findViewById(R.id.tv_loadreceive_num);
        endReceiveNumView = orderStateView.findViewById(R.id.tv_endreceive_num);
        cancelNumView = orderStateView.findViewById(R.id.tv_cancel_num);
        couponBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        couponBadge.d(binding.couponItem);

        // Each item gets its own OrderStatusClickListener; the listener tells the items apart by
        // view id.
        orderStateView.findViewById(R.id.tv_payment_item).setOnClickListener(new OrderStatusClickListener());
        orderStateView.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OrderStatusClickListener());
        orderStateView.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OrderStatusClickListener());
        orderStateView.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OrderStatusClickListener());
        orderStateView.findViewById(R.id.tv_cancel_item).setOnClickListener(new OrderStatusClickListener());

        updateOrderCounts(myCount);
    }

    /**
     * 设置各个入口的图标
     */
    private void applyIconDrawables() {
        binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
        binding.headParentMainBg.setImageDrawable(MineResources.getInstance().getHeadBgIcon());
        binding.settingIv.setImageDrawable(MineResources.getInstance().getSettingIcon());
        binding.inviteTv.setImageDrawable(MineResources.getInstance().getInviteIcon());

        // setCompoundDrawables does not size a drawable itself, so each icon is given its minimum
        // size first; without bounds the icon would not draw.
        Drawable collectionIc = MineResources.getInstance().getCollectIcon();
        collectionIc.setBounds(0, 0, collectionIc.getMinimumWidth(), collectionIc.getMinimumHeight());
        binding.collectionTv.setCompoundDrawables(null, collectionIc, null, null);

        Drawable kefuIc = MineResources.getInstance().getServiceIcon();
        kefuIc.setBounds(0, 0, kefuIc.getMinimumWidth(), kefuIc.getMinimumHeight());
        binding.kefuTv.setCompoundDrawables(null, kefuIc, null, null);

        Drawable forumIc = MineResources.getInstance().getForumIcon();
        forumIc.setBounds(0, 0, forumIc.getMinimumWidth(), forumIc.getMinimumHeight());
        binding.forumTv.setCompoundDrawables(null, forumIc, null, null);

        Drawable storeEnterIc = MineResources.getInstance().getBusinessAddIcon();
        storeEnterIc.setBounds(0, 0, storeEnterIc.getMinimumWidth(), storeEnterIc.getMinimumHeight());
        binding.storeEnterTv.setCompoundDrawables(null, storeEnterIc, null, null);

        Drawable platIc = MineResources.getInstance().getAboutIcon();
        platIc.setBounds(0, 0, platIc.getMinimumWidth(), platIc.getMinimumHeight());
        binding.platformTv.setCompoundDrawables(null, platIc, null, null);

        binding.cartIv.setImageDrawable(MineResources.getInstance().getShopCarIcon());
        // Replaces the invite icon set from MineResources a few lines above with the mipmap
        // resource.
        binding.inviteTv.setImageDrawable(mContext.getDrawable(R.mipmap.mine_invate_ic));
        binding.storeAttentionIv.setImageDrawable(MineResources.getInstance().getStoreAttentionIcon());
        binding.informationIv.setImageDrawable(MineResources.getInstance().getInformationIcon());
        binding.batteryIv.setImageDrawable(MineResources.getInstance().getBatteryIcon());

        binding.commentIv.setImageDrawable(MineResources.getInstance().getCommentIcon());
        binding.addressIv.setImageDrawable(MineResources.getInstance().getAddressIcon());

        Drawable moneyIc = MineResources.getInstance().getMoneyIcon();
        moneyIc.setBounds(0, 0, moneyIc.getMinimumWidth(), moneyIc.getMinimumHeight());
        binding.mymoneyTv.setCompoundDrawables(null, moneyIc, null, null);

        Drawable couponIc = MineResources.getInstance().getCouponIcon();
        couponIc.setBounds(0, 0, couponIc.getMinimumWidth(), couponIc.getMinimumHeight());
        binding.couponTv.setCompoundDrawables(null, couponIc, null, null);

        Drawable oneBuyIc = MineResources.getInstance().getPrizeIcon();
        oneBuyIc.setBounds(0, 0, oneBuyIc.getMinimumWidth(), oneBuyIc.getMinimumHeight());
        binding.onebuyTv.setCompoundDrawables(null, oneBuyIc, null, null);

        Drawable integralIc = MineResources.getInstance().getPointsIcon();
        integralIc.setBounds(0, 0, integralIc.getMinimumWidth(), integralIc.getMinimumHeight());
        binding.jifTv.setCompoundDrawables(null, integralIc, null, null);
    }

    /**
     * Shows the upload entry with a running animation when queryUnTaskWithTaskByUser returns tasks
     * for this user, and stops the animation and hides the entry when it returns none. An empty or
     * null user id returns at once and leaves the entry as it is.
     */
    private void updateTaskBadge(String userId) {
        if (TextTimeUtils.isEmptyOrNull(userId)) {
            return;
        }

        List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);

        if (list == null || list.isEmpty()) {
            // The cast requires uploadIcon to hold an AnimationDrawable; any other drawable throws
            // ClassCastException.
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.uploadIcon.getDrawable();
            animationDrawable.stop();
            binding.uploadLy.setVisibility(View.GONE);
        } else {
            binding.uploadLy.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.uploadIcon.getDrawable();
            animationDrawable.start();
        }
    }


    /**
     * 更新vip显示状态
     */
    private void updateVipVisibility() {
        // The VIP entry needs three things: GalvoLio flag 2 equal to 1, a loaded myCount, and
        // super_vip_flag equal to 1. If any one is missing, such as after logout when myCount is
        // null, it is hidden.
        if (UploadPaths.getGalvoLioFlag2() == 1 && myCount != null && myCount.super_vip_flag == 1) {
            binding.mineVip.setVisibility(View.VISIBLE);
            // supercoupon is copied into loginUser from the count reply, so the label only changes
            // once dispatchNetResponse has copied it.
            if (loginUser != null && loginUser.supercoupon == 1) {
                binding.vipBinding.vipStateText.setText(mContext.getString(R.string.vip_my_privilege));
            } else {
                binding.vipBinding.vipStateText.setText(mContext.getString(R.string.vip_join_membership));
            }
        } else {
            binding.mineVip.setVisibility(View.GONE);
        }
    }

    /**
     * 更新用户订单状态显示
     */
    private void applyCountState(boolean userIsLogin, MyCountBean myCountBean) {
        // When logged in with a null bean, nothing changes and the previous counts stay on screen.
        // When logged out, the bean is ignored and every indicator is cleared.
        if (userIsLogin) {
            if (myCountBean != null) {
                updateOrderCounts(myCountBean);

                // For example, cart = 3 shows "3", while cart = 0 or below clears the text.
                if (myCountBean.cart > 0) {
                    binding.shopcartNumTv.setText(String.valueOf(myCountBean.cart));
                } else {
                    binding.shopcartNumTv.setText("");
                }
                if (myCountBean.coupon > 0) {
                    couponBadge.e(myCountBean.coupon);
                } else {
                    couponBadge.e(0);
                }
                // The attention dot shows if either collect_cm or collect_out is positive.
                if (myCountBean.collect_cm > 0 || myCountBean.collect_out > 0) {
                    binding.storeAttentionPoint.setVisibility(View.VISIBLE);
                } else {
                    binding.storeAttentionPoint.setVisibility(View.GONE);
                }
            }
        } else {
            // These views are assigned in bindOrderItems, so this branch needs the order page to
            // have been built.
            paymentNumView.setVisibility(View.GONE);
            loadSendNumView.setVisibility(View.GONE);
            loadReceiveNumView.setVisibility(View.GONE);
            endReceiveNumView.setVisibility(View.GONE);
            cancelNumView.setVisibility(View.GONE);

            binding.shopcartNumTv.setText("");
            couponBadge.e(0);
            binding.storeAttentionPoint.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches every entry wired to the fragment by view id. Entries wrapped in
     * loginWithListener only open their screen from the login callback.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_mytracks) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivity(mContext, MyTracksActivity.class);
                }
            });
        } else if (id == R.id.game_layout) {
            ActivityLauncher.openGame(mContext);
        } else if (id == R.id.mine_vip) {
            // orderFlag picks the VIP flow: 0 opens the VIP through ActivityLauncher, and any
            // other value opens EbussinessGalvoLioActivity.
            if (orderFlag == 0) { //跑腿vip开通
                ActivityLauncher.openVip(mContext);
            } else {
                EbussinessGalvoLioActivity.start(mContext);
            }
        } else if (id == R.id.invite_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivity(mContext, InviteAwardsActivity.class);
                }
            });
        } else if (id == R.id.store_attention_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle bundle = new Bundle();
                    // If counts have not loaded yet, the bundle goes out without "count_number".
                    if (myCount != null) {
                        bundle.putInt("count_number", myCount.collect_cm);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, ShopAttentionActivity.class, bundle);
                }
            });
        } else if (id == R.id.setting_iv) {
            ActivityLauncher.startActivity(mContext, MoreActivity.class);
        } else if (id == R.id.shopcart_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // Keeps the user returned by the login so the cart gets a current id along
                    // with the shopId argument.
                    loginUser = loginBean;
                    CartActivity.launcher(mContext, loginUser.id, shopId);
                }
            });
        } else if (id == R.id.battery_layout) {
            BatteryMainActivity.start(mContext);
        } else if (id == R.id.information_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivity(mContext, InformationMyReleaseActivity.class);
                }
            });
        } else if (id == R.id.amount_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivity(mContext, MyMoneyActivity.class);
                }
            });
        } else if (id == R.id.jif_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    Bundle bundle = new Bundle();
                    // Builds the points WebView URL from the app id and the user id, titled with
                    // the "我的" + points name set up in initWidget.
                    bundle.putString("uri_key", UrlBuilder.jfLotteryUrl(ServerIds.appIdA, loginUser.id));
                    bundle.putString("name", title);
                    bundle.putBoolean("shareflag", false);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (id == R.id.coupon_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivity(mContext, MineAllCouponActivity.class);
                }
            });
        } else if (id == R.id.onebuy_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle bundle = new Bundle();
                    // "win_count_number" is only added once myCount has loaded.
                    if (myCount != null) {
                        bundle.putInt("win_count_number", myCount.oneyuan);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, MyOneShoppingActivity.class, bundle);
                }
            });
        } else if (id == R.id.comment_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivity(mContext, EvaluateActivity.class);
                }
            });
        } else if (id == R.id.address_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivity(mContext, EBussinessAddressListActivity.class);
                }
            });
        } else if (id == R.id.platform_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivity(mContext, FeedBackActivity.class);
                }
            });
        } else if (id == R.id.store_enter_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle bundle = new Bundle();
                    // A null login bean falls back to user id "0" in the store-request URL.
                    if (loginBean != null) {
                        bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, loginBean.id));
                    } else {
                        bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, "0"));
                    }
                    bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
                    bundle.putBoolean("shareflag", true);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (id == R.id.forum_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // The same outdated and ICP check as in initWidget guards the screen even
                    // after login, so a successful login can open nothing.
                    if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                        ActivityLauncher.startActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
            });
        } else if (id == R.id.kefu_item) {
            // The customer-service entry does not require login.
            KeFuActivity.launcher(mContext, "0");
        } else if (id == R.id.collection_item) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivity(mContext, MineCollectActivity.class);
                }
            });
        } else if (id == R.id.sign_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    Bundle bundle = new Bundle();
                    // The sign-in WebView URL is built from the user id returned by the login,
                    // which is also stored as the current user.
                    bundle.putString("uri_key", UrlBuilder.userSigninUrl(ServerIds.appIdA, loginUser.id));
                    bundle.putBoolean("shareflag", false);
                    bundle.putString("name", "签到");
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (id == R.id.my_head_img || id == R.id.login_info_layout) {
            // Opens self settings only for a logged-in user with network access and the same
            // outdated and ICP checks as the forum entry. Without a user, isLogin starts a login
            // and this tap does nothing more.
            if (isLogin()) {
                if (isNetwork()) {
                    if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                        ActivityLauncher.startActivity(mContext, MineSelfSettingActivity.class);
                    }
                }
            }
        } else if (id == R.id.upload_ly) {
            ActivityLauncher.startActivity(mContext, TaskListActivity.class);
        } else if (id == R.id.message_iv) {
            // CLEAR_TOP together with NEW_TASK brings back the existing MainActivity and clears
            // the activities above it. The go_home extra carries 1011 for MainActivity to read.
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("go_home", 1011);
            mContext.startActivity(intent);
        } else if (id == R.id.plat_tips_layout) {
            AppAboutEntity appAbout = BaseApplication.getInstance().getHomeResult().getAbout();
            // pshow is checked again at click time because the home result may have changed since
            // initWidget.
            if (!TextTimeUtils.isEmptyOrNull(appAbout.pshow)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", appAbout.pshow);
                intent.putExtra("name", getString(R.string.my_platform_tips));
                intent.putExtra("shareflag", false);
                intent.putExtra("sharemoreurl", false);
                intent.putExtra("deviceid", false);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns true at once when a user is cached. Otherwise it starts login and returns false; the
     * callback only stores the user, so the action that called it needs another tap.
     */
    private boolean isLogin() {
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                }
            });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Maps the five order-status items to list screens. orderFlag 0 uses ProductOrderStatus
     * positions, and any other flag uses the fixed e-business states 1, 2, 5, 6 and 8, in the same
     * item order.
     */
    public final class OrderStatusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_payment_item) {
                if (orderFlag == 0) {
                    openOrderList(ProductOrderStatus.ToBePay.getPosition());
                } else {
                    toEbussinessOrderIntent(1);
                }
            } else if (id == R.id.tv_loadsend_item) {
                if (orderFlag == 0) {
                    openOrderList(ProductOrderStatus.ToBeSend.getPosition());
                } else {
                    toEbussinessOrderIntent(2);
                }
            } else if (id == R.id.tv_loadreceive_item) {
                if (orderFlag == 0) {
                    openOrderList(ProductOrderStatus.TobeReceiver.getPosition());
                } else {
                    toEbussinessOrderIntent(5);
                }
            } else if (id == R.id.tv_endreceive_item) {
                if (orderFlag == 0) {
                    openOrderList(ProductOrderStatus.Finish.getPosition());
                } else {
                    toEbussinessOrderIntent(6);
                }
            } else if (id == R.id.tv_cancel_item) {
                if (orderFlag == 0) {
                    openOrderList(ProductOrderStatus.Cancel.getPosition());
                } else {
                    toEbussinessOrderIntent(8);
                }
            }
        }
    }

    /**
     * Opens OrderListActivity at the given tab position, but only after login succeeds.
     */
    private void openOrderList(int state) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                OrderListActivity.lanuchActivity(mContext, state);
            }
        });
    }

    /**
     * The e-business counterpart of openOrderList: it passes the numeric state to
     * EBussinessOrderListActivity after login.
     */
    private void toEbussinessOrderIntent(int state) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                EBussinessOrderListActivity.launcher(mContext, state);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String msg, Object result) {
        switch (requestCode) {
            case 5682:
                if ("500".equals(code)) {
                    // A reply with the right code but no TakeAwayQuickBean clears the quick-order
                    // view instead of keeping stale data.
                    if (result != null && (result instanceof TakeAwayQuickBean)) {
                        TakeAwayQuickBean takeAwayQuickBean = (TakeAwayQuickBean) result;
                        binding.takeawayOrderQuickView.setData(takeAwayQuickBean);
                    } else {
                        binding.takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(code)) {

                }
                break;
            case 20481:
                if (code.equals("500")) {
                    // The cast assumes this request code always carries a MyCountBean; a null
                    // result gets as far as applyCountState, which skips the update while logged
                    // in, and then fails at the field copies below.
                    myCount = ((MyCountBean) result);
                    // A reply that arrives after logout clears the indicators instead of showing
                    // counts.
                    if (loginUser == null) {
                        applyCountState(false, myCount);
                    } else {
                        applyCountState(true, myCount);
                        // Copies profile fields from the count reply into the cached user; level
                        // takes level_id as well.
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
                        loginUser.level = myCount.level_id;
                        loginUser.lc = myCount.lc;
                        loginUser.supercoupon = myCount.supercoupon;
                        loginUser.is_farm_game = myCount.is_farm_game;
                        loginUser.is_farm_market = myCount.is_farm_market;
                        loginUser.is_farm_url = myCount.is_farm_url;
                        loginUser.antsjoin_url = myCount.antsjoin_url;
                        loginUser.antsjoin_phone = myCount.antsjoin_phone;
                        // Saves under the same key that onResume and the receiver read back, and
                        // updates the application copy so other screens see the same data.
                        mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                        mAppcation.setLoginBean(loginUser);

                        showUserInfo(loginUser);
                        // Must run after the copy above, because it reads loginUser.supercoupon
                        // along with myCount.super_vip_flag.
                        updateVipVisibility();
                        updateFarmEntry(myCount.is_farm_game);
                    }
                }
                break;
            case 77841:
                if (code.equals("500")) {
                    UniSchoolBean uniSchoolBean = (UniSchoolBean) result;
                    if (uniSchoolBean != null) {
                        // The uni-order link needs a positive uni order count and
                        // AppConfig.enabled; a null bean leaves its visibility unchanged.
                        if (uniSchoolBean.getUni_ordercnt() > 0 && AppConfig.enabled) {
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

    /**
     * Despite its parameter name, this takes the is_farm_game string; only "1" shows the game
     * entry, its divider and its icon. Null or any other value hides them.
     */
    private void updateFarmEntry(String myCount) {
        if ("1".equals(myCount)) {
            binding.gameLayout.setVisibility(View.VISIBLE);
            binding.vLine.setVisibility(View.VISIBLE);
            binding.gameIv.setImageDrawable(MineResources.getInstance().getGameIcon());
        }else {
            binding.gameLayout.setVisibility(View.GONE);
            binding.vLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Showing the tab fetches counts and the quick-order view right away. Hiding it clears
     * needRefresh so onResume skips the fetch while the tab stays hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            needRefresh = true;
            getMyCountThread();
            loadQuickOrder();
        } else {
            needRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user on every resume because login or logout may have happened on another
        // screen.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser != null) {
            updateTaskBadge(loginUser.id);
            // Only a logged-in user gets the task badge and the uni login; otherwise the uni-order
            // link is hidden.
            loadUniLogin();
        } else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
        if (needRefresh) {
            getMyCountThread();
            loadQuickOrder();
        }
    }

    private void loadUniLogin() {
        if (loginUser != null) {
            // After uni login, the info is saved under "APP_UNI_USER_KEY" and then getAppData1 is
            // called with the mobile and a one-element array holding 2. The UniSchoolBean branch
            // of dispatchNetResponse is what toggles toUniOrderTv.
            UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean uid) {
                    mUserPreference.saveObject(uid, "APP_UNI_USER_KEY");
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(2);
                    ChangeCityHelper.getAppData1(MineFragment4.this, loginUser.mobile, jsonArray);
                }
            });
        } else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }

    }

    private void loadQuickOrder() {
        // Skipped while detached or when hosted in EBussinessMainActivity; elsewhere the request
        // uses the stored user id and targets the quick-order view.
        if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity)) {
            TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getUserId(), binding.takeawayOrderQuickView);
        }
    }

    private void getMyCountThread() {
        // Logged-out users send no count request, so myCount stays as it was.
        if (loginUser != null) {
            MineRemoteRequestHelper.getMyCount(this, orderFlag);
        }
    }

    /**
     * Each badge adds the plain order count to the e-business one. For example, order1 = 2 and
     * eorder1 = 1 shows "3", while a sum of 0 or less hides the badge. A null bean leaves all five
     * badges untouched.
     */
    private void updateOrderCounts(MyCountBean n) {
        if (n == null) {
            return;
        }
        // 待付款
        int num = n.order1 + n.eorder1;
        if (num <= 0) {
            paymentNumView.setVisibility(View.GONE);
        } else {
            paymentNumView.setVisibility(View.VISIBLE);
            paymentNumView.setText(num + "");
        }
        // 待发货
        int num2 = n.order2 + n.eorder2;
        if (num2 <= 0) {
            loadSendNumView.setVisibility(View.GONE);
        } else {
            loadSendNumView.setVisibility(View.VISIBLE);
            loadSendNumView.setText(num2 + "");
        }
        // 待收货
        int num3 = n.order3 + n.eorder3;
        if (num3 <= 0) {
            loadReceiveNumView.setVisibility(View.GONE);
        } else {
            loadReceiveNumView.setVisibility(View.VISIBLE);
            loadReceiveNumView.setText(num3 + "");
        }
        // 已完成
        int num4 = n.order4 + n.eorder4;
        if (num4 <= 0) {
            endReceiveNumView.setVisibility(View.GONE);
        } else {
            endReceiveNumView.setVisibility(View.VISIBLE);
            endReceiveNumView.setText(num4 + "");
        }
        // 已取消
        int num5 = n.order5 + n.eorder5;
        if (num5 <= 0) {
            cancelNumView.setVisibility(View.GONE);
        } else {
            cancelNumView.setVisibility(View.VISIBLE);
            cancelNumView.setText(num5 + "");
        }

    }

    /**
     * Draws the header from the passed bean, but the sign text, level, title colour and medal come
     * from the loginUser field. Every caller passes loginUser, so both refer to the same user.
     */
    private void showUserInfo(LoginBean n) {
        if (loginUser != null && loginUser.signed == 1) {
            binding.signTv.setText("今日已签到");
        } else {
            binding.signTv.setText("");
        }
        binding.userLy.setNickNameTv(n.nickname);
        // A null or empty city shows "未知".
        if (n.city != null && !n.city.equals("")) {
            binding.mineAddressTv.setText(n.city);
        } else {
            binding.mineAddressTv.setText("未知");
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        binding.signNumberDay.setText("已签到" + n.sign_count + "天");
        imageLoader.loadImageAdaptive(binding.myHeadImg, n.headimage);
        // With no maximum, the bar is drawn full at the current value, for example empiric 40
        // gives label "40" and max 40. Otherwise empiric 40 with empiric_max 100 shows "40/100" at
        // 40 percent.
        if (n.empiric_max == 0) {
            binding.mineJyLabel.setText("" + n.empiric);
            binding.mineJyProgressbar.setMax(n.empiric);
            binding.mineJyProgressbar.setProgress(n.empiric);
        } else {
            binding.mineJyLabel.setText("" + n.empiric + "/" + n.empiric_max);
            binding.mineJyProgressbar.setMax(n.empiric_max);
            binding.mineJyProgressbar.setProgress(n.empiric);
        }
        binding.userLy.setLevelMt(loginUser.mtitle);
        binding.userLy.setLevelValue("" + loginUser.level);
        // lc is parsed as a hex colour after "#" is added; a value that is not a valid colour
        // makes Color.parseColor throw IllegalArgumentException.
        if (!TextTimeUtils.isEmptyOrNull(loginUser.lc)) {
            binding.userLy.setColor(Color.parseColor("#" + loginUser.lc));
        }
        binding.userLy.setMedalPicture(loginUser.medal_pic);
        int sex = n.sex;
        // Sex 1 and 2 each show their own icon; any other value hides the icon.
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
     * Registered for two local actions: a login-state change, which redraws from the stored user,
     * and an upload-task update, which refreshes the upload badge.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {
                // Reloads from preferences instead of trusting the cached field, so a login made
                // on another screen is picked up.
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser != null) {
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding.loginLayout.setVisibility(View.GONE);
                    showUserInfo(loginUser);
                    loadUniLogin();
                } else {
                    binding.loginLayout.setVisibility(View.GONE);
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
                    // Runs the logged-out branch, which ignores the null bean, then drops the
                    // cached counts so updateVipVisibility below hides the VIP entry.
                    applyCountState(false, null);
                    myCount = null;
                    binding.takeawayOrderQuickView.setData(null);
                }
                if (loginUser != null && loginUser.signed == 1) {
                    binding.signTv.setText("今日已签到");
                } else {
                    binding.signTv.setText("");
                }
                updateVipVisibility();
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // The cast and getStatus assume the extra is always present and is an UploadItem;
                // a missing extra would throw NullPointerException.
                UploadItem task = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // 状态2表示上传完成
                if (task.getStatus() == 2) {
                    // Uses the task's own user id, so the badge is recomputed for the uploader,
                    // not from loginUser.
                    updateTaskBadge(task.getUserId());
                }
            }
        }
    };

    @Override
    public void registerBroadcast() {
        localBroadcast = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intent = new IntentFilter();
        intent.addAction("csl.loginchangstate.broadcast");
        intent.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        localBroadcast.registerReceiver(loginReceiver, intent);
    }

    @Override
    public void unRegisterBroadcast() {
        localBroadcast.unregisterReceiver(loginReceiver);
    }
}

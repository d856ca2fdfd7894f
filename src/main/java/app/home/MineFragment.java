/*
 * Builds the user's personal page: a header with avatar, level, experience bar and a bobbing
 * sign-in icon, a one-page pager of order-status counters, and two grids of menu entries that open
 * other screens. initWidget wires every view once. onResume, and onHiddenChanged when the page is
 * shown, re-read the stored LoginBean and request counts and the quick takeaway order. Replies
 * come back through dispatchNetResponse, which merges the counts into the cached LoginBean, saves
 * it and redraws the header, badges and VIP card. Most menu taps wrap their launch in a
 * LoginActivity.loginWithListener callback. A local broadcast receiver reacts to login-state
 * changes and to upload-task updates.
 */
package app.home;

import app.adapter2.MineTabBadgeAdapter;
import app.binding.MineTabBinding3;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.ebusiness.ViewListPagerAdapter;
import app.image2.ImageLoader;
import app.navigation.UniLoginHelper;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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
import com.talsara.wodeshaoyang.data.MineTabTypeEntity;
import com.talsara.wodeshaoyang.data.MyCountBean;
import com.talsara.wodeshaoyang.data.changecity.CityAreaListBean;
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    /**
     * Moves the sign-in icon up and down. initWidget creates and starts it, onStop pauses it,
     * onStart calls start() again (which restarts it from the beginning), and onDestroyView ends
     * it.
     */
    public ObjectAnimator signAnimator;
    /**
     * The five order-count badges are looked up by bindOrderViews from the order-state page. They
     * stay null until initOrderPager has run, so updateOrderBadges and the logged-out branch of
     * updateCounts need initWidget to have run first.
     */
    public TextView paymentNumView;
    public TextView loadSendNumView;
    public TextView loadReceiveNumView;
    public TextView endReceiveNumView;
    public TextView cancelNumView;

    /**
     * Rebuilt by initMineTabs and then edited in place by setTabLabel and updateGameTab.
     * tabAdapter is built over this list, so every in-place change is followed by
     * notifyDataSetChanged, and the click callback looks entries up here by position.
     */
    public List<MineTabTypeEntity> tabList; // 常用服务列表
    /**
     * Cleared and refilled by initShopTabs; its last entry is always an empty placeholder.
     */
    public List<MineTabTypeEntity> shopTabList = new ArrayList(); // 底部列表

    /**
     * Cached login read from mUserPreference under "APP_USER_KEY"; null means logged out. It is
     * re-read in onResume and on the login broadcast, replaced inside some login callbacks, and
     * overwritten field by field from each count reply before being saved back.
     */
    public LoginBean loginBean;
    public MineTabBadgeAdapter tabAdapter;

    /**
     * View binding created in inflaterView; every widget access in this class goes through it.
     */
    public MineTabBinding3 binding;

    /*** 用户是否可见 */
    public boolean visibleToUser = true;
    /**
     * Label of the points tab and title of its web page. It is set in initWidget before
     * initMineTabs copies it into an entry.
     */
    public String title;
    public boolean orderRefreshFlag = true;
    public boolean initialized = true;
    /**
     * Last MyCountBean received in dispatchNetResponse. It is null until the first reply, and
     * refreshVipView, the prize tab and updateOrderBadges all check for that.
     */
    public MyCountBean myCount;
    /**
     * Read from the "flag" argument in initWidget. A value of 0 sends order taps to
     * OrderListActivity and the VIP card to ActivityLauncher.openGalvoLio; any other value sends
     * them to the takeaway screens.
     */
    public int orderType = 0; //0 是我的默认 1 是外卖传值
    /**
     * Passed to CartActivity when the cart entry is opened; empty unless the argument supplies
     * one.
     */
    public String shopId = ""; // 商家ID

    /**
     * Creates the fragment without arguments, so orderType stays 0 and shopId stays empty.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        return fragment;
    }

    /***
     * @param type 0 默认 1 是外卖传值
     */
    public static MineFragment newInstance(int type, String shopId) {
        // Stores the type under "flag" and the shop id under "shopId"; initWidget reads both keys
        // back.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", type);
        bundle.putString("shopId", shopId);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the returned root view is what the fragment shows.
        binding = MineTabBinding3.inflate(inflater, container, false);
        return binding.getRootView();
    }

    @Override
    public void initWidget(View parent) {
        Logger.logError("==========mine=====================");
        super.initWidget(parent);
        binding.messageIv.setVisibility(View.GONE);
        // Reads the cached login before anything is drawn, because the sign icon, header and uni
        // request below all depend on it.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // Without arguments the field defaults stay in place: orderType 0 and an empty shopId.
        if (getArguments() != null) {
            orderType = getArguments().getInt("flag");
            shopId = getArguments().getString("shopId");
        }
        // Status bar height is added only when the theme draws under a translucent status bar, so
        // the header background reaches the top of the screen.
        int statusBarHeight = 0;
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);// 状态栏高度
        }
        // The header height is 298/720 of the screen width, using integer division. For example, a
        // 1080 px width gives 1080*298/720 = 447 px, and the outer layout becomes 447 plus the
        // status bar height (say 72) = 519 px.
        binding.headParentLayout.getLayoutParams().height = BaseApplication.screenWidth * 298 / 720;
        binding.headParentMainLayout.getLayoutParams().height = (BaseApplication.screenWidth * 298 / 720) + statusBarHeight;
        // One build code uses a different title prefix; the points name itself comes from
        // UploadPaths.getPointsName().
        if (AppConfig.buildCode == 172) {
            title = "我的爱" + UploadPaths.getPointsName();
        } else {
            title = "我的" + UploadPaths.getPointsName();
        }

        // VIP card background is a two-colour gradient with all four corners rounded by 8 dp
        // converted to pixels.
        int headRadius = NavigationBarUtils.dpToPx(mContext, 8);
        int colorStart = Color.parseColor("#FFEEC3");
        int colorEnd = Color.parseColor("#F5DCB3");
        GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(colorStart, colorEnd, headRadius, headRadius, headRadius, headRadius);//vip背景
        binding.vipBinding.rootLayout.setBackground(gradientDrawable);

        // A signed value of 1 shows the already-signed icon; any other value, or no login, shows
        // the sign-in icon.
        if (loginBean != null && loginBean.signed == 1) {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
        } else {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
        }
        // The keyframes go from the current offset to 10 px up, back, then 10 px down. One pass
        // takes 3 s, and REVERSE with INFINITE repeats it back and forth until paused or ended.
        float translationY = binding.mySignIv.getTranslationY();
        signAnimator = ObjectAnimator.ofFloat(binding.mySignIv, "translationY", translationY, translationY - 10f, translationY, translationY + 10f);
        signAnimator.setDuration(3000).setRepeatCount(ObjectAnimator.INFINITE);
        signAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        signAnimator.start();


        // Shows either the user block or the login prompt; the two views are kept mutually
        // exclusive here and again in the login broadcast receiver.
        if (loginBean != null) {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.isLoginTv.setVisibility(View.GONE);
            bindUserInfo(loginBean);
        } else {
            binding.isLoginTv.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
        }
        // The order of these calls matters. initMineTabs reads title, which is set above.
        // initOrderPager creates the badge views before any count reply can try to update them.
        initMineTabs();
        initShopTabs();
        refreshVipView();

        initOrderPager();

        // These views all route to this fragment's onClick, which dispatches on the view id.
        binding.loginInfoLayout.setOnClickListener(this);
        binding.itemOrderImg2.setOnClickListener(this);
        binding.mySignIv.setOnClickListener(this);
        binding.myHeadImg.setOnClickListener(this);
        binding.uploadLy.setOnClickListener(this);
        binding.deliveryNumTv.setOnClickListener(this);
        binding.messageIv.setOnClickListener(this);
        binding.mineVip.setOnClickListener(this);

        binding.toUniOrderTv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Logs in first, then logs into the uni service with the mobile number, stores
                // that result under "APP_UNI_USER_KEY" and opens the uni order manager with
                // whatever myCount holds at that moment, possibly null.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        MineFragment.this.loginBean = loginBean;
                        UniLoginHelper.login(mContext, MineFragment.this.loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean uniLoginInfoBean) {
                                mUserPreference.saveObject(uniLoginInfoBean, "APP_UNI_USER_KEY");
                                UniOrderManagerActivity.launch(mContext, myCount);
                            }
                        });
                    }
                });
            }
        });
        // Runs only for a logged-in user when AppConfig.enabled is set, because
        // requestUniLoginInfo dereferences loginBean.mobile.
        if (loginBean != null) {
            if (AppConfig.enabled) {
                requestUniLoginInfo();
            }
        }
    }

    public final void refreshVipView() {
        // The card needs the server flag, a received count and super_vip_flag == 1. Before the
        // first count reply myCount is null, so the card stays hidden. It is also hidden when the
        // app is flagged as outdated.
        if (UploadPaths.getGalvoLioFlag2() == 1 && myCount != null && myCount.super_vip_flag == 1) {
            if (UploadPaths.isAppOutdated()) {
                binding.mineVip.setVisibility(View.GONE);
            } else {
                binding.mineVip.setVisibility(View.VISIBLE);
            }
            // supercoupon == 1 switches the card text to the member-privilege string; otherwise it
            // invites the user to join.
            if (loginBean != null && loginBean.supercoupon == 1) {
                binding.vipBinding.vipStateText.setText(mContext.getString(R.string.vip_my_privilege));
            } else {
                binding.vipBinding.vipStateText.setText(mContext.getString(R.string.vip_join_membership));
            }
        } else {
            binding.mineVip.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Viewpager
     */
    private void initOrderPager() {

        // Only one page exists: the order-state layout, whose badge views are bound immediately.
        List<View> views = new ArrayList<View>();

        //全部订单
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        views.add(v);
        bindOrderViews(v);

        binding.viewpager.setAdapter(new ViewListPagerAdapter(views));
        binding.viewpager.setCurrentItem(0);
        binding.tablayout.setupWithViewPager(binding.viewpager);
        // The tab strip is hidden, but its tabs still get custom title views and the selection
        // listener below.
        binding.tablayout.setVisibility(View.GONE);
        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);
                tab.setCustomView(customView);
            }

        }
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Selected tabs switch their title to the highlight colour and unselected tabs
                // switch back to grey; both assume the custom view set in the loop above.
                TextView contentText = tab.getCustomView().findViewById(R.id.tv_title);
                contentText.setTextColor(getResources().getColor(R.color.color_ff5000));

                // Reselecting the first page re-binds its badge views and reapplies the current
                // myCount counts.
                if (tab.getPosition() == 0) {

                    orderRefreshFlag = true;

                    bindOrderViews(v);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                TextView contentText = tab.getCustomView().findViewById(R.id.tv_title);
                contentText.setTextColor(getResources().getColor(R.color.gray_8d));


            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }


        });

    }


    private void getMyCountThread() {
        // Does nothing when logged out. Otherwise the helper is given this fragment, and the count
        // reply is handled in dispatchNetResponse, where it is cast to MyCountBean.
        if (loginBean != null) {
            MineRemoteRequestHelper.getMyCount(this, orderType);
        }
    }

    private boolean isLogin() {
        // With no cached login it starts the login flow and returns false at once. The callback
        // only stores the new bean, so the action that asked is not retried.
        if (loginBean == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    MineFragment.this.loginBean = loginBean;
                }
            });
            return false;
        }
        return true;
    }

    private void initMineTabs() {
        // The service grid is hidden entirely while the app is flagged as outdated, though its
        // list is still built.
        if (UploadPaths.isAppOutdated()) {
            binding.centreGv.setVisibility(View.GONE);
        } else {
            binding.centreGv.setVisibility(View.VISIBLE);
        }
        // List order is grid order. Entries are matched later by key in handleMenuEntity, except
        // the platform entry, which is matched by its display name.
        tabList = new ArrayList();
        // 我的余额
        MineTabTypeEntity moneyEntity = new MineTabTypeEntity();
        moneyEntity.typeName = getString(R.string.fragment_mine_mymoney_str);
        moneyEntity.typeResource = R.mipmap.cs_my_money_icon;
        moneyEntity.key = "mine_money";
        tabList.add(moneyEntity);
        // 我的店铺关注
        MineTabTypeEntity shopAttentionEntity = new MineTabTypeEntity();
        shopAttentionEntity.typeName = getString(R.string.fragment_mine_store_attention_str);
        shopAttentionEntity.typeResource = R.mipmap.cs_my_shopstoreattention;
        shopAttentionEntity.key = "mine_storeattention";
        tabList.add(shopAttentionEntity);
        // 我的收藏
        MineTabTypeEntity collectionEntity = new MineTabTypeEntity();
        collectionEntity.typeName = getString(R.string.fragment_mine_collection_str);
        collectionEntity.typeResource = R.mipmap.cs_my_collect_icon;
        collectionEntity.key = "mine_collect";
        tabList.add(collectionEntity);
        // 我的购物车
        MineTabTypeEntity shopcartEntity = new MineTabTypeEntity();
        shopcartEntity.typeName = getString(R.string.fragment_mine_shopcart_str);
        shopcartEntity.typeResource = R.mipmap.cs_my_shoppcart_icon;
        shopcartEntity.key = "mine_shopcar";
        tabList.add(shopcartEntity);

        // 论坛
        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
            MineTabTypeEntity forumEntity = new MineTabTypeEntity();
            if (AppConfig.buildCode == 805) {
                forumEntity.typeName = "生活信息";
            } else if (AppConfig.buildCode == 351) {
                forumEntity.typeName = "我的信息";
            } else {
                forumEntity.typeName = getString(R.string.mine_my_fourm_hint);
            }

            forumEntity.typeResource = R.mipmap.me;
            forumEntity.key = "mine_forum";
            tabList.add(forumEntity);
        }
        // 我的夺宝
        if (UploadPaths.getOneyuanFlag() == 1) {
            MineTabTypeEntity prizeEntity = new MineTabTypeEntity();
            prizeEntity.typeName = getString(R.string.fragment_mine_onebuy_str);
            prizeEntity.typeResource = R.mipmap.cs_my_oneshop_icon;
            prizeEntity.key = "mine_prize";
            tabList.add(prizeEntity);
        }

        // Needs both the battery flag and the task flag from the home result's about data.
        if (UploadPaths.getBatteryFlag() == 1 && BaseApplication.getInstance().getHomeResult().getAbout().getTaskFlag() == 1) {
            MineTabTypeEntity batteryEntity = new MineTabTypeEntity();
            batteryEntity.typeName = getString(R.string.fragment_mine_battery_str);
            batteryEntity.typeResource = R.mipmap.cs_my_battery;
            batteryEntity.key = "mine_battery";
            tabList.add(batteryEntity);
        }

        // 我的信息
        if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
            MineTabTypeEntity informationEntity = new MineTabTypeEntity();
            informationEntity.typeName = getString(R.string.fragment_mine_information_str);
            informationEntity.typeResource = R.mipmap.cs_my_information;
            informationEntity.key = "mine_information";
            tabList.add(informationEntity);
        }


        // 我的积分抽奖
        MineTabTypeEntity jifenEntity = new MineTabTypeEntity();
        jifenEntity.typeName = title;
        jifenEntity.typeResource = R.mipmap.cs_my_jifen_icon;
        jifenEntity.key = "mine_jifen";
        tabList.add(jifenEntity);

        // 我的优惠券
        MineTabTypeEntity couponEntity = new MineTabTypeEntity();
        couponEntity.typeName = getString(R.string.fragment_mine_coupon_str);
        couponEntity.typeResource = R.mipmap.cs_my_coupon_icon;
        couponEntity.key = "mine_coupon";
        tabList.add(couponEntity);

        // 联系客服
        MineTabTypeEntity kefuEntity = new MineTabTypeEntity();
        kefuEntity.typeName = getString(R.string.fragment_mine_kefu_str);
        kefuEntity.typeResource = R.mipmap.my_kefu_icon;
        kefuEntity.key = "mine_service";
        tabList.add(kefuEntity);

        // 邀请好友有奖
        MineTabTypeEntity invateEntity = new MineTabTypeEntity();
        invateEntity.typeName = getString(R.string.new_my_invite_prize);
        invateEntity.typeResource = R.mipmap.invite_icon;
        invateEntity.key = "mine_invate";
        tabList.add(invateEntity);

        // 我的评论
        MineTabTypeEntity pingjiaEntity = new MineTabTypeEntity();
        pingjiaEntity.typeName = getString(R.string.new_my_comment);
        pingjiaEntity.typeResource = R.mipmap.mine_comment_ic;
        pingjiaEntity.key = "mine_comment";
        tabList.add(pingjiaEntity);

        // 地址管理
        MineTabTypeEntity dresEntity = new MineTabTypeEntity();
        dresEntity.typeName = getString(R.string.new_my_address);
        dresEntity.typeResource = R.mipmap.mine_address_ic;
        dresEntity.key = "mine_address";
        tabList.add(dresEntity);

        // 浏览足迹
        MineTabTypeEntity trackEntity = new MineTabTypeEntity();
        trackEntity.typeName = getString(R.string.new_my_stacks);
        trackEntity.typeResource = R.mipmap.mine_tracks_ic;
        trackEntity.key = "mine_tracks";
        tabList.add(trackEntity);
        // Added only when the about data has a non-empty pshow URL. Its key "ptgs" matches no
        // branch in handleMenuEntity, which opens it by its display name instead.
        if (!TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().pshow)) {
            MineTabTypeEntity gameEntity = new MineTabTypeEntity();
            gameEntity.typeName = getString(R.string.my_platform_tips);
            gameEntity.typeResource = R.mipmap.ico_wd_game;
            gameEntity.key = "ptgs";
            tabList.add(gameEntity);
        }

        //初始化中间的网格
        int itemWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 4)) / 4;
        tabAdapter = new MineTabBadgeAdapter(binding.centreGv, tabList, itemWidth);
        binding.centreGv.setAdapter(tabAdapter);
        tabAdapter.setCallBack(new ItemClickCallback() {

            @Override
            public void onCallBack(View v, Object object, int position) {
                // Looks the entry up in tabList by adapter position, so the adapter must show
                // tabList in the same order.
                MineTabTypeEntity entity = tabList.get(position);
                handleMenuEntity(entity);
            }
        });

    }

    private void updateTaskBadge(String userId) {
        // An empty or null user id leaves the upload indicator as it is.
        if (TextTimeUtils.isEmptyOrNull(userId)) {
            return;
        }
        // Pending upload tasks for this user decide whether the upload row shows. The icon's
        // drawable must be an AnimationDrawable for the casts below; it is started when tasks
        // remain and stopped before hiding.
        List<TaskInfoEntity> taskList = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);
        if (taskList != null && !taskList.isEmpty()) {
            binding.uploadLy.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.uploadIcon.getDrawable();
            animationDrawable.start();
        } else {
            //停止动画
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.uploadIcon.getDrawable();
            animationDrawable.stop();
            binding.uploadLy.setVisibility(View.GONE);

        }
    }

    /**
     * @param editable true 表示已登录
     * @param bean
     */
    private void updateCounts(boolean editable, MyCountBean bean) {
        // When logged in but the bean is null, nothing changes. When logged out, every badge and
        // label is cleared whatever bean is passed.
        if (editable) {
            if (bean != null) {
                //更新订单类型数量
                updateOrderBadges(bean);
                // Tab labels are found by their localized display names through setTabLabel, so
                // these strings must match the names used in initMineTabs.
                String coupon = getString(R.string.fragment_mine_coupon_str);
                if (bean.coupon > 0) {
                    setTabLabel(coupon, true, bean.coupon);
                } else {
                    setTabLabel(coupon, false, 0);
                }
                String cart = getString(R.string.fragment_mine_shopcart_str);
                if (bean.cart > 0) {
                    setTabLabel(cart, true, bean.cart);
                } else {
                    setTabLabel(cart, false, 0);
                }
                String shopAttention = getString(R.string.fragment_mine_store_attention_str);
                // Shop attention shows a label with num -1 when either collect count is positive;
                // the coupon and cart labels carry their counts instead.
                if (bean.collect_cm > 0 || bean.collect_out > 0) {
                    setTabLabel(shopAttention, true, -1);
                } else {
                    setTabLabel(shopAttention, false, 0);
                }
                tabAdapter.notifyDataSetChanged();
            }
        } else {
            // 清空订单数量
            paymentNumView.setVisibility(View.GONE);
            loadSendNumView.setVisibility(View.GONE);
            loadReceiveNumView.setVisibility(View.GONE);
            endReceiveNumView.setVisibility(View.GONE);
            cancelNumView.setVisibility(View.GONE);

            //清空标签数量
            for (int i = 0; i < tabList.size(); i++) {
                tabList.get(i).showLabel = false;
            }
            tabAdapter.notifyDataSetChanged();

        }
    }

    /***
     * 跳转外卖，订单列表页面
     *
     * @param status
     */
    public final void toEbussinessOrderIntent(int status) {
        // Opens the takeaway order list at the given status after the login callback fires.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                EBussinessOrderListActivity.launcher(mContext, status);
            }
        });
    }

    /***
     * 获取外卖订单
     */
    private void loadQuickOrder() {
        // Skipped when the fragment is detached or hosted inside EBussinessMainActivity. The reply
        // fills takeawayOrderQuickView in dispatchNetResponse.
        if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity)) {
            String userId = mUserPreference.getUserId();
            TakeAwayRequestHelper.takwawayQuickOutorder(this, userId, binding.takeawayOrderQuickView);
        }
    }

    /**
     * 打开实景订单
     */
    private void openOrderList(int position) {
        // Opens the default order list at the given tab position after the login callback fires.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                OrderListActivity.lanuchActivity(mContext, position);
            }
        });

    }

    /***
     * 统一的回掉数据
     *
     * @param code
     * @param handlerId
     * @param msg
     * @param responseObj
     */
    @Override
    public void dispatchNetResponse(String code, int handlerId, String msg, Object responseObj) {
        // Each case acts only when code is "500"; other codes leave the views unchanged.
        switch (handlerId) {

            case 5682: {
                if ("500".equals(code)) {
                    // A null or unexpected response object clears the quick-order view instead of
                    // keeping stale data.
                    if (responseObj != null && responseObj instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean bean = (TakeAwayQuickBean) responseObj;
                        binding.takeawayOrderQuickView.setData(bean);
                    } else {
                        binding.takeawayOrderQuickView.setData(null);
                    }
                }
                break;
            }

            case 20481: {
                if (code.equals("500")) {
                    // The reply is stored before the login check, so myCount is kept even when the
                    // logged-out branch clears the badges.
                    myCount = (MyCountBean) responseObj;
                    if (loginBean == null) {
                        updateCounts(false, myCount);
                    } else {
                        updateCounts(true, myCount);
                        // Copies level, experience, sign-in, score, colour and farm fields from
                        // the count reply into the cached login. level is also filled from
                        // level_id.
                        loginBean.empiric_max = myCount.empiric_max;
                        loginBean.empiric = myCount.empiric;
                        loginBean.empiric_min = myCount.empiric_min;
                        loginBean.level_id = myCount.level_id;
                        loginBean.level_name = myCount.level_name;
                        loginBean.level_pic = myCount.level_pic;
                        loginBean.medal_pic = myCount.medal_pic;
                        loginBean.sign_count = myCount.sign_count;
                        loginBean.signed = myCount.signed;
                        loginBean.score = myCount.score;
                        loginBean.forbid = myCount.forbid;
                        loginBean.mtitle = myCount.mtitle;
                        loginBean.level = myCount.level_id;
                        loginBean.lc = myCount.lc;
                        loginBean.supercoupon = myCount.supercoupon;
                        loginBean.is_farm_game = myCount.is_farm_game;
                        loginBean.is_farm_market = myCount.is_farm_market;
                        loginBean.is_farm_url = myCount.is_farm_url;
                        loginBean.antsjoin_url = myCount.antsjoin_url;
                        loginBean.antsjoin_phone = myCount.antsjoin_phone;
                        // The merged bean is saved and handed to the application, then the header,
                        // VIP card and game tab are redrawn from it.
                        mUserPreference.saveObject(loginBean, "APP_USER_KEY");
                        mAppcation.setLoginBean(loginBean);
                        bindUserInfo(loginBean);
                        refreshVipView();
                        updateGameTab(myCount.is_farm_game);
                    }
                }
                break;
            }
            case 77841: {
                if (code.equals("500")) {
                    UniSchoolBean mUniSchoolBean = (UniSchoolBean) responseObj;
                    if (mUniSchoolBean != null) {
                        // Shows the uni-order button only when the school reply reports at least
                        // one order and the feature is enabled. A null reply leaves the button as
                        // it was.
                        if (mUniSchoolBean.getUni_ordercnt() > 0 && AppConfig.enabled) {
                            binding.toUniOrderTv.setVisibility(View.VISIBLE);
                        } else {
                            binding.toUniOrderTv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            }
            case 77825: {
                if (code.equals("500")) {
                    if (responseObj != null && responseObj instanceof CityAreaListBean) {
                        CityAreaListBean mCityAreaListBean = (CityAreaListBean) responseObj;
                        mCityAreaListBean.campus.data.size();
                    }
                }
                break;
            }
        }
    }

    public final void requestUniLoginInfo() {
        // Requires a non-null loginBean, because it reads mobile both here and in the callback.
        // Every caller here checks for login first.
        UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
            @Override
            public void onLoginInfoLoaded(UniLoginInfoBean uniLoginInfoBean) {
                // The uni login result is saved under "APP_UNI_USER_KEY", then a one-element
                // JSONArray is sent with the mobile number to ChangeCityHelper.getAppData1, whose
                // reply reaches dispatchNetResponse.
                mUserPreference.saveObject(uniLoginInfoBean, "APP_UNI_USER_KEY");
                JSONArray mJsonArray = new JSONArray();
                mJsonArray.put(2);
                ChangeCityHelper.getAppData1(MineFragment.this, loginBean.mobile, mJsonArray);
            }
        });
    }

    public final void bindOrderViews(View v) {
        // Replaces the badge fields with the views of this page, gives each of the five items its
        // own click listener, then reapplies the current counts. This is a no-op while myCount is
        // null.
        paymentNumView = (TextView) v.findViewById(R.id.tv_payment_num);
        loadSendNumView = (TextView) v.findViewById(R.id.tv_loadsend_num);
        loadReceiveNumView = (TextView) v.findViewById(R.id.tv_loadreceive_num);
        endReceiveNumView = (TextView) v.findViewById(R.id.tv_endreceive_num);
        cancelNumView = (TextView) v.findViewById(R.id.tv_cancel_num);
        v.findViewById(R.id.tv_payment_item).setOnClickListener(new OrderTabClickListener());
        v.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OrderTabClickListener());
        v.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OrderTabClickListener());
        v.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OrderTabClickListener());
        v.findViewById(R.id.tv_cancel_item).setOnClickListener(new OrderTabClickListener());
        updateOrderBadges(myCount);
    }

    /**
     * 订单标签点击监听
     *
     */
    public final class OrderTabClickListener implements View.OnClickListener {

        public OrderTabClickListener() {
            super();
        }

        @Override
        public void onClick(View view) {
            // Maps the tapped item to a status. With orderType 0 it opens OrderListActivity at the
            // ProductOrderStatus position; otherwise it passes the status codes 1, 2, 5, 6 or 8 to
            // the takeaway order list.
            int resId = view.getId();
            if (resId == R.id.tv_payment_item) {
                if (orderType == 0) {
                    //对应接口中的待付款
                    openOrderList(ProductOrderStatus.ToBePay.getPosition());
                } else {
                    toEbussinessOrderIntent(1);
                }
            } else if (resId == R.id.tv_loadsend_item) {
                if (orderType == 0) {
                    openOrderList(ProductOrderStatus.ToBeSend.getPosition());
                } else {
                    toEbussinessOrderIntent(2);
                }
            } else if (resId == R.id.tv_loadreceive_item) {
                if (orderType == 0) {
                    openOrderList(ProductOrderStatus.TobeReceiver.getPosition());
                } else {
                    toEbussinessOrderIntent(5);
                }
            } else if (resId == R.id.tv_endreceive_item) {
                if (orderType == 0) {
                    openOrderList(ProductOrderStatus.Finish.getPosition());
                } else {
                    toEbussinessOrderIntent(6);
                }

            } else if (resId == R.id.tv_cancel_item) {
                if (orderType == 0) {
                    openOrderList(ProductOrderStatus.Cancel.getPosition());
                } else {
                    toEbussinessOrderIntent(8);
                }

            }

        }

    }

    public final void initShopTabs() {
        // Cleared first so that calling this again does not duplicate entries.
        shopTabList.clear();
        // 入驻
        if (!UploadPaths.isAppOutdated()) {
            MineTabTypeEntity enterEntity = new MineTabTypeEntity();
            enterEntity.typeName = getString(R.string.fragment_mine_store_enter_str);
            enterEntity.key = "mine_bussinessadd";
            enterEntity.typeResource = R.mipmap.cs_my_storeenter_icon;
            shopTabList.add(enterEntity);
        }


        // 反馈提建议
        MineTabTypeEntity aboutEntity = new MineTabTypeEntity();
        aboutEntity.typeName = getString(R.string.more_feedback);
        aboutEntity.typeResource = R.mipmap.about_me_icon;
        aboutEntity.key = "mine_about";
        shopTabList.add(aboutEntity);


        // 设置
        MineTabTypeEntity moreEntity = new MineTabTypeEntity();
        moreEntity.typeName = getString(R.string.fragment_mine_more_str);
        moreEntity.typeResource = R.mipmap.cs_my_more_icon;
        moreEntity.key = "mine_setting";
        shopTabList.add(moreEntity);
        // 联系客服
        if (UploadPaths.isAppOutdated()) {
            MineTabTypeEntity kefuEntity = new MineTabTypeEntity();
            kefuEntity.typeName = getString(R.string.fragment_mine_kefu_str);
            kefuEntity.typeResource = R.mipmap.my_kefu_icon;
            kefuEntity.key = "mine_service";
            shopTabList.add(kefuEntity);
        }
        // 凑数
        MineTabTypeEntity nullEntity = new MineTabTypeEntity();
        shopTabList.add(nullEntity);
        // Same column width formula as the service grid: (screen width minus 4 dp) divided by 4.
        int itemWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 4)) / 4;
        MineTabBadgeAdapter shopTabAdapter = new MineTabBadgeAdapter(binding.bottomGv, shopTabList, itemWidth);
        binding.bottomGv.setAdapter(shopTabAdapter);
        shopTabAdapter.setCallBack(new ItemClickCallback() {

            @Override
            public void onCallBack(View v, Object object, int position) {
                MineTabTypeEntity entity = shopTabList.get(position);
                handleMenuEntity(entity);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the sign animation together with the views it moves.
        signAnimator.end();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing and hiding the fragment does not trigger onResume, so counts and the quick order
        // are refreshed here. visibleToUser records the state for onResume.
        if (!hidden) {
            visibleToUser = true;
            getMyCountThread();
            loadQuickOrder();
        } else {
            visibleToUser = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, because login or logout can happen on other screens.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) {
            // With a login, the upload badge is refreshed for that user id; without one, the
            // uni-order button is hidden.
            updateTaskBadge(loginBean.id);
        } else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }

        if (loginBean != null) {
            int send = loginBean.send;
        }

        // The delivery row is hidden here on every resume, and again in bindUserInfo.
        binding.deliveryItemLayout.setVisibility(View.GONE); // 默认不显示

        // Counts and the quick order are requested only while the fragment is visible, which
        // avoids requests while it is hidden.
        if (visibleToUser) {
            getMyCountThread();
            loadQuickOrder();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Null-checked because onStart can run before the animator has been created.
        if (signAnimator != null) {
            signAnimator.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paused only while running, so the animation does not keep going off screen.
        if (signAnimator != null && signAnimator.isRunning()) {
            signAnimator.pause();
        }
    }

    public final void bindUserInfo(LoginBean loginBean) {
        // The sign icon, the level title, level value, colour and medal read the field
        // this.loginBean, while the rest read the parameter. Every caller here passes the field
        // itself.
        if (this.loginBean != null && this.loginBean.signed == 1) {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
        } else {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
        }
        binding.userLy.setNickNameTv(loginBean.nickname);//呢称
        // A null or empty city shows the fixed text "未知".
        if (loginBean.city != null && !loginBean.city.equals("")) {
            binding.mineAddressTv.setText(loginBean.city);
        } else {
            binding.mineAddressTv.setText("未知");
        }

        binding.deliveryItemLayout.setVisibility(View.GONE);

        ImageLoader imageLoader = ImageLoader.getInstance();

        binding.signNumberDay.setText("已签到" + loginBean.sign_count + "天");
        imageLoader.loadImageAdaptive(binding.myHeadImg, loginBean.headimage);//头像
        // With empiric_max 0 the bar's maximum equals the current experience, so it shows full
        // with a single number. For example, empiric 120 gives "120" and a bar of 120/120, while
        // empiric_max 500 gives "120/500".
        if (loginBean.empiric_max == 0) {
            binding.mineJyLabel.setText("" + loginBean.empiric);
            binding.mineJyProgressbar.setMax(loginBean.empiric);
            binding.mineJyProgressbar.setProgress(loginBean.empiric);
        } else {
            binding.mineJyLabel.setText(loginBean.empiric + "/" + loginBean.empiric_max);
            binding.mineJyProgressbar.setMax(loginBean.empiric_max);
            binding.mineJyProgressbar.setProgress(loginBean.empiric);
        }
        binding.userLy.setLevelMt(this.loginBean.mtitle);
        binding.userLy.setLevelValue(this.loginBean.level + "");//等级
        if (!TextTimeUtils.isEmptyOrNull(this.loginBean.lc)) {
            // lc holds a hex colour without the leading '#'. Color.parseColor throws
            // IllegalArgumentException on a malformed value.
            binding.userLy.setColor(Color.parseColor("#" + this.loginBean.lc));//字体颜色
        }
        binding.userLy.setMedalPicture(this.loginBean.medal_pic);
        // 性别
        if (loginBean.sex == 1) {
            binding.sexImg.setVisibility(View.VISIBLE);
            binding.sexImg.setImageDrawable(mContext.getDrawable(R.mipmap.cs_forum_detail_man));
        } else if (loginBean.sex == 2) {
            binding.sexImg.setVisibility(View.VISIBLE);
            binding.sexImg.setImageDrawable(mContext.getDrawable(R.mipmap.cs_forum_detail_woman));
        } else {
            binding.sexImg.setVisibility(View.GONE);
        }

    }

    /**
     * 处理列表的每一项
     */

    public final void handleMenuEntity(MineTabTypeEntity menuEntity) {
        // Ignores null entries and entries without a typeName, such as the shop-grid placeholder.
        // Every other entry is matched by key, case-insensitively.
        if (menuEntity != null && !TextTimeUtils.isEmptyOrNull(menuEntity.typeName)) {
            //点击事件监听
            if (menuEntity.key.equalsIgnoreCase("mine_money")) {
                //我的钱包
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, MyMoneyActivity.class);
                    }
                });
            } else if (menuEntity.typeName.equals(getString(R.string.my_platform_tips))) {
                //我的游戏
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
            } else if (menuEntity.key.equalsIgnoreCase("mine_collect")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, MineCollectActivity.class);
                    }
                });


            } else if (menuEntity.key.equalsIgnoreCase("mine_shopcar")) {
                //我的购物车
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The cart is opened with the user id from the callback's bean together
                        // with this fragment's shopId.
                        MineFragment.this.loginBean = loginBean;
                        CartActivity.launcher(mContext, MineFragment.this.loginBean.id, shopId);
                    }
                });


            } else if (menuEntity.key.equalsIgnoreCase("mine_coupon")) {
                //我的优惠券
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, MineAllCouponActivity.class);
                    }
                });

            } else if (menuEntity.key.equalsIgnoreCase("mine_jifen")) {

                //跳转网页
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        MineFragment.this.loginBean = loginBean;
                        Bundle bundle = new Bundle();
                        // The lottery URL is built from the app id and the freshly stored user id,
                        // and title is used as the page title.
                        String url = UrlBuilder.jfLotteryUrl(ServerIds.appIdA, MineFragment.this.loginBean.id);
                        bundle.putString("uri_key", url);
                        bundle.putString("name", title);
                        bundle.putBoolean("shareflag", false);
                        ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                    }
                });

            } else if (menuEntity.key.equalsIgnoreCase("mine_forum")) {
                //我的论坛
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The forum conditions are checked again after login, so the target opens
                        // only if they still hold.
                        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                            ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                        }
                    }
                });


            } else if (menuEntity.key.equalsIgnoreCase("mine_prize")) {
                //我的获奖
                if (myCount == null) {
                    return;
                }
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("win_count_number", myCount.oneyuan);
                        ActivityLauncher.startActivityWithBundle(mContext, MyOneShoppingActivity.class, bundle);
                    }
                });
            } else if (menuEntity.key.equalsIgnoreCase("mine_storeattention")) {
                //店铺关注
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Bundle bundle = new Bundle();
                        // The collect count is passed only when counts are known; otherwise the
                        // bundle goes out empty.
                        if (myCount != null) {
                            bundle.putInt("count_number", myCount.collect_cm);
                        }
                        ActivityLauncher.startActivityWithBundle(mContext, ShopAttentionActivity.class, bundle);
                    }
                });

            } else if (menuEntity.key.equalsIgnoreCase("mine_information")) {
                //等于我的信息
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, InformationMyReleaseActivity.class);
                    }
                });

            } else if (menuEntity.key.equalsIgnoreCase("mine_battery")) {

                // The battery, setting and customer-service entries open without a login step.
                BatteryMainActivity.start(mContext);

            } else if (menuEntity.key.equalsIgnoreCase("mine_bussinessadd")) {
                //入驻(商家入驻)
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Bundle bundle = new Bundle();
                        // If the callback delivers no bean, the request URL is built with user id
                        // "0".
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

            } else if (menuEntity.key.equalsIgnoreCase("mine_about")) {
                //反馈提建议
                LoginActivity.loginWithListener(mContext, new LoginCallback() {

                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, FeedBackActivity.class);
                    }
                });

            } else if (menuEntity.key.equalsIgnoreCase("mine_setting")) {
                //更多(设置)
                ActivityLauncher.startActivityClearTop(mContext, MoreActivity.class);

            } else if (menuEntity.key.equalsIgnoreCase("mine_service")) {
                //联系客服
                KeFuActivity.launcher(mContext, "0");
            } else if (menuEntity.key.equalsIgnoreCase("mine_invate")) {
                //邀请好友有奖
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, InviteAwardsActivity.class);
                    }
                });

            } else if (menuEntity.key.equalsIgnoreCase("mine_comment")) {
                //评价
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, EvaluateActivity.class);
                    }
                });

            } else if (menuEntity.key.equalsIgnoreCase("mine_address")) {
                //地址
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                    }
                });

            } else if (menuEntity.key.equalsIgnoreCase("mine_game")) {
                //游戏商城
                ActivityLauncher.openFarmGame(mContext);
            } else if (menuEntity.key.equalsIgnoreCase("mine_tracks")) {
                //浏览足迹
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, MyTracksActivity.class);
                    }
                });

            }

        }

    }

    public LocalBroadcastManager broadcastManager;

    /*** 注册广播 */
    @Override
    public void registerBroadcast() {
        // Listens for the login-change action and the upload-task action. broadcastManager is set
        // here and used by unRegisterBroadcast, so registration must come first.
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.loginchangstate.broadcast");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public void unRegisterBroadcast() {
        broadcastManager.unregisterReceiver(receiver);
    }

    public BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Re-reads the stored login on each login-state change, then redraws either the
            // logged-in header and uni request, or the logged-out defaults with cleared counts and
            // an empty quick order.
            if ("csl.loginchangstate.broadcast".equals(action)) {
                loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginBean != null) {
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding.isLoginTv.setVisibility(View.GONE);
                    bindUserInfo(loginBean);
                    requestUniLoginInfo();

                } else {
                    binding.loginLayout.setVisibility(View.GONE);
                    binding.isLoginTv.setVisibility(View.VISIBLE);
                    binding.myHeadImg.setImageDrawable(mContext.getDrawable(R.mipmap.cs_my_head_default_new_icon));
                    updateCounts(false, null);
                    binding.takeawayOrderQuickView.setData(null);
                }

                // The sign icon is reset in both branches, so it always matches the newly read
                // login.
                if (loginBean != null && loginBean.signed == 1) {
                    binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
                } else {
                    binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
                }
                // The VIP card is re-evaluated with the old myCount, together with the new login's
                // supercoupon flag.
                refreshVipView();
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // Only an upload item with status 2 refreshes the upload badge, for the user id
                // carried in that item.
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2) {
                    updateTaskBadge(uploadItem.getUserId());
                }
            }
        }

    };

    /**
     * 设置标签
     *
     * @param title       标签所属标题
     * @param showLabel   是否显示标签
     * @param labelResult 标签结果
     */
    public final void setTabLabel(String title, boolean showLabel, int labelResult) {
        // Matches the first entry whose display name equals title, ignoring case; with no match
        // nothing changes. The caller must notify the adapter afterwards.
        for (int i = 0; i < tabList.size(); i++) {
            if (!TextTimeUtils.isEmptyOrNull(tabList.get(i).typeName)
                    && tabList.get(i).typeName.equalsIgnoreCase(title)) {
                tabList.get(i).showLabel = showLabel;
                tabList.get(i).num = labelResult;
                break;
            }
        }
    }

    public void updateGameTab(String is_farm_game) {
        MineTabTypeEntity entityTop = new MineTabTypeEntity();

        boolean open = false;
        // Looks for an existing entry with key "mine_game". After the loop, entityTop holds it
        // when open is true.
        Iterator iterator = tabList.iterator();
        while (iterator.hasNext()) {
            entityTop = (MineTabTypeEntity) iterator.next();
            if ("mine_game".equals(entityTop.key)) {
                open = true;
                break;
            }
        }

        List list = new ArrayList();

        // The value "0" removes a present game entry and "1" appends one at the end. For example,
        // 14 entries plus "1" gives 15 with the game last. Any other value, or a list already in
        // the wanted state, returns without redrawing.
        if (open && "0".equals(is_farm_game)) {
            list.addAll(tabList);
            list.remove(entityTop);

        } else if (!open && "1".equals(is_farm_game)) {
            list.addAll(tabList);
            MineTabTypeEntity gameEntity = new MineTabTypeEntity();
            gameEntity.typeName = getString(R.string.new_my_game);
            gameEntity.typeResource = R.mipmap.mine_game_ic;
            gameEntity.key = "mine_game";
            list.add(gameEntity);
        } else {
            return;
        }

        // Builds the new contents in a separate list, then refills tabList in place, so the list
        // object that tabAdapter was given stays the same one.
        tabList.clear();
        tabList.addAll(list);
        tabAdapter.notifyDataSetChanged();
    }

    public final void updateOrderBadges(MyCountBean myCount) {
        // A null count leaves every badge as it is.
        if (myCount == null) {
            return;
        }
        int orderNum1 = myCount.order1;
        int eorderNum1 = myCount.eorder1;
        // Each badge shows the sum of the default and takeaway counts for its status and hides
        // when that sum is zero or less. For example, order1 2 plus eorder1 3 shows "5".
        if ((orderNum1 + eorderNum1) <= 0) {
            paymentNumView.setVisibility(View.GONE);
        } else {
            paymentNumView.setVisibility(View.VISIBLE);
            paymentNumView.setText("" + (orderNum1 + eorderNum1));
        }

        int orderNum2 = myCount.order2;
        int eorderNum2 = myCount.eorder2;
        if ((orderNum2 + eorderNum2) <= 0) {
            loadSendNumView.setVisibility(View.GONE);
        } else {
            loadSendNumView.setVisibility(View.VISIBLE);
            loadSendNumView.setText("" + (orderNum2 + eorderNum2));
        }

        int orderNum3 = myCount.order3;
        int eorderNum3 = myCount.eorder3;
        if ((orderNum3 + eorderNum3) <= 0) {
            loadReceiveNumView.setVisibility(View.GONE);
        } else {
            loadReceiveNumView.setVisibility(View.VISIBLE);
            loadReceiveNumView.setText("" + (orderNum3 + eorderNum3));
        }

        int orderNum4 = myCount.order4;
        int eorderNum4 = myCount.eorder4;
        if ((orderNum4 + eorderNum4) <= 0) {
            endReceiveNumView.setVisibility(View.GONE);
        } else {
            endReceiveNumView.setVisibility(View.VISIBLE);
            endReceiveNumView.setText("" + (orderNum4 + eorderNum4));
        }

        int orderNum5 = myCount.order5;
        int eorderNum5 = myCount.eorder5;
        if ((orderNum5 + eorderNum5) <= 0) {
            cancelNumView.setVisibility(View.GONE);
        } else {
            cancelNumView.setVisibility(View.VISIBLE);
            cancelNumView.setText("" + (orderNum5 + eorderNum5));
        }

    }

    @Override
    public void onClick(View v) {
        if (R.id.mine_vip == v.getId()) {
            // The VIP card opens the default membership page for orderType 0 and the takeaway one
            // otherwise.
            if (orderType == 0) {
                ActivityLauncher.openGalvoLio(mContext);
            } else {
                // 外卖
                EbussinessGalvoLioActivity.start(mContext);
            }
        } else if (R.id.my_sign_iv == v.getId()) {
            // The sign-in page URL is built from the app id and the logged-in user's id, after the
            // login callback has stored the bean.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {

                @Override
                public void onLogin(LoginBean loginBean) {
                    MineFragment.this.loginBean = loginBean;
                    Bundle bundle = new Bundle();

                    String url = UrlBuilder.userSigninUrl(ServerIds.appIdA, MineFragment.this.loginBean.id);// 签到地址
                    bundle.putString("uri_key", url);
                    bundle.putBoolean("shareflag", false);
                    bundle.putString("name", "签到");
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (R.id.my_head_img == v.getId() || R.id.login_info_layout == v.getId()) {
            // isLogin runs first and starts login when needed. Because of short-circuiting, the
            // network, outdated and ICP checks apply only for a logged-in user.
            if (isLogin() && isNetwork() && !UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
            }

        } else if (R.id.item_order_img_2 == v.getId()) {
            // Hides the delivery hint and stores "delivery_first_open" as false in the splash
            // preferences.
            binding.deliveryItemLayout.setVisibility(View.GONE);
            mSplashPreference.putBoolean("delivery_first_open", false);
        } else if (R.id.upload_ly == v.getId()) {
            ActivityLauncher.startActivityClearTop(mContext, TaskListActivity.class);
        } else if (R.id.delivery_num_tv == v.getId()) {
            // 跳转骑手APP或者链接
            try {
                // Tries to launch another installed app by its package name. Any exception from
                // that attempt falls back to opening send_app_url as a browsable VIEW intent.
                PackageManager manager = mContext.getApplicationContext().getPackageManager();
                Intent intent = manager.getLaunchIntentForPackage("com.chance.distributor");

                startActivity(intent);
            } catch (Exception e) {
                Intent delivery_intent = new Intent();
                delivery_intent.setAction("android.intent.action.VIEW");
                delivery_intent.addCategory("android.intent.category.BROWSABLE");
                delivery_intent.setData(Uri.parse(loginBean.send_app_url));
                startActivity(delivery_intent);
            }
        } else if (R.id.message_iv == v.getId()) {//消息


            // Brings MainActivity to the front with clear-top and new-task flags and a "go_home"
            // extra, which that activity reads.
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("go_home", 0x3f3);
            mContext.startActivity(intent);


        }

    }

}

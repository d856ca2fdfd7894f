/*
 * Builds and drives a user profile screen: a header with the user's name, level and experience
 * bar, a row of counters (balance, points, prize draws, coupons), a cart line, an order-status
 * strip with numeric badges, and a grid of shortcut tabs. After inflation, initWidget reads the
 * cached LoginBean, builds the tab grid, then the order strip, and wires clicks. onResume and
 * onHiddenChanged fire count and quick-order requests, and dispatchNetResponse feeds the replies
 * back into loginUser, myCount and the views. A local broadcast receiver redraws the header on
 * login changes and upload progress. Most navigation runs inside LoginCallback listeners.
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
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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
import com.talsara.wodeshaoyang.data.MineTabTypeEntity;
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

import app.adapter2.MineTabAdapter;
import app.binding.MineFragmentBinding4;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.image2.ImageLoader;
import app.navigation.UniLoginHelper;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.MineResources;
import app.util.NumberFormats;
import app.util.SkinTheme;
import app.util.TakeAwayTextMeasure;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A single fragment holds all of the screen's state in public fields, and the helper methods read
 * and write those fields directly. The call order therefore matters: binding, tabAdapter and the
 * five badge views must exist before any update method runs.
 */
public class MineFragment6 extends BaseFragment {

    /**
     * Set in inflaterView. Every view access below goes through it, so no update method may run
     * before inflation.
     */
    public MineFragmentBinding4 binding;
    /**
     * 支付单数量
     */
    public TextView paymentNumView;

    /**
     * 待发货数量
     */
    public TextView loadSendNumView;

    /**
     * 待收货
     */
    public TextView loadReceiveNumView;

    /**
     * 已完成
     */
    public TextView endReceiveNumView;

    /**
     * 已取消
     */
    public TextView cancelNumView;
    /**
     * Created by initTabView around tabList. Every change to a tab's label or red dot is followed
     * by notifyDataSetChanged on this adapter so the grid redraws.
     */
    public MineTabAdapter tabAdapter;

    /**
     * Starts true, so the first onResume fetches counts. onHiddenChanged sets it to false while
     * hidden, so a resume during that time skips the network refresh.
     */
    public boolean needsRefresh = true;

    public boolean orderTabFlag = true;
    /**
     * Cached copy of the logged-in user, or null when logged out. It is re-read from preferences
     * "APP_USER_KEY" in initWidget, onResume and on the login broadcast, and dispatchNetResponse
     * overwrites its level, sign-in and farm fields from myCount before saving it back.
     */
    public LoginBean loginUser;

    /**
     * Obtained in registerBroadcast. unRegisterBroadcast depends on it, so the two must be called
     * in that order.
     */
    public LocalBroadcastManager localBroadcastManager;
    public int entryFlag = 0;//0:平台入口，其他:电商入口
    /**
     * Passed through to CartActivity when the cart line is tapped. It is filled from the "shopId"
     * argument only when arguments exist.
     */
    public String shopId = "";
    /**
     * Raw list of MineTabTypeEntity. Its indexes are the adapter positions used by the click
     * callback in initTabView, so entries must only be changed in place or followed by
     * notifyDataSetChanged.
     */
    public List tabList;
    /**
     * Latest counts reply, or null before the first reply and after logout. It is read by the VIP
     * entry, the order badges, the cart text, the attention and prize bundles, and the union-order
     * launch.
     */
    public MyCountBean myCount;

    /**
     * Handles two local actions. On a login change, it reloads the user, refreshes the sign-in tab
     * text, and either fills the header and starts the union login, or resets the header, counters
     * and quick-order view and drops myCount. On an upload-task event, it rechecks the task
     * indicator only when the item's status is 2.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {
                // The user is re-read from preferences rather than taken from the intent, so the
                // receiver always reflects what was saved under "APP_USER_KEY".
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser != null&&loginUser.signed==1) {
                    updateTabLabel("mine_sign", false, getString(R.string.fragment_mine_mode7_sign_end));
                }else {
                    updateTabLabel("mine_sign", false, getString(R.string.fragment_mine_mode7_sign));
                }
                tabAdapter.notifyDataSetChanged();
                if (loginUser != null) {
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding.isLoginTv.setVisibility(View.GONE);
                    updateUserHeader(loginUser);
                    loadUniLoginInfo();
                } else {
                    binding.loginLayout.setVisibility(View.GONE);
                    binding.isLoginTv.setVisibility(View.VISIBLE);
                    binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
                    // With isLogin false the result argument is ignored. This path needs the badge
                    // views bound by setupOrderTabs.
                    updateCountView(false, null);
                    binding.takeawayOrderQuickView.setData(null);
                    myCount = null;
                }
                // Called on both login and logout. The VIP entry depends on myCount as well as the
                // user, and myCount is cleared on logout above.
                updateVipEntry();
            }else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // The extra is cast without a null check. The sender is expected to attach an
                // UploadItem under this key.
                UploadItem data = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (data.getStatus() == 2) {
                    updateTaskIndicator(data.getUserId());
                }
            }
        }
    };

    /**
     * Builds a one-page pager holding the order-status layout and binds its badge views and click
     * listeners before the pager adapter is set. This way the badge fields are non-null for every
     * later updateCountView or updateOrderBadges call. The tab strip is attached to the pager but
     * kept hidden.
     */
    private void setupOrderTabs() {
        List viewList = new ArrayList<>();
        View stateView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        viewList.add(stateView);
        // Binding happens here, not only in the tab listener, because a hidden tab strip may never
        // deliver a selection event.
        bindOrderViews(stateView);

        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(viewList);
        binding.viewpager.setAdapter(pagerAdapter);
        binding.viewpager.setCurrentItem(0);
        binding.viewpager.setOffscreenPageLimit(2);

        // setupWithViewPager creates the tabs from the pager adapter. The custom title views below
        // can only be attached after that call.
        binding.tablayout.setupWithViewPager(binding.viewpager);
        binding.tablayout.setVisibility(View.GONE);

        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            if (tab != null) {
                View tabview = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);
                tab.setCustomView(tabview);
            }
        }
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // The custom view is always set in the loop above. The listener relies on each tab
                // carrying a layout that contains tv_title.
                TextView showName = (TextView) view.findViewById(R.id.tv_title);
                showName.setTextColor(getResources().getColor(R.color.color_ff5000));
                // Only page 0 exists, and reselecting it rebinds the same stateView.
                // bindOrderViews also re-applies the current myCount badges.
                if (tab.getPosition() == 0) {
                    orderTabFlag = true;
                    bindOrderViews(stateView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                TextView showName = (TextView) view.findViewById(R.id.tv_title);
                showName.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Creates the fragment without arguments. initWidget then keeps entryFlag at 0 and shopId at
     * "", which routes the order and VIP taps to the platform screens.
     */
    public static MineFragment6 newInstance() {
        MineFragment6 fragment = new MineFragment6();
        return fragment;
    }

    /**
     * Stores flag and shopId in the arguments. initWidget copies them into entryFlag and shopId. A
     * non-zero flag sends order and VIP taps to the e-business screens.
     */
    public static MineFragment6 newInstance(int flag, String shopId) {
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        args.putString("shopId", shopId);
        MineFragment6 fragment = new MineFragment6();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the union login for the current mobile number. On success it stores the returned info
     * under "APP_UNI_USER_KEY" and then calls ChangeCityHelper.getAppData1 with a one-element JSON
     * array holding 2. With no user, it only hides the union-order entry.
     */
    private void loadUniLoginInfo() {
        if (loginUser != null) {
            UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean infoData) {
                    mUserPreference.saveObject(infoData, "APP_UNI_USER_KEY");
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(2);
                    ChangeCityHelper.getAppData1(MineFragment6.this, loginUser.mobile, jsonArray);
                }
            });
        } else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the five badge TextViews from the given page and gives each status cell its own
     * OrderStatusListener, which dispatches on the clicked view id. It ends by re-applying
     * myCount, which does nothing while myCount is null.
     */
    private void bindOrderViews(View stateview) {
        paymentNumView = (TextView) stateview.findViewById(R.id.tv_payment_num);
        loadSendNumView = (TextView) stateview.findViewById(R.id.tv_loadsend_num);
        loadReceiveNumView = (TextView) stateview.findViewById(R.id.tv_loadreceive_num);
        endReceiveNumView = (TextView) stateview.findViewById(R.id.tv_endreceive_num);
        cancelNumView = (TextView) stateview.findViewById(R.id.tv_cancel_num);
        stateview.findViewById(R.id.tv_payment_item).setOnClickListener(new OrderStatusListener());
        stateview.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OrderStatusListener());
        stateview.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OrderStatusListener());
        stateview.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OrderStatusListener());
        stateview.findViewById(R.id.tv_cancel_item).setOnClickListener(new OrderStatusListener());
        updateOrderBadges(myCount);
    }

    /**
     * Sets the header background and the default avatar, invite and settings icons from the shared
     * MineResources. updateUserHeader later replaces the avatar with the user's image.
     */
    private void applyHeaderImages() {
        binding.headFrameLayout.setBackground(MineResources.getInstance().getHeadBgIcon());
        binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
        binding.inviteTv.setImageDrawable(MineResources.getInstance().getInviteIcon());
        binding.settingIv.setImageDrawable(MineResources.getInstance().getSettingIcon());
    }


    /**
     * Shows the upload progress bar only while the task database returns a non-empty list for this
     * user, and starts or stops its frame animation to match. An empty or null userId leaves the
     * indicator untouched. The icon's drawable must be an AnimationDrawable for the casts to
     * succeed.
     */
    private void updateTaskIndicator(String userId) {
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> taskList = TaskInfoDB.getInstance(mContext)
                    .queryUnTaskWithTaskByUser(userId);
            if (taskList == null || taskList.isEmpty()) {
                ((AnimationDrawable) binding.uploadIcon.getDrawable()).stop();
                binding.uploadLy.setVisibility(View.GONE);
            } else {
                binding.uploadLy.setVisibility(View.VISIBLE);
                ((AnimationDrawable) binding.uploadIcon.getDrawable()).start();
            }
        }
    }

    /**
     * Sends the counts request only when a user is cached, passing entryFlag. The reply arrives
     * through dispatchNetResponse.
     */
    private void getMyCountThread() {
        if (loginUser != null) {
            MineRemoteRequestHelper.getMyCount(this, entryFlag);
        }
    }

    /**
     * 我的超级会员入口
     */
    private void updateVipEntry() {
        // Both conditions must hold. For example, with the switch at 1 but myCount still null
        // (before the first reply, or after logout), the entry stays hidden.
        if (UploadPaths.getGalvoLioFlag2() == 1 && (myCount != null && myCount.super_vip_flag == 1)) { //显示超级会员入口开关 && 是超级会员
            binding.mineVip.setVisibility(View.VISIBLE);
            // The label depends on loginUser.supercoupon, which dispatchNetResponse copies from
            // myCount. With supercoupon 1 the privilege text is shown; otherwise the join text is
            // shown.
            if (loginUser != null && loginUser.supercoupon == 1) {
                binding.vip.vipStateText.setText(mContext.getString(R.string.vip_my_privilege));
            } else {
                binding.vip.vipStateText.setText(mContext.getString(R.string.vip_join_membership));
            }
        } else {
            binding.mineVip.setVisibility(View.GONE);
        }
    }



    /**
     * Builds tabList in display order and binds it to the grid. When the app is outdated, only the
     * service and feedback tabs are added. Otherwise, the forum, battery, information and
     * platform-tips tabs depend on home-config flags, and the sign-in tab's text depends on
     * loginUser.signed. The game tab is never added here; updateGameTab appends it later.
     */
    private void initTabView() {
        tabList = new ArrayList<MineTabTypeEntity>();

        MineTabTypeEntity mode;
        if (UploadPaths.isAppOutdated()){
            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.fragment_mine_mode7_kefu);
            mode.key = "mine_service";
            tabList.add(mode);

            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.more_feedback);
            // The feedback tab uses the key "mine_about". handleTabClick opens FeedBackActivity
            // for that key.
            mode.key = "mine_about";
            tabList.add(mode);
        }else{
            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.fragment_mine_mode7_collect);
            mode.key = "mine_collect";
            tabList.add(mode);

            if (!UploadPaths.isAppOutdated()&& BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag()==0) {
                mode = new MineTabTypeEntity();
                // Two build codes get fixed label texts for the forum tab. Every other build uses
                // the string resource.
                if (AppConfig.buildCode == 805){
                    mode.typeName = "生活信息";
                }else if (AppConfig.buildCode == 351){
                    mode.typeName = "我的信息";
                }else {
                    mode.typeName = getString(R.string.fragment_mine_mode7_forum);
                }
                mode.key = "mine_forum";
                tabList.add(mode);
            }

            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.fragment_mine_mode7_kefu);
            mode.key = "mine_service";
            tabList.add(mode);

            // The battery tab needs both the local battery switch and the home config's task flag
            // to equal 1.
            if (UploadPaths.getBatteryFlag()==1&&BaseApplication.getInstance().getHomeResult().getAbout().getTaskFlag()==1){
                mode = new MineTabTypeEntity();
                mode.typeName = getString(R.string.fragment_mine_battery_str);
                mode.key = "mine_battery";
                tabList.add(mode);
            }

            if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag()==0) {
                mode = new MineTabTypeEntity();
                mode.typeName = getString(R.string.fragment_mine_information_str);
                mode.key = "mine_information";
                tabList.add(mode);
            }

            mode = new MineTabTypeEntity();
            // The initial text follows the cached signed flag. Later changes go through
            // updateTabLabel, from the login broadcast and from updateUserHeader.
            if (loginUser != null && loginUser.signed == 1) {
                mode.typeName = getString(R.string.fragment_mine_mode7_sign_end);
            } else {
                mode.typeName = getString(R.string.fragment_mine_mode7_sign);
            }
            mode.key = "mine_sign";
            tabList.add(mode);

            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.fragment_mine_store_enter_str);
            mode.key = "mine_bussinessadd";
            tabList.add(mode);
            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.more_feedback);
            mode.key = "mine_about";
            tabList.add(mode);
            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.fragment_mine_store_attention_str);
            mode.key = "mine_storeattention";
            tabList.add(mode);

            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.new_my_comment);
            mode.key = "mine_comment";
            tabList.add(mode);
            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.new_my_address);
            mode.key = "mine_address";
            tabList.add(mode);

            mode = new MineTabTypeEntity();
            mode.typeName = getString(R.string.new_my_stacks);
            mode.key = "mine_tracks";
            tabList.add(mode);

            // The tips tab appears only when the home config carries a non-empty pshow address.
            // handleTabClick loads that address in a web view.
            if (!TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().pshow)) {
                mode = new MineTabTypeEntity();
                mode.typeName = getString(R.string.my_platform_tips);
                mode.key = "mine_tips";
                tabList.add(mode);
            }
        }

        tabAdapter = new MineTabAdapter(binding.typeGv, tabList);
        binding.typeGv.setAdapter(tabAdapter);
        tabAdapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object data, int position) {
                // The entity is looked up in tabList by adapter position rather than taken from
                // the callback's data argument. The list and the adapter must therefore stay in
                // the same order.
                MineTabTypeEntity entity = (MineTabTypeEntity) tabList.get(position);
                handleTabClick(entity);
            }
        });
    }

    /**
     * 是否登录
     */
    private boolean isLogin() {
        // Returns true only when a user is cached. Otherwise it starts the login flow, whose
        // callback stores the new user, and returns false at once. The current tap is dropped, and
        // a later tap succeeds.
        if (loginUser == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    MineFragment6.this.loginUser = loginUser;
                }
            });
            return false;
        } else {
            return true;
        }
    }

    /**
     * Logged in with a null result does nothing. Logged in with a result, it fills the badges, the
     * four counters in red, the cart line, and the attention red dot. Logged out, it hides the
     * badges, shows "--" in grey, and clears every tab's red dot without changing tab texts.
     */
    private void updateCountView(boolean isLogin, MyCountBean result) {
        if (isLogin) {
            if (result != null) {
                updateOrderBadges(result);

                binding.couponTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                binding.amountTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                binding.jfTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                binding.luckDrawTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                binding.couponTv.setText(result.coupon + "");
                // updateCartText(true) reads myCount.cart rather than result. dispatchNetResponse
                // assigns myCount before calling here, so the two are the same object.
                updateCartText(true);

                if (!TextTimeUtils.isEmptyOrNull(result.balance)) {
                    binding.amountTv.setText(NumberFormats.formatDisplayPrice(result.balance));
                    // The text size is derived from the value string, so a longer balance gets a
                    // size computed for its own length.
                    binding.amountTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, result.balance));
                } else {
                    binding.amountTv.setText("0");
                }

                if (!TextTimeUtils.isEmptyOrNull(result.score)) {
                    binding.jfTv.setText(result.score
                    );
                    binding.jfTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, result.score));
                } else {
                    binding.jfTv.setText("0");
                }

                if (!TextTimeUtils.isEmptyOrNull(result.oneyuan + "")) {
                    binding.luckDrawTv.setText(result.oneyuan + "");
                    binding.luckDrawTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, result.oneyuan + ""));
                } else {
                    binding.luckDrawTv.setText("0");
                }

                //点亮我的关注item上的红点
                if (result.collect_cm > 0 || result.collect_out > 0) {
                    updateTabLabel("mine_storeattention", true, null);
                } else {
                    updateTabLabel("mine_storeattention", false, null);

                }
                tabAdapter.notifyDataSetChanged();
            }
        } else {
            paymentNumView.setVisibility(View.GONE);
            loadSendNumView.setVisibility(View.GONE);
            loadReceiveNumView.setVisibility(View.GONE);
            endReceiveNumView.setVisibility(View.GONE);
            cancelNumView.setVisibility(View.GONE);

            binding.amountTv.setText("--");
            binding.jfTv.setText("--");
            binding.luckDrawTv.setText("--");
            binding.couponTv.setText("--");

            binding.amountTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, "--"));
            binding.jfTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, "--"));
            binding.luckDrawTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, "--"));
            binding.couponTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, "--"));

            binding.amountTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.jfTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.luckDrawTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.couponTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));

            updateCartText(false);

            // Only showLabel is reset. Names set through updateTabLabel, such as the sign-in text,
            // keep their last value.
            for (int i = 0; i < tabList.size(); i++) {
                ((MineTabTypeEntity) tabList.get(i)).showLabel = false;
            }
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each badge adds a platform count to an e-business count. For example, order1 2 plus eorder1
     * 1 shows "3" on the payment badge. A sum of zero or less hides the badge. A null count leaves
     * all badges as they were.
     */
    private void updateOrderBadges(MyCountBean count) {
        if (count == null) {
            return;
        }

        int payment = count.order1 + count.eorder1;
        //支付单数量
        if (payment <= 0) {
            paymentNumView.setVisibility(View.GONE);
        } else {
            paymentNumView.setVisibility(View.VISIBLE);
            paymentNumView.setText(payment + "");
        }

        //待发货数量
        int loadsend = count.order2 + count.eorder2;
        if (loadsend <= 0) {
            loadSendNumView.setVisibility(View.GONE);
        } else {
            loadSendNumView.setVisibility(View.VISIBLE);
            loadSendNumView.setText(loadsend + "");
        }

        //待收货
        int loadreceive = count.order3 + count.eorder3;
        if (loadreceive <= 0) {
            loadReceiveNumView.setVisibility(View.GONE);
        } else {
            loadReceiveNumView.setVisibility(View.VISIBLE);
            loadReceiveNumView.setText(loadreceive + "");
        }

        //已完成
        int endreceive = count.order4 + count.eorder4;
        if (endreceive <= 0) {
            endReceiveNumView.setVisibility(View.GONE);
        } else {
            endReceiveNumView.setVisibility(View.VISIBLE);
            endReceiveNumView.setText(endreceive + "");
        }

        //已取消
        int cancel = count.order5 + count.eorder5;
        if (cancel <= 0) {
            cancelNumView.setVisibility(View.GONE);
        } else {
            cancelNumView.setVisibility(View.VISIBLE);
            cancelNumView.setText(cancel + "");
        }
    }

    /**
     * Refreshes the sign-in tab text, then the nickname, city ("未知" when empty), sign-in day
     * count, avatar, experience bar, level badge, medal and sex icon. The userBean argument and
     * the loginUser field are both read, and callers pass loginUser, so they are the same object.
     */
    private void updateUserHeader(LoginBean userBean) {

        if (loginUser != null&&loginUser.signed==1) {
            updateTabLabel("mine_sign", false, getString(R.string.fragment_mine_mode7_sign_end));
        }else {
            updateTabLabel("mine_sign", false, getString(R.string.fragment_mine_mode7_sign));
        }
        tabAdapter.notifyDataSetChanged();

        binding.nickNameTv.setText(userBean.nickname);
        if (userBean.city != null && !userBean.city.equals("")) {
            binding.mineAddressTv.setText(userBean.city);
        } else {
            binding.mineAddressTv.setText("未知");
        }

        ImageLoader imageLoader = ImageLoader.getInstance();

        binding.signNumberDay.setText("已签到" + userBean.sign_count + "天");

        imageLoader.loadImageAdaptive(binding.myHeadImg, userBean.headimage);
        // With no maximum, the bar is made full by using the experience itself as the max. For
        // example, empiric 120 shows "120" and a full bar. With empiric_max 500 it shows "120/500"
        // and a bar at 24%.
        if (userBean.empiric_max == 0) {
            binding.mineJyLabel.setText(userBean.empiric + "");
            binding.mineJyProgressbar.setMax(userBean.empiric);
            binding.mineJyProgressbar.setProgress(userBean.empiric);
        } else {
            binding.mineJyLabel.setText(userBean.empiric + "/" + userBean.empiric_max);
            binding.mineJyProgressbar.setMax(userBean.empiric_max);
            binding.mineJyProgressbar.setProgress(userBean.empiric);
        }
        binding.userLevelLy.setLevelMt(loginUser.mtitle);
        binding.userLevelLy.setLevelValue(loginUser.level + "");
        if (!TextTimeUtils.isEmptyOrNull(loginUser.lc)) {
            // lc is expected as hex digits without '#'. For example, "FF5000" becomes "#FF5000".
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
            binding.userLevelLy.setColor(Color.parseColor("#" + loginUser.lc));
        }

        if (TextTimeUtils.isEmptyOrNull(loginUser.medal_pic)) {
            binding.medicImg.setVisibility(View.GONE);
        } else {
            binding.medicImg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImageAdaptive(binding.medicImg, loginUser.medal_pic);
        }

        // Sex 1 and 2 choose the man and woman icons. Any other value hides the icon.
        if (userBean.sex == 1) {
            binding.sexImg.setVisibility(View.VISIBLE);
            binding.sexImg.setImageDrawable(mContext.getDrawable(R.mipmap.cs_forum_detail_man));
        } else if (userBean.sex == 2) {
            binding.sexImg.setVisibility(View.VISIBLE);
            binding.sexImg.setImageDrawable(mContext.getDrawable(R.mipmap.cs_forum_detail_woman));
        } else {
            binding.sexImg.setVisibility(View.GONE);
        }
    }

    /**
     * The span starts at index 4 because the prefix "购物车 " is four characters (three characters
     * plus a space). For example, cart 12 gives "购物车 12 件", with "12" (indexes 4 to 6) in red and
     * " 件" uncoloured. Logged out, "--" is coloured the same way. When isLogin is true, myCount
     * must be non-null.
     */
    private void updateCartText(boolean isLogin) {
        String display = "购物车 " + "--";
        if (isLogin) {
            display = "购物车 " + myCount.cart;
        }

        String numberStr = display + " 件";
        SpannableString spanString = new SpannableString(numberStr);
        int color = getResources().getColor(R.color.red_fe6463);
        spanString.setSpan(new ForegroundColorSpan(color), 4, display.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.shopcartTv.setText(spanString);

    }

    /**
     * Dispatches on the tab key. Entries with no key match are ignored, and so is a null entry or
     * one with an empty typeName. Most targets are launched from a LoginCallback given to
     * LoginActivity.loginWithListener, so they open only when that callback runs. The service,
     * battery, tips and game tabs open directly.
     */
    private void handleTabClick(MineTabTypeEntity type) {
        if (type != null && !TextTimeUtils.isEmptyOrNull(type.typeName)) {
            if (type.key.equals("mine_collect")) {

                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ActivityLauncher.startActivityClearTop(mContext, MineCollectActivity.class);
                    }
                });

            } else if (type.key.equals("mine_tips")) {//我的平台说明
                AppAboutEntity data = BaseApplication.getInstance().getHomeResult().getAbout();
                if (!TextTimeUtils.isEmptyOrNull(data.pshow)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("uri_key", data.pshow);
                    intent.putExtra("name", getString(R.string.my_platform_tips));
                    intent.putExtra("shareflag", false);
                    intent.putExtra("sharemoreurl", false);
                    intent.putExtra("deviceid", false);
                    startActivity(intent);
                }
            } else if (type.key.equals("mine_forum")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        // The same outdated and icp condition that decides whether the forum tab
                        // is built is checked again when the login callback runs.
                        if (!UploadPaths.isAppOutdated()&& BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag()==0) {
                            ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                        }
                    }
                });
            } else if (type.key.equals("mine_service")) {
                KeFuActivity.launcher(mContext, "0");
            } else if (type.key.equalsIgnoreCase("mine_storeattention")) {
                //我关注的商家
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        Bundle bundle = new Bundle();
                        // The attention count is passed only when counts have arrived. Otherwise
                        // the bundle is sent empty.
                        if (myCount != null) {
                            bundle.putInt("count_number", myCount.collect_cm);
                        }
                        ActivityLauncher.startActivityWithBundle(mContext, ShopAttentionActivity.class, bundle);
                    }
                });
            } else if (type.key.equalsIgnoreCase("mine_battery")) {
                BatteryMainActivity.start(mContext);

            } else if (type.key.equalsIgnoreCase("mine_information")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ActivityLauncher.startActivityClearTop(mContext, InformationMyReleaseActivity.class);
                    }
                });

            } else if (type.key.equals("mine_sign")) { //签到

                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        MineFragment6.this.loginUser = loginUser;
                        Bundle bundle = new Bundle();
                        // The callback's user replaces the cached field first, so the sign-in
                        // address is built from the id of the user just logged in.
                        bundle.putString("uri_key", UrlBuilder.userSigninUrl(ServerIds.appIdA, MineFragment6.this.loginUser.id));
                        bundle.putBoolean("shareflag", false);
                        bundle.putString("name", "签到");
                        ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                    }
                });

            } else if (type.key.equals("mine_bussinessadd")) { //我要入驻

                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean userBean) {
                        Bundle bundle = new Bundle();
                        // A null user falls back to id "0" when building the sign-up address.
                        if (userBean != null) {
                            bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, userBean.id));
                        } else {
                            bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, "0"));
                        }
                        bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
                        bundle.putBoolean("shareflag", true);
                        ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                    }
                });

            } else if (type.key.equals("mine_about")) { //意见建议
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ActivityLauncher.startActivityClearTop(mContext, FeedBackActivity.class);
                    }
                });

            } else if (type.key.equalsIgnoreCase("mine_comment")) {
                //我的评价
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ActivityLauncher.startActivityClearTop(mContext, EvaluateActivity.class);
                    }
                });

            } else if (type.key.equalsIgnoreCase("mine_address")) {
                //我的地址
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                    }
                });

            } else if (type.key.equalsIgnoreCase("mine_game")) {
                //我的开心农场
                ActivityLauncher.openFarmGame(mContext);

            } else if (type.key.equalsIgnoreCase("mine_tracks")) {
                //我的足迹
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        ActivityLauncher.startActivityClearTop(mContext, MyTracksActivity.class);
                    }
                });

            }

        }
    }


    /**
     * Maps each status cell to a list screen. With entryFlag 0 it opens the platform order list at
     * the matching ProductOrderStatus position. Otherwise it opens the e-business list with type
     * 1, 2, 5, 6 or 8 for payment, to-send, to-receive, finished and cancelled respectively. Both
     * paths go through the login callback.
     */
    public final class OrderStatusListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.tv_payment_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.ToBePay.getPosition());
                } else {
                    toEbussinessOrderIntent(1);
                }

            } else if (i == R.id.tv_loadsend_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.ToBeSend.getPosition());
                } else {
                    toEbussinessOrderIntent(2);
                }
            } else if (i == R.id.tv_loadreceive_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.TobeReceiver.getPosition());
                } else {
                    toEbussinessOrderIntent(5);
                }
            } else if (i == R.id.tv_endreceive_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.Finish.getPosition());
                } else {
                    toEbussinessOrderIntent(6);
                }
            } else if (i == R.id.tv_cancel_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.Cancel.getPosition());
                } else {
                    toEbussinessOrderIntent(8);
                }
            }
        }
    }


    private void toEbussinessOrderIntent(final int type) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                EBussinessOrderListActivity.launcher(mContext, type);
            }
        });

    }

    /**
     * 请求外卖快捷订单
     */
    private void requestQuickOrder() {
        // Skipped when there is no host activity, and when the host is EBussinessMainActivity. The
        // reply is routed back to dispatchNetResponse, which fills takeawayOrderQuickView.
        if (getActivity() != null) {
            if (!(getActivity() instanceof EBussinessMainActivity)) {
                TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getQuickOrderParam(), binding.takeawayOrderQuickView);
            }
        }
    }

    /**
     * 跳转到订单列表
     */
    private void openOrderList(final int status) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                OrderListActivity.lanuchActivity(mContext, status);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String showText, Object result) {

        switch (requestCode) {
            case 20481:
                // 个人中心，购物车，中奖商品，优惠券，签到，任务等初始化接口
                if (code.equals("500")) {
                    //请求成功
                    myCount = (MyCountBean) result;
                    // myCount is stored even when no user is cached. In that case the view is
                    // reset to the logged-out state and the result is not shown.
                    if (loginUser == null) {
                        //没有登录
                        updateCountView(false, (MyCountBean) result);
                    } else {
                        updateCountView(true, (MyCountBean) result);

                        // The counts reply is newer than the cached user, so these fields are
                        // copied into loginUser and saved under "APP_USER_KEY". The application
                        // bean is updated as well, so the header, the VIP entry and other readers
                        // of the stored user all see the same values.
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
                        // level receives level_id, so the level badge shows the level id number.
                        loginUser.level = myCount.level_id;
                        loginUser.lc = myCount.lc;
                        loginUser.supercoupon = myCount.supercoupon;
                        loginUser.is_farm_game = myCount.is_farm_game;
                        loginUser.is_farm_market = myCount.is_farm_market;
                        loginUser.is_farm_url = myCount.is_farm_url;
                        loginUser.antsjoin_url = myCount.antsjoin_url;
                        loginUser.antsjoin_phone = myCount.antsjoin_phone;
                        //登录用户不为空，存储用户偏好
                        mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                        mAppcation.setLoginBean(loginUser);

                        updateUserHeader(loginUser);
                        updateVipEntry();

                        //开心农场入口更新
                        updateGameTab(myCount.is_farm_game);
                    }
                }
                break;
            case 5682:
                if ("500".equals(code)) {
                    // Any result that is not a TakeAwayQuickBean, including null, clears the
                    // quick-order view.
                    if (result != null && result instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean quickBean = (TakeAwayQuickBean) result;
                        binding.takeawayOrderQuickView.setData(quickBean);
                    } else {
                        binding.takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(code)) {

                }
                break;
            case 77841:
                if (code.equals("500")) {
                    UniSchoolBean picBean = (UniSchoolBean) result;
                    if (picBean != null) {
                        // The union order entry appears only when the user has at least one union
                        // order and AppConfig.enabled is set. A null result leaves its
                        // visibility unchanged.
                        if (picBean.getUni_ordercnt() > 0 && AppConfig.enabled) {
                            binding.toUniOrderTv.setVisibility(View.VISIBLE);
                        } else {
                            binding.toUniOrderTv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }


    /**
     * Adds or removes the "mine_game" tab. If the tab exists and the value is "0", it is dropped.
     * If it is absent and the value is "1", it is appended at the end. Any other combination
     * returns without touching the list or notifying the adapter. The result is written back into
     * the same tabList object.
     */
    public void updateGameTab(String is_farm_market) {
        boolean mainexsit = false;
        MineTabTypeEntity gameMode = new MineTabTypeEntity();
        // Finds the first entry keyed "mine_game". gameMode keeps a fresh placeholder when none is
        // found, and that placeholder is not used in the removal branch.
        for (Iterator localIterator = tabList.iterator(); ; ) {
            if (!localIterator.hasNext()) {
                break;
            }
            MineTabTypeEntity mode = (MineTabTypeEntity) localIterator.next();
            if ("mine_game".equals(mode.key)) {
                gameMode = mode;
                mainexsit = true;
                break;
            }
        }

        List<MineTabTypeEntity> tabTypeEntityList = new ArrayList<>();

        // 存在 && 关闭开心农场
        if (mainexsit && "0".equals(is_farm_market)) {
            // 剔除开心农场
            tabTypeEntityList.addAll(tabList);
            tabTypeEntityList.remove(gameMode);
            // 不存在 && 打开开心农场
        } else if (!mainexsit && "1".equals(is_farm_market)) {
            // 直接存入tabList
            tabTypeEntityList.addAll(tabList);
            gameMode = new MineTabTypeEntity();
            gameMode.typeName = getString(R.string.new_my_happy_game);
            gameMode.key = "mine_game";
            // Adding to tabList here has no effect on the result, because tabList is cleared and
            // refilled from the copy below. The copy alone ends up with exactly one game entry at
            // its end.
            tabList.add(gameMode);
            tabTypeEntityList.add(gameMode);
        } else {
            return;
        }

        // Clearing and refilling, rather than assigning a new list, keeps the list object the
        // adapter was built with.
        tabList.clear();
        tabList.addAll(tabTypeEntityList);
        tabAdapter.notifyDataSetChanged();


    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The binding is inflated without attaching it to the container. The base class is
        // expected to use the returned root as the fragment's view.
        binding = MineFragmentBinding4.inflate(inflater, group, false);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        Logger.logError("==========mine============7=========");
        super.initWidget(root);
        // When the app is outdated, the message icon and the points counter are hidden. Their
        // click listeners are still set below.
        if(UploadPaths.isAppOutdated()){
            binding.messageIv.setVisibility(View.GONE);
            binding.jfItem.setVisibility(View.GONE);
        }

        // Without arguments (the no-arg newInstance), entryFlag stays 0 and shopId stays "". A
        // missing "shopId" key makes getString return null.
        if (getArguments() != null) {
            entryFlag = getArguments().getInt("flag");
            shopId = getArguments().getString("shopId");
        }

        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        int statusBarHeight = 0;
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        }

        ViewGroup.LayoutParams layoutParams = binding.headFrameLayout.getLayoutParams();
        // The header keeps a 750:245 width-to-height ratio, plus the status bar when the theme
        // draws under it. For example, a 1080 px wide screen gives 1080*245/750 = 352 (integer
        // division). With a 63 px status bar it gives 415. Multiplying before dividing keeps that
        // precision.
        int h = BaseApplication.screenWidth * 245 / 750 + statusBarHeight;
        layoutParams.height = h;
        applyHeaderImages();
        // initTabView must run before updateUserHeader and updateVipEntry, since both touch the
        // tab adapter or its labels through the shared fields.
        initTabView();
        updateVipEntry();

        if (UploadPaths.getOneyuanFlag() == 1) {
            binding.luckDrawItem.setVisibility(View.VISIBLE);
            binding.luckDrawItemView.setVisibility(View.VISIBLE);
        } else {
            binding.luckDrawItem.setVisibility(View.GONE);
            binding.luckDrawItemView.setVisibility(View.GONE);
        }

        binding.jifHintTv.setText(UploadPaths.getPointsName());

        if (loginUser != null) {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.isLoginTv.setVisibility(View.GONE);
            updateUserHeader(loginUser);
        } else {
            binding.isLoginTv.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
            // Logged out at start, only the cart line is set here. The counters keep their layout
            // defaults until a counts reply or a logout broadcast arrives.
            updateCartText(false);
        }

        int padding = NavigationBarUtils.dpToPx(mContext, 8.0F);
        int leftTopColor = Color.parseColor("#FFEEC3");
        int rightBottomColor = Color.parseColor("#F5DCB3");
        // A diagonal gradient between the two colours is used as the VIP card background, with the
        // same 8 dp value for all four corner arguments.
        GradientDrawable drawable = DrawableFactory.createCornerGradientDrawable(leftTopColor, rightBottomColor, padding, padding, padding, padding);
        binding.vip.rootLayout.setBackground(drawable);

        // The order strip is built after the header and tabs. From this point, updateCountView and
        // updateOrderBadges can use the badge views.
        setupOrderTabs();

        // These views share the fragment's onClick, which dispatches on view id. The union-order
        // entry gets its own listener below.
        binding.shopcartTv.setOnClickListener(this);
        binding.settingIv.setOnClickListener(this);
        binding.myHeadImg.setOnClickListener(this);
        binding.loginInfoLayout.setOnClickListener(this);
        binding.inviteTv.setOnClickListener(this);
        binding.uploadLy.setOnClickListener(this);
        binding.mineVip.setOnClickListener(this);
        binding.amountItem.setOnClickListener(this);
        binding.jfItem.setOnClickListener(this);
        binding.luckDrawItem.setOnClickListener(this);
        binding.couponItem.setOnClickListener(this);
        binding.messageIv.setOnClickListener(this);

        binding.toUniOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three steps are chained: the app login callback stores the user, the union login
                // runs with that user's mobile and saves its info, and only then is the union
                // order screen opened with the current myCount, which may still be null.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        MineFragment6.this.loginUser = loginUser;
                        UniLoginHelper.login(mContext, MineFragment6.this.loginUser.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean infoData) {
                                mUserPreference.saveObject(infoData, "APP_UNI_USER_KEY");

                                UniOrderManagerActivity.launch(mContext, myCount);
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Each branch matches one view id registered in initWidget. Most destinations open inside
        // a LoginCallback.
        if (i == R.id.amount_item) {
            //我的资产
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    ActivityLauncher.startActivityClearTop(mContext, MyMoneyActivity.class);
                }
            });

        } else if (i == R.id.jf_item) {
            //我的积分
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    MineFragment6.this.loginUser = loginUser;
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", UrlBuilder.jfLotteryUrl(ServerIds.appIdA, MineFragment6.this.loginUser.id));
                    bundle.putString("name", UploadPaths.getPointsName());
                    bundle.putBoolean("shareflag", false);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });

        } else if (i == R.id.luck_draw_item) {
            //我的中奖
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    Bundle bundle = new Bundle();
                    if (myCount != null) {
                        // The prize count is attached only when counts have arrived.
                        bundle.putInt("win_count_number", myCount.oneyuan);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, MyOneShoppingActivity.class, bundle);
                }
            });

        } else if (i == R.id.coupon_item) {
            //优惠券
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    ActivityLauncher.startActivityClearTop(mContext, MineAllCouponActivity.class);
                }
            });

        } else if (i == R.id.message_iv) {
            //消息
            Intent i1 = new Intent(mContext, MainActivity.class);
            // CLEAR_TOP combined with NEW_TASK brings an existing MainActivity forward instead of
            // stacking a new one. The "go_home" extra of 1011 is passed for MainActivity to read.
            i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i1.putExtra("go_home", 1011);
            mContext.startActivity(i1);

        } else if (i == R.id.mine_vip) {
            //超级会员
            if (entryFlag == 0) {
                // 平台入口超级会员页面
                ActivityLauncher.openGalvoLio(mContext);

            } else {
                // 电商入口超级会员页面
                EbussinessGalvoLioActivity.start(mContext);

            }
        } else if (i == R.id.shopcart_tv) {
            //购物车
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    MineFragment6.this.loginUser = loginUser;
                    // The cached user is replaced first, so the cart opens for the id of the user
                    // just logged in, together with shopId.
                    CartActivity.launcher(mContext, MineFragment6.this.loginUser.id, shopId);
                }
            });

        } else if (i == R.id.setting_iv) {
            //设置
            ActivityLauncher.startActivityClearTop(mContext, MoreActivity.class);

        } else if (i == R.id.upload_ly) {
            //任务列表
            ActivityLauncher.startActivityClearTop(mContext, TaskListActivity.class);

        } else if (i == R.id.my_head_img || i == R.id.login_info_layout) {
            // isLogin is evaluated first. A logged-out tap starts login and stops there, because
            // of short-circuit evaluation. The settings screen then also needs a network, a
            // current app version and an icp flag of 0.
            if (isLogin() && isNetwork()&& !UploadPaths.isAppOutdated()&& BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag()==0) {
                ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
            }

        } else if (i == R.id.invite_tv) {
            //邀请
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    ActivityLauncher.startActivityClearTop(mContext, InviteAwardsActivity.class);
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible forces a refresh of counts and quick orders and sets needsRefresh so
        // that resumes also refresh. While hidden, it is cleared so that resumes do not fire
        // requests.
        if (!hidden) {
            needsRefresh = true;
            getMyCountThread();
            requestQuickOrder();
        } else {
            needsRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded on every resume, so a login or logout made on another screen is
        // picked up here. The task indicator and union login run only for a logged-in user.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser != null) {
            updateTaskIndicator(loginUser.id);
            loadUniLoginInfo();
        } else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
        // For example, a fragment hidden behind another tab has needsRefresh false, so returning
        // to the activity only refreshes the user and the indicator, not the counts.
        if (needsRefresh) {
            getMyCountThread();
            requestQuickOrder();
        }
    }

    /**
     * 更新item的label
     *
     * @param key       item的key
     * @param showLabel 是否显示红点
     * @param typeName  修改的item显示文字
     */
    public final void updateTabLabel(String key, boolean showLabel, String typeName) {
        // Updates the first tab whose key matches, ignoring case, and then stops. No match changes
        // nothing. A null or empty typeName keeps the current text. The adapter is not notified
        // here, so callers call notifyDataSetChanged afterwards.
        for (int i = 0; i < tabList.size(); i++) {
            if (!TextTimeUtils.isEmptyOrNull(((MineTabTypeEntity) tabList.get(i)).key) && ((MineTabTypeEntity) tabList.get(i)).key.equalsIgnoreCase(key)) {
                ((MineTabTypeEntity) tabList.get(i)).showLabel = showLabel;
                if (!TextTimeUtils.isEmptyOrNull(typeName)) {
                    ((MineTabTypeEntity) tabList.get(i)).typeName = typeName;
                }
                return;
            }
        }
    }

    @Override
    public void registerBroadcast() {
        // Both actions are registered on the app-local broadcast manager, so stateReceiver only
        // hears broadcasts sent through LocalBroadcastManager in this process.
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.loginchangstate.broadcast");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        localBroadcastManager.registerReceiver(stateReceiver, intentFilter);
    }

    @Override
    public void unRegisterBroadcast() {
        // This uses the manager obtained in registerBroadcast, so it must be called after
        // registerBroadcast.
        localBroadcastManager.unregisterReceiver(stateReceiver);
    }
}

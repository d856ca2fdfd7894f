/*
 * Builds the personal "mine" screen: a header with the user's profile and sign-in state, a row of
 * order-status counters on a single pager page, and a grid of entry tabs that open other screens.
 * initWidget reads the stored login, fills the header, builds the tab list and the order page, and
 * wires the click handlers. onResume and onHiddenChanged request the per-user counts and the
 * takeaway quick-order data. dispatchNetResponse applies those results by request code, merging
 * the counts into the stored LoginBean. A local broadcast receiver reacts to login changes and
 * upload-task updates. loginBean, myCount, tabList and entryFlag are shared by all of these, and
 * initWidget must run before any response or broadcast is handled, because that is where the
 * counter views and the adapter are created.
 */
package app.mine2;

import app.adapter2.MineTabTypeAdapter;
import app.binding.MineTabBinding5;
import app.callback.ItemClickCallback;
import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import config.AppConfig;
import app.config.ServerIds;
import app.ebusiness.ViewListPagerAdapter;
import app.image2.ImageLoader;
import app.navigation.UniLoginHelper;
import app.util.ActivityLauncher;
import app.util.DrawableFactory;
import app.util.MineResources;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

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

import q.rorbin.badgeview.QBadgeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MineFragment extends BaseFragment {
    /**
     * Assigned in inflaterView; every view access in this class goes through it, so nothing here
     * may run before inflaterView.
     */
    public MineTabBinding5 binding;

    /**
     * Starts true so the first onResume requests counts. onHiddenChanged sets it false while
     * hidden, so a resume during that time skips the network requests.
     */
    public boolean needRefresh = true;
    /**
     * These five counters and couponBadge are assigned in bindOrderItems, so they stay null until
     * setupOrderPager has run from initWidget.
     */
    public TextView paymentNum;
    public TextView loadSendNum;
    public TextView loadReceiveNum;
    public TextView endReceiveNum;
    public TextView cancelNum;

    /**
     * Null means logged out. It is reloaded from mUserPreference under "APP_USER_KEY" in
     * initWidget, onResume and on the login broadcast, and it is also replaced by several login
     * callbacks.
     */
    public LoginBean loginBean;
    public LocalBroadcastManager broadcastManager;

    /**
     * Latest counts from the count response, or null before the first response and after logout;
     * read for the VIP entry, the order badges and some launch extras.
     */
    public MyCountBean myCount;
    /**
     * Recreated on every bindOrderItems call and bound to couponLl, not to a view on the order
     * page.
     */
    public QBadgeView couponBadge;
    /**
     * The adapter gets exactly one view, the order-status page. The tab strip is linked to the
     * pager but then hidden, so the user only ever sees that page.
     */
    private void setupOrderPager() {
        final List<View> views = new ArrayList<View>();
        final View orderView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        views.add(orderView);
        // Runs before the adapter is set, so the counter fields exist before any later call to
        // updateOrderBadges.
        bindOrderItems(orderView);
        // 给ViewPager设置适配器
        binding.viewpager.setAdapter(new ViewListPagerAdapter(views));
        binding.viewpager.setCurrentItem(0);
        binding.viewpager.setOffscreenPageLimit(2);
        // 将TabLayout和ViewPager进行关联，让两者联动起来
        binding.tablayout.setupWithViewPager(binding.viewpager);
        // The tab strip stays hidden, yet its tabs are still given custom views, because the
        // selection listener below reads those views.
        binding.tablayout.setVisibility(View.GONE);
        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            // 获得每一个tab
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            if (tab != null) {
                // 给每一个tab设置view
                View tabView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);
                TextView textView = tabView.findViewById(R.id.tv_title);
                // Only the tab at index 0 gets a label and the theme color; any other tab keeps
                // the text and color from its layout.
                if (i == 0) {
                    textView.setText("外卖");
                    textView.setTextColor(SkinTheme.getInstance().getThemeColor());
                }
                tab.setCustomView(tabView);
            }
        }
        // 给tabLayout绑定addOnTabSelectedListener监听器
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.tv_title);
                textView.setTextColor(getResources().getColor(R.color.color_ff5000));
                if (tab.getPosition() == 0) {
                    orderTabActive = true;
                    bindOrderItems(orderView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.tv_title);
                textView.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    public boolean orderTabActive = true;

    /**
     * No arguments are set, so initWidget keeps entryFlag at 0 and shopId at "".
     */
    public static MineFragment createInstance() {
        return new MineFragment();
    }

    /**
     * The keys "flag" and "shopId" must match what initWidget reads. A nonzero flag sends the
     * order counters and the VIP entry to the e-business screens, and shopId is handed to the cart
     * launch.
     */
    public static MineFragment createInstanceWithArgs(int flag, String shopId) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("shopId", shopId);
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * When logged in, this logs into the uni service with the user's mobile number and stores the
     * returned bean under "APP_UNI_USER_KEY". It then requests app data for the same number with a
     * JSON array holding 2, passing this fragment as the receiver.
     */
    private void fetchUniUserInfo() {
        if (loginBean != null) {
            UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean bean) {
                    mUserPreference.put(bean, "APP_UNI_USER_KEY");
                    JSONArray img = new JSONArray();
                    img.put(2);
                    ChangeCityHelper.getAppData1(MineFragment.this, loginBean.mobile, img);
                }
            });
        } else {
            // Without a login the uni order entry is hidden at once and no request is sent.
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the five counter views of the given page and attaches a new listener to each status
     * item. It then reapplies myCount, which does nothing while myCount is still null.
     */
    private void bindOrderItems(View view) {
        paymentNum = view.findViewById(R.id.tv_payment_num);
        loadSendNum = view.findViewById(R.id.tv_loadsend_num);
        loadReceiveNum = view.findViewById(R.id.tv_loadreceive_num);
        endReceiveNum = view.findViewById(R.id.tv_endreceive_num);
        cancelNum = view.findViewById(R.id.tv_cancel_num);
        couponBadge = BadgeFactory.createBottomBadge(mContext.getApplicationContext());
        couponBadge.bindTarget(binding.couponLl);
        view.findViewById(R.id.tv_payment_item).setOnClickListener(new OrderStatusClickListener());
        view.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OrderStatusClickListener());
        view.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OrderStatusClickListener());
        view.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OrderStatusClickListener());
        view.findViewById(R.id.tv_cancel_item).setOnClickListener(new OrderStatusClickListener());
        updateOrderBadges(myCount);
    }

    /**
     * 0 by default; replaced by the "flag" argument. It picks the order-list destination and the
     * VIP target, and it is sent with the count request.
     */
    public int entryFlag = 0;

    /**
     * When the app counts as outdated, the grid holds only service and feedback. Otherwise it
     * holds nine fixed entries plus up to five conditional ones: battery, information, forum,
     * one-yuan prize and tips. Example: with every condition false the list is shopcar, collect,
     * bussinessadd, service, about, storeattention, address, comment, tracks (9); with all true it
     * is 14.
     */
    private void setupTabList() {
        tabList = new ArrayList<MineTabTypeEntity>();
        MineTabTypeEntity tabTypeEntity;
        if (UploadPaths.isAppOutdated()){
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.fragment_mine_kefu_str1);
            tabTypeEntity.key = "mine_service";
            tabList.add(tabTypeEntity);
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.more_feedback);
            tabTypeEntity.key = "mine_about";
            tabList.add(tabTypeEntity);
        }else {
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.fragment_mine_shopcart_str1);
            tabTypeEntity.key = "mine_shopcar";
            tabList.add(tabTypeEntity);
            // The battery entry needs both the battery flag and the home result's task flag to
            // equal 1.
            if (UploadPaths.getBatteryFlag() == 1 && BaseApplication.getInstance().getHomeResult().getAbout().getTaskFlag() == 1) {
                tabTypeEntity = new MineTabTypeEntity();
                tabTypeEntity.typeName = getString(R.string.fragment_mine_battery_str);
                tabTypeEntity.key = "mine_battery";
                tabList.add(tabTypeEntity);
            }
            if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                tabTypeEntity = new MineTabTypeEntity();
                tabTypeEntity.typeName = getString(R.string.fragment_mine_information_str);
                tabTypeEntity.key = "mine_information";
                tabList.add(tabTypeEntity);
            }
            // The forum entry uses the same icpFlag == 0 test as the information entry. Its label
            // is a fixed string for buildCode 805 or 351 and the forum title resource for any
            // other build.
            if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                tabTypeEntity = new MineTabTypeEntity();
                if (AppConfig.buildCode == 805) {
                    tabTypeEntity.typeName = "生活信息";
                } else if (AppConfig.buildCode == 351) {
                    tabTypeEntity.typeName = "我的信息";
                } else {
                    tabTypeEntity.typeName = getString(R.string.title_index_forum);
                }
                tabTypeEntity.key = "mine_forum";
                tabList.add(tabTypeEntity);
            }
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.fragment_mine_collection_str1);
            tabTypeEntity.key = "mine_collect";
            tabList.add(tabTypeEntity);
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.fragment_mine_store_enter_str);
            tabTypeEntity.key = "mine_bussinessadd";
            tabList.add(tabTypeEntity);
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.fragment_mine_kefu_str1);
            tabTypeEntity.key = "mine_service";
            tabList.add(tabTypeEntity);
            if (UploadPaths.getOneyuanFlag() == 1) {
                tabTypeEntity = new MineTabTypeEntity();
                tabTypeEntity.typeName = getString(R.string.fragment_mine_onebuy_str1);
                tabTypeEntity.key = "mine_prize";
                tabList.add(tabTypeEntity);
            }
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.more_feedback);
            tabTypeEntity.key = "mine_about";
            tabList.add(tabTypeEntity);
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.fragment_mine_store_attention_str);
            tabTypeEntity.key = "mine_storeattention";
            tabList.add(tabTypeEntity);
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.new_my_address);
            tabTypeEntity.key = "mine_address";
            tabList.add(tabTypeEntity);
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.new_my_comment);
            tabTypeEntity.key = "mine_comment";
            tabList.add(tabTypeEntity);
            tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.new_my_stacks);
            tabTypeEntity.key = "mine_tracks";
            tabList.add(tabTypeEntity);
            if (!TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().pshow)) {
                tabTypeEntity = new MineTabTypeEntity();
                tabTypeEntity.typeName = getString(R.string.my_platform_tips);
                tabTypeEntity.key = "mine_tips";
                tabList.add(tabTypeEntity);
            }
        }
        // Splits the screen width, minus a 20 dp margin, into four columns. Example: if
        // ScreenWidth is 1080 and dpToPx returns 60, each column is (1080 - 60) / 4 = 255 px.
        int columnWidth = (BaseApplication.ScreenWidth - NavigationBarUtils.dpToPx(mContext, 20.0F)) / 4;
        tabAdapter = new MineTabTypeAdapter(binding.centreGv, tabList, columnWidth);
        binding.centreGv.setAdapter(tabAdapter);
        // Positions are looked up in tabList itself, so they stay aligned with the grid as long as
        // the list is changed in place and the adapter is notified.
        tabAdapter.setCallBack(new ItemClickCallback(){

            @Override
            public void onCallBack(View v, Object data, int position) {
                handleTabClick((MineTabTypeEntity) tabList.get(position));
            }
        });
    }

    /**
     * Raw list of MineTabTypeEntity. toggleGameTab clears and refills it instead of reassigning
     * it, so the same object remains in use after setupTabList.
     */
    public List tabList;

    /**
     * "1" adds a "mine_game" entry at the end when none exists, and "0" removes an existing one.
     * Any other value, or a request that changes nothing, returns without notifying the adapter.
     * Example: a 9-entry list with "1" becomes 10 entries with the game last.
     */
    public void toggleGameTab(String isFarmGame) {
        boolean exists = false;
        MineTabTypeEntity gameTab = new MineTabTypeEntity();
        for (Object item : tabList) {
            MineTabTypeEntity tab = (MineTabTypeEntity) item;
            if ("mine_game".equals(tab.key)) {
                exists = true;
                gameTab = tab;
                break;
            }
        }
        List<MineTabTypeEntity> temps = new ArrayList<MineTabTypeEntity>();
        // The result is assembled in temps first, so tabList is only cleared and refilled once a
        // change has been decided.
        if (exists && "0".equals(isFarmGame)) {
            temps.addAll(tabList);
            temps.remove(gameTab);
        } else if (!exists && "1".equals(isFarmGame)) {
            temps.addAll(tabList);
            MineTabTypeEntity tabTypeEntity = new MineTabTypeEntity();
            tabTypeEntity.typeName = getString(R.string.new_my_game);
            tabTypeEntity.key = "mine_game";
            tabList.add(tabTypeEntity);
            temps.add(tabTypeEntity);
        } else {
            return;
        }
        tabList.clear();
        tabList.addAll(temps);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Fills the header images and the compound drawables from MineResources. Each drawable gets
     * setBounds first, because setCompoundDrawables draws only drawables that already have bounds.
     */
    private void applyTabIcons() {
        binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
        binding.headParentMainBg.setImageDrawable(MineResources.getInstance().getHeadBgIcon());
        binding.settingIv.setImageDrawable(MineResources.getInstance().getSettingIcon());
        Drawable drawble_sign = MineResources.getInstance().getSignIcon();
        drawble_sign.setBounds(0, 0, drawble_sign.getMinimumWidth(), drawble_sign.getMinimumHeight());
        Drawable drawble_sign1 = MineResources.getInstance().getSign1Icon();
        drawble_sign1.setBounds(0, 0, drawble_sign1.getMinimumWidth(), drawble_sign1.getMinimumHeight());
        // The sign label takes its icons on the left and right; the points, coupon, money and
        // invite labels each take one icon on top.
        binding.mySignIv.setCompoundDrawables(drawble_sign, null, drawble_sign1, null);
        Drawable drawble_jf = MineResources.getInstance().getPointsIcon();
        drawble_jf.setBounds(0, 0, drawble_jf.getMinimumWidth(), drawble_jf.getMinimumHeight());
        binding.jfTv.setCompoundDrawables(null, drawble_jf, null, null);
        Drawable drawble_coupon = MineResources.getInstance().getCouponIcon();
        drawble_coupon.setBounds(0, 0, drawble_coupon.getMinimumWidth(), drawble_coupon.getMinimumHeight());
        binding.couponTv.setCompoundDrawables(null, drawble_coupon, null, null);
        Drawable drawble_amount = MineResources.getInstance().getMoneyIcon();
        drawble_amount.setBounds(0, 0, drawble_amount.getMinimumWidth(), drawble_amount.getMinimumHeight());
        binding.amountTv.setCompoundDrawables(null, drawble_amount, null, null);
        Drawable drawable_invite = MineResources.getInstance().getInviteIcon();
        drawable_invite.setBounds(0, 0, drawable_invite.getMinimumWidth(), drawable_invite.getMinimumHeight());
        binding.inviteTv.setCompoundDrawables(null, drawable_invite, null, null);
    }

    /**
     * 监听登录状态变化和上传任务进度
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {
                loginBean = (LoginBean) mUserPreference.get("APP_USER_KEY");
                if (loginBean != null) {
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding.isLoginTv.setVisibility(View.GONE);
                    refreshUserInfo(loginBean);
                    fetchUniUserInfo();
                } else {
                    binding.loginLayout.setVisibility(View.GONE);
                    binding.isLoginTv.setVisibility(View.VISIBLE);
                    binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
                    // Dereferences the counter fields and the adapter, so the receiver depends on
                    // initWidget having already run.
                    updateTabCounts(false, null);
                    myCount = null;
                    binding.takeawayOrderQuickView.setData(null);
                }
                // Called after myCount has been nulled on logout, so the VIP entry is hidden in
                // that case.
                updateVipEntry();
                if (loginBean != null && loginBean.signed == 1) {
                    binding.mySignTv.setText("今日已签到");
                } else {
                    binding.mySignTv.setText("今日还未签到哦");
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)){
                // Only an upload item whose status equals 2 triggers a badge refresh, and that
                // refresh is for the user stored on the item, not for loginBean.
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2){
                    updateTaskBadge(uploadItem.getUserId());
                }
            }
        }
    };

    /**
     * Returns at once for a null or empty user id. Any task rows returned for the user show the
     * upload row and start its icon animation; a null or empty result stops the animation and
     * hides the row. uploadIcon must hold an AnimationDrawable for the casts to succeed.
     */
    private void updateTaskBadge(String userid){
        if (TextTimeUtils.isEmptyOrNull(userid)){
            return;
        }
        List<TaskInfoEntity> entities = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userid);
        if (entities != null && !entities.isEmpty()){
            binding.uploadLy.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.uploadIcon.getDrawable();
            animationDrawable.start();
        }else {
            AnimationDrawable animationDrawable = (AnimationDrawable) binding.uploadIcon.getDrawable();
            animationDrawable.stop();
            binding.uploadLy.setVisibility(View.GONE);
        }
    }

    /**
     * Built in initWidget as "我的" plus the points name, and used as the web page title when the
     * points label is tapped.
     */
    public String mineTitle;

    /**
     * Sends the count request only when logged in, passing entryFlag; the result comes back in
     * dispatchNetResponse.
     */
    private void getMyCountThread() {
        if (loginBean != null) {
            MineRemoteRequestHelper.getMyCount(MineFragment.this, entryFlag);
        }
    }

    /**
     * Shown only when getGalvoLioFlag2 returns 1, myCount is loaded and super_vip_flag is 1.
     * Inside it, supercoupon == 1 shows the privilege text and anything else shows the join text.
     */
    private void updateVipEntry() {
        if (UploadPaths.getGalvoLioFlag2() == 1 && myCount != null && myCount.super_vip_flag == 1){
            binding.mineVip.setVisibility(View.VISIBLE);
            if (loginBean != null && loginBean.supercoupon == 1){
                binding.vipBinding.vipStateText.setText(mContext.getString(R.string.vip_my_privilege));
            }else {
                binding.vipBinding.vipStateText.setText(mContext.getString(R.string.vip_join_membership));
            }
        }else {
            binding.mineVip.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when already logged in. Otherwise it opens login with a callback that
     * stores the new bean and returns false, so the tapped action is not resumed after login.
     */
    private boolean isLogin() {
        if (loginBean == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                }
            });
            return false;
        }
        return true;
    }

    /**
     * 更新顶部订单标签
     */
    private void updateTabCounts(boolean isLogin, MyCountBean myCount) {
        // Works on the parameter, not the field. A logged-in call with null counts changes
        // nothing. The coupon badge clamps negative values to 0, and the store-attention label
        // carries -1 when either collection count is positive. Example: coupon -3, collect_cm 0,
        // collect_out 2 gives badge 0 and label -1.
        if (isLogin == true) {
            if (myCount != null) {
                updateOrderBadges(myCount);
                couponBadge.setBadgeNumber(myCount.coupon < 0 ? 0 : myCount.coupon);
                if (myCount.cart > 0) {
                    setTabLabel("mine_shopcar", true, myCount.cart);
                } else {
                    setTabLabel("mine_shopcar", false, 0);
                }
                if (myCount.collect_cm <= 0 && myCount.collect_out <= 0) {
                    setTabLabel("mine_storeattention", false, 0);
                } else {
                    setTabLabel("mine_storeattention", true, -1);
                }
                tabAdapter.notifyDataSetChanged();
            }
        } else {
            // In the logged-out branch the five counters are hidden, the coupon badge is zeroed
            // and showLabel is cleared on every tab; each tab's num value is left as it was.
            paymentNum.setVisibility(View.GONE);
            loadSendNum.setVisibility(View.GONE);
            loadReceiveNum.setVisibility(View.GONE);
            endReceiveNum.setVisibility(View.GONE);
            cancelNum.setVisibility(View.GONE);
            couponBadge.setBadgeNumber(0);
            for (int i = 0; i < tabList.size(); i++) {
                MineTabTypeEntity tabTypeEntity = (MineTabTypeEntity) tabList.get(i);
                tabTypeEntity.showLabel = false;
            }
            tabAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新点餐/订单记录徽标
     */
    private void updateOrderBadges(MyCountBean myCount) {
        // Each status counter shows the takeaway count plus the e-business count and is hidden
        // when the sum is 0 or less. Example: order2 = 3 and eorder2 = -1 shows "2"; order3 = 1
        // and eorder3 = -1 hides the counter.
        if (myCount == null) {
            return;
        }
        int total = myCount.order1 + myCount.eorder1;
        if (total <= 0) {
            paymentNum.setVisibility(View.GONE);
        } else {
            paymentNum.setVisibility(View.VISIBLE);
            paymentNum.setText("" + total);
        }
        total = myCount.order2 + myCount.eorder2;
        if (total <= 0) {
            loadSendNum.setVisibility(View.GONE);
        } else {
            loadSendNum.setVisibility(View.VISIBLE);
            loadSendNum.setText("" + total);
        }
        total = myCount.order3 + myCount.eorder3;
        if (total <= 0) {
            loadReceiveNum.setVisibility(View.GONE);
        } else {
            loadReceiveNum.setVisibility(View.VISIBLE);
            loadReceiveNum.setText("" + total);
        }

        total = myCount.order4 + myCount.eorder4;
        if (total <= 0) {
            endReceiveNum.setVisibility(View.GONE);
        } else {
            endReceiveNum.setVisibility(View.VISIBLE);
            endReceiveNum.setText(""
                    + total);
        }

        total = myCount.order5 + myCount.eorder5;
        if (total <= 0) {
            cancelNum.setVisibility(View.GONE);
        } else {
            cancelNum.setVisibility(View.VISIBLE);
            cancelNum.setText("" + total);
        }
    }

    /**
     * The sign label and the level, color and medal values read the field; the other values read
     * the parameter. Every caller passes the field, so both refer to the same object.
     */
    private void refreshUserInfo(LoginBean loginBean) {
        updateVipEntry();
        if (this.loginBean != null && this.loginBean.signed == 1) {
            binding.mySignTv.setText("今日已签到");
        } else {
            binding.mySignTv.setText("今日还未签到哦");
        }
        binding.userLy.setNickNameTv(loginBean.nickname);
        // A null or empty city shows "未知" instead.
        if (loginBean.city != null && !loginBean.city.equals("")) {
            binding.mineAddressTv.setText(loginBean.city);
        } else {
            binding.mineAddressTv.setText("未知");
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        binding.signNumberDay.setText("已签到" + loginBean.sign_count + "天");
        imageLoader.loadImageAdaptive(binding.myHeadImg, loginBean.headimage);
        // When empiric_max is 0, the label shows only the experience value and the bar is full,
        // because max equals progress. Example: empiric 120 and empiric_max 500 show "120/500",
        // with the bar at 120 of 500.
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
        binding.userLy.setLevelValue("" + this.loginBean.level);
        if (!TextTimeUtils.isEmptyOrNull(this.loginBean.lc)) {
            // lc is stored without a leading '#', so one is added here; Color.parseColor throws
            // IllegalArgumentException on an unparsable value.
            binding.userLy.setColor(Color.parseColor("#" + this.loginBean.lc));
        }
        binding.userLy.setMedalPicture(this.loginBean.medal_pic);
        // Sex 1 and 2 get their own icons; any other value hides the icon.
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
     * 处理tab栏点击
     */
    private void handleTabClick(MineTabTypeEntity tabTypeEntity) {
        // Ignores a null entry or a blank label, then dispatches on the key; "mine_tips" is
        // matched exactly and the others ignoring case. Battery, service, game and tips open at
        // once, while the other entries open from a login callback.
        if (tabTypeEntity == null || TextTimeUtils.isEmptyOrNull(tabTypeEntity.typeName)) {
            return;
        }
        if (tabTypeEntity.key.equalsIgnoreCase("mine_shopcar")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    // The cart receives the shopId argument, which is "" when the fragment was
                    // created without arguments.
                    CartActivity.launcher(mContext, loginBean.id, shopId);
                }
            });
        } else if (tabTypeEntity.key.equals("mine_tips")) {
            AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
            // pshow is read again at click time, so the page opens only if it is still non-empty.
            if (!TextTimeUtils.isEmptyOrNull(appAboutEntity.pshow)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", appAboutEntity.pshow);
                intent.putExtra("name", getString(R.string.my_platform_tips));
                intent.putExtra("shareflag", false);
                intent.putExtra("sharemoreurl", false);
                intent.putExtra("deviceid", false);
                startActivity(intent);
            }
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_storeattention")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    Bundle bundle = new Bundle();
                    if (myCount != null) {
                        // The count extra is added only when counts have loaded, so the target
                        // screen can receive a bundle without it.
                        bundle.putInt("count_number", myCount.collect_cm);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, ShopAttentionActivity.class, bundle);
                }
            });
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_battery")) {
            BatteryMainActivity.start(mContext);
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_information")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    ActivityLauncher.startActivityClearTop(mContext, InformationMyReleaseActivity.class);
                }
            });
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_collect")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    ActivityLauncher.startActivityClearTop(mContext, MineCollectActivity.class);
                }
            });
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_forum")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    // Checks again the same condition that decided whether the forum entry was
                    // added.
                    if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                        ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                    }
                }
            });
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_bussinessadd")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    Bundle bundle = new Bundle();
                    if (bean != null) {
                        // A null bean falls back to "0" as the user id in the URL.
                        bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, bean.id));
                    } else {
                        bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, "0"));
                    }
                    bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
                    bundle.putBoolean("shareflag", true);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_service")) {
            KeFuActivity.launcher(mContext, "0");
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_about")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    ActivityLauncher.startActivityClearTop(mContext, FeedBackActivity.class);
                }
            });
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_prize")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    Bundle bundle = new Bundle();
                    if (myCount != null) {
                        bundle.putInt("win_count_number", myCount.oneyuan);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, MyOneShoppingActivity.class, bundle);
                }
            });
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_comment")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    ActivityLauncher.startActivityClearTop(mContext, EvaluateActivity.class);
                }
            });
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_address")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                }
            });
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_game")) {
            ActivityLauncher.openFarmGame(mContext);
        } else if (tabTypeEntity.key.equalsIgnoreCase("mine_tracks")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    ActivityLauncher.startActivityClearTop(mContext, MyTracksActivity.class);
                }
            });
        }
    }

    /**
     * Created in setupTabList. It must be notified after any change to labels or to the list,
     * because setTabLabel does not notify it.
     */
    public MineTabTypeAdapter tabAdapter;
    public String shopId = "";

    /**
     * 加载外卖订单快捷查看
     */
    private void loadQuickOrder() {
        if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity)) {
            TakeAwayRequestHelper.takwawayQuickOutorder(MineFragment.this, MineFragment.this.mUserPreference.getUserIdValue(), binding.takeawayOrderQuickView);
        }
    }

    /**
     * With entryFlag 0, each status item opens the takeaway order list at the position of its
     * ProductOrderStatus. Otherwise the items open the e-business order list at the fixed
     * positions 1, 2, 5, 6 and 8. Both paths go through login first.
     */
    public final class OrderStatusClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_payment_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.ToBePay.getPosition());
                } else {
                    toEbussinessOrderIntent(1);
                }
            } else if (id == R.id.tv_loadsend_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.ToBeSend.getPosition());
                } else {
                    toEbussinessOrderIntent(2);
                }
            } else if (id == R.id.tv_loadreceive_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.TobeReceiver.getPosition());
                } else {
                    toEbussinessOrderIntent(5);
                }
            } else if (id == R.id.tv_endreceive_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.Finish.getPosition());
                } else {
                    toEbussinessOrderIntent(6);
                }
            } else if (id == R.id.tv_cancel_item) {
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.Cancel.getPosition());
                } else {
                    toEbussinessOrderIntent(8);
                }
            }
        }
    }

    /**
     * The position is copied into a local that the login callback captures, so the list opens at
     * that position only after login succeeds.
     */
    private void openOrderList(int position) {
        int _position = position;
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                OrderListActivity.lanuchActivity(mContext, _position);
            }
        });
    }

    /**
     * Updates only the first entry whose non-empty key matches, ignoring case; an absent key
     * changes nothing.
     */
    private void setTabLabel(String tabKey, boolean showLabel, int number) {
        for (int i = 0; i < tabList.size(); i++) {
            if (!TextTimeUtils.isEmptyOrNull(((MineTabTypeEntity) tabList.get(i)).key)) {
                if (((MineTabTypeEntity) tabList.get(i)).key.equalsIgnoreCase(tabKey)) {
                    ((MineTabTypeEntity) tabList.get(i)).showLabel = showLabel;
                    ((MineTabTypeEntity) tabList.get(i)).num = number;
                    break;
                }
            }
        }
    }

    /**
     * position is passed unchanged to the e-business order list once login has succeeded.
     */
    private void toEbussinessOrderIntent(int position) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean bean) {
                EBussinessOrderListActivity.launcher(mContext, position);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String type, int requestCode, String message, Object object) {
        // Branches on the request code and acts only when type is "500", except that the
        // quick-order case also accepts "-1" and does nothing with it.
        switch (requestCode){
            case 20481:
                // With no login, the counts are still stored but only reach the logged-out reset.
                // With a login, they update the badges, are copied into loginBean, then refresh
                // the header and the game tab.
                if (type.equals("500")) {
                    myCount = (MyCountBean) object;
                    if (loginBean == null) {
                        updateTabCounts(false, myCount);
                    } else {
                        updateTabCounts(true, myCount);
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
                        // level takes the value of level_id instead of a separate field from the
                        // counts.
                        loginBean.level = loginBean.level_id;
                        loginBean.supercoupon = myCount.supercoupon;
                        loginBean.lc = loginBean.lc = myCount.lc;
                        loginBean.is_farm_game = myCount.is_farm_game;
                        loginBean.is_farm_market = myCount.is_farm_market;
                        loginBean.is_farm_url = myCount.is_farm_url;
                        loginBean.antsjoin_url = myCount.antsjoin_url;
                        loginBean.antsjoin_phone = myCount.antsjoin_phone;
                        // Storing the merged bean matters because onResume reloads loginBean from
                        // this key, and without it the merged values would be lost on the next
                        // resume.
                        mUserPreference.put(loginBean, "APP_USER_KEY");
                        mAppcation.setLoginBean(loginBean);
                        refreshUserInfo(loginBean);
                        // Runs after the labels are set, so a game entry added here starts without
                        // a label.
                        toggleGameTab(myCount.is_farm_game);
                    }
                }
                break;
            case 5682:
                if ("500".equals(type)) {
                    // Any object that is not a TakeAwayQuickBean, including null, clears the quick
                    // view.
                    if (object != null && object instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean entity = (TakeAwayQuickBean) object;
                        binding.takeawayOrderQuickView.setData(entity);
                    } else {
                        binding.takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(type)) {
                }
                break;
            case 77841:
                if (type.equals("500")){
                    // The entry appears only when the uni order count is above 0 and
                    // AppConfig.enabled is set. A null bean leaves the entry as it was.
                    UniSchoolBean uniSchoolBean = (UniSchoolBean) object;
                    if (uniSchoolBean != null) {
                        if (uniSchoolBean.getUni_ordercnt() > 0 && AppConfig.enabled) {
                            binding.toUniOrderTv.setVisibility(View.VISIBLE);
                        }else {
                            binding.toUniOrderTv.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the returned root becomes the fragment's view.
        this.binding = MineTabBinding5.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        Logger.logError("==========mine============2=========");
        super.initWidget(root);
        // An outdated app hides the message icon and the points block.
        if (UploadPaths.isAppOutdated()){
            binding.messageIv.setVisibility(View.GONE);
            binding.jfLl.setVisibility(View.GONE);
        }
        int statusBarHeight = 0;
        if (getArguments() != null) {
            entryFlag = getArguments().getInt("flag");
            shopId = getArguments().getString("shopId");
        }
        applyTabIcons();

        loginBean = (LoginBean) mUserPreference.get("APP_USER_KEY");
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        }
        // The header is a third of the screen width tall, and the outer layout adds the status bar
        // height when the theme is translucent. Example: width 1080 with a 63 px status bar gives
        // 360 and 423.
        binding.headParentLayout.getLayoutParams().height = (BaseApplication.ScreenWidth * 250) / 750;
        binding.headParentMainLayout.getLayoutParams().height = (BaseApplication.ScreenWidth * 250) / 750 + statusBarHeight;
        mineTitle = "我的" + UploadPaths.getPointsName();
        if (loginBean != null && loginBean.signed == 1) {
            binding.mySignTv.setText("今日已签到");
        } else {
            binding.mySignTv.setText("今日还未签到哦");
        }
        // The VIP card gets a gradient background with 8 dp rounded corners.
        int radius = NavigationBarUtils.dpToPx(mContext, 8.0F);
        int gredinetStartColor = Color.parseColor("#FFEEC3");
        int gredinetEndColor = Color.parseColor("#F5DCB3");
        float cornerRadius = radius;
        GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(gredinetStartColor, gredinetEndColor, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        binding.vipBinding.rootLayout.setBackground(gradientDrawable);
        binding.jfTv.setText(UploadPaths.getPointsName());
        if (loginBean == null) {
            binding.isLoginTv.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
        } else {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.isLoginTv.setVisibility(View.GONE);
            refreshUserInfo(loginBean);
        }
        setupTabList();
        updateVipEntry();
        setupOrderPager();

        // These views share onClick below; toUniOrderTv gets its own listener.
        binding.loginInfoLayout.setOnClickListener(this);
        binding.settingIv.setOnClickListener(this);
        binding.amountTv.setOnClickListener(this);
        binding.couponTv.setOnClickListener(this);
        binding.mySignLl.setOnClickListener(this);
        binding.myHeadImg.setOnClickListener(this);
        binding.uploadLy.setOnClickListener(this);
        binding.jfTv.setOnClickListener(this);
        binding.inviteTv.setOnClickListener(this);
        binding.messageIv.setOnClickListener(this);
        binding.mineVip.setOnClickListener(this);
        // Runs login, then uni login, stores the uni bean and opens the uni order manager with
        // myCount, which can still be null.
        binding.toUniOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean bean) {
                        loginBean = bean;
                        UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean uniLoginInfoBean) {
                                mUserPreference.put(uniLoginInfoBean, "APP_UNI_USER_KEY");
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
        // The head image and the login area open profile settings only when logged in, on a
        // network, not outdated and with icpFlag 0. isLogin runs first, so a logged-out tap opens
        // login and no further checks run.
        int id = v.getId();
        if (id == R.id.mine_vip){
            // entryFlag 0 opens the regular VIP page; any other value opens the e-business one.
            if (entryFlag == 0){
                ActivityLauncher.openGalvoLio(mContext);
            }else {
                EbussinessGalvoLioActivity.start(mContext);
            }
        }else if (id == R.id.my_sign_ll) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", UrlBuilder.userSigninUrl(ServerIds.appIdA, loginBean.id));
                    bundle.putBoolean("shareflag", false);
                    bundle.putString("name", "签到");
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        }  else if (id == R.id.my_head_img || id == R.id.login_info_layout) {
            if (isLogin() && isNetwork() && !UploadPaths.isAppOutdated()
                    && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
            }
        } else if (id == R.id.upload_ly) {
            ActivityLauncher.startActivityClearTop(mContext, TaskListActivity.class);
        } else if (id == R.id.setting_iv) {
            ActivityLauncher.startActivityClearTop(mContext, MoreActivity.class);
        }  else if (id == R.id.invite_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    ActivityLauncher.startActivityClearTop(mContext, InviteAwardsActivity.class);
                }
            });
        }else if (id == R.id.amount_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    ActivityLauncher.startActivityClearTop(mContext, MyMoneyActivity.class);
                }
            });
        }  else if (id == R.id.coupon_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    ActivityLauncher.startActivityClearTop(mContext, MineAllCouponActivity.class);
                }
            });
        } else if (id == R.id.jf_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean bean) {
                    loginBean = bean;
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", UrlBuilder.jfLotteryUrl(ServerIds.appIdA, loginBean.id));
                    bundle.putString("name", mineTitle);
                    bundle.putBoolean("shareflag", false);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (id == R.id.message_iv) {
            // Brings an existing MainActivity to the front, clearing the activities above it, and
            // passes go_home = 1011 as an extra.
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("go_home", 1011);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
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
        loginBean = (LoginBean) mUserPreference.get("APP_USER_KEY");
        if (loginBean != null){
            updateTaskBadge(loginBean.id);
            fetchUniUserInfo();
        }else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
        if (needRefresh) {
            getMyCountThread();
            loadQuickOrder();
        }
    }

    @Override
    public void registerBroadcast() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("csl.loginchangstate.broadcast");
        mIntentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager.registerReceiver(loginReceiver, mIntentFilter);
    }

    @Override
    public void unRegisterBroadcast() {
        broadcastManager.unregisterReceiver(loginReceiver);
    }
}

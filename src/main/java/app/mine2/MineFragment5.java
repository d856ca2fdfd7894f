/*
 * Drives a personal-account screen: a header with the cached login profile, four counters
 * (balance, points, lottery wins, coupons), a cart line, order-status badges, a grid of entry
 * tabs, a VIP card, an upload-task badge and a quick takeaway-order view. initWidget reads the
 * user saved under "APP_USER_KEY", sizes the header, builds the tab grid and the order page, and
 * wires click handlers. onResume and onHiddenChanged start the remote count and quick-order
 * requests. Their results come back through dispatchNetResponse, keyed by response code, which
 * stores myCount, copies its fields into user, saves the user and redraws. Local broadcasts for
 * login changes and upload tasks refresh parts of the screen between requests.
 */
package app.mine2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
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
import app.binding.MineFragmentBinding3;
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
import app.util.MineResources;
import app.util.NumberFormats;
import app.util.SkinTheme;
import app.util.TakeAwayTextMeasure;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class MineFragment5 extends BaseFragment {

    /**
     * Badge views inside the order-status page; bindOrderStateViews assigns them, and
     * updateOrderBadges and the logged-out branch of updateCountInfo write to them, so that page
     * must be bound before either runs.
     */
    public TextView tvPaymentNum;
    public TextView tvLoadSendNum;
    public TextView tvLoadReceiveNum;
    public TextView tvEndReceiveNum;
    public TextView tvCancelNum;

    /**
     * Cached login profile. It is re-read from preferences in initWidget, onResume and the login
     * broadcast, replaced by several login callbacks, and null means logged out throughout the
     * class.
     */
    public LoginBean user;
    /**
     * Cleared while the fragment is hidden and set again when it is shown; onResume only fires the
     * count and quick-order requests while it is true.
     */
    private boolean shouldRefresh = true;
    private boolean needRefreshOrder = true;
    /**
     * Taken from the "flag" argument. 0 routes order badges and the VIP card to the product-order
     * screens, and any other value routes them to the e-business screens. It is also sent with the
     * count request.
     */
    private int orderFlag = 0;
    /**
     * Last count result from response code 20481, or null before the first result and after
     * logout. Several click handlers and updateCartText(true) read it.
     */
    public MyCountBean myCount;
    /**
     * Created in registerBroadcast and used again in unRegisterBroadcast, so the two must run as a
     * pair.
     */
    public LocalBroadcastManager broadcastManager;

    /**
     * Raw list of MineTabTypeEntity in grid order. The grid callback indexes it by position, and
     * updateGameTab rebuilds it in place.
     */
    private List tabList;
    private MineTabAdapter tabAdapter;
    private MineFragmentBinding3 binding;

    /**
     * Shop id from the "shopId" argument, passed through to CartActivity. It stays empty when the
     * fragment was created without arguments.
     */
    private String shopId = "";


    public MineFragment5() {
    }

    public static MineFragment5 newInstance() {
        MineFragment5 mineFragment = new MineFragment5();
        return mineFragment;
    }

    /**
     * Stores both values in the argument bundle under "flag" and "shopId"; initWidget reads them
     * back with the same keys. The no-argument factory leaves orderFlag at 0 and shopId empty.
     */
    public static MineFragment5 newInstance(int order_flag,String shop_id) {
        Bundle args=new Bundle();
        args.putInt("flag",order_flag);

        args.putString("shopId",shop_id);
        MineFragment5 mineFragment = new MineFragment5();
        mineFragment.setArguments(args);
        return mineFragment;
    }

    /**
     * Builds a one-page pager holding the order-status layout and binds its badges and click
     * items. The tab strip is attached with setupWithViewPager, which makes one tab per adapter
     * page, so here there is one tab. The strip is then hidden.
     */
    private void initOrderTabs() {
        List<View> viewList = new ArrayList<>();
       // The page is inflated without a parent, so its layout params come from the pager. It is
       // final so the tab listener below can rebind the same view.
       final  View stateView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        viewList.add(stateView);
        bindOrderStateViews(stateView);
        ViewListPagerAdapter viewPagerAdapter = new ViewListPagerAdapter(viewList);
        binding.viewpager.setAdapter(viewPagerAdapter);
        binding.viewpager.setCurrentItem(0);
        binding.viewpager.setOffscreenPageLimit(2);
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        binding.tabLayout.setVisibility(View.GONE);

        // setupWithViewPager has already created the tabs, so each one gets the custom title
        // layout that the listener later looks up by tv_title.
        for (int i=0; i<binding.tabLayout.getTabCount(); i++){

            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);

            if (tab!=null)

                tab.setCustomView(LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title,null));
        }
        // Recolours the selected and unselected tab titles. Selecting the first tab also rebinds
        // the order page, which refreshes the badges from the current myCount.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                textView.setTextColor(getResources().getColor( R.color.color_ff5000));
                if (tab.getPosition() == 0){
                    needRefreshOrder = true;
                    bindOrderStateViews(stateView);

                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                textView.setTextColor(getResources().getColor( R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }
    /**
     * When logged in, signs into the uni service with the user's mobile number, saves the result
     * under "APP_UNI_USER_KEY", then asks ChangeCityHelper for app data with a one-element JSON
     * array holding 2 and this fragment as the receiver. When logged out, it hides the uni order
     * entry. That entry is only ever made visible from the UniSchoolBean branch of
     * dispatchNetResponse.
     */
    private void loadUniAccount() {
        if (user != null) {
            UniLoginHelper.login(mContext, user.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean uniLoginInfoBean) {
                    mUserPreference.saveObject(uniLoginInfoBean, "APP_UNI_USER_KEY");
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(2);
                    ChangeCityHelper.getAppData1(MineFragment5.this,user.mobile,jsonArray);
                }
            });
        } else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
    }

    /**
     * Re-points the five badge fields at this page's views and gives each status item its own
     * OrderStatusClickListener, which dispatches on the clicked view's id. It finishes by
     * redrawing the badges from myCount, which does nothing while myCount is null.
     */
    private void bindOrderStateViews(View orderView) {
        tvPaymentNum = orderView.findViewById(R.id.tv_payment_num);
        tvLoadSendNum = (TextView) orderView.findViewById(R.id.tv_loadsend_num);
        tvLoadReceiveNum = (TextView) orderView.findViewById(R.id.tv_loadreceive_num);
        tvEndReceiveNum = (TextView) orderView.findViewById(R.id.tv_endreceive_num);
        tvCancelNum = (TextView) orderView.findViewById(R.id.tv_cancel_num);
        orderView.findViewById(R.id.tv_payment_item).setOnClickListener(new OrderStatusClickListener());
        orderView.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OrderStatusClickListener());
        orderView.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OrderStatusClickListener());
        orderView.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OrderStatusClickListener());
        orderView.findViewById(R.id.tv_cancel_item).setOnClickListener(new OrderStatusClickListener());
        updateOrderBadges(myCount);
    }

    /**
     * Pulls every header and shortcut icon from the shared MineResources singleton, so a skin
     * change there shows up after the next call.
     */
    private void applyIcons() {
        binding.headParentMainBg.setImageDrawable(MineResources.getInstance().getHeadBgIcon());
        binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
        binding.inviteTv.setImageDrawable(MineResources.getInstance().getInviteIcon());
        binding.settingIv.setImageDrawable(MineResources.getInstance().getSettingIcon());
        binding.shopcartIv.setImageDrawable(MineResources.getInstance().getShopCarIcon());
        binding.storeAttentionIv.setImageDrawable(MineResources.getInstance().getStoreAttentionIcon());
        binding.platIv.setImageDrawable(MineResources.getInstance().getTipsIcon());
        // setCompoundDrawables draws with each drawable's own bounds, unlike the
        // WithIntrinsicBounds variant. Without these setBounds calls the sign icons would have
        // empty bounds and would not appear.
        Drawable signIcon = MineResources.getInstance().getSignIcon();
        signIcon.setBounds(0, 0, signIcon.getMinimumWidth(), signIcon.getMinimumHeight());
        Drawable sign1Icon = MineResources.getInstance().getSign1Icon();
        sign1Icon.setBounds(0, 0, sign1Icon.getMinimumWidth(), sign1Icon.getMinimumHeight());
        binding.mySignIv.setCompoundDrawables(signIcon, null, sign1Icon, null);
    }

    /**
     * Shows the upload row and runs its animation while the task database holds unfinished tasks
     * for this user, and otherwise stops the animation and hides the row. An empty or null user id
     * leaves the row unchanged. uploadIcon's drawable must be an AnimationDrawable for the casts
     * to succeed.
     */
    private void refreshTaskBadge(String userId) {
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> taskInfoEntityList = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);
            if (taskInfoEntityList == null || taskInfoEntityList.isEmpty()) {
                AnimationDrawable anima1 = (AnimationDrawable) binding.uploadIcon.getDrawable();
                anima1.stop();
                binding.uploadLy.setVisibility(View.GONE);
            } else {
                binding.uploadLy.setVisibility(View.VISIBLE);
                AnimationDrawable animationDrawable = (AnimationDrawable) binding.uploadIcon.getDrawable();
                animationDrawable.start();
            }
        }
    }

    /**
     * The VIP card needs three things: the global flag equal to 1, a count result already loaded,
     * and that result's super_vip_flag equal to 1. Before the first count response myCount is
     * null, so the card stays hidden. The label then depends on the user's supercoupon flag.
     */
    private void refreshVipEntry() {
        boolean vipOpen = UploadPaths.getGalvoLioFlag2() == 1;
        if (vipOpen && myCount != null && myCount.super_vip_flag == 1) {
            binding.mineVip.setVisibility(View.VISIBLE);
            if (user != null && user.supercoupon == 1) {
                binding.vipInfo.vipStateText.setText(mContext.getString(R.string.vip_my_privilege));
            } else {
                binding.vipInfo.vipStateText.setText(mContext.getString(R.string.vip_join_membership));
            }
        } else {
            binding.mineVip.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the count request only for a logged-in user, passing orderFlag. The result arrives in
     * dispatchNetResponse under code 20481.
     */
    private void getMyCountThread() {
        if (user != null) {
            MineRemoteRequestHelper.getMyCount(this,orderFlag);
        }

    }

    /**
     * Logged in with a bean: redraws badges, counters and cart in the highlight colour. Logged in
     * with a null bean changes nothing. Logged out: hides every badge, shows "--" in grey on all
     * four counters and hides the store-attention dot. A counter that is blank falls back to "0"
     * rather than "--".
     */
    private void updateCountInfo(boolean isLogin, MyCountBean countBean) {
        if (isLogin) {
            if (countBean != null) {
                updateOrderBadges(countBean);
                binding.couponTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                binding.amountTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                binding.jfTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                binding.luckDrawTv.setTextColor(getResources().getColor(R.color.red_fe6463));
                // updateCartText(true) on the next line reads the field myCount rather than
                // countBean. dispatchNetResponse stores this same bean in myCount before calling
                // here.
                binding.couponTv.setText("" + countBean.coupon);
                updateCartText(true);
                if (!TextTimeUtils.isEmptyOrNull(countBean.balance)) {
                    binding.amountTv.setText(NumberFormats.formatDisplayPrice(countBean.balance));
                    // The text size is measured from the string itself, so longer values such as
                    // "12345.67" can be shown smaller than "0" to fit the cell.
                    binding.amountTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, countBean.balance));
                } else {
                    binding.amountTv.setText("0");
                }

                if (!TextTimeUtils.isEmptyOrNull(countBean.score)) {
                    binding.jfTv.setText(countBean.score);
                    binding.jfTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, countBean.score));
                } else {
                    binding.jfTv.setText("0");
                }

                if (!TextTimeUtils.isEmptyOrNull("" + countBean.oneyuan)) {
                    binding.luckDrawTv.setText("" + countBean.oneyuan);
                    binding.luckDrawTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, "" + countBean.oneyuan));
                } else {
                    binding.luckDrawTv.setText("0");
                }

                // The dot appears when either collection count is positive. For example,
                // collect_cm 0 and collect_out 2 shows it.
                if (countBean.collect_cm > 0 || countBean.collect_out > 0) {
                    binding.storeAttentionPoint.setVisibility(View.VISIBLE);
                } else {
                    binding.storeAttentionPoint.setVisibility(View.GONE);
                }

            }
        } else {
            tvPaymentNum.setVisibility(View.GONE);
            tvLoadSendNum.setVisibility(View.GONE);
            tvLoadReceiveNum.setVisibility(View.GONE);
            tvEndReceiveNum.setVisibility(View.GONE);
            tvCancelNum.setVisibility(View.GONE);
            binding.amountTv.setText("--");
            binding.jfTv.setText("--");
            binding.luckDrawTv.setText("--");
            binding.couponTv.setText("--");
            binding.amountTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, "--"));
            binding.jfTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, "--"));
            binding.luckDrawTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, "--"));
            binding.couponTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(mContext, "--"));
            updateCartText(false);
            binding.amountTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.jfTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.luckDrawTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.couponTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));
            binding.storeAttentionPoint.setVisibility(View.GONE);
        }

    }

    /**
     * Each badge shows the product count plus the e-business count for the same status. For
     * example, order1 2 and eorder1 1 shows "3" on the payment badge. A sum of zero or less hides
     * the badge instead of showing "0". A null bean leaves every badge as it is.
     */
    private void updateOrderBadges(MyCountBean bean) {
        if (bean == null) {
            return;
        }
        int pay = bean.order1 + bean.eorder1;
        if (pay <= 0) {
            tvPaymentNum.setVisibility(View.GONE);
        } else {
            tvPaymentNum.setVisibility(View.VISIBLE);
            tvPaymentNum.setText("" + pay);
        }
        int out = bean.order2 + bean.eorder2;
        if (out <= 0) {
            tvLoadSendNum.setVisibility(View.GONE);
        } else {
            tvLoadSendNum.setVisibility(View.VISIBLE);
            tvLoadSendNum.setText("" + out);
        }
        int in = bean.order3 + bean.eorder3;
        if (in <= 0) {
            tvLoadReceiveNum.setVisibility(View.GONE);
        } else {
            tvLoadReceiveNum.setVisibility(View.VISIBLE);
            tvLoadReceiveNum.setText("" + in);
        }
        int finish = bean.order4 + bean.eorder4;
        if (finish <= 0) {
            tvEndReceiveNum.setVisibility(View.GONE);
        } else {
            tvEndReceiveNum.setVisibility(View.VISIBLE);
            tvEndReceiveNum.setText("" + finish);
        }
        int cancel = bean.order5 + bean.eorder5;
        if (cancel <= 0) {
            tvCancelNum.setVisibility(View.GONE);
        } else {
            tvCancelNum.setVisibility(View.VISIBLE);
            tvCancelNum.setText("" + cancel);
        }
    }

    /**
     * Builds the entry grid. An outdated app gets only the customer-service entry. Otherwise the
     * entries are added in this order: forum (only when icpFlag is 0), store entry, service,
     * collect, battery (only when both the battery and task flags are 1), information (only when
     * icpFlag is 0), comment, address and tracks. For example, icpFlag 0 with battery off gives
     * eight entries. The key strings must match those tested in onTabEntryClick.
     */
    private void initTabView() {
        tabList = new ArrayList<>();
        if (UploadPaths.isAppOutdated()) {
            MineTabTypeEntity tabTypeEntity2 = new MineTabTypeEntity();
            tabTypeEntity2.typeName = this.getString(R.string.fragment_mine_kefu_str1);
            tabTypeEntity2.key = "mine_service";
            tabList.add(tabTypeEntity2);
        } else {
            boolean hasPermit = false;
            if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                hasPermit = true;
            }
            if (hasPermit) {
                MineTabTypeEntity forumEntity = new MineTabTypeEntity();
                // For two specific build codes the forum entry takes a fixed label; every other
                // build uses the string resource.
                if (AppConfig.buildCode == 805) {
                    forumEntity.typeName = "生活信息";
                } else if (AppConfig.buildCode == 351) {
                    forumEntity.typeName = "我的信息";
                } else {
                    forumEntity.typeName = this.getString(R.string.fragment_mine_mode6_forum);
                }
                forumEntity.key = "mine_forum";
                tabList.add(forumEntity);
            }
            MineTabTypeEntity storeEntity = new MineTabTypeEntity();
            storeEntity.typeName = this.getString(R.string.fragment_mine_store_enter_str);
            storeEntity.key = "mine_bussinessadd";
            tabList.add(storeEntity);
            MineTabTypeEntity kefuEntity = new MineTabTypeEntity();
            kefuEntity.typeName = getString(R.string.fragment_mine_mode6_kefu);
            kefuEntity.key = "mine_service";
            tabList.add(kefuEntity);
            MineTabTypeEntity collectEntity = new MineTabTypeEntity();
            collectEntity.typeName = this.getString(R.string.fragment_mine_collection_str);
            collectEntity.key = "mine_collect";
            tabList.add(collectEntity);
            if (UploadPaths.getBatteryFlag() == 1 && BaseApplication.getInstance().getHomeResult().getAbout().getTaskFlag() == 1) {
                MineTabTypeEntity batteryEntity = new MineTabTypeEntity();
                batteryEntity.typeName = this.getString(R.string.fragment_mine_battery_str);
                batteryEntity.key = "mine_battery";
                tabList.add(batteryEntity);
            }
            if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                MineTabTypeEntity informationEntity = new MineTabTypeEntity();
                informationEntity.typeName = this.getString(R.string.fragment_mine_information_str);
                informationEntity.key = "mine_information";
                tabList.add(informationEntity);
            }
            MineTabTypeEntity commentEntity = new MineTabTypeEntity();
            commentEntity.typeName = this.getString(R.string.new_my_comment);
            commentEntity.key = "mine_comment";
            tabList.add(commentEntity);

            MineTabTypeEntity addressEntity = new MineTabTypeEntity();
            addressEntity.typeName = this.getString(R.string.new_my_address);
            addressEntity.key = "mine_address";
            tabList.add(addressEntity);

            MineTabTypeEntity tracksEntity = new MineTabTypeEntity();
            tracksEntity.typeName = this.getString(R.string.new_my_stacks);
            tracksEntity.key = "mine_tracks";
            tabList.add(tracksEntity);


        }

        tabAdapter = new MineTabAdapter(binding.typeGv, tabList);
        binding.typeGv.setAdapter(tabAdapter);
        // The callback maps the clicked position back into tabList, so the grid order and the list
        // order must stay identical. updateGameTab keeps them in step by refilling the list and
        // notifying the adapter.
        tabAdapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object item, int position) {
                MineTabTypeEntity entity = (MineTabTypeEntity) tabList.get(position);
                onTabEntryClick(entity);
            }
        });


    }


    /**
     * Returns false and opens the login flow when no user is cached. The callback stores the new
     * user but does not repeat the action, so the user has to tap again after logging in.
     */
    private boolean isLogin() {
        if (user == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    user = userBean;
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Fills the header from the profile. The signed text reads the field user, while nickname,
     * city, sign count, avatar, experience and sex come from the argument. When empiric_max is 0
     * the label shows only the experience value and the bar is drawn full by setting max equal to
     * progress. Otherwise it shows, for example, "40/100" with the bar at 40 percent.
     */
    private void applyLoginInfo(LoginBean userBean) {
        if (user != null && user.signed == 1) {
            binding.mySignTv.setText("今日已签到");
        } else {
            binding.mySignTv.setText("今日还未签到哦");
        }
        binding.userLy.setNickNameTv(userBean.nickname);
        // An empty or null city falls back to the fixed unknown label.
        if (userBean.city != null && !userBean.city.equals("")) {
            binding.mineAddressTv.setText(userBean.city);
        } else {
            binding.mineAddressTv.setText("未知");
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        binding.signNumberDay.setText("已签到" + userBean.sign_count + "天");
        imageLoader.loadImageAdaptive(binding.myHeadImg, userBean.headimage);
        if (userBean.empiric_max == 0) {
            binding.mineJyLabel.setText("" + userBean.empiric);
            binding.mineJyProgressbar.setMax(userBean.empiric);
            binding.mineJyProgressbar.setProgress(userBean.empiric);
        } else {
            binding.mineJyLabel.setText(userBean.empiric + "/" + userBean.empiric_max);
            binding.mineJyProgressbar.setMax(userBean.empiric_max);
            binding.mineJyProgressbar.setProgress(userBean.empiric);
        }

        binding.userLy.setLevelMt(user.mtitle);
        binding.userLy.setLevelValue(user.level + "");
        // lc holds the colour without its leading "#". It is prefixed here so Color.parseColor
        // accepts it, for example "ff5000" becomes "#ff5000". A blank value keeps the current
        // colour.
        if (!TextTimeUtils.isEmptyOrNull(user.lc)) {
            binding.userLy.setColor(Color.parseColor("#" + user.lc));
        }

        binding.userLy.setMedalPicture(user.medal_pic);
        // Sex 1 and 2 choose the man and woman icons; any other value hides the icon.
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
     * Routes a grid entry by its key. Entries with a null or blank label are ignored. Most targets
     * are launched from a LoginActivity.loginWithListener callback, so they open after a login
     * when needed. The battery, service and game entries open directly.
     */
    private void onTabEntryClick(MineTabTypeEntity entity) {
        if (entity == null || TextTimeUtils.isEmptyOrNull(entity.typeName)) {
            return;
        }
        if (entity.key.equals("mine_forum")) {
            // The permission test is repeated inside the callback, so the settings screen opens
            // only if the flags still allow it after login.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    boolean hasPermit = false;
                    if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                        hasPermit = true;
                    }
                    if (hasPermit) {
                        ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                    }

                }
            });
        } else if (entity.key.equals("mine_bussinessadd")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    Bundle bundle = new Bundle();
                    if (user != null) {
                        // The store-entry URL is built from the logged-in id, or from "0" when the
                        // callback delivers no user.
                        bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, user.id));
                    } else {
                        bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, "0"));
                    }

                    bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
                    bundle.putBoolean("shareflag", true);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (entity.key.equals("mine_service")) {
            KeFuActivity.launcher(mContext,"0");
        } else if (entity.key.equals("mine_information")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean user) {
                    ActivityLauncher.startActivityClearTop(mContext, InformationMyReleaseActivity.class);
                }
            });
        } else if (entity.key.equals("mine_battery")) {
            BatteryMainActivity.start(mContext);
        } else if (entity.key.equals("mine_collect")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MineCollectActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_comment")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, EvaluateActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_address")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_game")) {
            // 跳转小游戏
            ActivityLauncher.openFarmGame(mContext);
        } else if (entity.key.equalsIgnoreCase("mine_tracks")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MyTracksActivity.class);
                }
            });

        }

    }

    /**
     * Does nothing when the fragment is detached or hosted by EBussinessMainActivity. Otherwise it
     * requests the quick takeaway order with the saved parameters, and the result comes back under
     * code 5682.
     */
    private void requestQuickOrder() {
        if (getActivity() == null || getActivity() instanceof EBussinessMainActivity) {
            return;
        }
        TakeAwayRequestHelper.takwawayQuickOutorder(MineFragment5.this, mUserPreference.getQuickOrderParams(), binding.takeawayOrderQuickView);
    }

    /**
     * Opens the product order list at the given status position once a login is available. The
     * e-business counterpart below does the same for EBussinessOrderListActivity.
     */
    private void openOrderList(final int status) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean userBean) {
                OrderListActivity.lanuchActivity(mContext, status);
            }
        });
    }

    private void toEbussinessOrderIntent(final int status) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                EBussinessOrderListActivity.launcher(mContext, status);
            }
        });
    }

    /**
     * Handles request results by response code, and only when status is "500". Code 20481 carries
     * the count bean, 5682 the quick takeaway order and 77841 the uni school data. Any other code
     * is ignored.
     */
    @Override
    public void dispatchNetResponse(String status, int responseCode, String message, Object object) {
        switch (responseCode) {
            case 20481:
                if (status.equals("500")) {
                    myCount = (MyCountBean) object;
                    // A logged-out user only gets the logged-out display. A logged-in user also
                    // has the profile fields overwritten from the count result, saved under
                    // "APP_USER_KEY" and pushed to the application, so later reads of the saved
                    // user see the new level, sign state and flags.
                    if (user == null) {
                        updateCountInfo(false, myCount);
                    } else {
                        updateCountInfo(true, myCount);

                        user.empiric_max = myCount.empiric_max;
                        user.empiric = myCount.empiric;
                        user.empiric_min = myCount.empiric_min;
                        user.level_id = myCount.level_id;
                        user.level_name = myCount.level_name;
                        user.level_pic = myCount.level_pic;
                        user.medal_pic = myCount.medal_pic;
                        user.sign_count = myCount.sign_count;
                        user.signed = myCount.signed;
                        user.score = myCount.score;
                        user.forbid = myCount.forbid;
                        user.mtitle = myCount.mtitle;
                        // level is filled from level_id, not from a separate level value, so the
                        // header shows the numeric level id.
                        user.level = myCount.level_id;
                        user.lc = myCount.lc;
                        user.supercoupon = myCount.supercoupon;
                        user.is_farm_game = myCount.is_farm_game;
                        user.is_farm_market = myCount.is_farm_market;
                        user.is_farm_url = myCount.is_farm_url;
                        user.antsjoin_url = myCount.antsjoin_url;
                        user.antsjoin_phone = myCount.antsjoin_phone;
                        mUserPreference.saveObject(user,
                                "APP_USER_KEY");
                        mAppcation.setLoginBean(user);
                        // These redraws run after the copy above so they read the updated user.
                        // updateGameTab receives is_farm_game to add or remove the game entry.
                        applyLoginInfo(user);
                        refreshVipEntry();
                        updateGameTab(myCount.is_farm_game);
                    }

                }

                break;
            case 5682:
                if ("500".equals(status)) {
                    // A missing or unexpected payload clears the quick view by passing null
                    // instead of leaving stale data.
                    if (object != null && object instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean bean = (TakeAwayQuickBean) object;
                        binding.takeawayOrderQuickView.setData(bean);
                    } else {
                        binding.takeawayOrderQuickView.setData(null);
                    }
                } else if ("-1".equals(status)) {

                }

                break;
            case 77841:
                if (status.equals("500")) {
                    UniSchoolBean uniSchoolBean = (UniSchoolBean) object;
                    if (uniSchoolBean != null) {
                        // The uni order entry is shown only when the school reports at least one
                        // order and AppConfig.enabled is true; otherwise it is hidden. A null bean
                        // leaves it as it is.
                        if (uniSchoolBean.getUni_ordercnt() > 0 && AppConfig.enabled) {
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
     * Adds or removes the game entry in the grid. "0" removes it if present. "1" puts it first if
     * absent. Every other combination returns without touching the list. For example, [forum,
     * store] with "1" becomes [game, forum, store]. tabList is cleared and refilled rather than
     * replaced, so the list the click callback indexes stays the same object.
     */
    public void updateGameTab(String type) {
        MineTabTypeEntity gameType = new MineTabTypeEntity();
        boolean hasContain = false;
        for (Iterator it = tabList.iterator(); it.hasNext(); ) {
            MineTabTypeEntity entity = (MineTabTypeEntity) it.next();
            if ("mine_game".equals(entity.key)) {
                hasContain = true;
                gameType = entity;
                break;
            }
        }
        List<MineTabTypeEntity> list = new ArrayList<>();
        if (hasContain && "0".equals(type)) {
            list.addAll(tabList);
            list.remove(gameType);
        } else if (hasContain == false && "1".equals(type)) {
            list.addAll(tabList);
            MineTabTypeEntity mineTabTypeEntity = new MineTabTypeEntity();
            mineTabTypeEntity.typeName = getString(R.string.new_my_happy_game);
            mineTabTypeEntity.key = "mine_game";
            tabList.add(mineTabTypeEntity);
            list.add(0, mineTabTypeEntity);
        } else {
            return;
        }

        tabList.clear();
        tabList.addAll(list);
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * Creates the view binding. Every other method reaches the views through binding, so they all
     * depend on this having run first.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MineFragmentBinding3.inflate(inflater, container, false);
        return binding.getRoot();
    }


    /**
     * Sets up the screen once the view exists: hides the message icon and points item for outdated
     * apps, reads the arguments, loads the saved user, sizes the header and builds the tabs, VIP
     * card, counters and order page before wiring the click handlers.
     */
    @Override
    public void initWidget(View root) {
        Logger.logError("==========mine============6=========");

        super.initWidget(root);

        if (UploadPaths.isAppOutdated()) {
            binding.messageIv.setVisibility(View.GONE);
            binding.jfItem.setVisibility(View.GONE);
        }
        if (getArguments()!=null){
            orderFlag = getArguments().getInt("flag");
            shopId = getArguments().getString("shopId");
        }

        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The header is scaled from a 750-unit design width: height = screenWidth * 439 / 750. For
        // example, a 1080-pixel screen gives 632 after integer division. The outer header also
        // adds the status bar height when the skin uses a translucent status bar.
        int headerHeight = 439;
        int headerFinalHeight = BaseApplication.screenWidth * headerHeight / 750;
        int statusBarHeight = SkinTheme.getInstance().isTranslucentStatusBar() ? NavigationBarUtils.getStatusBarHeight(mContext) : 0;
        binding.headParentMainLayout.getLayoutParams().height = headerFinalHeight;
        // The login block uses the same design scale with 312 units, for example 449 pixels on a
        // 1080-pixel screen.
        binding.loginParentLayout.getLayoutParams().height = BaseApplication.screenWidth * 312 / 750;
        binding.headParentLayout.getLayoutParams().height = headerFinalHeight + statusBarHeight;
        applyIcons();
        initTabView();
        refreshVipEntry();
        // The lottery counter and its divider appear only when the one-yuan flag is 1.
        if (UploadPaths.getOneyuanFlag() == 1) {
            binding.luckDrawItem.setVisibility(View.VISIBLE);
            binding.luckDrawItemView.setVisibility(View.VISIBLE);
        } else {
            binding.luckDrawItem.setVisibility(View.GONE);
            binding.luckDrawItemView.setVisibility(View.GONE);
        }

        // The platform-tips row is shown only when the about data carries a pshow address. Its
        // click handler opens that same address.
        if (TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().pshow)) {
            binding.platTipsLayout.setVisibility(View.GONE);
        } else {
            binding.platTipsLayout.setVisibility(View.VISIBLE);
        }
        binding.jifHintTv.setText(UploadPaths.getPointsName());
        // Logged in: the profile block is centred and filled in, and the login prompt is hidden.
        // Logged out: the prompt is shown and the cart line gets the "--" form. The login
        // broadcast receiver repeats this same switch.
        if (user != null) {
            binding.loginParentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            binding.loginParentLayout.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
            applyLoginInfo(user);
        } else {
            binding.loginParentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.loginParentLayout.setVisibility(View.GONE);

            updateCartText(false);
        }

        // Builds the VIP card background as a gradient with all four corners rounded to 8dp.
        int cornerRadius = NavigationBarUtils.dpToPx(mContext, 8f);
        int startColor = Color.parseColor("#FFEEC3");
        int endColor = Color.parseColor("#F5DCB3");
        final GradientDrawable drawable = DrawableFactory.createCornerGradientDrawable(startColor, endColor,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius);

        binding.vipInfo.rootLayout.setBackground(drawable);
        // initOrderTabs runs here so the badge fields are bound before any count result or logout
        // broadcast writes to them.
        initOrderTabs();
        binding.aboutUsTv.setOnClickListener(this);
        binding.settingIv.setOnClickListener(this);
        binding.shopcartLayout.setOnClickListener(this);
        binding.mySignLl.setOnClickListener(this);
        binding.loginParentLayout.setOnClickListener(this);
        binding.inviteTv.setOnClickListener(this);
        binding.storeAttentionLayout.setOnClickListener(this);
        binding.uploadLy.setOnClickListener(this);
        binding.mineVip.setOnClickListener(this);
        binding.platTipsLayout.setOnClickListener(this);
        binding.amountItem.setOnClickListener(this);
        binding.jfItem.setOnClickListener(this);
        binding.luckDrawItem.setOnClickListener(this);
        binding.couponItem.setOnClickListener(this);
        binding.messageIv.setOnClickListener(this);
        // The uni order entry first ensures a login, then signs into the uni service, saves that
        // result and opens the uni order manager with the current myCount.
        binding.toUniOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        user = loginBean;
                        UniLoginHelper.login(mContext, user.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean bean) {
                                mUserPreference.saveObject(bean, "APP_UNI_USER_KEY");
                                UniOrderManagerActivity.launch(mContext, myCount);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Builds the cart line with the count coloured. The span starts at index 6, the length of the
     * fixed prefix with its trailing space, and ends where the count ends, before the unit. For
     * example, a cart of 3 gives a span from 6 to 7, covering only "3". With isLogin true the
     * count comes from myCount.cart.
     */
    public final void updateCartText(boolean isLogin) {
        String baseText = "我的购物车 " + "--";
        if (isLogin) {
            baseText = "我的购物车 " + myCount.cart;
        }
        String finalText = baseText + " 件";
        final SpannableString spanString = new SpannableString(finalText);
        int highlightColor = getResources().getColor(R.color.red_fe6463);
        spanString.setSpan(new ForegroundColorSpan(highlightColor), 6, baseText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.shopcartTv.setText(spanString);
    }

    /**
     * Dispatches header and counter clicks by view id. Branches that need an account go through
     * loginWithListener; settings, upload tasks, messages, the VIP card and platform tips open
     * directly.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.amount_item) {//我的余额
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MyMoneyActivity.class);

                }
            });

        } else if (vId == R.id.jf_item) {//我的积分
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    // The callback's user replaces the cached field before its id is used in the
                    // points URL.
                    user = userBean;
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", UrlBuilder.jfLotteryUrl(ServerIds.appIdA, user.id));
                    bundle.putString("name", UploadPaths.getPointsName());
                    bundle.putBoolean("shareflag", false);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });

        } else if (vId == R.id.luck_draw_item) {//我的商品
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    Bundle bundle = new Bundle();
                    // The win count is passed only when a count result is loaded; otherwise the
                    // bundle is sent empty.
                    if (myCount != null) {
                        bundle.putInt("win_count_number", myCount.oneyuan);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, MyOneShoppingActivity.class, bundle);
                }
            });

        } else if (vId == R.id.coupon_item) {//我的优惠券
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MineAllCouponActivity.class);
                }
            });

        } else if (vId == R.id.message_iv) {
            // Returns to the existing MainActivity, clearing activities above it, with a "go_home"
            // extra of 1011 for MainActivity to read.
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("go_home", 1011);
            mContext.startActivity(intent);

        } else if (vId == R.id.mine_vip) {
            // orderFlag 0 opens the default VIP flow; any other value opens the e-business VIP
            // screen.
            if (orderFlag == 0)
                ActivityLauncher.openGalvoLio(mContext);
            else EbussinessGalvoLioActivity.start(mContext);
        } else if (vId == R.id.upload_ly) {
            ActivityLauncher.startActivityClearTop(mContext, TaskListActivity.class);
        } else if (vId == R.id.about_us_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    ActivityLauncher.startActivityClearTop(mContext, FeedBackActivity.class);
                }
            });

        } else if (vId == R.id.store_attention_layout) {//店铺关注
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    Bundle bundle = new Bundle();
                    if (myCount != null) {
                        bundle.putInt("count_number", myCount.collect_cm);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, ShopAttentionActivity.class, bundle);
                }
            });

        } else if (vId == R.id.setting_iv) {
            ActivityLauncher.startActivityClearTop(mContext, MoreActivity.class);
        } else if (vId == R.id.shopcart_layout) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    user = userBean;
                    CartActivity.launcher(mContext, user.id, shopId);
                }
            });
        } else if (vId == R.id.my_sign_ll) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    user = userBean;
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", UrlBuilder.userSigninUrl(ServerIds.appIdA, user.id));
                    bundle.putBoolean("shareflag", false);
                    bundle.putString("name", "签到");
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (vId == R.id.login_parent_layout) {
            // Both guards return quietly. A missing login opens the login flow, and the network
            // check is left to isNetwork. The self-settings screen then opens only under the same
            // outdated and icpFlag condition used for the forum entry.
            if (!isLogin()) {
                return;
            }
            if (!isNetwork()) {
                return;
            }
            if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
            }

        } else if (vId == R.id.invite_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean userBean) {
                    ActivityLauncher.startActivityClearTop(mContext, InviteAwardsActivity.class);

                }
            });

        } else if (vId == R.id.plat_tips_layout) {
            // Reads the about data again at click time and opens its pshow address in the web view
            // only when it is not blank.
            AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
            if (!TextTimeUtils.isEmptyOrNull(appAboutEntity.pshow)) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("uri_key", appAboutEntity.pshow);
                intent.putExtra("name", this.getString(R.string.my_platform_tips));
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
    }

    /**
     * Showing the fragment re-enables refresh and fires both requests at once. Hiding it blocks
     * the requests in onResume until it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            shouldRefresh = true;
            getMyCountThread();
            requestQuickOrder();
        } else {
            shouldRefresh = false;
        }
    }

    /**
     * Re-reads the saved user on every resume so that a login or logout made on another screen is
     * picked up. The badge and uni account are refreshed for a logged-in user, and the uni entry
     * is hidden otherwise. Network requests go out only while shouldRefresh is set.
     */
    @Override
    public void onResume() {
        super.onResume();

        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (user != null) {
            refreshTaskBadge(user.id);
            loadUniAccount();
        } else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
        if (shouldRefresh) {
            getMyCountThread();
            requestQuickOrder();
        }
    }

    /**
     * Listens on the local broadcast manager for two actions, login-state changes and upload-task
     * updates, both handled by loginReceiver.
     */
    @Override
    public void registerBroadcast() {
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.loginchangstate.broadcast");
        filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager.registerReceiver(loginReceiver, filter);
    }

    /**
     * On a login change it reloads the saved user and switches the header between the profile and
     * the login prompt. On logout it also resets counters, badges and the quick view and drops
     * myCount, which hides the VIP card in refreshVipEntry. On an upload update whose status is 2
     * it refreshes the task badge for the item's own user id.
     */
    BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {
                user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (user != null) {
                    binding.loginParentLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    binding.loginParentLayout.setVisibility(View.VISIBLE);
                    binding.loginLayout.setVisibility(View.GONE);
                    applyLoginInfo(user);
                    loadUniAccount();
                } else {
                    binding.loginParentLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    binding.loginParentLayout.setVisibility(View.GONE);
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
                    // The logged-out redraw runs before myCount is cleared. Its null bean is not
                    // read on that path, and the following updateCartText(false) call does not
                    // touch myCount.
                    updateCountInfo(false, null);
                    myCount = null;
                    binding.takeawayOrderQuickView.setData(null);
                }
                if (user != null && user.signed == 1) {
                    binding.mySignTv.setText("今日已签到");
                } else {
                    binding.mySignTv.setText("今日还未签到哦");
                }
                refreshVipEntry();
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2) {
                    refreshTaskBadge(uploadItem.getUserId());
                }
            }

        }
    };

    @Override
    public void unRegisterBroadcast() {
        broadcastManager.unregisterReceiver(loginReceiver);

    }

    /**
     * Maps each order-status item to an order list. When orderFlag is 0 it opens the product list
     * at the matching ProductOrderStatus position. Otherwise it opens the e-business list with
     * fixed status numbers: 1 for payment, 2 for sending, 5 for receiving, 6 for finished and 8
     * for cancelled.
     */
    public final class OrderStatusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.tv_payment_item) {
                if (orderFlag==0)
                    openOrderList(ProductOrderStatus.ToBePay.getPosition());
                else
                    toEbussinessOrderIntent(1);
            } else if (vId == R.id.tv_loadsend_item) {
                if (orderFlag==0)
                    openOrderList(ProductOrderStatus.ToBeSend.getPosition());
                else
                    toEbussinessOrderIntent(2);
            } else if (vId == R.id.tv_loadreceive_item) {
                if (orderFlag==0)
                    openOrderList(ProductOrderStatus.TobeReceiver.getPosition());
                else
                    toEbussinessOrderIntent(5);
            } else if (vId == R.id.tv_endreceive_item) {
                if (orderFlag==0)
                    openOrderList(ProductOrderStatus.Finish.getPosition());
                else
                    toEbussinessOrderIntent(6);
            } else if (vId == R.id.tv_cancel_item) {
                if (orderFlag==0)
                    openOrderList(ProductOrderStatus.Cancel.getPosition());
                else
                    toEbussinessOrderIntent(8);
            }
        }
    }
}

/*
 * A signed-in user's profile screen: a header with avatar, level, experience bar, sign-in icon and
 * location, a single-page pager of five order-count shortcuts, a grid of menu entries, and VIP and
 * campus-order entries. Remote results (the user's counts, the quick takeaway order and campus
 * school data) come back through dispatchNetResponse. That method copies the counts into the
 * cached LoginBean, saves it and redraws the header, badges and grid labels. Login changes and
 * upload-task progress arrive as local broadcasts and update the same fields: loginBean, myCount,
 * tabList and menuAdapter. initWidget must build the grid and the order page before any response
 * or broadcast reaches updateBadges, because that method writes to views and the adapter created
 * there. The flag argument picks between two sets of order and VIP destinations.
 */
package app.mine2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.adapter2.MineTabTypeAdapter;
import app.binding.CslActivityTabMine1Binding;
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
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import android.animation.ObjectAnimator;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import q.rorbin.badgeview.QBadgeView;


/**
 * Its click handling comes from onClick(View), which initWidget registers as the listener on the
 * header and shortcut views.
 */
public class BuyFragment extends BaseFragment {
    /**
     * Last count snapshot from the response with issuer 20481; null before the first one and set
     * back to null by the logout broadcast. updateVipEntry reads it, the store-attention and prize
     * entries pass it on, and the campus-order screen receives it.
     */
    public MyCountBean myCount;
    /**
     * Current user, reloaded from preferences under "APP_USER_KEY" in initWidget, onResume and the
     * login broadcast; null means logged out. Several login callbacks below also overwrite it with
     * the user they receive.
     */
    public LoginBean loginBean;
    /**
     * The five count views live in the separately inflated order page, not in the binding, so they
     * stay null until initNumViews runs; updateOrderCounts and updateBadges rely on that having
     * happened.
     */
    public TextView paymentNumView;
    public TextView loadSendNumView;
    public TextView loadReceiveNumView;
    public TextView endReceiveNumView;
    public TextView cancelNumView;
    public QBadgeView couponBadge;
    /**
     * Created in inflaterView; every other method that touches views depends on that having run
     * first.
     */
    public CslActivityTabMine1Binding binding;
    /**
     * Built in initWidget from the points name and used as the page title for the points web page.
     */
    public String title;
    /**
     * Raw list of MineTabTypeEntity; its order is the grid order, and the adapter's click position
     * indexes into it directly.
     */
    public List tabList;

    /**
     * Starts true so the first onResume fetches counts; onHiddenChanged clears it while hidden so
     * onResume then skips the requests.
     */
    public boolean needRefresh = true;
    public LocalBroadcastManager localBroadcastManager;

    public boolean isFirstTab = true;


    /**
     * Registered in registerBroadcast for two actions: the login-state change and the upload-task
     * update.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {
                // The current user is read back from preferences, not from the intent, so whatever
                // was saved last decides between the two branches below.
                loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                //登录
                if (loginBean != null) {
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding.isLoginTv.setVisibility(View.GONE);

                    updateUserInfo(loginBean);
                    // The campus login runs after the header is filled, and its result later
                    // decides whether toUniOrderTv is shown.
                    requestUniLogin();
                } else {
                    binding.loginLayout.setVisibility(View.GONE);
                    binding.isLoginTv.setVisibility(View.VISIBLE);

                    binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());

                    // Clearing the snapshot also stops the store-attention and prize entries from
                    // passing stale counts, and it makes updateVipEntry hide the VIP block.
                    myCount = null;
                    updateBadges(false, null);
                    binding.takeawayOrderQuickView.setData(null);
                }
                //签到
                if (loginBean != null && loginBean.signed == 1) {
                    // Set here as well as in updateUserInfo, because the logout branch never calls
                    // updateUserInfo.
                    binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
                }
                else {
                    binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
                }
                // The VIP entry also depends on myCount, which this handler clears on logout.
                updateVipEntry();
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem uploadEntity = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only an item whose status equals 2 triggers a recount; the count covers the user
                // id carried by the item, not necessarily the cached user.
                if (uploadEntity.getStatus() == 2) {
                    updateUploadIndicator(uploadEntity.getUserId());
                }
            }
        }
    };

    /**
     * No arguments, so flag stays 0 and shopId stays "" after initWidget.
     */
    public static BuyFragment newInstance() {
        BuyFragment buyFragment = new BuyFragment();
        return buyFragment;
    }

    /**
     * initWidget reads both values back from the arguments; any flag other than 0 sends the order
     * shortcuts and the VIP entry to the ebusiness screens.
     */
    public static BuyFragment newInstanceWithArgs(int flag, String shopId) {
        BuyFragment buyFragment = new BuyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putString("shopId", shopId);
        buyFragment.setArguments(bundle);
        return buyFragment;
    }


    /**
     * 0 selects OrderListActivity and openGalvoLio; any other value selects
     * EBussinessOrderListActivity and EbussinessGalvoLioActivity. It is also passed to the count
     * request.
     */
    public int flag = 0;
    /**
     * Passed to CartActivity when the cart entry is opened.
     */
    public String shopId = "";

    /**
     * Built in initTabMenu; any change to a tabList entry only shows up after notifyDataSetChanged
     * on it.
     */
    public MineTabTypeAdapter menuAdapter;

    /**
     * Started in initWidget, restarted in onStart, paused in onStop and ended in onDestroyView.
     */
    public ObjectAnimator bounceAnimator;


    /**
     * A chain of two calls: UniLoginHelper.login with the user's mobile, then, inside its
     * callback, ChangeCityHelper.getAppData1. Its response with issuer 77841 is handled in
     * dispatchNetResponse. When logged out the campus-order text is hidden at once.
     */
    private void requestUniLogin() {
        if (loginBean != null) {
            UniLoginHelper.login(mContext, loginBean.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean mUniLoginInfoBean) {
                    //保存高校用户信息
                    mUserPreference.saveObject(mUniLoginInfoBean, "APP_UNI_USER_KEY");
                    // The request carries a JSON array holding the single value 2.
                    JSONArray status = new JSONArray();
                    status.put(2);
                    ChangeCityHelper.getAppData1(BuyFragment.this, loginBean.mobile, status);
                }
            });
        }
        else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the count views in the given page, attaches a new coupon badge and sets the five
     * item listeners. It then shows the cached counts; with a null snapshot the count views keep
     * their current state. It runs again each time the first order tab is selected.
     */
    private void initNumViews(View view) {
        paymentNumView = (TextView) view.findViewById(R.id.tv_payment_num);
        loadSendNumView = (TextView) view.findViewById(R.id.tv_loadsend_num);
        loadReceiveNumView = (TextView) view.findViewById(R.id.tv_loadreceive_num);
        endReceiveNumView = (TextView) view.findViewById(R.id.tv_endreceive_num);
        cancelNumView = (TextView) view.findViewById(R.id.tv_cancel_num);

        // The badge is built with the application context, not the fragment's context.
        couponBadge = BadgeFactory.createBottomBadge((mContext.getApplicationContext()));
        couponBadge.d(binding.couponLl);

        // Each item gets its own listener instance, but all of them share the id switch in
        // OrderClickListener.
        view.findViewById(R.id.tv_payment_item).setOnClickListener(new OrderClickListener());
        view.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OrderClickListener());
        view.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OrderClickListener());
        view.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OrderClickListener());
        view.findViewById(R.id.tv_cancel_item).setOnClickListener(new OrderClickListener());

        updateOrderCounts(myCount);
    }

    /**
     * Maps each of the five order items to a destination. With flag 0 it opens OrderListActivity
     * at the matching ProductOrderStatus position; otherwise it opens the ebusiness list with
     * types 1, 2, 5, 6 and 8 in item order. For example, tapping the load-receive item with flag 3
     * calls toEbussinessOrderIntent(5). All routes go through LoginActivity.loginWithListener
     * first.
     */
    public final class OrderClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_payment_item) {
                if (flag == 0) {
                    openOrderList(ProductOrderStatus.ToBePay.getPosition());
                } else {
                    toEbussinessOrderIntent(1);
                }
            } else if (id == R.id.tv_loadsend_item) {
                if (flag == 0) {
                    openOrderList(ProductOrderStatus.ToBeSend.getPosition());
                } else {
                    toEbussinessOrderIntent(2);
                }
            } else if (id == R.id.tv_loadreceive_item) {
                if (flag == 0) {
                    openOrderList(ProductOrderStatus.TobeReceiver.getPosition());
                } else {
                    toEbussinessOrderIntent(5);
                }
            } else if (id == R.id.tv_endreceive_item) {
                if (flag == 0) {
                    openOrderList(ProductOrderStatus.Finish.getPosition());
                } else {
                    toEbussinessOrderIntent(6);
                }

            } else if (id == R.id.tv_cancel_item) {
                if (flag == 0) {
                    openOrderList(ProductOrderStatus.Cancel.getPosition());
                } else {
                    toEbussinessOrderIntent(8);
                }

            }
        }
    }

    /**
     * Builds the grid entries from app and server flags, then creates the adapter. An outdated app
     * gets only the service and feedback entries. Otherwise, with battery flag 1, task flag 1, ICP
     * flag 0, one-yuan flag 0 and an empty pshow, the entries are: shopcar, battery, information,
     * collect, forum, store entry, service, feedback, store attention, comment, address and
     * tracks, 12 in all.
     */
    private void initTabMenu() {
        // A new list on each call, so the grid starts again from the flags without any game entry;
        // updateGameTab adds that entry later.
        tabList = new ArrayList();

        MineTabTypeEntity entity;
        if (UploadPaths.isAppOutdated()) {
            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.fragment_mine_kefu_str1);
            entity.key = "mine_service";
            tabList.add(entity);

            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.more_feedback);
            entity.key = "mine_about";
            tabList.add(entity);
        } else {
            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.fragment_mine_shopcart_str1);
            entity.key = "mine_shopcar";
            tabList.add(entity);

            // The battery entry needs both the upload-path battery flag and the task flag from the
            // home result to equal 1.
            if (UploadPaths.getBatteryFlag() == 1 && BaseApplication.getInstance().getHomeResult().getAbout().getTaskFlag() == 1) {
                entity = new MineTabTypeEntity();
                entity.typeName = getString(R.string.fragment_mine_battery_str);
                entity.key = "mine_battery";
                tabList.add(entity);
            }
            // The information and forum entries both appear only when the home result's ICP flag
            // is 0.
            if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0)
            {
                entity = new MineTabTypeEntity();
                entity.typeName = getString(R.string.fragment_mine_information_str);
                entity.key = "mine_information";
                tabList.add(entity);
            }

            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.fragment_mine_collection_str1);
            entity.key = "mine_collect";
            tabList.add(entity);

            if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0)
            {
                entity = new MineTabTypeEntity();
                // The forum label depends on AppConfig.buildCode; any code other than 805 or 351
                // uses the title_index_forum string.
                if (AppConfig.buildCode == 805) {
                    entity.typeName = "生活信息";
                }
                else if (AppConfig.buildCode == 351) {
                    entity.typeName = "我的信息";
                }
                else {
                    entity.typeName = getString(R.string.title_index_forum);
                }
                entity.key = "mine_forum";
                tabList.add(entity);
            }

            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.fragment_mine_store_enter_str);
            entity.key = "mine_bussinessadd";
            tabList.add(entity);

            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.fragment_mine_kefu_str1);
            entity.key = "mine_service";
            tabList.add(entity);

            if (UploadPaths.getOneyuanFlag() == 1) {
                entity = new MineTabTypeEntity();
                entity.typeName = getString(R.string.fragment_mine_onebuy_str1);
                entity.key = "mine_prize";
                tabList.add(entity);
            }

            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.more_feedback);
            entity.key = "mine_about";
            tabList.add(entity);

            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.fragment_mine_store_attention_str);
            entity.key = "mine_storeattention";
            tabList.add(entity);


            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.new_my_comment);
            entity.key = "mine_comment";
            tabList.add(entity);


            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.new_my_address);
            entity.key = "mine_address";
            tabList.add(entity);

            entity = new MineTabTypeEntity();
            entity.typeName = getString(R.string.new_my_stacks);
            entity.key = "mine_tracks";
            tabList.add(entity);


            // This entry is the only one with an empty key, so onTabClick matches it by its label
            // text and updateTabLabel never touches it.
            AppAboutEntity appAbout = BaseApplication.getInstance().getHomeResult().getAbout();
            if (!TextTimeUtils.isEmptyOrNull(appAbout.pshow)) {
                entity = new MineTabTypeEntity();
                entity.typeName = getString(R.string.my_platform_tips);
                entity.key = "";
                entity.typeResource = R.mipmap.ico_wd_game1;
                tabList.add(entity);
            }
        }


        // Four equal columns across the screen width less 20 dp of padding; for example, a 1080 px
        // screen where 20 dp is 60 px gives (1080 - 60) / 4 = 255 px per column.
        int columnWidth = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 20.0F)) / 4;
        menuAdapter = new MineTabTypeAdapter(binding.centreGv, tabList, columnWidth);
        binding.centreGv.setAdapter(menuAdapter);
        menuAdapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View v, Object object, int position) {
                // The position is used as an index into tabList, so tabList must keep the
                // adapter's order. updateGameTab refills this same list object for that reason.
                onTabClick((MineTabTypeEntity) tabList.get(position));
            }
        });
    }

    /**
     * Sets the label flag and number on the first entry whose non-empty key equals the given key,
     * ignoring case. When nothing matches, nothing changes. The caller must notify the adapter.
     */
    private void updateTabLabel(String key, boolean showLabel, int num) {
        for (int i = 0; i < tabList.size(); i++) {
            if (!TextTimeUtils.isEmptyOrNull(((MineTabTypeEntity) tabList.get(i)).key) && ((MineTabTypeEntity) tabList.get(i)).key.equalsIgnoreCase(key)) {
                ((MineTabTypeEntity) tabList.get(i)).showLabel = showLabel;
                ((MineTabTypeEntity) tabList.get(i)).num = num;
                // Keys are unique in tabList, so stopping at the first match covers every case
                // here.
                break;
            }
        }
    }

    /**
     * Inflates one order-state page, binds its count views through initNumViews and puts it in the
     * pager. The tab layout is linked to the pager and given custom title views, but it stays
     * hidden.
     */
    private void initOrderTabs() {
        List<View> viewList = new ArrayList<>();
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        viewList.add(view);
        initNumViews(view);
        binding.viewpager.setAdapter(new ViewListPagerAdapter(viewList));
        binding.viewpager.setCurrentItem(0);
        binding.viewpager.setOffscreenPageLimit(2);
        binding.tablayout.setupWithViewPager(binding.viewpager);
        // Hidden after setup, so the tab titles and the selection listener exist but are not
        // visible.
        binding.tablayout.setVisibility(View.GONE);

        // setupWithViewPager creates one tab per adapter page, so this loop handles as many tabs
        // as the pager has pages; only index 0 gets a title and the theme color.
        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = binding.tablayout.getTabAt(i);
            if (tabAt != null) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);

                TextView textView = (TextView) inflate.findViewById(R.id.tv_title);

                if (i == 0) {
                    textView.setText("外卖");
                    textView.setTextColor(SkinTheme.getInstance().getThemeColor());
                }
                tabAt.setCustomView(inflate);
            }

        }

        // Selection colors the title with color_ff5000 and unselection with gray_8d. Selecting
        // position 0 also reruns initNumViews on the page captured above.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                textView.setTextColor(getResources().getColor(R.color.color_ff5000));
                if (tab.getPosition() == 0) {
                    isFirstTab = true;
                    initNumViews(view);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                textView.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Does nothing while logged out; the result comes back in dispatchNetResponse with issuer
     * 20481.
     */
    private void getMyCountThread() {
        if (loginBean != null) {
            MineRemoteRequestHelper.getMyCount(this, flag);
        }
    }

    /**
     * An empty or null id leaves the indicator as it is. Otherwise the upload row and its
     * animation run while the task database holds entries for that user, and stop when it holds
     * none.
     */
    private void updateUploadIndicator(String id) {
        if (!TextTimeUtils.isEmptyOrNull(id)) {
            List<TaskInfoEntity> list = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(id);
            if (list != null && !list.isEmpty()) {
                binding.uploadLy.setVisibility(View.VISIBLE);
                ((AnimationDrawable) binding.uploadIcon.getDrawable()).start();
            } else {
                ((AnimationDrawable) binding.uploadIcon.getDrawable()).stop();
                binding.uploadLy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * When logged out, opens the login flow and returns false. The callback only stores the user,
     * so the action the user tapped does not run until they tap again.
     */
    private boolean isLogin() {
        if (loginBean == null) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    BuyFragment.this.loginBean = loginBean;
                }
            });
            return false;
        }
        return true;
    }

    /**
     * The VIP block is shown only when the GalvoLio flag is 1 and the count snapshot exists with
     * super_vip_flag 1. Its text then depends on the cached user's supercoupon value.
     */
    private void updateVipEntry() {
        if (UploadPaths.getGalvoLioFlag2() == 1 && myCount != null && myCount.super_vip_flag == 1) {
            binding.mineVip.setVisibility(View.VISIBLE);

            if (loginBean != null && loginBean.supercoupon == 1) {
                binding.vip.vipStateText.setText(mContext.getString(R.string.vip_my_privilege));
            }
            else {
                binding.vip.vipStateText.setText(mContext.getString(R.string.vip_join_membership));
            }
        } else {
            binding.mineVip.setVisibility(View.GONE);
        }
    }


    // ======接口请求返回=======
    @Override
    public void dispatchNetResponse(String result, int issuer, String data, Object dataList) {
        // Count response. Only a result string of "500" is handled; any other result leaves
        // myCount and the screen unchanged.
        if (issuer == 20481) {
            if (result.equals("500")) {
                myCount = (MyCountBean) dataList;
                // With no cached user, only the badges are reset; the snapshot is still kept in
                // myCount.
                if (loginBean == null) {
                    updateBadges(false, myCount);
                } else {
                    updateBadges(true, myCount);
                    // Copies level, sign-in, score and other fields from the snapshot into the
                    // cached user. Saving it below lets the next reload from preferences in
                    // onResume or a broadcast see these values.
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
                    // level and level_id both receive myCount.level_id.
                    loginBean.level = myCount.level_id;
                    loginBean.mtitle = myCount.mtitle;
                    loginBean.lc = myCount.lc;
                    loginBean.supercoupon = myCount.supercoupon;

                    loginBean.is_farm_game = myCount.is_farm_game;
                    loginBean.is_farm_market = myCount.is_farm_market;
                    loginBean.is_farm_url = myCount.is_farm_url;

                    loginBean.antsjoin_url = myCount.antsjoin_url;
                    loginBean.antsjoin_phone = myCount.antsjoin_phone;

                    // The order matters: persist, then publish to the application, then redraw the
                    // header, VIP block and game entry from the updated object.
                    mUserPreference.saveObject(loginBean, "APP_USER_KEY");
                    mAppcation.setLoginUser(loginBean);
                    updateUserInfo(loginBean);
                    updateVipEntry();
                    updateGameTab(myCount.is_farm_game);
                }
            }
        } else if (issuer == 5682) {
            // Quick-order response. Any dataList that is not a TakeAwayQuickBean, including null,
            // clears the quick-order view.
            if ("500".equals(result)) {
                if (dataList != null && dataList instanceof TakeAwayQuickBean) {
                    TakeAwayQuickBean bean = (TakeAwayQuickBean) dataList;
                    binding.takeawayOrderQuickView.setData(bean);
                } else {
                    binding.takeawayOrderQuickView.setData(null);
                }
            } else if ("-1".equals(result)) {

            }
        }
        else if (issuer == 77841)
        {
            if (result.equals("500")) {
                UniSchoolBean uniSchoolBean = (UniSchoolBean) dataList;
                if (uniSchoolBean != null) {
                    // The campus-order text appears only with a positive uni_ordercnt and
                    // AppConfig.enabled set; a null bean leaves the visibility as it was.
                    if (uniSchoolBean.getUni_ordercnt() > 0 && AppConfig.enabled) {
                        binding.toUniOrderTv.setVisibility(View.VISIBLE);
                    }
                    else {
                        binding.toUniOrderTv.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * With login true and a snapshot, it fills the order counts, the coupon badge and the cart and
     * store-attention labels. With login true and a null snapshot it does nothing. With login
     * false it hides all counts, zeroes the badge and clears every label.
     */
    private void updateBadges(boolean login, MyCountBean myCountBean) {
        if (login) {
            if (myCountBean != null) {

                updateOrderCounts(myCountBean);

                // A negative coupon count is clamped to 0 before it reaches the badge.
                couponBadge.e((myCountBean.coupon < 0) ? 0 : myCountBean.coupon);

                if (myCountBean.cart > 0) {
                    // The cart entry shows the cart count as its number; a count of 0 or less
                    // clears the label.
                    updateTabLabel("mine_shopcar", true, myCountBean.cart);
                } else {
                    updateTabLabel("mine_shopcar", false, 0);
                }

                if (myCountBean.collect_cm > 0 || myCountBean.collect_out > 0) {
                    // Store attention is labeled when either collect count is positive, with -1 as
                    // the number instead of a count.
                    updateTabLabel("mine_storeattention", true, -1);
                } else {
                    updateTabLabel("mine_storeattention", false, 0);
                }

                menuAdapter.notifyDataSetChanged();
            }
        } else {
            //隐藏
            paymentNumView.setVisibility(View.GONE);
            loadSendNumView.setVisibility(View.GONE);
            loadReceiveNumView.setVisibility(View.GONE);
            endReceiveNumView.setVisibility(View.GONE);
            cancelNumView.setVisibility(View.GONE);

            couponBadge.e(0);

            // Only showLabel is reset; each entry's num keeps its last value until the next login
            // update.
            for (int i = 0; i < tabList.size(); i++) {
                ((MineTabTypeEntity) tabList.get(i)).showLabel = false;
            }

            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化订单数量
     */
    private void updateOrderCounts(MyCountBean myCountBean) {
        // Each of the five views shows the sum of its order and eorder fields, and a sum of zero
        // or less hides it. For example, order1 2 and eorder1 1 shows "3", while order3 -1 and
        // eorder3 0 hides the load-receive view. A null snapshot leaves all five unchanged.
        if (myCountBean == null) {
            return;
        }
        int number;
        //初始化待支付码数
        number = myCountBean.order1 + myCountBean.eorder1;
        if (number <= 0) {
            paymentNumView.setVisibility(View.GONE);
        } else {
            paymentNumView.setVisibility(View.VISIBLE);
            paymentNumView.setText("" + number);
        }
        //待发货
        number = myCountBean.order2 + myCountBean.eorder2;
        if (number <= 0) {
            loadSendNumView.setVisibility(View.GONE);
        } else {
            loadSendNumView.setVisibility(View.VISIBLE);
            loadSendNumView.setText("" + number);
        }
        //待收货
        number = myCountBean.order3 + myCountBean.eorder3;
        if (number <= 0) {
            loadReceiveNumView.setVisibility(View.GONE);
        } else {
            loadReceiveNumView.setVisibility(View.VISIBLE);
            loadReceiveNumView.setText("" + number);
        }
        //待评价
        number = myCountBean.order4 + myCountBean.eorder4;
        if (number <= 0) {
            endReceiveNumView.setVisibility(View.GONE);
        } else {
            endReceiveNumView.setVisibility(View.VISIBLE);
            endReceiveNumView.setText("" + number);
        }
        //退单
        number = myCountBean.order5 + myCountBean.eorder5;
        if (number <= 0) {
            cancelNumView.setVisibility(View.GONE);
        } else {
            cancelNumView.setVisibility(View.VISIBLE);
            cancelNumView.setText("" + number);
        }

    }


    /**
     * The sign icon, title, level, color and medal come from the field, and the rest from the
     * parameter. Every caller in this file passes the field, so both are the same object.
     */
    private void updateUserInfo(LoginBean loginBean) {
        if (this.loginBean != null && this.loginBean.signed == 1) {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
        }
        else {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
        }

        binding.userLy.setNickNameTv(loginBean.nickname);
        //地址显示
        if (loginBean.city != null && !loginBean.city.equals("")) {
            // A null or empty city falls back to the fixed placeholder text.
            binding.mineAddressTv.setText(loginBean.city);
        }
        else {
            binding.mineAddressTv.setText("未知");
        }

        ImageLoader imageLoader = ImageLoader.getInstance();
        binding.signNumberDay.setText("已签到" + loginBean.sign_count + "天");
        imageLoader.loadImageAdaptive(binding.myHeadImg, loginBean.headimage);

        // With empiric_max 0 the bar uses empiric as its maximum and shows full: empiric 40 gives
        // label "40" and 40/40. With empiric_max 100 the label reads "40/100" and the bar is at 40
        // of 100.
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
        binding.userLy.setLevelValue(this.loginBean.level + "");

        // lc holds hex digits without the leading '#'. Color.parseColor throws
        // IllegalArgumentException when the joined string is not a valid color.
        if (!TextTimeUtils.isEmptyOrNull(this.loginBean.lc)) {
            binding.userLy.setColor(Color.parseColor("#" + this.loginBean.lc));
        }
        binding.userLy.setMedalPicture(this.loginBean.medal_pic);
        // Sex 1 and 2 each show their own icon; any other value hides the icon.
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
     * The order list opens from the login callback, so it is reached only through
     * LoginActivity.loginWithListener.
     */
    private void openOrderList(int status) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                OrderListActivity.lanuchActivity(mContext, status);
            }
        });
    }

    private void toEbussinessOrderIntent(final int type) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                EBussinessOrderListActivity.launcher(mContext, type);
            }
        });
    }

    /**
     * Entries with no label are ignored. The platform-tips entry has an empty key and is matched
     * by its label string, and a key that matches no branch does nothing. Battery, service and
     * game open without the login step.
     */
    private void onTabClick(MineTabTypeEntity entity) {
        if (entity != null && !TextTimeUtils.isEmptyOrNull(entity.typeName)) {
            if (entity.key.equalsIgnoreCase("mine_shopcar")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        BuyFragment.this.loginBean = loginBean;
                        // The cart uses the id of the user handed to the callback, stored into the
                        // field first.
                        CartActivity.launcher(mContext, BuyFragment.this.loginBean.id, shopId);
                    }
                });

            } else if (entity.typeName.equals(getString(R.string.my_platform_tips))) {
                // pshow is checked again at click time, so the entry does nothing if the home
                // result no longer has a value.
                AppAboutEntity appAbout = BaseApplication.getInstance().getHomeResult().getAbout();
                if (!TextTimeUtils.isEmptyOrNull(appAbout.pshow)) {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("uri_key", appAbout.pshow);

                    intent.putExtra("name", getString(R.string.my_platform_tips));

                    intent.putExtra("shareflag", false);
                    intent.putExtra("sharemoreurl", false);
                    intent.putExtra("deviceid", false);
                    startActivity(intent);
                }
            } else if (entity.key.equalsIgnoreCase("mine_storeattention")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Bundle intent = new Bundle();
                        // Without a count snapshot, the extra is left out and the target screen
                        // gets an empty bundle.
                        if (myCount != null) {
                            intent.putInt("count_number", myCount.collect_cm);
                        }
                        ActivityLauncher.startActivityWithBundle(mContext, ShopAttentionActivity.class, intent);
                    }
                });
            } else if (entity.key.equalsIgnoreCase("mine_battery")) {
                BatteryMainActivity.start(mContext);
            } else if (entity.key.equalsIgnoreCase("mine_information")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, InformationMyReleaseActivity.class);
                    }
                });
            } else if (entity.key.equalsIgnoreCase("mine_collect")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, MineCollectActivity.class);
                    }
                });
            } else if (entity.key.equalsIgnoreCase("mine_forum")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        // The same outdated and ICP check used when building the grid is repeated
                        // after login; if it fails, the tap does nothing.
                        if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                            ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                        }
                    }
                });
            } else if (entity.key.equalsIgnoreCase("mine_bussinessadd")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Bundle bundle = new Bundle();
                        // A null user from the callback still opens the page, with "0" in place of
                        // the user id in the URL.
                        if(loginBean!=null){
                            bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA,loginBean.id));
                        }else{
                            bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA,"0"));
                        }
                        bundle.putString("name", getString(R.string.fragment_mine_store_enter_str));
                        bundle.putBoolean("shareflag", true);
                        ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                    }
                });
            } else if (entity.key.equalsIgnoreCase("mine_service")) {
                KeFuActivity.launcher(mContext, "0");
            } else if (entity.key.equalsIgnoreCase("mine_about")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        ActivityLauncher.startActivityClearTop(mContext, FeedBackActivity.class);
                    }
                });
            } else if (entity.key.equalsIgnoreCase("mine_prize")) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        Bundle bundle = new Bundle();
                        if (myCount != null) {
                            bundle.putInt("win_count_number", myCount.oneyuan);
                        }
                        ActivityLauncher.startActivityWithBundle(mContext, MyOneShoppingActivity.class, bundle);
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
    }

    /**
     * Creates the binding before initWidget runs; nothing else in this class creates it.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CslActivityTabMine1Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * The steps run in order: read arguments, set icons, load the cached user, size the header,
     * start the sign animation, show the login state, then build the grid, VIP block and order
     * page. Listeners are attached last.
     */
    @Override
    public void initWidget(View root) {
        Logger.logError("==========mine============1=========");

        super.initWidget(root);
        // Without arguments, flag stays 0 and shopId stays "".
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
            shopId = getArguments().getString("shopId");
        }
        initIcons();

        // An outdated app hides the message icon and the points row.
        if (UploadPaths.isAppOutdated()) {
            binding.messageIv.setVisibility(View.GONE);
            binding.jfLl.setVisibility(View.GONE);
        }
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        //外卖顶部背景的透明状态栏
        int statusBarHeight = 0;
        // The status bar height is added only when the skin draws under a translucent status bar;
        // otherwise it stays 0.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
        }
        //顶部高度和内容高度
        binding.headParentLayout.getLayoutParams().height = (BaseApplication.screenWidth * 300) / 750;
        binding.headParentMainLayout.getLayoutParams().height = (BaseApplication.screenWidth * 300) / 750 + statusBarHeight;

        title = ("我的" + UploadPaths.getPointsName());
        //签到动画
        if (loginBean != null && loginBean.signed == 1) {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
        }
        else {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
        }
        binding.jfTv.setText(UploadPaths.getPointsName());

        int itemRadius = NavigationBarUtils.dpToPx(mContext, 8.0F);
        int startColor = Color.parseColor("#FFEEC3");
        int endColor = Color.parseColor("#F5DCB3");

        GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(startColor, endColor, itemRadius, itemRadius, itemRadius, itemRadius);
        binding.vip.rootLayout.setBackground(gradientDrawable);

        float startY = binding.mySignIv.getTranslationY();
        // The keyframes go from the start position to 10 px up, back to the start, then to 10 px
        // down. The animator takes 3000 ms per pass, repeats forever and reverses on each repeat.
        ObjectAnimator signAnim = ObjectAnimator.ofFloat(binding.mySignIv, "translationY", startY, startY - 10, startY, startY + 10);
        signAnim.setDuration(3000).setRepeatCount(ObjectAnimator.INFINITE);
        signAnim.setRepeatMode(ObjectAnimator.REVERSE);
        signAnim.start();
        // Kept so the lifecycle methods can pause, restart and end the animation.
        bounceAnimator = signAnim;

        if (loginBean != null) {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.isLoginTv.setVisibility(View.GONE);
            updateUserInfo(loginBean);
        } else {
            binding.isLoginTv.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
        }

        // The grid must exist before initOrderTabs and any response, since updateBadges calls
        // notifyDataSetChanged on menuAdapter.
        initTabMenu();
        updateVipEntry();
        initOrderTabs();

        // These views use the fragment itself as their listener, so their taps go to onClick(View)
        // below.
        binding.loginInfoLayout.setOnClickListener(this);

        binding.settingIv.setOnClickListener(this);

        binding.amountTv.setOnClickListener(this);
        binding.couponTv.setOnClickListener(this);

        binding.mySignIv.setOnClickListener(this);
        binding.myHeadImg.setOnClickListener(this);

        binding.uploadLy.setOnClickListener(this);

        binding.jfTv.setOnClickListener(this);
        binding.inviteTv.setOnClickListener(this);

        binding.messageIv.setOnClickListener(this);
        binding.mineVip.setOnClickListener(this);
        // Campus orders need two logins in turn: the app login, then UniLoginHelper.login with the
        // user's mobile. The screen opens only after the campus info has been saved, and it
        // receives the current count snapshot.
        binding.toUniOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        BuyFragment.this.loginBean = loginBean;
                        UniLoginHelper.login(mContext, BuyFragment.this.loginBean.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean mUniLoginInfoBean) {
                                //保存高校用户信息
                                mUserPreference.saveObject(mUniLoginInfoBean, "APP_UNI_USER_KEY");
                                UniOrderManagerActivity.launch(mContext, myCount);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * "0" removes an existing game entry and "1" appends one at the end when there is none; any
     * other value, or a value that matches the current state, returns without changes. tabList is
     * then refilled from the copy in place, so the grid positions stay in step with the list.
     */
    public void updateGameTab(String fgameurl) {
        boolean hasGameTab = false;
        MineTabTypeEntity entity = new MineTabTypeEntity();
        // entity ends as the matched game entry when one exists; it is removed only in that case.
        for (int i = 0; i < tabList.size(); i++) {
            entity = (MineTabTypeEntity) tabList.get(i);
            if ("mine_game".equals(entity.key)) {
                hasGameTab = true;
                break;
            }
        }

        List<MineTabTypeEntity> cacheTabs = new ArrayList<>();
        if (hasGameTab && "0".equals(fgameurl)) {
            cacheTabs.addAll(tabList);
            cacheTabs.remove(entity);

        } else if (!hasGameTab && "1".equals(fgameurl)) {
            // The new entry is put into both lists, but tabList is cleared and refilled from the
            // copy just after, so it appears once, at the end.
            cacheTabs.addAll(tabList);
            MineTabTypeEntity ment = new MineTabTypeEntity();
            ment.typeName = getString(R.string.new_my_game);
            ment.key = "mine_game";
            tabList.add(ment);
            cacheTabs.add(ment);
        } else {
            return;
        }
        tabList.clear();
        tabList.addAll(cacheTabs);
        menuAdapter.notifyDataSetChanged();
    }


    /**
     * Handles the views registered with this listener in initWidget. The VIP target depends on
     * flag. The avatar and login-info taps need a cached user and a network connection, plus the
     * same outdated and ICP check as the grid, before opening the profile settings.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mine_vip) {
            if (flag == 0) {
                ActivityLauncher.openGalvoLio(mContext);
            } else {
                EbussinessGalvoLioActivity.start(mContext);
            }
        } else if (id == R.id.my_sign_iv) {

            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean1) {
                    BuyFragment.this.loginBean = loginBean1;
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", UrlBuilder.userSigninUrl(ServerIds.appIdA, BuyFragment.this.loginBean.id));
                    bundle.putBoolean("shareflag", false);
                    bundle.putString("name", "签到");
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (id == R.id.my_head_img) {
            // isLogin opens the login flow when logged out, so this first tap stops there.
            if (isLogin()) {
                if (isNetwork()) {
                    if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0)
                    {
                        ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                    }
                }

            }
        } else if (id == R.id.login_info_layout) {
            if (isLogin()) {
                if (isNetwork()) {
                    if (!UploadPaths.isAppOutdated() && BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0)
                    {
                        ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                    }
                }

            }
        } else if (id == R.id.upload_ly) {
            ActivityLauncher.startActivityClearTop(mContext, TaskListActivity.class);
        } else if (id == R.id.setting_iv) {
            ActivityLauncher.startActivityClearTop(mContext, MoreActivity.class);
        } else if (id == R.id.invite_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, InviteAwardsActivity.class);
                }
            });
        } else if (id == R.id.amount_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MyMoneyActivity.class);
                }
            });
        } else if (id == R.id.coupon_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MineAllCouponActivity.class);
                }
            });
        } else if (id == R.id.jf_tv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean1) {
                    BuyFragment.this.loginBean = loginBean1;
                    Bundle bundle = new Bundle();
                    bundle.putString("uri_key", UrlBuilder.jfLotteryUrl(ServerIds.appIdA, BuyFragment.this.loginBean.id));
                    bundle.putString("name", title);
                    bundle.putBoolean("shareflag", false);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });

        } else if (id == R.id.message_iv) {
            // Brings MainActivity to the front with the go_home extra set to 1011, clearing the
            // activities above it.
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
        // Ends the infinite animation when the view goes away.
        bounceAnimator.end();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible forces a refresh of counts and the quick order. Becoming hidden clears
        // needRefresh, so onResume skips both requests until the fragment is shown again.
        if (!hidden) {
            needRefresh = true;
            getMyCountThread();
            requestQuickOrder();
        } else {
            needRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up logins and logouts made on other screens while this fragment was
        // paused.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginBean != null) {
            updateUploadIndicator(loginBean.id);
            requestUniLogin();
        }
        else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
        // needRefresh is cleared only by onHiddenChanged, so a visible fragment refreshes on every
        // resume.
        if (needRefresh) {
            getMyCountThread();
            requestQuickOrder();
        }
    }

    /**
     * Restarts the animation each time the fragment becomes visible; onStop pauses it.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (bounceAnimator != null) {
            bounceAnimator.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (bounceAnimator != null && bounceAnimator.isRunning()) {
            bounceAnimator.pause();
        }
    }

    /**
     * The quick-order request is skipped when the fragment is detached or hosted in
     * EBussinessMainActivity. The quick-order view is passed along with the saved query
     * parameters.
     */
    private void requestQuickOrder() {
        if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity))
            TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getQuickOrderParam(), binding.takeawayOrderQuickView);
    }

    /**
     * setCompoundDrawables uses the drawable's current bounds, so each icon first gets bounds of
     * its own minimum size to be drawn at all.
     */
    public final void initIcons() {
        binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
        binding.headParentMainBg.setImageDrawable(MineResources.getInstance().getHeadBgIcon());
        binding.settingIv.setImageDrawable(MineResources.getInstance().getSettingIcon());


        Drawable drawable = MineResources.getInstance().getPointsIcon();
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.jfTv.setCompoundDrawables(null, drawable, null, null);

        drawable = MineResources.getInstance().getCouponIcon();
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.couponTv.setCompoundDrawables(null, drawable, null, null);

        drawable = MineResources.getInstance().getMoneyIcon();
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.amountTv.setCompoundDrawables(null, drawable, null, null);

        drawable = MineResources.getInstance().getInviteIcon();
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        binding.inviteTv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent inside this app reach stateReceiver.
     */
    @Override
    public void registerBroadcast() {
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter stateFilter = new IntentFilter();
        stateFilter.addAction("csl.loginchangstate.broadcast");
        stateFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        localBroadcastManager.registerReceiver(stateReceiver, stateFilter);

    }

    @Override
    public void unRegisterBroadcast() {
        // Uses the manager stored in registerBroadcast, so registerBroadcast must have run before
        // this.
        localBroadcastManager.unregisterReceiver(stateReceiver);
    }
}

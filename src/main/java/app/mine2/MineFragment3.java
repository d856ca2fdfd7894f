/*
 * Builds the profile screen: a header with the user's details and sign-in button, balance, points
 * and coupon counters, a strip of order-status badges, a grid of menu entries and a few optional
 * entries. The saved login user from preferences and the network responses passed to
 * dispatchNetResponse fill the shared loginUser and myCount fields, which then repaint the header,
 * badges and menu labels. The refresh paths rely on initWidget having built menuItems, menuAdapter
 * and the badge views first. onResume and onHiddenChanged ask for fresh counts, and a local
 * broadcast receiver reacts to login changes and upload-task updates. Most navigation opens its
 * target only from a LoginActivity.loginWithListener callback.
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

import app.adapter2.MineTabTypeAdapter;
import app.binding.MineTabBinding;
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
import java.util.List;

public class MineFragment3 extends BaseFragment {

    /**
     * View binding for the whole screen, created in inflaterView; every method that touches a view
     * needs it to be set.
     */
    private MineTabBinding binding;
    /**
     * Cached login user, or null when logged out. It is reloaded from the "APP_USER_KEY"
     * preference in initWidget, onResume and the login-state broadcast, replaced inside several
     * login callbacks, and patched in place from each count response.
     */
    private LoginBean loginUser;
    private LocalBroadcastManager broadcastManager;
    /**
     * Read from the "flag" argument and passed to getMyCount. Any value other than 0 sends
     * order-status clicks to the ebusiness order list and VIP clicks to
     * EbussinessGalvoLioActivity.
     */
    private int entryFlag = 0;//入口标记 0外卖 1商家
    /**
     * Replaced by the "shopId" argument when arguments exist, which can be null if the bundle
     * lacks that key; passed to CartActivity.launcher from the cart menu entry.
     */
    private String shopId="";
    //重新刷新
    private boolean reloadOnSelect = true;
    /**
     * True while the fragment is shown; onHiddenChanged toggles it, and onResume requests counts
     * only while it is true.
     */
    private boolean needRefresh = true;


    /**
     * Rows of the menu grid, in display order. It is handed to MineTabTypeAdapter, so every change
     * here (labels, the game entry) is followed by menuAdapter.notifyDataSetChanged().
     */
    private List<MineTabTypeEntity> menuItems;
    private MineTabTypeAdapter menuAdapter;
    /**
     * Page title for the points web view, built in initWidget as "我的" followed by the configured
     * points name.
     */
    private String title;

    /**
     * Last count response, or null before the first one arrives and after logout. Badges, the VIP
     * row and several click handlers read it, and each must handle null.
     */
    private MyCountBean myCount;
    /**
     * Badge views inside the order-state page, looked up by bindOrderCountViews; they stay null
     * until initOrderTabs has run.
     */
    private TextView paymentNum, loadSendNum, loadReceiveNum, endReceiveNum, cancelNum;
    /**
     * Looping bob animation of the sign-in icon, created in initWidget, started in onStart, paused
     * in onStop and ended in onDestroyView.
     */
    ObjectAnimator rotation;

    /**
     * Creates the fragment without arguments, so entryFlag stays 0 and shopId stays "".
     */
    public static MineFragment3 newInstance() {
        MineFragment3 mFragment = new MineFragment3();
        return mFragment;
    }

    /**
     * Stores the entry flag and shop id under the keys that initWidget reads back.
     */
    public static MineFragment3 newInstanceWithArgs(int flag,String shopId) {
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        args.putString("shopId",shopId);
        MineFragment3 fragment = new MineFragment3();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logged in: logs into the uni service with the user's mobile number, stores the returned info
     * under "APP_UNI_USER_KEY", then requests app data with this fragment as the receiver. Logged
     * out: the uni order entry is hidden straight away.
     */
    private void requestUniStatus() {
        if (loginUser != null) {
            UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                @Override
                public void onLoginInfoLoaded(UniLoginInfoBean entity) {
                    // save uni login data
                    mUserPreference.putObject(entity, "APP_UNI_USER_KEY");
                    // The request carries a JSON array holding a single type value.
                    JSONArray types = new JSONArray();
                    types.put(2);
                    ChangeCityHelper.getAppData1(MineFragment3.this, loginUser.mobile, types);
                }
            });
        } else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the order-status area as a pager with a single page (the order-state layout), wires
     * the tab strip to it and then hides the strip. The tabs still get custom title views so the
     * selection listener below can recolour them.
     */
    private void initOrderTabs() {
        List<View> viewList = new ArrayList<>();
        View orderView = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state, null);
        viewList.add(orderView);
        bindOrderCountViews(orderView);
        // ViewListPagerAdapter shows the given views as pages; here the list holds just the one
        // order-state view.
        binding.viewpager.setAdapter(new ViewListPagerAdapter(viewList));
        binding.viewpager.setCurrentItem(0);
        binding.viewpager.setOffscreenPageLimit(2);
        // setupWithViewPager creates one tab per pager page, which the loop below then decorates.
        binding.tablayout.setupWithViewPager(binding.viewpager);
        binding.tablayout.setVisibility(View.GONE);
        // Only the tab at index 0 gets the "外卖" title and the theme colour; any other tab keeps
        // the layout's default text.
        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            if (tab != null) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.layout_mine_order_state_tab_title, null);
                TextView txtTitle = (TextView) view.findViewById(R.id.tv_title);
                if (i == 0) {
                    txtTitle.setText("外卖");
                    txtTitle.setTextColor(SkinTheme.getInstance().getThemeColor());
                }
                tab.setCustomView(view);
            }
        }
        // Selected tabs turn one colour and unselected tabs turn gray. Selecting the first tab
        // also rebinds the badge views and repaints them from myCount.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Relies on the loop above having given every tab a custom view holding tv_title.
                TextView txtTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                txtTitle.setTextColor(getResources().getColor(R.color.color_ff5000));
                if (tab.getPosition() == 0) {
                    reloadOnSelect = true;
                    // Rebinding looks the badge views up again, attaches fresh click listeners and
                    // repaints from the current myCount.
                    bindOrderCountViews(orderView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView txtTitle = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
                txtTitle.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * Handles clicks on the five order-status items. With entryFlag 0 it opens the takeaway order
     * list at the matching ProductOrderStatus position. Otherwise it opens the ebusiness order
     * list with the fixed type number shown for that item. Both paths wait for login first.
     */
    public final class OrderTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.tv_payment_item) {//待付款
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.ToBePay.getPosition());
                } else {
                    toEbussinessOrderIntent(1);
                }
            } else if (viewId == R.id.tv_loadsend_item) {//待发货
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.ToBeSend.getPosition());
                } else {
                    toEbussinessOrderIntent(2);
                }
            } else if (viewId == R.id.tv_loadreceive_item) {//待收货
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.TobeReceiver.getPosition());
                } else {
                    toEbussinessOrderIntent(5);
                }
            } else if (viewId == R.id.tv_endreceive_item) {//待评论
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.Finish.getPosition());
                } else {
                    toEbussinessOrderIntent(6);
                }
            } else if (viewId == R.id.tv_cancel_item) {//取消
                if (entryFlag == 0) {
                    openOrderList(ProductOrderStatus.Cancel.getPosition());
                } else {
                    toEbussinessOrderIntent(8);
                }
            }
        }
    }

    /**
     * Caches the five badge views from the order-state page and gives each status item its own
     * OrderTabClickListener. It then repaints the badges from myCount, which does nothing while
     * myCount is null.
     */
    private void bindOrderCountViews(View orderView) {
        paymentNum = (TextView) orderView.findViewById(R.id.tv_payment_num);
        loadSendNum = (TextView) orderView.findViewById(R.id.tv_loadsend_num);
        loadReceiveNum = (TextView) orderView.findViewById(R.id.tv_loadreceive_num);
        endReceiveNum = (TextView) orderView.findViewById(R.id.tv_endreceive_num);
        cancelNum = (TextView) orderView.findViewById(R.id.tv_cancel_num);
        orderView.findViewById(R.id.tv_payment_item).setOnClickListener(new OrderTabClickListener());
        orderView.findViewById(R.id.tv_loadsend_item).setOnClickListener(new OrderTabClickListener());
        orderView.findViewById(R.id.tv_loadreceive_item).setOnClickListener(new OrderTabClickListener());
        orderView.findViewById(R.id.tv_endreceive_item).setOnClickListener(new OrderTabClickListener());
        orderView.findViewById(R.id.tv_cancel_item).setOnClickListener(new OrderTabClickListener());
        updateOrderBadges(myCount);
    }


    /**
     * Fills menuItems in grid order. An outdated app gets only the service and feedback entries.
     * Otherwise the cart entry always comes first, followed by entries shown depending on remote
     * flags. The key of each entry is what onClickMenuItem and updateMenuLabel match against.
     */
    private void initMenu() {
        menuItems = new ArrayList<>();
        // This first instance is replaced before use in the outdated branch, but in the other
        // branch it becomes the cart entry.
        MineTabTypeEntity typeEntity0 = new MineTabTypeEntity();
        if (UploadPaths.isAppOutdated()) {
            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.fragment_mine_kefu_str1);
            typeEntity0.key = "mine_service";
            menuItems.add(typeEntity0);
    
            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.more_feedback);
            typeEntity0.key = "mine_about";
            menuItems.add(typeEntity0);
        } else {
    
            typeEntity0.typeName = getString(R.string.fragment_mine_shopcart_str1);
            typeEntity0.key = "mine_shopcar";
            menuItems.add(typeEntity0);

            // The battery entry needs both the battery flag and the home result's task flag to be
            // 1.
            if (UploadPaths.getBatteryFlag() == 1 && BaseApplication.getInstance().getHomeResult().getAbout().getTaskFlag() == 1) {
                typeEntity0 = new MineTabTypeEntity();
                typeEntity0.typeName = getString(R.string.fragment_mine_battery_str);
                typeEntity0.key = "mine_battery";
                menuItems.add(typeEntity0);
            }


            // Reads the home result loaded by the application with no null checks along the chain,
            // so that data must already be present.
            if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                typeEntity0 = new MineTabTypeEntity();
                typeEntity0.typeName = getString(R.string.fragment_mine_information_str);
                typeEntity0.key = "mine_information";
                menuItems.add(typeEntity0);
            }

            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.fragment_mine_collection_str1);
            typeEntity0.key = "mine_collect";
            menuItems.add(typeEntity0);

            if (!UploadPaths.isAppOutdated()) {
                if (BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                    typeEntity0 = new MineTabTypeEntity();
                    // The forum entry's label is fixed for the two build codes checked here; every
                    // other build uses the string resource.
                    if (AppConfig.buildCode == 805) {
                        typeEntity0.typeName = "生活信息";
                    }  else if (AppConfig.buildCode == 351) {
                        typeEntity0.typeName = "我的信息";
                    }else {
                        typeEntity0.typeName = getString(R.string.title_index_forum);
                    }
                    typeEntity0.key = "mine_forum";
                    menuItems.add(typeEntity0);
                }
            }

            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.fragment_mine_store_enter_str);
            typeEntity0.key = "mine_bussinessadd";
            menuItems.add(typeEntity0);

    
            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.fragment_mine_kefu_str1);
            typeEntity0.key = "mine_service";
            menuItems.add(typeEntity0);

    
            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.more_feedback);
            typeEntity0.key = "mine_about";
            menuItems.add(typeEntity0);

            // The one-yuan entry is added only when its flag is 1.
            if (UploadPaths.getOneyuanFlag() == 1) {
                // 一元
                typeEntity0 = new MineTabTypeEntity();
                typeEntity0.typeName = getString(R.string.fragment_mine_onebuy_str1);
                typeEntity0.key = "mine_prize";
                menuItems.add(typeEntity0);
            }
    
            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.new_my_invite_prize);
            typeEntity0.key = "mine_invate";
            menuItems.add(typeEntity0);

            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.fragment_mine_store_attention_str);
            typeEntity0.key = "mine_storeattention";
            menuItems.add(typeEntity0);

            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.new_my_comment);
            typeEntity0.key = "mine_comment";
            menuItems.add(typeEntity0);

            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.new_my_address);
            typeEntity0.key = "mine_address";
            menuItems.add(typeEntity0);


            typeEntity0 = new MineTabTypeEntity();
            typeEntity0.typeName = getString(R.string.new_my_stacks);
            typeEntity0.key = "mine_tracks";
            menuItems.add(typeEntity0);
    
    
            // The tips entry appears only when pshow is non-empty; onClickMenuItem reads that same
            // value again to open the page.
            if (!TextTimeUtils.isEmptyOrNull(BaseApplication.getInstance().getHomeResult().getAbout().pshow)) {
                typeEntity0 = new MineTabTypeEntity();
                typeEntity0.typeName = getString(R.string.my_platform_tips);
                typeEntity0.key = "mine_tips";
                menuItems.add(typeEntity0);
            }
        }
        // Each cell is a quarter of the screen width after removing 20dp, using integer division.
        // Example: a 1080px screen where 20dp converts to 60px gives (1080 - 60) / 4 = 255px.
        int itemW = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 20)) / 4;
        menuAdapter = new MineTabTypeAdapter(binding.centreGv, menuItems, itemW);
        binding.centreGv.setAdapter(menuAdapter);
        // The position is looked up in menuItems, so the list must stay in step with the adapter's
        // rows, which the notify calls after each change ensure.
        menuAdapter.setCallBack(new ItemClickCallback() {
            @Override
            public void onCallBack(View view, Object value, int position) {
                MineTabTypeEntity entity = menuItems.get(position);
                onClickMenuItem(entity);
            }
        });
    }

    /**
     * Requests the counts only when a user is cached, passing entryFlag and this fragment as the
     * receiver of the response.
     */
    private void getMyCountThread() {
        if (loginUser != null) {
            MineRemoteRequestHelper.getMyCount(this, entryFlag);
        }
    }

    /**
     * Puts back the default head, header background and settings icons; applyUserInfo later
     * replaces the head with the user's image.
     */
    private void loadHeaderIcons() {
        binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
        binding.headParentMainBg.setImageDrawable(MineResources.getInstance().getHeadBgIcon());
        binding.settingIv.setImageDrawable(MineResources.getInstance().getSettingIcon());
    }

    /**
     * 刷新任务列表标识
     */
    private void refreshTaskBadgeFor(String userId) {
        // An empty or null user id leaves the upload badge as it is. The badge follows that user's
        // unfinished tasks: none hides the row and stops the animation, and any shows it and
        // starts the animation. The icon's drawable must be an AnimationDrawable or the casts
        // throw.
        if (!TextTimeUtils.isEmptyOrNull(userId)) {
            List<TaskInfoEntity> entities = TaskInfoDB.getInstance(mContext).queryUnTaskWithTaskByUser(userId);
            if (entities == null || entities.isEmpty()) {
                ((AnimationDrawable) binding.uploadIcon.getDrawable()).stop();
                binding.uploadLy.setVisibility(View.GONE);
            } else {
                binding.uploadLy.setVisibility(View.VISIBLE);
                ((AnimationDrawable) binding.uploadIcon.getDrawable()).start();
            }
        }

    }

    /**
     * Returns true when a user is cached. Otherwise it starts the login flow, whose callback
     * stores the new user, and returns false, so the caller's action is not done on this click.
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
        }
        return true;
    }

    /**
     * The VIP row shows only when the second GalvoLio flag is 1, a count response is present and
     * its super_vip_flag is 1; until counts arrive it stays hidden. The label depends on the
     * cached user's supercoupon value.
     */
    private void refreshVipEntry() {
        if (UploadPaths.getGalvoLioFlag2() == 1 && myCount != null && myCount.super_vip_flag == 1) {
            binding.mineVip.setVisibility(View.VISIBLE);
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
     * Logged in with a non-null count: repaints the badges, counters, colours and the cart and
     * shop-attention labels. Logged in with a null count: changes nothing. Logged out: hides the
     * badges, shows "--" in gray for all three counters and clears every menu label.
     */
    private void applyMyCount(boolean isLogin2, MyCountBean couunt) {
        if (isLogin2) {
            if (couunt != null) {
                updateOrderBadges(couunt);
                // A zero or negative coupon count is shown as "0".
                if (couunt.coupon > 0) {
                    binding.couponTv.setText(couunt.coupon + "");
                } else {
                    binding.couponTv.setText("0");
                }

                binding.jfTv.setTextColor(this.mContext.getResources().getColor(R.color.red_fe6463));
                binding.amountTv.setTextColor(this.mContext.getResources().getColor(R.color.red_fe6463));
                binding.couponTv.setTextColor(this.mContext.getResources().getColor(R.color.red_fe6463));

                // 余额
                if (!TextTimeUtils.isEmptyOrNull(couunt.balance)) {
                    // The balance is shown formatted, with its text size chosen from the raw
                    // balance string.
                    binding.amountTv.setText(NumberFormats.formatDisplayPrice(couunt.balance));
                    binding.amountTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(this.mContext, couunt.balance));
                } else {
                    binding.amountTv.setText("0");
                    // The fallback size converts 25dp to pixels and back, giving about 25, which
                    // setTextSize reads as scaled pixels.
                    binding.amountTv.setTextSize(NavigationBarUtils.pxToDp(this.mContext, NavigationBarUtils.dpToPx(this.mContext, 25)));
                }
                binding.couponTv.setTextSize(NavigationBarUtils.pxToDp(this.mContext, NavigationBarUtils.dpToPx(this.mContext, 25)));

                // 积分
                if (!TextTimeUtils.isEmptyOrNull(couunt.score)) {
                    binding.jfTv.setText(couunt.score);
                    binding.jfTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(this.mContext, couunt.score));
                } else {
                    binding.jfTv.setTextSize(NavigationBarUtils.pxToDp(this.mContext, NavigationBarUtils.dpToPx(this.mContext, 25)));
                    binding.jfTv.setText("0");
                }

                // A positive cart count puts a label with that number on the cart entry; for
                // example cart = 3 gives a label showing 3.
                if (couunt.cart > 0) {
                    // 购物车
                    updateMenuLabel("mine_shopcar", true, couunt.cart);
                } else {
                    // 购物车
                    updateMenuLabel("mine_shopcar", false, 0);
                }

                // A positive count in either collect field turns on the shop-attention label with
                // -1 passed in place of a count.
                if (couunt.collect_cm > 0 || couunt.collect_out > 0) {
                    // 店铺
                    updateMenuLabel("mine_storeattention", true, -1);
                } else {
                    // 店铺
                    updateMenuLabel("mine_storeattention", false, 0);
                }

                menuAdapter.notifyDataSetChanged();
            }
        } else {
            // The logged-out path needs the badge views that bindOrderCountViews assigned.
            paymentNum.setVisibility(View.GONE);
            loadSendNum.setVisibility(View.GONE);
            loadReceiveNum.setVisibility(View.GONE);
            endReceiveNum.setVisibility(View.GONE);
            cancelNum.setVisibility(View.GONE);
            binding.amountTv.setText("--");
            binding.jfTv.setText("--");
            binding.couponTv.setText("--");
            binding.amountTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(this.mContext, "--"));
            binding.jfTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(this.mContext, "--"));
            binding.couponTv.setTextSize(TakeAwayTextMeasure.getTitleTextSize(this.mContext, "--"));
            binding.jfTv.setTextColor(this.mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.amountTv.setTextColor(this.mContext.getResources().getColor(R.color.base_txt_three_color));
            binding.couponTv.setTextColor(this.mContext.getResources().getColor(R.color.base_txt_three_color));

            // Only showLabel is cleared; each entry's num keeps its last value.
            for (int i = 0; i < menuItems.size(); i++) {
                MineTabTypeEntity entity = menuItems.get(i);
                entity.showLabel = false;
            }

            menuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each badge shows the sum of a paired counter pair and hides when that sum is zero or less.
     * Example: order1 = 2 and eorder1 = 1 shows "3" on the payment badge, while 0 and 0 hide it. A
     * null count leaves every badge as it is.
     */
    private void updateOrderBadges(MyCountBean couunt) {
        if (couunt == null) {
            return;
        }
        //待付款
        if ((couunt.order1 + couunt.eorder1) <= 0) {
            paymentNum.setVisibility(View.GONE);
        } else {
            paymentNum.setVisibility(View.VISIBLE);
            paymentNum.setText((couunt.order1 + couunt.eorder1) + "");
        }
        //待发货
        if ((couunt.order2 + couunt.eorder2) <= 0) {
            loadSendNum.setVisibility(View.GONE);
        } else {
            loadSendNum.setVisibility(View.VISIBLE);
            loadSendNum.setText((couunt.order2 + couunt.eorder2) + "");
        }
        //待收货
        if ((couunt.order3 + couunt.eorder3) <= 0) {
            loadReceiveNum.setVisibility(View.GONE);
        } else {
            loadReceiveNum.setVisibility(View.VISIBLE);
            loadReceiveNum.setText((couunt.order3 + couunt.eorder3) + "");
        }
        //待评论
        if ((couunt.order4 + couunt.eorder4) <= 0) {
            endReceiveNum.setVisibility(View.GONE);
        } else {
            endReceiveNum.setVisibility(View.VISIBLE);
            endReceiveNum.setText((couunt.order4 + couunt.eorder4) + "");
        }
        //取消
        if ((couunt.order5 + couunt.eorder5) <= 0) {
            cancelNum.setVisibility(View.GONE);
        } else {
            cancelNum.setVisibility(View.VISIBLE);
            cancelNum.setText((couunt.order5 + couunt.eorder5) + "");
        }
    }

    /**
     * Nickname, city, sign count, head image, experience and sex come from the parameter, while
     * the sign icon, level, colour and medal come from the loginUser field. Every caller here
     * passes loginUser, so both are the same object, and it must be non-null.
     */
    private void applyUserInfo(LoginBean loginBean) {
        if (loginUser != null && loginUser.signed == 1) {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
        } else {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
        }
        binding.userLy.setNickNameTv(loginBean.nickname);
        // A null or empty city shows "未知".
        if (loginBean.city != null && (!loginBean.city.equals(""))) {
            binding.mineAddressTv.setText(loginBean.city);
        } else {
            binding.mineAddressTv.setText("未知");
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        binding.signNumberDay.setText("已签到" + loginBean.sign_count + "天");
        imageLoader.loadImageAdaptive(binding.myHeadImg, loginBean.headimage);
        // When empiric_max is 0, the label shows the bare value and the bar is full because its
        // max equals the progress. Example: empiric 40 with max 0 shows "40" and a full bar; with
        // max 100 it shows "40/100" and a bar 40% full.
        if (loginBean.empiric_max == 0) {
            binding.mineJyLabel.setText(loginBean.empiric + "");
            binding.mineJyProgressbar.setMax(loginBean.empiric);
            binding.mineJyProgressbar.setProgress(loginBean.empiric);
        } else {
            binding.mineJyLabel.setText(loginBean.empiric + "/" + loginBean.empiric_max);
            binding.mineJyProgressbar.setMax(loginBean.empiric_max);
            binding.mineJyProgressbar.setProgress(loginBean.empiric);
        }
        binding.userLy.setLevelMt(loginUser.mtitle);
        binding.userLy.setLevelValue("" + loginUser.level);
        // "#" is put before lc, so lc must be a hex colour body that Color.parseColor accepts, or
        // it throws.
        if (!TextTimeUtils.isEmptyOrNull(loginUser.lc)) {
            binding.userLy.setColor(Color.parseColor("#" + loginUser.lc));
        }
        binding.userLy.setMedalPicture(loginUser.medal_pic);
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
     * Dispatches on the entry key, ignoring case. Entries with an empty or null name are ignored,
     * and an unmatched key does nothing. The key must be non-null because equalsIgnoreCase is
     * called on it. The battery, service, tips and game entries open directly; the others wait for
     * login.
     */
    private void onClickMenuItem(MineTabTypeEntity entity) {
        if (entity == null || TextTimeUtils.isEmptyOrNull(entity.typeName)) {
            return;
        }
        if (entity.key.equalsIgnoreCase("mine_tracks")) {//足迹
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    ActivityLauncher.startActivityClearTop(mContext, MyTracksActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_tips")) {
            // The tips address is read again at click time, and nothing opens if it has become
            // empty.
            AppAboutEntity appAbout = BaseApplication.getInstance().getHomeResult().getAbout();
            String tips = appAbout.pshow;
            if (!TextTimeUtils.isEmptyOrNull(tips)) {
                Intent aboutIntent = new Intent(mContext, WebViewActivity.class);
                aboutIntent.putExtra("uri_key", tips);
                aboutIntent.putExtra("name", getString(R.string.my_platform_tips));
                aboutIntent.putExtra("shareflag", false);
                aboutIntent.putExtra("sharemoreurl", false);
                aboutIntent.putExtra("deviceid", false);
                startActivity(aboutIntent);
            }
        } else if (entity.key.equalsIgnoreCase("mine_shopcar")) {
            // Stores the user returned by login, then opens the cart with that user's id and this
            // fragment's shopId.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    loginUser = entity;
                    CartActivity.launcher(mContext, loginUser.id,shopId);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_storeattention")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    Bundle bundle = new Bundle();
                    // The count extra is added only once counts have loaded; otherwise the bundle
                    // goes out without it.
                    if (myCount != null) {
                        bundle.putInt("count_number", myCount.collect_cm);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, ShopAttentionActivity.class, bundle);
                }
            });

        } else if (entity.key.equalsIgnoreCase("mine_battery")) {
            BatteryMainActivity.start(mContext);
        } else if (entity.key.equalsIgnoreCase("mine_information")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    ActivityLauncher.startActivityClearTop(mContext, InformationMyReleaseActivity.class);
                }
            });

        } else if (entity.key.equalsIgnoreCase("mine_collect")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    ActivityLauncher.startActivityClearTop(mContext, MineCollectActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_forum")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    // Checks the same conditions that decided whether initMenu added this entry,
                    // then opens MineSelfSettingActivity.
                    if (!UploadPaths.isAppOutdated()){
                        if(BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0){
                            ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                        }
                    }
                }
            });

        } else if (entity.key.equalsIgnoreCase("mine_bussinessadd")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    Bundle bundle = new Bundle();
                    // With a null login bean the request URL is built with the user id "0".
                    if (entity != null) {
                        bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, entity.id));
                    } else {
                        bundle.putString("uri_key", UrlBuilder.ecomRequestsUrl(ServerIds.appIdA, "0"));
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
                public void onLogin(LoginBean entity) {
                    ActivityLauncher.startActivityClearTop(mContext, FeedBackActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_prize")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    Bundle b = new Bundle();
                    if (myCount != null) {
                        // Passes the one-yuan count only when counts are present.
                        b.putInt("win_count_number", myCount.oneyuan);
                    }
                    ActivityLauncher.startActivityWithBundle(mContext, MyOneShoppingActivity.class, b);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_invate")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    ActivityLauncher.startActivityClearTop(mContext, InviteAwardsActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_comment")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    ActivityLauncher.startActivityClearTop(mContext, EvaluateActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_address")) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                }
            });
        } else if (entity.key.equalsIgnoreCase("mine_game")) {
            // This key exists only after updateGameEntry has added the game entry.
            ActivityLauncher.openFarmGame(mContext);
        }
    }

    /**
     * Skips the request while the fragment is detached or hosted by EBussinessMainActivity.
     * Otherwise it sends the saved quick-order parameters along with the view that will show the
     * result.
     */
    private void requestTakeAwayQuick() {
        if (getActivity() != null && !(getActivity() instanceof EBussinessMainActivity)) {
            TakeAwayRequestHelper.takwawayQuickOutorder(this, mUserPreference.getQuickOrderParam(), binding.takeawayOrderQuickView);
        }
    }

    /**
     * The status position is captured and used only after login succeeds.
     */
    private void openOrderList(int orderType) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                OrderListActivity.lanuchActivity(mContext, orderType);
            }
        });
    }

    /**
     * Sets the label flag and number on the first entry whose key matches, ignoring case and
     * skipping entries with empty keys. No match changes nothing, and the caller must notify the
     * adapter itself.
     */
    private void updateMenuLabel(String key, boolean showLabel, int count) {
        for (int i = 0; i < menuItems.size(); i++) {
            if (!TextTimeUtils.isEmptyOrNull(menuItems.get(i).key) &&
                    menuItems.get(i).key.equalsIgnoreCase(key)
            ) {
                menuItems.get(i).showLabel = showLabel;
                menuItems.get(i).num = count;
                break;
            }
        }
    }

    /**
     * Opens the ebusiness order list at the given type once login succeeds.
     */
    private void toEbussinessOrderIntent(int orderType) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean entity) {
                EBussinessOrderListActivity.launcher(mContext, orderType);
            }
        });
    }

    /**
     * Routes responses by handler key; each case acts only when code is "500", and any other code
     * is ignored.
     */
    @Override
    public void dispatchNetResponse(String code, int handlerKey, String desc, Object data) {
        switch (handlerKey) {
            case 20481://获取订单数
                if (code.equals("500")) {
                    // The count is kept even when logged out, but then only the logged-out view is
                    // painted and the user fields are left alone.
                    myCount = (MyCountBean) data;
                    if (loginUser == null) {
                        applyMyCount(false, myCount);
                        return;
                    }
                    applyMyCount(true, myCount);
                    // update login user info
                    loginUser.empiric_max = myCount.empiric_max;
                    loginUser.empiric = myCount.empiric;
                    loginUser.empiric_min = myCount.empiric_min;
                    // The chained assignment sets both level and level_id to the response's
                    // level_id.
                    loginUser.level = loginUser.level_id = myCount.level_id;
                    loginUser.level_name = myCount.level_name;
                    loginUser.level_pic = myCount.level_pic;
                    loginUser.medal_pic = myCount.medal_pic;
                    loginUser.sign_count = myCount.sign_count;
                    loginUser.signed = myCount.signed;
                    loginUser.score = myCount.score;
                    loginUser.forbid = myCount.forbid;
                    loginUser.mtitle = myCount.mtitle;
                    loginUser.supercoupon = myCount.supercoupon;
                    loginUser.lc = myCount.lc;
                    loginUser.is_farm_game = myCount.is_farm_game;
                    loginUser.is_farm_market = myCount.is_farm_market;
                    loginUser.is_farm_url = myCount.is_farm_url;
                    loginUser.antsjoin_url = myCount.antsjoin_url;
                    loginUser.antsjoin_phone = myCount.antsjoin_phone;
                    mUserPreference.putObject(loginUser, "APP_USER_KEY");
                    mAppcation.setLoginBean(loginUser);
                    applyUserInfo(loginUser);
                    refreshVipEntry();
                    // The farm-game flag decides whether the game entry is added to or removed
                    // from the menu.
                    updateGameEntry(myCount.is_farm_game);
                }
                break;

            case 5682:
                if ("500".equals(code)) {
                    // Data of any other type clears the quick-order view.
                    if (data != null && data instanceof TakeAwayQuickBean) {
                        TakeAwayQuickBean takeAwayQuickBean = (TakeAwayQuickBean) data;
                        binding.takeawayOrderQuickView.setData(takeAwayQuickBean);
                    } else {
                        binding.takeawayOrderQuickView.setData(null);
                    }
                }

                break;

            case 77841:
                if (code.equals("500")) {
                    UniSchoolBean bean = (UniSchoolBean) data;
                    if (bean != null) {
                        // The uni order entry needs a positive order count and
                        // AppConfig.enabled. A null bean leaves the current visibility
                        // unchanged.
                        if (bean.getUni_ordercnt() > 0 && AppConfig.enabled) {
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
     * 更新游戏功能入口
     */
    public void updateGameEntry(String open) {
        // Adds the game entry at the end when it is absent and open is "1", and removes it when it
        // is present and open is "0". Any other case returns without notifying: already present
        // with a value other than "0" (null included), or absent with a value other than "1".
        MineTabTypeEntity gameItem = new MineTabTypeEntity();
        boolean isExist = false;
        List<MineTabTypeEntity> tempMenuItems = new ArrayList<>();

        for (MineTabTypeEntity item : menuItems) {
            if ("mine_game".equals(item.key)) {
                isExist = true;
                gameItem = item;
                break;
            }
        }

        if (isExist && !"0".equals(open)) {
            return;
        } else if (isExist && "0".equals(open)) {
            // Works on a copy, then refills menuItems below, so the same list object the adapter
            // was given gets updated.
            tempMenuItems.addAll(menuItems);
            tempMenuItems.remove(gameItem);
        } else if (!isExist && "1".equals(open)) {
            tempMenuItems.addAll(menuItems);
            gameItem = new MineTabTypeEntity();
            gameItem.typeName = getString(R.string.new_my_game);
            gameItem.key = "mine_game";
            // The new entry goes into both lists, but menuItems is cleared and refilled from the
            // copy next, so it ends up there only once.
            menuItems.add(gameItem);
            tempMenuItems.add(gameItem);
        } else {
            return;
        }

        // clear and addAll keep the same list object rather than assigning a new one.
        menuItems.clear();
        menuItems.addAll(tempMenuItems);

        menuAdapter.notifyDataSetChanged();
    }


    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the container for layout parameters without attaching; the fragment
        // machinery attaches the returned root.
        binding = MineTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initWidget(View root) {
        // Logs at error level on every widget setup.
        Logger.logError("==========mine============4=========");
        super.initWidget(root);
        // An outdated app hides the message and points items.
        if (UploadPaths.isAppOutdated()) {
            binding.messageIv.setVisibility(View.GONE);
            binding.jfItem.setVisibility(View.GONE);
        }
        // Arguments exist only when the fragment was made by newInstanceWithArgs.
        if (getArguments() != null) {
            entryFlag = getArguments().getInt("flag");
            shopId = getArguments().getString("shopId");
        }
        loadHeaderIcons();
        // Loads the saved user before anything that decides between the logged-in and logged-out
        // header.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // The inner header is screenWidth * 300 / 750 high, and the outer one adds the status-bar
        // height when the status bar is translucent. Example: width 1080 gives 432px, or 504px
        // with a 72px status bar.
        int x = SkinTheme.getInstance().isTranslucentStatusBar() ? NavigationBarUtils.getStatusBarHeight(mContext) : 0;
        binding.headParentMainLayout.getLayoutParams().height = BaseApplication.screenWidth * 300 / 750;
        binding.headParentLayout.getLayoutParams().height = (BaseApplication.screenWidth * 300 / 750)+x;
        title = "我的" + UploadPaths.getPointsName();
        if (loginUser != null && loginUser.signed == 1) {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
        } else {
            binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
        }
        binding.jifHintTv.setText(UploadPaths.getPointsName());

        // 顶部签到标志的动画
        float startY = binding.mySignIv.getTranslationY();
        // Keyframes move the icon from its start to 10px up, back, then 10px down over 3000ms,
        // repeating forever and reversing each cycle.
        rotation = ObjectAnimator.ofFloat(binding.mySignIv, "translationY",
                startY,
                startY - 10f,
                startY,
                startY + 10f
        );
        rotation.setDuration(3000).setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.REVERSE);
        rotation.start();
        // Shows exactly one of the two header layouts, depending on whether a user was loaded.
        if (loginUser != null) {
            binding.loginInfoLayout.setVisibility(View.VISIBLE);
            binding.loginLayout.setVisibility(View.GONE);
            applyUserInfo(loginUser);
        } else {
            binding.loginLayout.setVisibility(View.VISIBLE);
            binding.loginInfoLayout.setVisibility(View.GONE);
        }


        /*
         * VIP 区域挂件设置
         */
        int px25 = NavigationBarUtils.dpToPx(mContext, 8);
        // All four corner radii of the VIP background use the 8dp value held in px25.
        int startColor = Color.parseColor("#FFEEC3");
        int endColor = Color.parseColor("#F5DCB3");
        GradientDrawable gradientDrawable = DrawableFactory.createCornerGradientDrawable(startColor, endColor,
                px25, px25, px25, px25);
        binding.vipBinding.rootLayout.setBackground(gradientDrawable);


        // initMenu and initOrderTabs create menuItems, menuAdapter and the badge views that later
        // count responses and label updates write into.
        initMenu();
        refreshVipEntry();
        initOrderTabs();
        // These views go to this fragment's onClick, which tells them apart by view id.
        binding.loginInfoLayout.setOnClickListener(this);
        binding.settingIv.setOnClickListener(this);
        binding.amountItem.setOnClickListener(this);
        binding.couponItem.setOnClickListener(this);
        binding.mySignIv.setOnClickListener(this);
        binding.myHeadImg.setOnClickListener(this);
        binding.uploadLy.setOnClickListener(this);
        binding.jfItem.setOnClickListener(this);
        binding.messageIv.setOnClickListener(this);
        binding.mineVip.setOnClickListener(this);
        // Needs login and then a uni-service login; the uni info is saved before
        // UniOrderManagerActivity opens with the current counts, which may be null.
        binding.toUniOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean entity) {
                        loginUser = entity;
                        UniLoginHelper.login(mContext, loginUser.mobile, new UniLoginInfoCallback() {
                            @Override
                            public void onLoginInfoLoaded(UniLoginInfoBean entity) {
                                mUserPreference.putObject(entity, "APP_UNI_USER_KEY");
                                UniOrderManagerActivity.launch(mContext, myCount);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Acts by view id; an id that matches no branch does nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // entryFlag 0 opens the GalvoLio page through ActivityLauncher; any other value opens
        // EbussinessGalvoLioActivity.
        if (viewId == R.id.mine_vip) {
            if (entryFlag == 0) {
                ActivityLauncher.openGalvoLio(mContext);
            } else {
                EbussinessGalvoLioActivity.start(mContext);
            }
        } else if (viewId == R.id.my_sign_iv) {//签到
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    loginUser = entity;
                    Bundle bundle = new Bundle();
                    // The sign-in page address is built from the id of the user that login
                    // returned.
                    bundle.putString("uri_key", UrlBuilder.userSigninUrl(ServerIds.appIdA, loginUser.id));
                    bundle.putBoolean("shareflag", false);
                    bundle.putString("name", "签到");
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (viewId == R.id.my_head_img || viewId == R.id.login_info_layout) {//编辑个人信息
            // Profile editing needs a cached user and a network connection; a missing user starts
            // login without opening the editor. The editor opens only when the app is not outdated
            // and the ICP flag is 0.
            if (isLogin() && isNetwork()) {
                if (!UploadPaths.isAppOutdated()) {
                    if(BaseApplication.getInstance().getHomeResult().getAbout().getIcpFlag() == 0) {
                        ActivityLauncher.startActivityClearTop(mContext, MineSelfSettingActivity.class);
                    }
                }
            }
        } else if (viewId == R.id.upload_ly) {//任务列表
            ActivityLauncher.startActivityClearTop(mContext, TaskListActivity.class);

        } else if (viewId == R.id.setting_iv) {//设置
            ActivityLauncher.startActivityClearTop(mContext, MoreActivity.class);

        } else if (viewId == R.id.amount_item) {//余额
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean entity) {
                    ActivityLauncher.startActivityClearTop(mContext, MyMoneyActivity.class);
                }
            });
        } else if (viewId == R.id.coupon_item) {//优惠券
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    ActivityLauncher.startActivityClearTop(mContext, MineAllCouponActivity.class);
                }
            });
        } else if (viewId == R.id.jf_item) {//积分
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean1) {
                    loginUser = loginBean1;
                    Bundle bundle = new Bundle();
                    // The points page uses the title built in initWidget.
                    bundle.putString("uri_key", UrlBuilder.jfLotteryUrl(ServerIds.appIdA, loginUser.id));
                    bundle.putString("name", title);
                    bundle.putBoolean("shareflag", false);
                    ActivityLauncher.startActivityWithBundle(mContext, WebViewActivity.class, bundle);
                }
            });
        } else if (viewId == R.id.message_iv) {
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);    //关键的一句，将新的activity置为栈顶
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // MainActivity gets a go_home extra with the value shown here.
            intent.putExtra("go_home", 1011);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the infinite animation, which initWidget must have created, so it does not keep
        // driving the sign icon after the view is gone.
        rotation.end();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Becoming visible marks the fragment for refresh and requests counts and quick orders at
        // once; becoming hidden stops onResume from requesting them.
        if (!isHidden) {
            needRefresh = true;
            getMyCountThread();
            requestTakeAwayQuick();
        } else {
            needRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user is reloaded on every resume so logins and logouts done in other screens take
        // effect here.
        LoginBean loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        loginUser = loginBean;
        if(loginUser!= null){
            // A logged-in user also gets the upload badge refreshed and the uni status requested;
            // a logged-out user has the uni entry hidden.
            refreshTaskBadgeFor(loginBean.id);
            requestUniStatus();
        }else {
            binding.toUniOrderTv.setVisibility(View.GONE);
        }

        if (needRefresh) {
            getMyCountThread();
            requestTakeAwayQuick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts the bob animation again after onStop paused it.
        if (rotation != null) {
            rotation.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses only a running animation.
        if (rotation != null && rotation.isRunning()) {
            rotation.pause();
        }
    }

    /**
     * Listens on the local broadcast manager for login-state changes and upload-task updates;
     * registerBroadcast and unRegisterBroadcast attach and detach it.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("csl.loginchangstate.broadcast".equals(action)) {//登录状态改变
                // Reloads the saved user. Logged in: shows the info header, repaints it and
                // requests uni status. Logged out: shows the login header, resets the head image,
                // clears the counters and labels, drops myCount and empties the quick-order view.
                loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
                if (loginUser != null) {
                    binding.loginInfoLayout.setVisibility(View.VISIBLE);
                    binding.loginLayout.setVisibility(View.GONE);
                    applyUserInfo(loginUser);
                    requestUniStatus();
                } else {
                    binding.loginInfoLayout.setVisibility(View.GONE);
                    binding.loginLayout.setVisibility(View.VISIBLE);
                    binding.myHeadImg.setImageDrawable(MineResources.getInstance().getDefaultHeadIcon());
                    applyMyCount(false, null);
                    // myCount is cleared after applyMyCount, which does not read it on the
                    // logged-out path.
                    myCount = null;
                    binding.takeawayOrderQuickView.setData(null);
                }

                // The sign icon and VIP row are refreshed in both cases so they follow the new
                // login state.
                if (loginUser != null && loginUser.signed == 1) {
                    binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_signed_icon));
                } else {
                    binding.mySignIv.setImageDrawable(mContext.getDrawable(R.mipmap.my_sign_icon));
                }
                refreshVipEntry();
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {//任务列表刷新（红点）
                // Only an upload item with status 2 refreshes the badge, and only for the user
                // that item belongs to.
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (uploadItem.getStatus() == 2) {
                    refreshTaskBadgeFor(uploadItem.getUserId());
                }
            }
        }
    };

    @Override
    public void registerBroadcast() {
        // broadcastManager is assigned here, so this must run before unRegisterBroadcast.
        broadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("csl.loginchangstate.broadcast");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        broadcastManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void unRegisterBroadcast() {
        // Detaches the receiver registered in registerBroadcast.
        broadcastManager.unregisterReceiver(broadcastReceiver);
    }
}

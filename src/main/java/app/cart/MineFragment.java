/*
 * Builds the "mine" page: a header with avatar, nickname and VIP state, a title bar with cart
 * badge, coupon and back buttons, and order list tabs in a ViewPager linked to a TabLayout.
 * loginUser drives the page, and null means logged out. refreshUserView requests user info and
 * refreshCart requests the cart count, and both answers come back through dispatchNetResponse.
 * EventBus is registered in inflaterView and unregistered in onDestroy. Through it, cart, state
 * and login-change events arrive on the main thread and re-run those refreshes.
 */
package app.cart;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginAccountActivity;
import com.talsara.wodeshaoyang.activity.gohome.GoHomeCartActivity;
import com.talsara.wodeshaoyang.activity.gohome.coupon.GoHomeCouponListActivity;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshCartEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshOrderListEvent;
import com.talsara.wodeshaoyang.activity.gohome.event.RefreshGalvoLioStateEvent;
import com.talsara.wodeshaoyang.activity.gohome.vip.GoHomeJoinVipActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.gohome.CartNumBean;
import com.talsara.wodeshaoyang.data.gohome.UserInfoBean;
import com.talsara.wodeshaoyang.data.helper.GoHomeRequestHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.adapter3.TabPagerAdapter;
import app.binding.GohomeOrderListBinding;
import app.callback.LoginCallback;
import app.gohome.list.OrderListFragment;
import app.gohome.list.OrderListFragment0;
import app.gohome.list.OrderListFragment1;
import app.gohome.list.OrderListFragment10;
import app.gohome.list.OrderListFragment5;
import app.gohome.list.OrderListFragment7;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util2.BadgeFactory;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

public class MineFragment extends BaseFragment {

    // Tab相关
    public List<Fragment> fragments = new ArrayList<>();
    public List<View> tabViews = new ArrayList<>();
    /**
     * Index of the tab currently styled as selected; onPageSelected restyles this tab back to
     * normal before it moves the index.
     */
    public int currentTabIndex = 0;

    // 各个Tab的Fragment引用
    public OrderListFragment0 firstTabFragment;
    public OrderListFragment1 secondTabFragment;
    public OrderListFragment thirdTabFragment;
    public OrderListFragment5 fourthTabFragment;
    public OrderListFragment10 fifthTabFragment;
    public OrderListFragment7 sixthTabFragment;

    public GohomeOrderListBinding binding;
    /**
     * Created by startRefreshTimer and cancelled in onDestroy.
     */
    public Timer refreshTimer;
    /**
     * Created in initWidget, and dispatchNetResponse writes the cart count into it.
     */
    public QBadgeView cartBadge;
    public UserInfoBean userInfo;
    /**
     * Set from the application in initData, from the login callbacks and from the login-change
     * event.
     */
    public LoginBean loginUser;

    public static MineFragment newInstance(int fromType) {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("from", fromType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void dispatchNetResponse(String rs, int addr, String fun, Object arg) {
        // Only the two addresses below get past this switch; any other addr returns with no toast.
        // Both listed cases, except a failed cart count, fall through to the shared status
        // handling after the switch.
        switch (addr) {
            // 购物车数量
            case 622598:
                if ("500".equals(rs)) {
                    if (arg != null && arg instanceof CartNumBean) {
                        CartNumBean cartNumBean = (CartNumBean) arg;
                        // The badge shows cart_num from the payload.
                        cartBadge.setBadgeNumber(cartNumBean.getCart_num());
                    }
                } else {
                    AppHelper.showToastOrFallback(mContext,
                            Messages.operationFailed(), arg);
                    // Returning here keeps the shared status handling below from showing a second
                    // toast for the same failure.
                    return;
                }
                break;
            // Nothing is done in the switch for this address. The status handling below updates
            // the header only when the payload is a UserInfoBean.
            case 622625:
                break;
            default:
                return;
        }

        // A successful cart count also reaches this point, but its CartNumBean payload fails the
        // UserInfoBean check, so nothing changes.
        if ("500".equals(rs)) {
            if (arg != null && arg instanceof UserInfoBean) {
                userInfo = (UserInfoBean) arg;
                // A flag of 0 shows the join text and no icon, and 1 shows the benefits text with
                // the VIP icon right of the name. Any other value leaves the header as it was.
                if (userInfo.getSuper_flag() == 0) {
                    binding.toVipTv.setText("立即开通");
                    binding.nickNameTv.setCompoundDrawables(null, null, null, null);
                } else if (userInfo.getSuper_flag() == 1) {
                    binding.toVipTv.setText("我的权益");
                    Drawable drawable = mContext.getDrawable(R.mipmap.gohome_vip);
                    // setCompoundDrawables draws a drawable only within its bounds, so the bounds
                    // are set to the drawable's own size first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    binding.nickNameTv.setCompoundDrawables(null, null, drawable, null);
                    binding.nickNameTv.setCompoundDrawablePadding(NavigationBarUtils.dpToPx(mContext, 4));
                }

            }
        } else if ("-1".equals(rs)) {
            AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
        } else if ("506".equals(rs)) {
            if (arg != null) {
                AppHelper.showToastOrFallback(mContext,
                        Messages.operationFailed(), arg);
            }
        } else {
            AppHelper.showToastOrFallback(mContext,
                    Messages.operationFailed(), arg);
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = GohomeOrderListBinding.inflate(inflater, null, false);
        // The check stops a second registration when the view is inflated again while the
        // instance, which unregisters only in onDestroy, lives on.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return binding.getRoot();
    }

    @Override
    public void initData() {

        loginUser = BaseApplication.getInstance().getLoginBean();

        // refreshUserView writes into binding, so it relies on the view having been inflated
        // already.
        refreshUserView();
    }

    @Override
    public void initWidget(View root) {
        initTitleBar();

        // 初始化Tab Fragment
        initTabFragments();

        // 初始化Tab导航
        initTabs();


        // 启动定时器
        startRefreshTimer();

        cartBadge = BadgeFactory.createCornerBadge(getContext());
        cartBadge.bindTarget(binding.titlebar.msgCntView);
        // The count is requested only when logged in, because refreshCart reads loginUser.id.
        if( loginUser != null ){
            refreshCart();
        }

        binding.toVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After login the header is refreshed, order lists are told to reload through
                // RefreshOrderListEvent(1), and then the VIP page opens.
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;


                        refreshUserView();
                        EventBus.getDefault().post(new RefreshOrderListEvent(1));
                        GoHomeJoinVipActivity.launcher(mContext);
                    }
                });
            }
        });

        binding.userInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap starts login only when logged out; when logged in, a tap on the header
                // does nothing.
                if( loginUser == null ) {
                    LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean user) {

                            loginUser = user;

                            refreshUserView();
                            EventBus.getDefault().post(new RefreshOrderListEvent(1));
                        }
                    });

                }

            }
        });

    }


    /**
     * 初始化Tab中的所有Fragment
     */
    private void initTabFragments() {
        // 创建各Tab对应的Fragment
        firstTabFragment = OrderListFragment0.newInstance(null);
        secondTabFragment = OrderListFragment1.newInstance(null);
        thirdTabFragment = OrderListFragment.newInstance(null);
        fourthTabFragment = OrderListFragment5.newInstance(null);
        fifthTabFragment = OrderListFragment10.newInstance(null);
        sixthTabFragment = OrderListFragment7.newInstance(null);

        // 添加到Fragment列表
        fragments.add(getTabFragment(0, firstTabFragment));
        fragments.add(getTabFragment(1, secondTabFragment));
        fragments.add(getTabFragment(2, thirdTabFragment));
        fragments.add(getTabFragment(3, fourthTabFragment));
        fragments.add(getTabFragment(4, fifthTabFragment));
    }

    /**
     * 初始化Tab导航
     */
    private void initTabs() {
        // 新的Tab名称数组
        String[] titles = getResources().getStringArray(R.array.order_tabname_array);

        TabPagerAdapter adapter = new TabPagerAdapter(
                getChildFragmentManager(), titles, fragments);
        binding.orderContentPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive.
        binding.orderContentPager.setOffscreenPageLimit(1);

        binding.orderTitleTab.setBackgroundResource(R.color.white);

        // 关联ViewPager和TabLayout
        binding.orderTitleTab.setupWithViewPager(binding.orderContentPager);

        // 初始化Tab样式
        for (int i = 0; i < titles.length; i++) {
            // Each title gets a custom tab view with its own text and indicator.
            View tabView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.im_item_tab1, null);

            TextView tv = (TextView) tabView.findViewById(R.id.txt_title);
            tabView.findViewById(R.id.root_Rl);

            LinearLayout linearLayout = (LinearLayout) tabView.findViewById(R.id.txt_title_ly);
            tv.setText(titles[i]);
            View indicatorView = tabView.findViewById(R.id.img_title);

            // 第一个Tab选中样式
            if (i == 0) {
                // The first tab starts with the selected style to match currentTabIndex 0.
                indicatorView.setBackgroundColor(Color.parseColor("#FF4214"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }

            // The tab exists because setupWithViewPager has already created tabs from the
            // adapter's pages.
            TabLayout.Tab tab = binding.orderTitleTab.getTabAt(i);
            tab.setCustomView(tabView);

            // 设置Tab点击事件
            if (tab.getCustomView() != null) {
                // The listener and index tag go on the custom view's parent, so the whole tab area
                // takes the click.
                View viewParent = (View) tab.getCustomView().getParent();
                viewParent.setTag(i);
                viewParent.setOnClickListener(tabClickListener);
            }

            tabViews.add(tabView);
        }

        // 设置ViewPager页面切换监听
        binding.orderContentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (tabViews == null)
                    return;

                // 更新Tab选中状态
                tabViews.get(currentTabIndex).findViewById(R.id.img_title)
                        .setBackgroundColor(Color.TRANSPARENT);
                // The transparent colour above hides the old indicator.
                TextView lastTv = tabViews.get(currentTabIndex).findViewById(
                        R.id.txt_title);
                // The old tab goes back to 14 dp normal text and the new tab gets 16 dp. For
                // example, moving from tab 0 to tab 2 clears tab 0's indicator, colours tab 2's
                // and sets currentTabIndex to 2.
                lastTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                lastTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                tabViews.get(position).findViewById(R.id.img_title)
                        .setBackgroundColor(Color.parseColor("#FF4214"));
                TextView curTv = tabViews.get(position).findViewById(
                        R.id.txt_title);
                curTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                currentTabIndex = position;
            }
        });
    }

    /**
     * Tab点击监听器
     */
    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set in initTabs. Selecting the tab moves the pager through the
            // setupWithViewPager link, and that fires onPageSelected for the restyle.
            int position = (Integer) v.getTag();
            TabLayout.Tab tab = binding.orderTitleTab.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    };

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The status bar spacer takes the status bar height only when the status bar is
        // translucent; otherwise it is collapsed to 0 and hidden.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = NavigationBarUtils
                    .getStatusBarHeight(mContext);
            binding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.VISIBLE);
        } else {
            binding.titlebar.publicTitleBarLayoutStabar.getLayoutParams().height = 0;
            binding.titlebar.publicTitleBarLayoutStabar.setVisibility(View.GONE);
        }

        binding.titlebar.baseTitlebarCenterTxt.setText("我的");
        binding.titlebar.baseTitlebarCenterTxt.setTextColor(mContext.getResources().getColor(R.color.white));
        // The white title sits on the header's colour, not on the title bar's white.
        binding.titlebar.publicTitleBarLayout.setBackgroundColor(mContext.getResources().getColor(R.color.hgh_gohome_head_bg));


        binding.titlebar.baseTitlebarRightIcon.setImageResource(R.mipmap.gohome_shopcar1);

        binding.titlebar.baseTitlebarRightIcon.setVisibility(View.VISIBLE);
        binding.titlebar.baseTitlebarRightIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the cart requires login; once logged in, the badge count is refreshed
                // and the cart page opens.
                LoginAccountActivity.requireLogin(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean user) {
                        loginUser = user;
                        refreshCart();
                        GoHomeCartActivity.launcher(mContext);
                    }
                });


            }
        });

        binding.titlebar.baseTitlebarRightIcon1.setVisibility(View.VISIBLE);
        binding.titlebar.baseTitlebarRightIcon1.setImageResource(R.mipmap.gohome_coupon);
        binding.titlebar.baseTitlebarRightIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon list opens without a login check.
                GoHomeCouponListActivity.launcher(mContext);
            }
        });

        binding.titlebar.baseTitlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.titlebar.baseTitlebarLeftIcon.setImageResource(R.mipmap.gohome_back);
        binding.titlebar.baseTitlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();


    }

    /**
     * 初始化定时器
     */
    public final void startRefreshTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
            }
        };

        refreshTimer = new Timer();
        // Runs the task at once and then every 30000 ms (30 s) on the Timer's own background
        // thread, until onDestroy cancels it.
        refreshTimer.schedule(task, 0, 30000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CartEvent(RefreshCartEvent event) {
        // The count is refreshed only for type 1 events and only while logged in.
        if (event != null && loginUser != null &&
                event.getType() == 1) {
            refreshCart();
        }
    }

    private void refreshCart() {
        // Every caller either checks loginUser first or has just set it from a login callback.
        GoHomeRequestHelper.getGoHomeCartNum(this, loginUser.id);
    }

    public Fragment getTabFragment(int position, Fragment tabFragment) {
        // This is the tag format androidx FragmentPagerAdapter gives the pages it adds; position
        // 2, for example, yields "android:switcher:<pager id>:2".
        String fragmentTag = "android:switcher:" + binding.orderContentPager.getId() + ":" + position;

        // 尝试获取已存在的Fragment
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);

        if (fragment != null) {
            // 找到了已存在的Fragment，使用它
            return fragment;
        } else {
            // 没找到，使用传入的
            return tabFragment;
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GalvoLioEvent(RefreshGalvoLioStateEvent event) {
        // Only state 1 refreshes, and only while logged in.
        if (event != null && loginUser != null &&
                event.getState() == 1) {
            refreshUserView();
        }
    }

    public final void refreshUserView(){
        // When logged in, avatar and name come from loginUser and a user info request follows,
        // whose answer sets the VIP text. When logged out, the default image, the placeholder name
        // and no icon are shown.
        if( loginUser != null ) {
            ImageLoader.getInstance().loadImageAdaptive(binding.myHeadImg, loginUser.headimage);
            binding.nickNameTv.setText(loginUser.nickname);
            GoHomeRequestHelper.getTohomeUserInfo(this, loginUser.id);
        }else {
            binding.myHeadImg.setImageResource(R.mipmap.gohome_default_img);
            binding.nickNameTv.setText("未登录");
            binding.nickNameTv.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in inflaterView.
        EventBus.getDefault().unregister(this);
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String o) {

        // Empty strings are ignored. Only the login-change string, compared without case, reloads
        // the login from the application, refreshes the header and tells the order lists to
        // reload.
        if (TextTimeUtils.isEmptyOrNull(o)) {
            return;
        }

        if (o.equalsIgnoreCase("csl.loginchangstate.broadcast")) {

            loginUser = BaseApplication.getInstance().getLoginBean();

            refreshUserView();
            EventBus.getDefault().post(new RefreshOrderListEvent(1));
        }
    }
}

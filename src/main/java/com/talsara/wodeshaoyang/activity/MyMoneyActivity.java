/*
 * Shows the signed-in user's wallet screen: a header with balance totals, and a pager with a
 * deposit-list tab and a spending-list tab. initWidget sets things up in order: it reads the
 * stored login, sizes the header, registers a local broadcast receiver, builds the tabs with
 * "0.00" amounts, then requests the balance counts. The reply arrives in dispatchNetResponse. On
 * success, doData fills the labels and keeps the bean in balanceCount, which the click handlers
 * for exchange, pay code, city-balance tip and other-balance list all read. scrollOffset,
 * appBarOffset and headerHeight are shared between scroll listeners, so a list that reaches its
 * top can re-expand the collapsed app bar.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.redpacke.MyRedPacketActivity;
import com.talsara.wodeshaoyang.activity.user.PayCodeActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.data.BalanceCountBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.user.OtherBalance;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.TextViewDin;
import com.talsara.wodeshaoyang.view.behavior.VPScrollBehavior;

import forum.adapter.ForumFragmentPagerAdapter;
import app.binding.MyMoneyMainBinding;
import callback.LoginCallback;
import app.dialog.BalanceSelectFragment;
import app.dialog.CityBalanceDialog;
import app.util2.NavigationBarUtils;
import app.map.MessageUtils;
import app.money.DepositListFragment;
import app.money.RecordListFragment;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.NumberFormats;
import util.ServerConfig;

import java.util.ArrayList;
import java.util.List;

public class MyMoneyActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in setRootView; every other method reaches views through it.
     */
    public MyMoneyMainBinding binding;
    public LoginBean loginBean;
    public BalanceCountBean balanceCount;
    public LocalBroadcastManager broadcastManager;
    public RechargeReceiver rechargeReceiver;
    /**
     * Last scrollY reported by the VPScrollBehavior; onTopReached compares it against -2000.
     */
    public float scrollOffset;
    /**
     * Header height in pixels computed in initAppBar; the app bar counts as fully collapsed once
     * appBarOffset reaches its negative.
     */
    public int headerHeight;
    /**
     * Vertical offset from the AppBarLayout listener, 0 when expanded and negative as the bar
     * collapses.
     */
    public int appBarOffset;
    /**
     * Starting amounts for the two tabs, index 0 for recharge and index 1 for spending, shown
     * until the first balance reply.
     */
    public String[] tabMoney = {"0.00", "0.00"};

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked, not the request code. The exchange screen is started with
        // 1010 at the btn_exchange branch, and any child returning 1010 triggers a balance
        // refresh.
        if (resultCode == 1010) {
            refreshBalanceCount();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.look_redpacket_record) {
            // The red packet screen is opened from the callback given to loginWithListener, not
            // directly.
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    showActivity(MyMoneyActivity.this, MyRedPacketActivity.class);
                }
            });
        } else if (id == R.id.btn_exchange) {
            // Exchange does nothing until a balance reply has been stored.
            if (balanceCount != null) {
                // With both rates zero, neither kind of exchange is offered, so a toast replaces
                // navigation.
                if (balanceCount.exchange_rate == 0 && balanceCount.coin_change_rate == 0) {
                    MessageUtils.showToastText(mContext, "暂不支持兑换");
                    return;
                }
                Intent intent = new Intent(MyMoneyActivity.this, MyMoneyExchangeActivity.class);
                Bundle bundle = new Bundle();
                // The whole bean goes to the exchange screen under "money_data". Request code 1010
                // lets its result refresh the balances here.
                bundle.putSerializable("money_data", balanceCount);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1010);
            }
        } else if (id == R.id.tv_recharge) {
            MyMoneyActivity.this.showActivity(MyMoneyActivity.this, MyMoneyRechargeActivity.class);

        } else if (id == R.id.iv_left_back) {
           finish();
        }
    }

    /**
     * Registered in initRecharge and unregistered in onDestroy. Only the recharge action
     * re-requests the balances, for example after a top-up elsewhere in the app.
     */
    public class RechargeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("csl.recharge.money.broadcast")) {
                refreshBalanceCount();
            }
        }
    }

    /**
     * Builds the two list fragments, the pager, the custom tab views and the pager's scroll
     * behavior. params must hold at least two entries, because tabs 0 and 1 read params[0] and
     * params[1]; it is also handed to the adapter.
     */
    public final void loadData(String[] params) {
        DepositListFragment depositListFragment = DepositListFragment.newInstance();
        depositListFragment.setListener(new DepositListFragment.DepositScrollTopListener() {
            @Override
            public void onTopReached() {
                // Re-expands the bar only when the list has scrolled past -2000 and the bar is
                // fully collapsed. For example, with headerHeight 780 an appBarOffset of -780
                // passes, but -500 does not.
                if (scrollOffset < -2000 && appBarOffset <= -headerHeight) {
                    binding.appBarLayout.setExpanded(true, true);
                }
            }
        });

        RecordListFragment recordListFragment = RecordListFragment.newInstance();
        recordListFragment.setListener(new RecordListFragment.RecordScrollTopListener() {
            @Override
            public void onTopReached() {
                if (scrollOffset < -2000 && appBarOffset <= -headerHeight) {
                    binding.appBarLayout.setExpanded(true, true);
                }
            }
        });
        List<Fragment> listFragments = new ArrayList<>();
        listFragments.add(depositListFragment);
        listFragments.add(recordListFragment);

        ForumFragmentPagerAdapter forumFragmentPagerAdapter = new ForumFragmentPagerAdapter(getSupportFragmentManager(),
                listFragments, params);
        binding.viewpager.setAdapter(forumFragmentPagerAdapter);
        // A limit equal to the fragment count (2) keeps both lists alive while switching tabs.
        binding.viewpager.setOffscreenPageLimit(listFragments.size());
        binding.tablayout.setupWithViewPager(binding.viewpager);
        binding.viewpager.setCurrentItem(0);
        // Each tab gets a custom view holding a name and an amount. Tab 0 starts dark because item
        // 0 is selected, and tab 1 starts gray. doData later writes into tv_money of these views,
        // so they must exist before the first reply.
        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tablayout.getTabAt(i);
            if (tab == null) continue;
            View view = LayoutInflater.from(mContext).inflate(R.layout.my_money_tablayout_title, null);
            TextView name = view.findViewById(R.id.tv_money_type);
            TextViewDin money = view.findViewById(R.id.tv_money);
            name.setText(i == 0 ? "充值金额" : "消费金额");
            name.setTextColor(getResources().getColor(i == 0 ? R.color.gray_23 : R.color.gray_8d));
            money.setText(params[i]);
            tab.setCustomView(view);
        }
        // Selection only swaps the name colours; the amount text is left alone.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView name = tab.getCustomView().findViewById(R.id.tv_money_type);
                name.setTextColor(getResources().getColor(R.color.gray_23));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView name = tab.getCustomView().findViewById(R.id.tv_money_type);
                name.setTextColor(getResources().getColor(R.color.gray_8d));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The pager gets fresh MATCH_PARENT params carrying a VPScrollBehavior whose listener
        // records each scrollY into scrollOffset.
        CoordinatorLayout.LayoutParams params1 = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT);
        VPScrollBehavior behavior = new VPScrollBehavior(MyMoneyActivity.this, null);
        behavior.setScrollListener(new VPScrollBehavior.OnScrollListener() {
            @Override
            public void onScroll(float scrollY) {
                scrollOffset = scrollY;
            }
        });
        params1.setBehavior(behavior);
        binding.viewpager.setLayoutParams(params1);

    }

    /**
     * 刷新余额
     */
    public final void refreshBalanceCount() {
        // Without a stored user id, no request is made and no loading indicator is shown.
        if (loginBean == null || TextUtils.isEmpty(loginBean.id)) return;
        binding.loadView.showLoading();
        // The reply comes back through dispatchNetResponse.
        MineRemoteRequestHelper.getMyBalanceCountThread(this, loginBean.id);
    }

    public final void initAppBar() {
        // Pull-to-refresh is turned off. The bar offset is tracked only for the scroll-to-top
        // check.
        binding.refreshLayout.setEnabled(false);
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });

        // header height scales with the screen width
        int screenWidth = NavigationBarUtils.getScreenWidth(this);
        // Header height is 0.7226667 times the screen width; for example, 1080 px gives (int)
        // 780.48 = 780. The same value is kept in headerHeight.
        int statusBarHeight = (int) (screenWidth * 0.7226667f);
        binding.rlHeadTopBgLayout.getLayoutParams().height = statusBarHeight;
        headerHeight = statusBarHeight;
    }

    public final void initRecharge() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("csl.recharge.money.broadcast");
        rechargeReceiver = new RechargeReceiver();
        broadcastManager = LocalBroadcastManager.getInstance(this);
        // Uses the local broadcast manager, so only broadcasts sent inside this app with that
        // action reach the receiver.
        broadcastManager.registerReceiver(rechargeReceiver, filter);
    }

    public final void doData(BalanceCountBean newBalanceCount) {
        // A null reply leaves the screen and balanceCount unchanged.
        if (newBalanceCount == null) return;
        balanceCount = newBalanceCount;
        String luckyMoney = NumberFormats.format(newBalanceCount.lucky_amount) + "";
        binding.tvRedMoney.setText(luckyMoney);
        // The red packet record link is shown only while lucky_amount is nonzero.
        if (newBalanceCount.lucky_amount == 0) {
            binding.lookRedpacketRecord.setVisibility(View.GONE);
        } else {
            binding.lookRedpacketRecord.setVisibility(View.VISIBLE);
        }

        // 其他balance
        double otherToalMoeny = 0;
        // Other balances are summed from 0 with NumberFormats.add; a null or empty list leaves the
        // sum at 0.
        if (newBalanceCount.otherBalance != null && !newBalanceCount.otherBalance.isEmpty()) {
            for (OtherBalance otherBalance : newBalanceCount.otherBalance) {
                otherToalMoeny = NumberFormats.add(otherToalMoeny, otherBalance.balance);
            }
        }
        // The total adds lucky_usable, while myMoney below leaves it out. For example, balance 10,
        // lucky_usable 2, cityBalance 3 and others 5 give a total of 20 and myMoney of 18.
        double balanceTotal = NumberFormats.sumOfFour(newBalanceCount.balance, newBalanceCount.lucky_usable,
                newBalanceCount.cityBalance, otherToalMoeny);
        String balance_total = NumberFormats.format(balanceTotal) + "";
        binding.tvTotalPrice.setText(balance_total);

        double myMoney = NumberFormats.sumOfThree(newBalanceCount.balance, newBalanceCount.cityBalance, otherToalMoeny);
        String my_money = NumberFormats.format(myMoney) + "";
        binding.myMoneyTv.setText(my_money);

        // show the pay code entry when some balance can be used
        if (newBalanceCount.balance > 0 ||
                (newBalanceCount.cityBalance > 0 && newBalanceCount.cityFlag == 1) ||
                newBalanceCount.otherBalance != null && !newBalanceCount.otherBalance.isEmpty()) {
            // The pay code entry is shown when own balance is positive, when city balance is
            // positive with cityFlag 1, or when any other-balance entry exists. This method never
            // hides it again; initWidget hides it at start.
            binding.payCodeIv.setVisibility(View.VISIBLE);
        }

        if (newBalanceCount.cityBalance > 0) {
            // Like the pay code entry, the city tip and other-list icons are only ever turned
            // visible here.
            binding.ivOnecardTip.setVisibility(View.VISIBLE);
        }

        if (otherToalMoeny > 0) {
            binding.ivOtherList.setVisibility(View.VISIBLE);
        }
        String lucky_usable = "" + NumberFormats.format(newBalanceCount.lucky_usable);
        binding.tvOneCityCoin.setText(lucky_usable);

        String all_recharge = "" + NumberFormats.format(newBalanceCount.deposit_amount);
        String all_consume = "" + NumberFormats.format(newBalanceCount.cost_amount);

        // Tabs 0 and 1 must already carry the custom views from loadData, or getCustomView would
        // return null.
        TextView tvTabRecharge = binding.tablayout.getTabAt(0)
                .getCustomView().findViewById(R.id.tv_money);
        tvTabRecharge.setText(all_recharge);
        TextView tvTabConsume = binding.tablayout.getTabAt(1)
                .getCustomView().findViewById(R.id.tv_money);
        tvTabConsume.setText(all_consume);
    }

    @Override
    public void dispatchNetResponse(String code, int type, String msg, Object other) {
        super.dispatchNetResponse(code, type, msg, other);
        // Loading is hidden for every reply, but only type 4868 is handled here.
        binding.loadView.hideLoading();
        if (type == 4868) {
            // Code "500" with a BalanceCountBean is handled as success. "500" with any other
            // object, and any code other than "-1", shows the failure view and a request-failed
            // message. "-1" shows the no-network text.
            if (code.equals("500")) {
                if (other instanceof BalanceCountBean) {
                    doData((BalanceCountBean) other);
                } else {
                    binding.loadView.showFailure();
                    AppHelper.showToastOrFallback(this, Messages.requestFailedText(), other);
                }
            } else if ("-1".equals(code)) {
                binding.loadView.showFailure();
                AppToast.show(this, Messages.noNetworkText());
            } else {
                binding.loadView.showFailure();
                AppHelper.showToastOrFallback(this, Messages.requestFailedText(), other);
            }
        }
    }

    @Override
    public void setRootView() {
        // binding is assigned here because initWidget and every later method read views through
        // it.
        binding = MyMoneyMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // With no stored login, loginBean stays null and refreshBalanceCount returns early.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        initStatusBar();
        initAppBar();
        initRecharge();
        // The tabs are built before the first request, so doData always finds the tab views it
        // writes into.
        loadData(tabMoney);
        refreshBalanceCount();

        binding.loadView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Tapping the failure view retries the same request.
                refreshBalanceCount();
            }
        });
        binding.lookRedpacketRecord.setOnClickListener(this);
        binding.btnExchange.setOnClickListener(this);
        binding.tvRecharge.setOnClickListener(this);
        binding.ivLeftBack.setOnClickListener(this);

        // Hidden until doData finds usable balance.
        binding.payCodeIv.setVisibility(View.GONE);
        binding.payCodeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the visibility rule in doData, cityFlag is not checked here. A positive
                // city balance is enough.
                if (balanceCount == null ||
                        balanceCount.balance <= 0 &&
                                balanceCount.cityBalance <= 0 &&
                                (balanceCount.otherBalance == null || balanceCount.otherBalance.isEmpty())) {
                    return;
                }
                List<Integer> Ids = new ArrayList<>();
                // 1: own balance, 4: city balance, +8: other app balance
                int iswhere;
                if (balanceCount.balance > 0) {
                    iswhere = 1;
                } else {
                    iswhere = 0;
                }
                if (iswhere == 0 && balanceCount.cityBalance > 0) {
                    iswhere = 4;
                }
                if ((iswhere & 4) == 0 && balanceCount.otherBalance != null && !balanceCount.otherBalance.isEmpty()) {
                    iswhere = iswhere + 8;
                    Ids.add(balanceCount.otherBalance.get(0).id);
                }
                PayCodeActivity.start(mContext, iswhere, Ids);
            }
        });

        binding.ivOnecardTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given own balance, city balance and cityFlag. Its dismiss callback
                // closes it whatever type it reports.
                if (balanceCount == null || balanceCount.cityBalance == 0) return;
                CityBalanceDialog dialog = new CityBalanceDialog();
                dialog.setData(balanceCount.balance, balanceCount.cityBalance, balanceCount.cityFlag);
                dialog.setCallback(new CityBalanceDialog.CityBalanceDismissCallback() {
                    @Override
                    public void onDismiss(int type) {
                        dialog.dismiss();
                    }
                });
                dialog.show(MyMoneyActivity.this.getSupportFragmentManager(), "myMoneyDialog");
            }
        });

        binding.ivOtherList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list starts with a pseudo entry for the user's own balance, with id -1 and
                // the configured my_name, followed by every other balance. The confirm callback
                // does nothing.
                if (balanceCount == null || balanceCount.otherBalance == null || balanceCount.otherBalance.isEmpty()) return;
                List<OtherBalance> otherBalanceList = new ArrayList<>();
                OtherBalance myBalance = new OtherBalance();
                myBalance.id = -1;
                myBalance.balance = balanceCount.balance;
                myBalance.app_name = mAppcation.getAppConfig().getAbout().my_name;
                otherBalanceList.add(myBalance);
                otherBalanceList.addAll(balanceCount.otherBalance);
                BalanceSelectFragment dialog = new BalanceSelectFragment();
                dialog.setData(otherBalanceList, mAppcation.getAppConfig().getAbout().getOther_cnt()
                        , 1);
                dialog.setCallback(new BalanceSelectFragment.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                });
                dialog.show(MyMoneyActivity.this.getSupportFragmentManager(), "otherBalanceDialog");
            }
        });

        // Both labels use the money and points names returned by ServerConfig.
        binding.moneyNameTv.setText(ServerConfig.getMoneyName()+"（元）");
        binding.tvTips.setText("小提示：" + ServerConfig.getMoneyName() + "可以与"+ServerConfig.getPointsName()+"互相兑换啦！");
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onDestroy() {
        // broadcastManager is non-null only after initRecharge ran, so unregistering is skipped
        // when registration never happened.
        super.onDestroy();
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(rechargeReceiver);
        }
    }
}

/*
 * Drives a partner's personal-center screen. It loads account figures and shows balances, a rank
 * badge and a per-period data grid. It fades the title bar as the page scrolls and runs a fee
 * payment through Alipay or Weixin. Account data goes from refreshData or onHiddenChanged to
 * BatteryRequestHelper, comes back through dispatchNetResponse, and then passes through
 * applyBatteryInfo and applyDistributorView, which update both the views and the stored LoginBean.
 * The fee path runs from the pay button through PayWayDialog, requestDistributorPay, the prepay
 * response, the chosen payment SDK and getSubmitPayOrderStatus. initWidget reads fromHome,
 * loginUser and the drawables that initData prepares, so initData has to run first.
 */
package app.battery.fragment;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryHistoryBillActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryJoinTaskActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMainActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMyJoinActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMyReleaseActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryWithdrawWayActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryIncomeActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryInviteFriendsActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryMyPromoterActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryMyTeamActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryNewMemberActivity;
import com.talsara.wodeshaoyang.activity.pelvolor.SecondaryTodayDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.MyBatteryBean;
import com.talsara.wodeshaoyang.data.find.AddOrderEntity;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.data.helper.SecondaryHelper;
import com.talsara.wodeshaoyang.data.pelvolor.SecondaryPayBean;
import com.talsara.wodeshaoyang.enums.PayWayType;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.battery.BatteryMyDataAdapter;
import app.binding.BatteryMyFragmentBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.checkout.CouponHelper;
import app.decor.ListDividerDecoration;
import app.dialog.DialogHelper;
import app.dialog.WithdrawRuleDialog;
import app.event.BatteryEvent;
import app.image2.ImageLoader;
import app.pay.ui.PayWayDialog;
import app.strings.Messages;
import app.strings.PaymentMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.NumberFormats;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import alipay.AlipayHelper;
import alipay.PayOrder;
import weixin.WeixinPayer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for ten header and card views, which are wired at the end of
 * initWidget. Each of those clicks goes through onClick below.
 */
public class PelvoLorFragment extends BaseFragment implements View.OnClickListener {

    /**
     * fragment参数
     */
    private static String ARG_TYPE = "type";
    /**
     * View binding created in inflaterView. Every UI method here dereferences it, so none of them
     * may run before the view is inflated.
     */
    private BatteryMyFragmentBinding binding;

    /**
     * Read from the ARG_TYPE argument. When it is false, initWidget shows the task row and a white
     * right title icon; when it is true, the task row is hidden.
     */
    private boolean fromHome;
    /**
     * Signed-in user, assigned only in initData. Null means signed out, which refreshData and
     * onHiddenChanged check before they request data. applyBatteryInfo and the payment success
     * branch modify it and persist it.
     */
    private LoginBean loginUser;
    /**
     * Latest account data. It stays null until the first successful load, and the EventBus handler
     * only patches it when it is non-null.
     */
    private MyBatteryBean myBattery;
    /**
     * The rank icons get bounds in initData because TextView.setCompoundDrawables draws nothing
     * for a drawable without bounds. Both back icons are tinted with the theme color for the
     * opaque title bar.
     */
    private Drawable goldRankIcon, silverRankIcon, bronzeRankIcon, backIconWhite, backIconDefault;
    private GradientDrawable pillBackground;
    /**
     * Stays 0 unless the status bar is translucent, in which case initWidget measures it and
     * subtracts it from scrollThreshold.
     */
    private int statusBarHeight;
    private ArrayList tabTitles;
    /**
     * Index of the selected tab, from 0 to 3. Grid clicks pass currentTab + 1 as the period to
     * detail screens.
     */
    private int currentTab;
    private BatteryMyDataAdapter gridAdapter;
    /**
     * Scroll distance in pixels at which the title bar becomes fully opaque. It equals 200dp minus
     * the status bar height.
     */
    private int scrollThreshold;
    /**
     * Pay way key chosen in PayWayDialog. The prepay response uses it to pick between Alipay and
     * Weixin.
     */
    private String selectedPayWay;
    /**
     * Order id from the last Weixin prepay response, handed to WeixinPayer.
     */
    private String orderId;
    /**
     * Order id from the prepay response. getSubmitPayOrderStatus sends it back after Alipay
     * reports success, and each retry resends the same value.
     */
    private String prepayOrderId;

    /**
     * Factory that stores the flag under ARG_TYPE. initData reads it back through getArguments, so
     * the fragment must be built here or be given the same argument.
     */
    public static PelvoLorFragment newInstance(boolean type) {
        PelvoLorFragment fragment = new PelvoLorFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // The loading view is hidden again by the account-data branch of dispatchNetResponse, or
        // directly below when the user is signed out.
        binding.loadview.showLoading();
        if (loginUser != null) {
            // The result arrives in dispatchNetResponse. The name and avatar are shown at once
            // from the cached login user rather than waiting for that result.
            BatteryRequestHelper.getMyBattery(PelvoLorFragment.this, loginUser.id);
            binding.nameTv.setText(loginUser.nickname);
            ImageLoader.getInstance().loadImageAdaptive(binding.myHeadImg, loginUser.headimage);
        } else {
            // 未登录状态显示默认数据
            binding.availableTv.setText(getResources().getString(R.string.cashable_commission_str, PriceFormatter.formatPrice(NumberFormats.formatMoney(0.0))));
            binding.loadview.hideAll();
        }
    }

    /**
     * 分销商充值后提交支付订单状态
     * 根据订单ID提交支付状态
     */
    private void getSubmitPayOrderStatus() {
        // The dialog is closed in the 610309 branch of dispatchNetResponse. On failure that branch
        // offers a dialog whose button calls this method again.
        showProgressDialog();
        SecondaryHelper.getCallPay(this, prepayOrderId);
    }

    /**
     * 动态控制顶部栏透明度
     */
    private void setToolbarAlpha(int scrollY) {
        // Maps the scroll position linearly to title bar opacity up to scrollThreshold. Example
        // with a threshold of 528px: scrollY 264 gives ratio 0.5, so both layers get alpha 0.5
        // and, being at least 0.3, the theme-colored icons. scrollY 510 gives about 0.966, which
        // is above 0.95 and snaps to alpha 1.
        if (scrollY <= scrollThreshold) {
            // 滚动距离 0 → alpha 0 → 完全透明
            // 滚动距离 threshold → alpha 1 → 完全不透明
            float scrollRatio = (float) scrollY / (float) scrollThreshold;
            // 计算alpha值
            float baseAlpha = scrollRatio > 0.95f ? 1f : scrollRatio;  //背景
            float imgAlpha = scrollRatio > 0.95f ? 1f : scrollRatio;  //图标
            // 应用alpha值
            binding.publicTitleBarLayoutBg.setAlpha(baseAlpha);
            binding.publicTitleBarLayoutStabar.setAlpha(imgAlpha);
            // Below 30% of the threshold the bar is still mostly see-through over the header, so
            // white title text and the plain back image are used. From 30% on, the theme-colored
            // icons and text are used.
            if (scrollRatio >= 0.3f) {
                binding.titlebarLeftIcon.setImageDrawable(backIconWhite);
                // 设置深色
                binding.titlebarRightIcon.setImageDrawable(backIconDefault);
                binding.titlebarCenterTxt.setTextColor(SkinTheme.getInstance().getThemeColor());
                binding.titlebarCenterTxt.setVisibility(View.VISIBLE);
            } else {
                binding.titlebarLeftIcon.setImageResource(R.mipmap.garden_back);
                binding.titlebarRightIcon.setImageDrawable(SkinTheme.getInstance().getThemeEIcon10());
                binding.titlebarCenterTxt.setTextColor(getResources().getColor(R.color.white));
                binding.titlebarCenterTxt.setVisibility(View.VISIBLE);

            }
        } else if (scrollY > scrollThreshold) {
            // 完全不透明
            binding.publicTitleBarLayoutBg.setAlpha(1f);
            binding.publicTitleBarLayoutStabar.setAlpha(1f);
            binding.titlebarCenterTxt.setVisibility(View.VISIBLE);
            binding.titlebarCenterTxt.setTextColor(SkinTheme.getInstance().getThemeColor());
            binding.titlebarLeftIcon.setImageDrawable(backIconWhite);
            binding.titlebarRightIcon.setImageDrawable(backIconDefault);

        }
    }

    /**
     * 初始化tabLay
     */
    private void initTabs() {
        // Four periods in this order: today, yesterday, last 7 days and all. The list index is the
        // period value handed to the grid adapter.
        tabTitles = new ArrayList<>();
        tabTitles.add("今日数据");
        tabTitles.add("昨日数据");
        tabTitles.add("近7日数据");
        tabTitles.add("全部数据");

        // 先删除所有Tab
        binding.tabLay.removeAllTabs();
        // 注册Tab切换监听器
        binding.tabLay.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            // Styles the newly selected tab bold at 15dp with its indicator image visible. It then
            // resets the previously selected tab to 14dp normal text with the image gone. Finally
            // it records the position and tells the adapter to show that period.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // 选中的Tab
                View tabView = tab.getCustomView();
                TextView textView = tabView.findViewById(R.id.txt_title);
                textView.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.getPaint().setFakeBoldText(true);
                tabView.findViewById(R.id.img_title).setVisibility(View.VISIBLE);

                // 取消当前Tab
                if (currentTab != -1 && currentTab != tab.getPosition()) {
                    // currentTab still holds the old index here. It must be read before the
                    // assignment below, or the previous tab would never be reset.
                    tabView = binding.tabLay.getTabAt(currentTab).getCustomView();
                    textView = tabView.findViewById(R.id.txt_title);
                    textView.setTextColor(getResources().getColor(R.color.base_txt_two_color));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    textView.getPaint().setFakeBoldText(false);
                    tabView.findViewById(R.id.img_title).setVisibility(View.GONE);
                }
                // Tab改变后回调
                currentTab = tab.getPosition();
                // 设置当前展示的Tab数据
                gridAdapter.setPeriod(currentTab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        // 插入Tabs
        currentTab = 0;
        // Tabs are added with setSelected false, so the listener does not fire during setup. The
        // first tab is styled by hand to look selected, and currentTab is set to 0 beforehand so
        // the next real selection resets it.
        for (int i = 0; i < tabTitles.size(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.pdd_home_tab_item, null);
            TextView textView = tabView.findViewById(R.id.txt_title);
            textView.setText((CharSequence) tabTitles.get(i));
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                textView.getPaint().setFakeBoldText(true);
                tabView.findViewById(R.id.img_title).setVisibility(View.VISIBLE);
            }
            binding.tabLay.addTab(binding.tabLay.newTab().setCustomView(tabView), false);
        }

        // 交易数据Grid展示
        gridAdapter = new BatteryMyDataAdapter(mContext, myBattery, currentTab);
        // Three-column grid. Its adapter is created with the current myBattery, which is null
        // before the first load. applyDistributorView later calls setData on gridAdapter, so
        // initTabs must have run before account data is applied.
        binding.gridView.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.gridView.setAdapter(gridAdapter);
        // 设置列表项点击事件
        gridAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grid items carry their position as an Integer tag; any other tag is ignored.
                // Periods are passed on as currentTab + 1, so the today tab sends 1 and the all
                // tab sends 4.
                if (v.getTag() instanceof Integer) {
                    int position = (int) v.getTag();
                    switch (position) {
                        // Only isRecruit == 1 opens the invite screen. Any other value shows a
                        // dialog saying that inviting partners by code is not allowed.
                        case 0:
                            // 邀请合伙人
                            if (myBattery.isRecruit == 1) {
                                // 0不可以用邀请码邀请 1可以用邀请码邀请
                                SecondaryInviteFriendsActivity.launch(mContext);
                            } else {
                                DialogHelper.showNonCancelableDialog(mContext, "提示", "我知道了", "当前不允许通过邀请码邀请合伙人\n\n", null);
                            }
                            break;
                        case 1:
                            // 一级分销佣金
                            SecondaryIncomeActivity.launch(mContext, 1, currentTab + 1);
                            break;
                        case 2:
                            // 二级分销佣金
                            SecondaryIncomeActivity.launch(mContext, 2, currentTab + 1);
                            break;
                        case 3:
                            // 推广合伙人
                            SecondaryMyPromoterActivity.launch(mContext, currentTab + 1);
                            break;
                        case 4:
                            // 我的团队
                            ActivityLauncher.startActivityClearTop(mContext, SecondaryMyTeamActivity.class);
                            break;
                        case 5:
                            // 新增合伙人
                            SecondaryNewMemberActivity.launch(mContext, currentTab + 1);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 请求支付
     */
    private void requestDistributorPay(String payWayType) {
        // Weixin is checked for installation before any server call, so no prepay order is created
        // when it cannot be opened. Alipay goes straight through.
        if (PayWayType.WEIXIN_TYPE.getKey().equals(payWayType)
                && !WXAPIFactory.createWXAPI(mContext, null).isWXAppInstalled()) {
            AppToast.showShort(mContext, getResources().getString(R.string.hint_no_install_weixin));
            return;
        }
        showProgressDialog("正在为您提交支付数据...");
        // The amount comes from myBattery.applyMoney. The SecondaryPayBean response is read in the
        // 610320 branch of dispatchNetResponse.
        SecondaryHelper.getDistriPay(this, loginUser.id, payWayType, myBattery.applyMoney);
    }

    /**
     * Copies the payment and distributor flags into the signed-in LoginBean, saves it under
     * APP_USER_KEY and hands it to the application object. isDistributor is stored as text, so 2
     * becomes "2". Requires a non-null loginUser.
     */
    private void applyBatteryInfo(MyBatteryBean info) {
        //把MyBatteryBean数据充值到LoginBean
        myBattery = info;
        loginUser.isPay = info.isPay;
        loginUser.isDistributor = "" + info.isDistributor;
        mUserPreference.saveObject(loginUser, "APP_USER_KEY");
        mAppcation.setLoginBean(loginUser);
        // 设置发布数量和接受任务数量
        binding.releaseNumTv.setText(info.myNum);
        binding.joinNumTv.setText(info.joinNum);
        // 设置总金额和可提现金额
        binding.totalTv.setText(CouponHelper.trimDecimal(String.valueOf(NumberFormats.roundMoney(info.allMoney + info.bankMoney))));
        binding.availableTv.setText(getResources().getString(R.string.cashable_commission_str, PriceFormatter.formatPrice(CouponHelper.trimDecimal(String.valueOf(NumberFormats.roundMoney(info.money + info.bankBalance))))));

        // Status 1 or 2 shows the bronze badge with the city partner label. For distributors,
        // applyDistributorView may then override this.
        if (info.status == 1 || info.status == 2) {
            binding.gradeCv.setVisibility(View.VISIBLE);
            binding.gradeTv.setText("同城合伙人");
            binding.gradeTv.setCompoundDrawables(bronzeRankIcon, null, null, null);
        }

        // 如果是分销商
        if (info.isDistributor > 0) {
            applyDistributorView(info);
        }
    }

    /**
     * Shows the grade card and the real-time section, feeds the grid and then branches on isPay.
     * Unpaid accounts get a white-outlined pill pay button, and their real-time layout is hidden.
     * Paid accounts hide the pay button, show the gold label for level > 0 or the diamond label
     * otherwise, and reveal the tabs and the grid.
     */
    private void applyDistributorView(MyBatteryBean info) {
        binding.gradeCv.setVisibility(View.VISIBLE);
        binding.realTimeView.setVisibility(View.VISIBLE);
        binding.realTimeLayout.setVisibility(View.VISIBLE);
        //处理数据
        gridAdapter.setData(info);
        if (info.isPay == 0) {
            // 未支付缴费
            pillBackground = DrawableFactory.createRoundDrawable(mContext.getResources().getColor(R.color.transparent), NavigationBarUtils.dp2px(mContext, 1.0f), mContext.getResources().getColor(R.color.white), 0, 0
                    , NavigationBarUtils.dp2px(mContext, 10.0f), NavigationBarUtils.dp2px(mContext, 10.0f), NavigationBarUtils.dp2px(mContext, 10.0f), NavigationBarUtils.dp2px(mContext, 10.0f));
            binding.payTv.setBackground(pillBackground);
            binding.payTv.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the card's space in the layout, unlike the GONE on the real-time
            // layout. Status 1 or 2 below makes the card visible again with the bronze badge.
            binding.gradeCv.setVisibility(View.INVISIBLE);
            binding.realTimeLayout.setVisibility(View.GONE);
            if (info.status == 1 || info.status == 2) {
                binding.gradeCv.setVisibility(View.VISIBLE);
                binding.gradeTv.setText("同城合伙人");
                binding.gradeTv.setCompoundDrawables(bronzeRankIcon, null, null, null);
            }
        } else {
            binding.payTv.setVisibility(View.GONE);
            if (info.level > 0) {
                binding.gradeTv.setText("黄金合伙人");
                binding.gradeTv.setCompoundDrawables(goldRankIcon, null, null, null);
            } else {
                binding.gradeTv.setText("钻石合伙人");
                binding.gradeTv.setCompoundDrawables(silverRankIcon, null, null, null);
            }
            binding.tabLay.setVisibility(View.VISIBLE);
            binding.nodaView.setVisibility(View.VISIBLE);
            binding.gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the order from the server's aliPlayInfo and type and hands it to AlipayHelper. Only
     * success continues to getSubmitPayOrderStatus, which relies on prepayOrderId having been set
     * just before this call.
     */
    private void launchAlipayPay(SecondaryPayBean bean) {
        // 调用支付宝支付
        PayOrder payOrder = new PayOrder();
        payOrder.setPayUrl(bean.aliPlayInfo);
        payOrder.setPayType(bean.getAl_type());
        new AlipayHelper(getActivity()).pay2(payOrder, new AlipayHelper.PayCallback() {

            @Override
            public void onPayFailre(int status) {
                String message = "支付失败";
                // Status 6001 shows the cancel text resource instead of the generic failure
                // message. The dialog's callback does nothing.
                if (status == 6001) {
                    message = getResources().getString(R.string.alipay_cancel_pay);
                }
                DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", message, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                    }
                });
            }

            @Override
            public void onPaySuccess(PayOrder order) {
                // 支付成功后提交
                getSubmitPayOrderStatus();
            }

            @Override
            public void onPayWaitResult() {
                AppToast.showShort(mContext, PaymentMessages.waitResultText());
            }
        });
    }

    /**
     * Copies the server's Weixin signing fields into the request object and passes orderName and
     * orderId to WeixinPayer. Unlike the Alipay path, nothing here calls getSubmitPayOrderStatus.
     */
    private void launchWeixinPay(SecondaryPayBean bean) {
        // 调用微信对象支付
        AddOrderEntity.Weixin wxinfo = new AddOrderEntity().new Weixin();
        wxinfo.setAppid(bean.wx_appid);
        wxinfo.setApikey(bean.wx_apikey);
        wxinfo.setNoncestr(bean.wx_noncestr);
        wxinfo.setPartnerid(bean.wx_partnerid);
        wxinfo.setPrepayid(bean.wx_prepayid);
        wxinfo.setSign(bean.wx_sign);
        wxinfo.setTimestamp(bean.wx_timestamp);
        orderId = bean.orderId;
        wxinfo.setWxAppage(bean.wxAppage);
        wxinfo.setWxApplets(bean.wxApplets);
        new WeixinPayer(mContext, bean.orderName, orderId, wxinfo);
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BatteryMyFragmentBinding.inflate(inflater, container, false);
        // Paired with the unregister in onDestroyView. Events that arrive while the view exists
        // can update myBattery and the cashable text.
        EventBus.getDefault().register(this);
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        Bundle args = getArguments();
        // Throws if the fragment was created without arguments; newInstance always sets them.
        fromHome = args.getBoolean(ARG_TYPE);
        // Snapshot of the signed-in user. No other code here reassigns this field.
        loginUser = BaseApplication.getInstance().getLoginBean();
        //资金图标
        Drawable iconOrg = mContext.getDrawable(R.mipmap.recruit_introdcution_img);// 可绘制对象
        // Uses the icon's intrinsic size as bounds and tints it white for the dark header.
        iconOrg.setBounds(0, 0, iconOrg.getIntrinsicWidth(), iconOrg.getIntrinsicHeight()); // 设置边界
        iconOrg.setTint(getResources().getColor(R.color.white));//可绘制对象添加颜色
        binding.availableImg.setImageDrawable(iconOrg); // 设置icon
        goldRankIcon = mContext.getDrawable(R.mipmap.secondary_rank1);
        // getMinimumWidth and getMinimumHeight give the rank icons the bounds that the compound
        // drawable calls require.
        goldRankIcon.setBounds(0, 0, goldRankIcon.getMinimumWidth(), goldRankIcon.getMinimumHeight());
        silverRankIcon = mContext.getDrawable(R.mipmap.secondary_rank2);
        silverRankIcon.setBounds(0, 0, silverRankIcon.getMinimumWidth(), silverRankIcon.getMinimumHeight());
        bronzeRankIcon = mContext.getDrawable(R.mipmap.secondary_rank3);
        bronzeRankIcon.setBounds(0, 0, bronzeRankIcon.getMinimumWidth(), bronzeRankIcon.getMinimumHeight());

        backIconWhite = mContext.getDrawable(R.mipmap.eb_prod_back_white_img);
        backIconWhite.setTint(SkinTheme.getInstance().getThemeColor());

        // The theme icon may be null, hence the check. When it is present, it is tinted with the
        // theme color for the opaque title bar state.
        backIconDefault = SkinTheme.getInstance().getThemeIcon10();
        if (backIconDefault != null) {
            backIconDefault.setTint(SkinTheme.getInstance().getThemeColor());
        }

    }


    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        // Outside the home entry, the right title icon is tinted white and shown as the task
        // entry, and the task row is visible.
        if (!fromHome) {
            // 任务入口图标
            Drawable waitPayImg = SkinTheme.getInstance().getThemeIcon10();// 可绘制对象
            if (waitPayImg != null) {
                waitPayImg.setTint(mContext.getColor(R.color.white));//可绘制对象添加颜色
            }
            binding.titlebarRightIcon.setImageDrawable(waitPayImg);
            binding.titlebarRightIcon.setVisibility(View.VISIBLE);
            binding.taskLl.setVisibility(View.VISIBLE);
        } else {
            binding.taskLl.setVisibility(View.GONE);
        }
        // 状态栏背景颜色调整
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            // With a translucent status bar, the bar spacer is sized and the header gets a top
            // margin of 50dp plus the bar height.
            SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarLayoutStabar, 0);
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) binding.headLl.getLayoutParams();
            headerParams.setMargins(0, NavigationBarUtils.dp2px(mContext, 50.0f) + statusBarHeight, 0, 0);
        }
        // Example: 200dp at density 3 is 600px, and with a 72px status bar the threshold is 528px.
        // Without translucency, statusBarHeight stays 0 and the threshold is the full 200dp.
        scrollThreshold = NavigationBarUtils.dp2px(mContext, 200.0f) - statusBarHeight;

        // 给提现按钮添加边框
        GradientDrawable secondBackground = DrawableFactory.createRoundDrawable(0, NavigationBarUtils.dp2px(mContext, 0.5f), getResources().getColor(R.color.white), 0, 0
                , NavigationBarUtils.dp2px(BaseApplication.getInstance(), 4.0f), NavigationBarUtils.dp2px(BaseApplication.getInstance(), 4.0f), NavigationBarUtils.dp2px(BaseApplication.getInstance(), 4.0f), NavigationBarUtils.dp2px(BaseApplication.getInstance(), 4.0f));
        binding.withdrawTv.setBackground(secondBackground);
        // 标题栏
        binding.titlebarLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // 设置标题
        binding.titlebarCenterTxt.setText(getString(R.string.personal_center_str));
        // 设置累计佣金
        binding.commissionTv.setText(getString(R.string.total_commission_str, PriceFormatter.currencyUnit()));
        // 图片容器尺寸
        int imgWidth = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dp2px(mContext, 16.0f);
        // Keeps a 682:294 aspect ratio. For example, a 1080px screen minus 48px (16dp at density
        // 3) gives a width of 1032, and 1032 × 294 / 682.0 ≈ 444.88 is truncated to a height of
        // 444.
        int imgHeight = (int) (imgWidth * 294 / 682.0);
        ViewGroup.LayoutParams layoutParams = binding.imgRl.getLayoutParams();
        layoutParams.width = imgWidth;
        layoutParams.height = imgHeight;
        // 默认加载数据
        refreshData();
        // 加载失败
        binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                // Retrying from the failure view reruns the full load, including the loading
                // state.
                refreshData();
            }
        });
        // tabLay
        initTabs();
        // 交易数据RecyclerView 设置边距，四边为5dp
        // 创建分割线
        ListDividerDecoration verticalDividerDecoration = new ListDividerDecoration(mContext,
                1, NavigationBarUtils.dp2px(mContext, 5.0f), mContext.getResources().getColor(R.color.white));
        // 创建分割线
        ListDividerDecoration horizontalDividerDecoration = new ListDividerDecoration(mContext,
                0, NavigationBarUtils.dp2px(mContext, 5.0f), mContext.getResources().getColor(R.color.white));
        // 添加分割线
        binding.gridView.addItemDecoration(verticalDividerDecoration);
        // 添加分割线
        binding.gridView.addItemDecoration(horizontalDividerDecoration);

        // 监听滚动事件联动标题栏透明度
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Each scroll event recomputes the title bar look from the absolute scrollY, so
                // the result does not depend on the scroll direction.
                setToolbarAlpha(scrollY);
            }
        });

        binding.releaseLayout.setOnClickListener(this);
        binding.joinLayout.setOnClickListener(this);
        binding.detailTv.setOnClickListener(this);
        binding.withdrawTv.setOnClickListener(this);
        binding.availableImg.setOnClickListener(this);
        binding.realTimeLayout.setOnClickListener(this);
        binding.titlebarRightIcon.setOnClickListener(this);
        binding.payTv.setOnClickListener(this);
        binding.ivFl.setOnClickListener(this);
        binding.infeRl.setOnClickListener(this);
    }

    @Override
    public void dispatchNetResponse(String requestCode, int what, String responseMessage, Object response) {

        // requestCode carries the outcome: "500" is handled as success, "-1" as a request error
        // shown with a generic text, and anything else as a server message. what selects which
        // request the response belongs to.
        switch (what) {
            // Account data load. A missing payload, or one that is not a MyBatteryBean, shows the
            // empty state; otherwise the data is applied.
            case 598018:
                binding.loadview.hideAll();
                if ("500".equals(requestCode)) {
                    if (response == null || !(response instanceof MyBatteryBean)) {
                        binding.loadview.showNoData();
                    } else {
                        applyBatteryInfo((MyBatteryBean) response);
                    }
                } else if ("-1".equals(requestCode)) {
                    AppToast.showShort(mContext, Messages.requestErrorText());
                    binding.loadview.showFailure();
                } else {
                    if (response != null) {
                        // For other codes, the payload text is shown on the failure view when
                        // present, and the plain failure state otherwise.
                        binding.loadview.showFailureMsg(response.toString());
                    } else {
                        binding.loadview.showFailure();
                    }
                }
                break;

            // Result of submitting the paid order. On success the user is marked paid, a
            // distributor flag of "0" becomes "2", the user is saved, and the screen closes and
            // reopens BatteryMainActivity with 1012.
            case 610309:
                /* 充值金额,提交给付费结果 */
                cancelProgressDialog();
                if ("500".equals(requestCode)) {
                    AppToast.showShort(mContext, "支付成功!");
                    loginUser.isPay = 1;
                    if ("0".equals(loginUser.isDistributor)) {
                        loginUser.isDistributor = "2";
                    }
                    mUserPreference.saveObject(loginUser, "APP_USER_KEY");
                    mAppcation.setLoginBean(loginUser);
                    getActivity().finish();
                    BatteryMainActivity.startAt(mContext, 1012);
                } else if ("-1".equals(requestCode)) {
                    // Both failure branches show the same dialog, whose button resubmits the
                    // status with the stored prepayOrderId.
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            getSubmitPayOrderStatus();
                        }
                    });
                } else {
                    DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "修改订单状态失败!", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            getSubmitPayOrderStatus();
                        }
                    });
                }
                break;
            // Prepay result. A null bean stops here without feedback. orderStatus 2 closes this
            // screen and opens BatteryMainActivity with 1013 without paying. Otherwise
            // prepayOrderId is stored before the SDK call because the Alipay success path reads
            // it.
            case 610320:
                cancelProgressDialog();
                if ("500".equals(requestCode)) {
                    SecondaryPayBean bean = (SecondaryPayBean) response;
                    if (bean == null) {
                        return;
                    }
                    if (bean.orderStatus == 2) {
                        getActivity().finish();
                        BatteryMainActivity.startAt(mContext, 1013);
                        return;
                    }
                    prepayOrderId = bean.orderId;
                    // selectedPayWay was set in PayWayDialog.onSelect before the request. A key
                    // that matches neither type launches nothing.
                    if (PayWayType.ALIPAY_TYPE.getKey().equals(selectedPayWay)) {
                        launchAlipayPay(bean);
                    } else if (PayWayType.WEIXIN_TYPE.getKey().equals(selectedPayWay)) {
                        launchWeixinPay(bean);
                    }
                } else if ("-1".equals(requestCode)) {
                    AppToast.showShort(mContext, Messages.requestErrorText());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadErrorTitle(), responseMessage);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Runs on the main thread, so it may touch views. Type 4 stores the bound Alipay account, type
     * 5 clears it and type 6 subtracts a withdrawal. All three are skipped until myBattery has
     * loaded, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        if (event.type == 4 && myBattery != null) {
            // 绑定
            myBattery.isBind = 1;
            myBattery.alipay = event.account;
            myBattery.alipayName = event.accountName;
        } else if (event.type == 5 && myBattery != null) {
            // 解绑
            myBattery.isBind = 0;
            myBattery.alipay = "";
            myBattery.alipayName = "";
        } else if (event.type == 6 && myBattery != null) {
            //提现成功 myBattery.money减去提现金额
            myBattery.money = myBattery.money - event.amount;
            if (myBattery.money <= 0) {
                myBattery.money = 0;
            }
            // 设置可提现金额
            binding.availableTv.setText(getResources().getString(R.string.cashable_commission_str, PriceFormatter.formatPrice(CouponHelper.trimDecimal(String.valueOf(NumberFormats.roundMoney(myBattery.money + myBattery.bankBalance))))));
        }
    }


    /**
     * Each click goes through LoginActivity.loginWithListener, and the action runs in its
     * callback. The callback checks the loginUser field read in initData, not the loginBean it
     * receives. If the fragment started signed out, it closes the activity and reopens
     * BatteryMainActivity with 1012 instead.
     */
    @Override
    public void onClick(View v) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                if (loginUser == null) {
                    getActivity().finish();
                    BatteryMainActivity.startAt(mContext, 1012);
                } else {
                    switch (v.getId()) {
                        case R.id.base_titlebar_right_icon:
                            // 任务入口
                            ActivityLauncher.startActivityClearTop(mContext, BatteryJoinTaskActivity.class);
                            break;
                        case R.id.release_layout:
                            // 我的发布
                            ActivityLauncher.startActivityClearTop(mContext, BatteryMyReleaseActivity.class);
                            break;
                        case R.id.join_layout:
                            // 我的接单
                            ActivityLauncher.startActivityClearTop(mContext, BatteryMyJoinActivity.class);
                            break;
                        case R.id.detail_tv:
                            // 流水明细
                            ActivityLauncher.startActivityClearTop(mContext, BatteryHistoryBillActivity.class);
                            break;
                        case R.id.withdraw_tv:
                            // 提现
                            if (myBattery != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("key_bean", myBattery);
                                ActivityLauncher.startActivityWithBundle(mContext, BatteryWithdrawWayActivity.class, bundle);
                            }
                            break;
                        case R.id.available_img:
                            // 提现规则
                            new WithdrawRuleDialog(mContext, myBattery, 1).show();
                            break;
                        case R.id.real_time_layout:
                            // 实时渠道收益
                            ActivityLauncher.startActivityClearTop(mContext, SecondaryTodayDetailsActivity.class);
                            break;
                        case R.id.pay_tv:
                            // 缴费
                            if (BaseApplication.getInstance().getHomeResult().getmPaymentList() != null && BaseApplication.getInstance().getHomeResult().getmPaymentList().size() != 0) {
                                new PayWayDialog(mContext, myBattery.applyMoney, 0, new PayWayDialog.PayListener() {
                                    @Override
                                    public void onSelect(String type) {
                                        selectedPayWay = type;
                                        requestDistributorPay(type);
                                    }

                                    @Override
                                    public void onClose() {
                                        // Closing the dialog only shows a cancelled notice, and no
                                        // request is made.
                                        DialogHelper.showNonCancelableDialog(mContext, "提示", "确定", "您取消了支付!", new VoidCallback() {
                                            @Override
                                            public void onCallBack() {
                                            }
                                        });
                                    }
                                }).show();
                            } else {
                                AppToast.showShort(mContext, "请联系客服人员开通支付方式!");
                            }
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in inflaterView. Without it, EventBus would keep delivering events
        // to this fragment after its view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, it reloads account data for a signed-in user without
        // showing the loading view. The result goes through the same dispatchNetResponse branch as
        // the first load.
        if (!hidden && loginUser != null) {
            // 不隐藏时才刷新数据
            BatteryRequestHelper.getMyBattery(this, loginUser.id);
        }
    }

}

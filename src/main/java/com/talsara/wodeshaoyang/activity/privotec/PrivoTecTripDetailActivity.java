/*
 * Shows the details of one ride-share trip and lets the user act on it. The trip bean arrives in
 * the "bean" intent extra. If its refresh time is empty, the page fetches full details first;
 * otherwise it renders the bean at once. showTripDetail hides every action view, then shows the
 * right ones for the trip status, for whether the viewer posted the trip, and for the "from"
 * source. Button taps go through login and then send an async request. dispatchNetResponse matches
 * each reply to its request by method code, updates the local bean, redraws the page and posts the
 * same bean on EventBus for other screens. pendingAction carries the chosen action code from the
 * request to its reply.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecTripListBean;
import com.talsara.wodeshaoyang.enums.ReportFromType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.binding.PrivotecTripDetailBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.callback.VoidCallback;
import app.dialog.AlertDialogUtil;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.UrlHelper;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

// 功能：顺风车行程详情页
public class PrivoTecTripDetailActivity extends BaseTitleBarActivity2 {
    /**
     * Replaced when a detail reply arrives. After an action succeeds it is changed in place,
     * redrawn and posted on EventBus.
     */
    public PrivoTecTripListBean tripBean;// 详情数据
    /**
     * int_source comes from the "from" extra and defaults to 0: 1 unlocks the poster's controls, 2
     * closes the page after a collect toggle. pendingAction holds the last code passed to
     * loginAndTripCfg, and msgNumber is the badge count for the menu.
     */
    public int int_source, pendingAction, themeColor, msgNumber;// 来源
    /**
     * Kept in a field so the dialog's own callback can dismiss it.
     */
    public Dialog tipDialog;
    public PrivotecTripDetailBinding binding;

    @Override
    public void setRootView() {
        // Every later method reaches views through binding, so it must be assigned here before
        // initWidget runs.
        binding = PrivotecTripDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        super.initData();
        // Both launch helpers put this extra, and initWidget reads the bean's refresh time with no
        // null check, so the extra must be present.
        tripBean = (PrivoTecTripListBean) getIntent().getSerializableExtra("bean");
        // launchTripDetail never sets "from", so the value is 0 and the poster's controls stay
        // hidden.
        int_source = getIntent().getIntExtra("from", 0);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initWidget() {
        super.initWidget();

        initTitleBar();
        // Runs before the first showTripDetail, because that method reuses themeColor when it
        // re-enables the refresh button.
        initTheme();

        // 设置行程类型图标宽高
        int typeIconWidth = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 40f);
        // The height keeps a 78:115 ratio. For example, 40dp at density 3 gives a width of 120px
        // and a height of (int)(120*115/78) = 176px.
        binding.tripTypeIcon.getLayoutParams().width = typeIconWidth;
        binding.tripTypeIcon.getLayoutParams().height = (int) (typeIconWidth * 115f / 78);

        // An empty refresh time marks a bean without full details: the loading view shows, and the
        // reply to the method-70948 request renders the page.
        if (TextTimeUtils.isEmptyOrNull(tripBean.getRefreshTime())) {
            loading();
            loadTripDetail(tripBean.getId());

        } else showTripDetail(tripBean);

        // All these views share onClick, which tells them apart by view id.
        binding.refreshText.setOnClickListener(this);
        binding.deleteText.setOnClickListener(this);
        binding.deleteText1.setOnClickListener(this);
        binding.callPhoneText.setOnClickListener(this);
        binding.tripSetText.setOnClickListener(this);
        binding.addTripText.setOnClickListener(this);
        binding.refreshStartTimeLayout.setOnClickListener(this);
    }

    private void initTheme() {
        // Read once per page; later redraws use this cached colour.
        themeColor = SkinTheme.getInstance().getThemeColor();
        binding.refreshText.setTextColor(themeColor);
        binding.deleteText.setTextColor(themeColor);
        binding.addTripText.setTextColor(themeColor);

        binding.callPhoneText.setBackgroundColor(themeColor);
        binding.tripSetText.setBackgroundColor(themeColor);
        // The second delete button gets a transparent background instead of the theme text colour.
        ViewStyles.applyTransparentBackground(binding.deleteText1);
    }

    @SuppressLint("SetTextI18n")
    private void initTitleBar() {
        // The right icon opens the menu built in showMoreItem.
        setTitle("行程详情");
        setRightIcon(SkinTheme.getInstance().getMoreIcon());
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View view) {
                showMoreItem(view);
            }
        });

        // 设置顺延出发时间标签背景
        int gradientColor = Color.parseColor("#ff6600");
        // The same parsed colour is passed as both colour arguments of the oval drawable.
        binding.refreshStartTimeLabel.setBackgroundDrawable(DrawableFactory.createOvalDrawable(gradientColor, 0, gradientColor, 0, 0));
    }


    // 显示分享菜单
    private void showMoreItem(View view) {
        List<OMenuItem> menulist = new ArrayList<>();
        // Items appear in the order they are added. The item of type 1003 carries msgNumber as its
        // badge count.
        menulist.add(MenuItemFactory.createMenuItem(1002));

        OMenuItem main = MenuItemFactory.createMenuItem(1003);
        main.setMsgNumber(msgNumber);
        menulist.add(main);

        menulist.add(MenuItemFactory.createMenuItem(1017));
        menulist.add(MenuItemFactory.createMenuItem(1007));

        SharePopup popup = new SharePopup(this, menulist, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {

                // Types 1002 and 1003 return false, while every other type, even one not listed,
                // returns true; SharePopup decides what the return value means.
                switch (item.getType()) {
                    case 1002:
                        return false;

                    case 1003:
                        return false;

                    case 1017:
                        // 复制链接
                        if (tripBean != null) {
                            // 获取剪贴板管理器
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // The copied link is the trip's share URL after appendUserCode has
                            // combined it with the current login bean.
                            String link = UrlHelper.appendUserCode(tripBean.getShareUrl(), BaseApplication.getInstance().getLoginBean());
                            // 将链接放到系统剪贴板里。
                            cm.setText(link);
                            AppToast.showShort(PrivoTecTripDetailActivity.this, CommonToasts.copySuccess());
                        }
                        return true;

                    case 1007:
                        // 举报
                        reportTrip();
                        return true;
                }

                return true;
            }
        });

        // getShareObj returns null when tripBean is null, so the popup gets no share data in that
        // case.
        popup.setShareObj(getShareObj());
        popup.show(view);
    }

    private void reportTrip() {
        // The report page gets the trip id and the PRIVOTEC report source position.
        if (tripBean != null)
            ReportActivity.launch(this, tripBean.getId(), ReportFromType.PRIVOTEC.getPosition());
    }

    public static void launchTripDetail(Context context, PrivoTecTripListBean bean) {
        Intent mIntent = new Intent(context, PrivoTecTripDetailActivity.class);
        // NEW_TASK lets a non-activity Context start this page. CLEAR_TOP removes activities above
        // an existing instance of it in the task.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("bean", bean);
        context.startActivity(mIntent);
    }

    public static void launchTripDetailFrom(Context context, PrivoTecTripListBean bean, int from) {
        // Same as launchTripDetail, but it also passes "from", which controls the poster's
        // controls and the close-after-collect behaviour.
        Intent mIntent = new Intent(context, PrivoTecTripDetailActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("bean", bean);
        mIntent.putExtra("from", from);
        context.startActivity(mIntent);
    }

    private ShareObj getShareObj() {
        ShareObj obj = null;
        if (tripBean != null) {
            obj = new ShareObj();

            // The server share title wins. Otherwise the title depends on trip type: type 1 is
            // "车找人", any other type is "人找车".
            if (!TextTimeUtils.isEmptyOrNull(tripBean.getShare_title()))
                obj.setTitle(tripBean.getShare_title());
            else {
                if (tripBean.getTripType() == 1)
                    obj.setTitle("顺风车 车找人");
                else
                    obj.setTitle("顺风车 人找车");
            }

            // Start time must contain a space: the part before it goes through
            // formatDayLabelShort, and the part after it is appended unchanged. A start time "D T"
            // gives label(D)+"T,"+start+"出发到"+end.
            String[] as = tripBean.getStartTime().split(" ");
            StringBuffer contentBuffer = new StringBuffer();
            contentBuffer.append(DateUtils.formatDayLabelShort(as[0])).append(as[1]).append(",").append(tripBean.getStartAddress())
                    .append("出发到").append(tripBean.getEndAddress());

            if (!TextTimeUtils.isEmptyOrNull(tripBean.getShare_txt()))
                obj.setContent(tripBean.getShare_txt());
            else obj.setContent(contentBuffer.toString());

            // No image, share type 23, and the trip id as a string for the share id.
            obj.setImgUrl(null);
            obj.setShareType(23);
            obj.setShareId(String.valueOf(tripBean.getId()));
            obj.setShareUrl(tripBean.getShareUrl());
        }

        return obj;
    }

    private void dialPhone(final String mobile) {
        // The field is assigned when showCallPhoneDialog returns, and the callback only runs later
        // on a user tap, so phoneDialog is set by the time it is dismissed.
        phoneDialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, mobile, new VoidCallback() {
            @Override
            public void onCallBack() {
                phoneDialog.dismiss();
                requestPhonePerssion(mobile);
            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        // Retries the same loading path initWidget uses when the refresh time is empty.
        loading();
        loadTripDetail(tripBean.getId());
    }

    // 登录后请求行程刷新，出发时间顺延，拼成功，删除
    public final void loginAndTripCfg(final int action, final String tripId) {
        // The request is sent only after login succeeds, because it needs the logged-in user id.
        LoginActivity.loginWithListener(this, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                // Stored before the request so that the 70915 reply knows which local change to
                // apply; the progress dialog is closed in that reply.
                pendingAction = action;
                requestTripCfg(loginBean.id, tripId, action);
            }
        });
    }

    // 收藏行程(新增行程)
    public final void loginAndTripCol(final int action, final String tripId) {
        // Sets no pendingAction; the 70917 reply decides add or cancel from the bean's
        // addtripflag.
        LoginActivity.loginWithListener(this, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                showProgressDialog();
                // Action 1 adds the trip and 2 cancels it, as chosen in onClick.
                requestTripCol(loginBean.id, tripId, action);
            }
        });
    }

    // 显示行程详情
    @SuppressLint("SetTextI18n")
    public final void showTripDetail(PrivoTecTripListBean detailBean) {
        // A null bean leaves the page unchanged.
        if (detailBean != null) {
            // Every action and status view is hidden first, so a redraw after an action starts
            // clean and each branch only has to show views.
            binding.tripSetText.setVisibility(View.GONE);
            binding.refreshText.setVisibility(View.GONE);
            binding.refreshLine.setVisibility(View.GONE);
            binding.deleteText.setVisibility(View.GONE);
            binding.deleteLine.setVisibility(View.GONE);
            binding.addTripText.setVisibility(View.GONE);
            binding.addTripLine.setVisibility(View.GONE);
            binding.callPhoneText.setVisibility(View.GONE);
            binding.callPhoneLine.setVisibility(View.GONE);

            binding.tripSuccessIcon.setVisibility(View.GONE);
            binding.refreshStartTimeLayout.setVisibility(View.GONE);
            binding.tripError.setVisibility(View.GONE);
            binding.deleteText1.setVisibility(View.GONE);

            // userId stays null for a guest. getTripUserId().equals(null) is then false, so a
            // guest never gets the poster's layout.
            String userId = null;
            if (mAppcation.getLoginBean() != null)
                userId = mAppcation.getLoginBean().id;

            // Status 4 and status 0 each show the error panel with their own icon and text. In
            // both, only the poster gets deleteText1.
            if (detailBean.getTripStatu() == 4) {
                // 行程已屏蔽
                binding.tripError.setVisibility(View.VISIBLE);
                binding.tripErrorIcon.setImageResource(R.mipmap.privotec_driver_statu_over);
                binding.tripErrorContent.setText(R.string.privotec_trip_error_shield_tip);

                if (detailBean.getTripUserId().equals(userId))
                    binding.deleteText1.setVisibility(View.VISIBLE);

            } else if (detailBean.getTripStatu() == 0) {
                // 行程未审核
                binding.tripError.setVisibility(View.VISIBLE);
                binding.tripErrorIcon.setImageResource(R.mipmap.privotec_driver_statu_waiting);
                binding.tripErrorContent.setText(R.string.privotec_trip_error_waitting_tip);

                if (detailBean.getTripUserId().equals(userId))
                    binding.deleteText1.setVisibility(View.VISIBLE);

            } else {
                // 行程正常

                if (detailBean.getTripStatu() == 2) {
                    // 拼车成功
                    binding.pTimeText.setVisibility(View.GONE);
                    // For status 2 the relative-time text gives way to the success icon.
                    binding.tripSuccessIcon.setVisibility(View.VISIBLE);
                }

                // The poster's controls need both ownership and source 1; a poster who opens the
                // page from anywhere else sees the visitor layout.
                if (detailBean.getTripUserId().equals(userId) && int_source == 1) {
                    // 发表人
                    binding.refreshText.setVisibility(View.VISIBLE);
                    binding.refreshLine.setVisibility(View.VISIBLE);
                    // The text, enabled state and colour are reset because an earlier render may
                    // have set the button to "已刷新".
                    binding.refreshText.setText("刷新");
                    binding.refreshText.setEnabled(true);
                    binding.refreshText.setTextColor(themeColor);
                    binding.deleteText.setVisibility(View.VISIBLE);
                    binding.deleteLine.setVisibility(View.VISIBLE);
                    binding.tripSetText.setVisibility(View.VISIBLE);

                    // Status 2 keeps deleteText, shows deleteText1, and hides refresh and the
                    // match button. Status 1 shows the postpone row only when both trip type and
                    // driver type are 1.
                    if (detailBean.getTripStatu() == 2) {
                        // 拼车成功
                        binding.refreshText.setVisibility(View.GONE);
                        binding.refreshLine.setVisibility(View.GONE);
                        binding.tripSetText.setVisibility(View.GONE);

                        binding.deleteText1.setVisibility(View.VISIBLE);

                    } else if (detailBean.getTripStatu() == 1) {
                        // 正常
                        if (detailBean.getTripType() == 1 && detailBean.getDriverType() == 1)
                            binding.refreshStartTimeLayout.setVisibility(View.VISIBLE);

                        // For driver type 0, refresh is disabled when ptime is not null, ptime
                        // differs from the refresh time, and the refresh date equals today. For
                        // example, a refresh stamped today whose value differs from ptime turns
                        // the button grey.
                        if (detailBean.getDriverType() == 0) {
                            String curDate = DateUtils.currentDate();
                            // Only the date before the first space is compared with
                            // DateUtils.currentDate().
                            String refreshDate = detailBean.getRefreshTime().split(" ")[0];

                            if (detailBean.getPtime() != null && !detailBean.getPtime().equals(detailBean.getRefreshTime())
                                    && curDate.equals(refreshDate)) {
                                binding.refreshText.setText("已刷新");
                                binding.refreshText.setEnabled(false);
                                binding.refreshText.setTextColor(getResources().getColor(R.color.base_txt_three_color));
                            }
                        }
                    }

                } else {
                    // 普通用户
                    binding.addTripText.setVisibility(View.VISIBLE);
                    binding.addTripLine.setVisibility(View.VISIBLE);
                    binding.callPhoneText.setVisibility(View.VISIBLE);
                    binding.callPhoneLine.setVisibility(View.VISIBLE);

                    // The same flag makes onClick send action 2 (cancel) instead of action 1.
                    if (detailBean.getAddtripflag() == 1)
                        binding.addTripText.setText(R.string.privotec_trip_cancel);
                    else binding.addTripText.setText(R.string.privotec_trip_add);
                }
            }

            // Everything from here on renders for every status.
            ImageLoader.getInstance().displayImage(binding.userHead, detailBean.getTripUserHead());
            binding.userNameText.setText(detailBean.getDriverConacter());
            if (detailBean.getSex() == 1) {
                binding.userSexIcon.setVisibility(View.VISIBLE);
                binding.userSexIcon.setImageResource(R.mipmap.cs_forum_detail_man);

            } else if (detailBean.getSex() == 2) {
                binding.userSexIcon.setVisibility(View.VISIBLE);
                binding.userSexIcon.setImageResource(R.mipmap.cs_forum_detail_woman);

            } else binding.userSexIcon.setVisibility(View.GONE);

            // Shows how long ago the trip was last refreshed.
            binding.pTimeText.setText(DateUtils.formatTimeAgo(detailBean.getRefreshTime()));

            // The start time is split the same way as in getShareObj and needs a time part after
            // the space.
            String[] as = detailBean.getStartTime().split(" ");
            String date = DateUtils.formatDayLabelShort(as[0]);
            String shiFen = as[1];
            binding.startTimeDate.setText(date);
            binding.startTimeHm.setText(shiFen);
            binding.descStartTime.setText(date + shiFen);

            binding.startAddress.setText(detailBean.getStartAddress());
            binding.endAddress.setText(detailBean.getEndAddress());
            binding.descStartAddress.setText(detailBean.getStartAddress());

            // wei is the unit for the count: seats for trip type 1, people for any other type.
            String wei = "";
            if (detailBean.getTripType() == 1) {
                // 车主
                wei = "座";
                binding.tripTypeIcon.setImageResource(R.mipmap.privotec_driver_flag);
                binding.brandText.setVisibility(View.VISIBLE);
                binding.licenseText.setVisibility(View.VISIBLE);
                // Driver type 1 shows the verified icon.
                if (detailBean.getDriverType() == 1)
                    binding.driverValidateIcon.setVisibility(View.VISIBLE);
                else binding.driverValidateIcon.setVisibility(View.GONE);

                // The brand block is hidden only when both brand and licence are empty; if either
                // one has text, the block and its divider show.
                if (TextTimeUtils.isEmptyOrNull(detailBean.getBrand()) && TextTimeUtils.isEmptyOrNull(detailBean.getLicense())) {
                    binding.headLine.setVisibility(View.GONE);
                    binding.brandLayout.setVisibility(View.GONE);

                } else {
                    binding.headLine.setVisibility(View.VISIBLE);
                    binding.brandLayout.setVisibility(View.VISIBLE);
                }

            } else {
                // 乘客
                wei = "人";
                binding.tripTypeIcon.setImageResource(R.mipmap.privotec_passenger_flag);
                binding.driverValidateIcon.setVisibility(View.GONE);
                binding.brandText.setVisibility(View.GONE);
                binding.licenseText.setVisibility(View.GONE);
                binding.headLine.setVisibility(View.GONE);
                binding.brandLayout.setVisibility(View.GONE);
            }

            // Counts above 4 are capped in the label. For example, 6 on trip type 1 reads "4座以上",
            // and 3 on a passenger trip reads "3人".
            if (detailBean.getLeftcount() > 4)
                binding.leftCountText.setText("4" + wei + "以上");
            else binding.leftCountText.setText(detailBean.getLeftcount() + wei);

            // 备注
            if (TextTimeUtils.isEmptyOrNull(detailBean.getDesc()))
                binding.descText.setVisibility(View.GONE);
            else {
                // The description view shows only when the description has text.
                binding.descText.setVisibility(View.VISIBLE);
                binding.descText.setText(detailBean.getDesc());
            }

            // 品牌/车牌
            binding.brandText.setText(detailBean.getBrand());
            // Brand and licence text is set even while their views are hidden.
            binding.licenseText.setText(detailBean.getLicense());
        }
    }

    // 加载行程详情
    public final void loadTripDetail(String tripId) {
        // Async; the reply comes back through dispatchNetResponse as method 70948.
        PrivotecRequestHelper.getPrivoTecTripDetail(this, tripId);
    }

    // 刷新，出发时间顺延，拼成功，删除
    public final void requestTripCfg(String uid, String tripid, int action) {
        // The reply comes back as method 70915 and is read with pendingAction.
        PrivotecRequestHelper.privotecTripcfg(this, uid, tripid, action);
    }

    // 收藏行程(新增行程)
    public final void requestTripCol(String uid, String tripid, int action) {
        // The reply comes back as method 70917.
        PrivotecRequestHelper.privotecTripcol(this, uid, tripid, action);
    }

    /**
     * Used by dialPhone's callback to close the call dialog.
     */
    public Dialog phoneDialog;

    @Override
    public void dispatchNetResponse(String status, int method, String message, Object obj) {

        // Each case matches one request method above. "500" takes the success path, "-1" is
        // treated as a network failure, and any other status gets a fallback.
        switch (method) {
            case 70948:
                // 行程详情
                loadSuccess();
                // The unbraced else binds to the inner if, so "500" without a bean shows no data.
                // "-1" shows the failure view, whose retry calls LoadingFarlureClickCallBack.
                if (status.equals("500"))
                    if (obj != null && obj instanceof PrivoTecTripListBean) {
                        tripBean = (PrivoTecTripListBean) obj;
                        showTripDetail(tripBean);

                    } else loadNoData();
                else if (status.equals("-1"))
                    loadFailure();
                else loadNoData();
                break;

            case 70915:
                // 刷新，出发时间顺延，拼车成功，行程删除
                cancelProgressDialog();
                if (status.equals("500")) {

                    // The bean is updated locally to reflect the change without fetching it again.
                    if (pendingAction == 1) {
                        // 刷新
                        AppToast.showShort(mActivity, "刷新成功");
                        // A refresh time of now makes the next render compare it with today, which
                        // can disable the refresh button.
                        String refreshTime = DateUtils.currentDateTime();
                        tripBean.setRefreshTime(refreshTime);

                    } else if (pendingAction == 2) {
                        // 出发时间顺延
                        AppToast.showShort(mActivity, "刷新成功");
                        // nextDayDateTime moves the stored start time forward by one day.
                        String startTime = DateUtils.nextDayDateTime(tripBean.getStartTime());
                        tripBean.setStartTime(startTime);

                    } else if (pendingAction == 3) {
                        // 拼车成功
                        AppToast.showShort(mActivity, "拼成成功");
                        // Status 2 makes the redraw below switch to the matched layout.
                        tripBean.setTripStatu(2);

                    } else if (pendingAction == 4) {
                        // 删除
                        AppToast.showShort(mActivity, "删除成功");
                        // finish() does not stop this method, so the redraw and the EventBus post
                        // below still run for a deletion.
                        tripBean.setTripStatu(3);
                        finish();
                    }

                    // Redraws before posting so this page matches the state it announces.
                    showTripDetail(tripBean);
                    // The action code 1–4 is stored on the bean so subscribers can tell which
                    // change happened; the same object is posted.
                    tripBean.setRefreshstatu(pendingAction);
                    EventBus.getDefault().post(tripBean);

                } else if (status.equals("-1"))
                    AppToast.showShort(mActivity, Messages.networkError());
                else AppHelper.showToastOrFallback(this, "操作失败", obj);
                break;

            case 70917:
                // 收藏行程(新增行程)
                cancelProgressDialog();
                if (status.equals("500")) {

                    // Toggles the flag from its value before the request, matching the add or
                    // cancel chosen in onClick.
                    if (tripBean.getAddtripflag() == 1) {
                        AppToast.showShortById(mActivity, R.string.privotec_trip_cancel_success_tip);
                        tripBean.setAddtripflag(0);

                    } else {
                        AppToast.showShortById(mActivity, R.string.privotec_trip_add_success_tip);
                        tripBean.setAddtripflag(1);
                    }

                    // Code 5 marks a collect toggle for subscribers, separate from the action
                    // codes 1–4.
                    tripBean.setRefreshstatu(5);
                    EventBus.getDefault().post(tripBean);
                    showTripDetail(tripBean);

                    // When the page was opened with source 2, it closes once the toggle succeeds.
                    if (int_source == 2) finish();

                } else if (status.equals("-1"))
                    AppToast.showShort(mActivity, Messages.networkError());
                else AppHelper.showToastOrFallback(this, "操作失败", obj);
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View v) {
        // Refresh sends action 1, delete sends 4, match sends 3 and the postpone row sends 2, each
        // through loginAndTripCfg; add or cancel uses loginAndTripCol.
        if (v.getId() == R.id.privotec_tripdetail_refresh)
            // 刷新
            loginAndTripCfg(1, tripBean.getId());

        else if (v.getId() == R.id.privotec_tripdetail_addtrip) {
            // 新增
            int action = 1;
            // Action 1 adds the trip; if it is already added, action 2 cancels it.
            if (tripBean.getAddtripflag() == 1)
                // 取消
                action = 2;

            loginAndTripCol(action, tripBean.getId());

        } else if (v.getId() == R.id.privotec_tripdetail_delete || v.getId() == R.id.privotec_tripdetail_delete_1) {
            // 删除

            if (tripBean.getBstatus() == 1 || tripBean.getBstatus() == 2) {
                // A bstatus of 1 or 2 blocks deletion with a tip dialog. Otherwise a confirm
                // dialog, 4/5 of the screen wide (864px on a 1080px screen), sends action 4 on
                // "是".
                tipDialog = DialogHelper.Dialogs.showCannotDeletePromoted(mContext, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        tipDialog.dismiss();
                    }
                });

            } else {
                // 确定删除？
                AlertDialogUtil.showConfirmDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示",
                        "是否删除该行程", "是", "否", -1, -1, new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                loginAndTripCfg(4, tripBean.getId());
                            }
                        }, null);
            }

        } else if (v.getId() == R.id.privotec_tripdetail_tripset) {
            // 拼车成功

            AlertDialogUtil.showConfirmDialog(mContext, BaseApplication.screenWidth * 4 / 5, true, true, "温馨提示",
                    "已经找到拼车小伙伴了吗，点击确认后不可取消，确认拼车成功吗？", "确认", "取消", -1, -1, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // Action 3 is sent only after the user confirms, and the dialog warns
                            // that it cannot be undone.
                            loginAndTripCfg(3, tripBean.getId());
                        }
                    }, null);

        } else if (v.getId() == R.id.privotec_tripdetail_callphone) {
            // 拨打电话
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // Login comes first; an empty mobile shows a toast instead of the call dialog.
                    if (!TextTimeUtils.isEmptyOrNull(tripBean.getMobile()))
                        dialPhone(tripBean.getMobile());
                    else
                        AppToast.showShort(PrivoTecTripDetailActivity.this.mContext, "电话号码是空的");
                }
            });

        } else if (v.getId() == R.id.privotec_tripdetail_refreshstartTime)
            // 出发时间往后顺延一天
            loginAndTripCfg(2, tripBean.getId());
    }

    @Override
    public void onDestroy() {
        // Only calls the base class.
        super.onDestroy();
    }

    @Override
    public void onMessageNumberLisener(int number) {
        // Read the next time the menu opens; it does not change a popup that is already showing.
        msgNumber = number;
    }
}

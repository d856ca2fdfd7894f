/*
 * Drives a screen for booking an errand-assist service: it loads a service config, lets the user
 * pick an address, a start hour and a duration, and then submits an order. The config request goes
 * out through RunErrandsHelper and its reply comes back into dispatchNetResponse. That method
 * turns the config into the hour lists used by the start-time dialog, and it routes the order
 * reply to either a payment screen or a paid screen. Address choices and login changes arrive as
 * EventBus events, so the fragment registers when its view is inflated and unregisters in
 * onDestroy. Dialog callbacks fill remark, durationMinutes and addressId, and submitOrder checks
 * all three before sending.
 */
package app.errands;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.binding.RunErrandsHelpBinding;
import app.callback.LoginCallback;
import app.dialog4.RunnerTimeDialog;
import app.dialog4.ServiceTimeDialog;
import app.event.TakeAwayAddressSelection;
import app.event.ShopCartEvent;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.SpanFormatter;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewPayActivity;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.takeaway.TakeAwayPaySuccessActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.delivery.RunnerSendTimeEntity;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAssistConfigBean;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class RunErrandsAssistFragment extends BaseFragment {
    private RunErrandsHelpBinding binding;//绑定控件
    private int loadState = -1;// -1 - not requested yet, 0 - requested before the view existed, 1 - requested
    private LoginBean user;//获取登陆信息
    private LocationEntity location;//地址信息
    private TakeAwayAddressBean address;
    private RunnerTimeDialog timePicker;
    private ServiceTimeDialog durationPicker;

    /**
     * Hourly rate text from the config; it is both displayed and multiplied by the chosen hours to
     * get the total.
     */
    private String costPerHour;
    
    /**
     * Zero means no address has been chosen yet, and submitOrder refuses to send while it stays
     * zero.
     */
    private int addressId;
    /**
     * Holds the start time text picked in the time dialog, which is sent with the order; empty
     * means no start time has been chosen.
     */
    private String remark;
    /**
     * Minute parts of the config's end and start times, handed to the start-time dialog together
     * with the hour lists.
     */
    private int endMinute;
    private int startMinute;
    /**
     * Service length in minutes from the duration dialog; zero blocks submitOrder.
     */
    private int durationMinutes;
    /**
     * Hours the user may still start at today, rebuilt by applyAssistConfig; the list may begin
     * with an entry whose hour is -1 and which is marked checked.
     */
    private List availableHours;
    /**
     * Every hour from the config's start hour through its end hour, regardless of the current
     * time.
     */
    private List allHours;

    private RunErrandsAssistConfigBean assistConfig;
    private GradientDrawable selectedBackground;
    private GradientDrawable normalBackground;
    private int whiteColor;
    private int grayTextColor;

    /**
     * Starts the config load at most once. If the binding or loading view does not exist yet, it
     * records state 0 so that initData performs the load later. Later calls do nothing because
     * loadState is no longer -1.
     */
    public void loadConfigIfReady() {
        if (loadState == -1) {
            if (binding != null && binding.loadDataView != null) {
                loadState = 1;
                binding.loadDataView.showLoading();
                loadAssistConfig();
            } else {
                loadState = 0;
            }
        }
    }

    //请求提交后台数据
    private void loadAssistConfig() {
        binding.loadDataView.showLoading();
        // Without a login, an empty user id is sent rather than skipping the request.
        String userId = user == null ? "" : user.id;
        // The reply arrives later in dispatchNetResponse, in the case that casts to the config
        // bean.
        RunErrandsHelper.assistConfig(this, userId);
    }

    private void initPlaceholder() {
    }

    private void showAddress(TakeAwayAddressBean addressBean) {
        // The full address line is the base address followed directly by the detail part, with no
        // separator.
        binding.runErrandsHelpMainHead.shouAddressText.setText(addressBean.address + addressBean.detailaddr);
        binding.runErrandsHelpMainHead.shouContactText.setText(addressBean.contact);
        binding.runErrandsHelpMainHead.shouPhoneText.setText(addressBean.mobile);
    }

    private void submitOrder() {
        // The checks run inside the login callback, so they happen only once a user is available.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                user = loginBean;
                // Checks run in order, and the first one that fails shows its toast and stops:
                // needs text, then address, then start time, then duration.
                if (TextTimeUtils.isEmptyOrNull(binding.runErrandsHelpMainHead.needsEdit.getText().toString().trim())) {
                    AppToast.showShort(mContext,"请注明要帮您做的事情");
                } else if (addressId == 0) {
                    AppToast.showShort(mContext,"请填写地址");
                } else if (TextTimeUtils.isEmptyOrNull(remark)) {
                    AppToast.showShort(mContext, "请选择开始时间");
                } else if (durationMinutes == 0) {
                    AppToast.showShort(mContext,"请选择服务时长");
                } else {
                    binding.loadDataView.showLoading();
                    // The needs text is trimmed the same way as in the check above; the reply
                    // comes back in the order case of dispatchNetResponse.
                    RunErrandsHelper.assistaddOrder(RunErrandsAssistFragment.this,user.id,addressId,binding.runErrandsHelpMainHead.needsEdit.getText().toString().trim(),remark,durationMinutes);
                }
            }
        });
    }

    private void applyAssistConfig(RunErrandsAssistConfigBean bean) {
        if (bean == null) return;
        costPerHour = bean.getCost_money();
        binding.runErrandsHelpInfo.tvPrice.setText(bean.getCost_money() + "/小时");
        // The total shows zero until a duration is picked.
        binding.totalPriceTv.setText(SpanFormatter.prefixedSpan(mContext,
                NumberFormats.formatDisplayPrice("0"), 15, 28));

        availableHours = new ArrayList();
        allHours = new ArrayList();
        
        String startTime = bean.getStarttime();
        // Both config times must be hour:minute strings whose parts parse as integers, so "08:30"
        // gives hour 8 and minute 30.
        int startHour = Integer.parseInt(startTime.split(":")[0]);
        startMinute = Integer.parseInt(startTime.split(":")[1]);

        String endTime = bean.getEndtime();
        int endHour = Integer.parseInt(endTime.split(":")[0]);
        endMinute = Integer.parseInt(endTime.split(":")[1]);

        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String fDate = dateFormat.format(date);
        // The current hour and minute are cut out of the 24-hour formatted clock string.
        String currentHourStr = fDate.split(" ")[1].split(":")[0];
        String currentMinuteStr = fDate.split(" ")[1].split(":")[1];
        int currentHour = Integer.parseInt(currentHourStr);
        int currentMinute = Integer.parseInt(currentMinuteStr);
        Log.i("currentHour", "setData: " + currentHourStr);

        // Worked example with start 08:00 and end 20:00: at 14:35 the list is an hour -1 entry
        // followed by 14 through 20; at 08:10 it is 8 through 20 with no -1 entry; at 06:00 it is
        // 8 through 20; at 21:00 it stays empty. It also stays empty whenever the end hour is not
        // after the start hour.
        if (endHour > startHour) {
            if (currentHour <= endHour && currentHour >= startHour) {
                // In the last hour the list is filled only while the current minute is before the
                // end minute. For example, with end 20:30 the list is empty at 20:40 but holds -1
                // and 20 at 20:10.
                if (currentHour == endHour) {
                    if (currentMinute < endMinute) {
                        RunnerSendTimeEntity timeEntity = new RunnerSendTimeEntity();
                        timeEntity.setHour(-1);
                        timeEntity.isChecked = true;
                        availableHours.add(timeEntity);
                        
                        // The loop adds currentHour through endHour; the bound of 24 only caps how
                        // many steps are tried.
                        for (int i = 0; i < 24; i++) {
                            int filterHour = currentHour + i;
                            RunnerSendTimeEntity timeEntity1 = new RunnerSendTimeEntity();
                            if (filterHour <= endHour) {
                                timeEntity1.setHour(filterHour);
                                availableHours.add(timeEntity1);
                            }
                        }

                    }

                } else {
                    if (currentHour == startHour) {
                        for (int i = 0; i < 24; i++) {
                            int filterHour = currentHour + i;
                            RunnerSendTimeEntity timeEntity = new RunnerSendTimeEntity();
                            if (filterHour <= endHour) {
                                timeEntity.setHour(filterHour);
                                availableHours.add(timeEntity);
                            }
                        }

                    } else {
                        RunnerSendTimeEntity timeEntity = new RunnerSendTimeEntity();
                        timeEntity.setHour(-1);
                        timeEntity.isChecked = true;
                        availableHours.add(timeEntity);

                        for (int i = 0; i < 24; i++) {
                            int filterHour = currentHour + i;
                            RunnerSendTimeEntity timeEntity1 = new RunnerSendTimeEntity();
                            if (filterHour <= endHour) {
                                timeEntity1.setHour(filterHour);
                                availableHours.add(timeEntity1);
                            }
                        }
                    }

                }
                
            } else {
                
                // Before opening hours the list covers the whole window from the start hour; after
                // closing nothing is added.
                if (currentHour < startHour) {
                    for (int i = 0; i < 24; i++) {
                        int filterHour = startHour + i;
                        RunnerSendTimeEntity timeEntity = new RunnerSendTimeEntity();
                        if (filterHour <= endHour) {
                            timeEntity.setHour(filterHour);
                            availableHours.add(timeEntity);
                        }
                    }

                }
            }
        }

        // allHours is built from the start hour whatever the current time is; when the start and
        // end hours are equal it holds a single entry.
        for (int i = 0; i < 24; i++) {
            int filterHour = startHour + i;
            RunnerSendTimeEntity timeEntity = new RunnerSendTimeEntity();
            if (filterHour <= endHour) {
                timeEntity.setHour(filterHour);
                allHours.add(timeEntity);
            }
        }
    }

    @Override
    public void dispatchNetResponse(String code, int msgFlag, String msgDesr,
                                    Object queryBean) {
        // The first case handles the config reply and the second the order reply; in each, code
        // "500" is the success path.
        switch (msgFlag) {
            case 71446: {
                if (code.equals("500")) {
                    binding.loadDataView.hideAll();
                    assistConfig = (RunErrandsAssistConfigBean) queryBean;
                    // When the reply carries no parsed bean, the config is read from the JSON
                    // message in msgDesr instead.
                    if (assistConfig == null) {
                        String message = AppHelper.getJsonMessageOr(mContext, "", msgDesr);
                        assistConfig = (RunErrandsAssistConfigBean) JsonUtils.fromJson2(message, RunErrandsAssistConfigBean.class);
                    }
                    applyAssistConfig(assistConfig);
                } else if (code.equals("-1")) {
                    binding.loadDataView.showNoData();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else if (code.equals("502")) {
                    // Code 502 shows the service-not-opened text both in the loading view and as a
                    // toast.
                    binding.loadDataView.showNoDataMsg("服务未开通");
                    AppToast.showShort(mActivity, "服务未开通");
                } else {
                    binding.loadDataView.showNoData();
                    AppHelper.showToastOrFallback(mActivity, Messages.operationFailed(), queryBean);
                }
                break;
            }
            case 71447: {
                if (code.equals("500")) {
                    binding.loadDataView.hideAll();
                    String message = AppHelper.getJsonMessageOr(mContext, "", msgDesr);
                    RunErrandsAddOrderBean bean = (RunErrandsAddOrderBean) JsonUtils.fromJson2(message, RunErrandsAddOrderBean.class);
                    // Order status 2 goes straight to the paid screen with the order id. Any other
                    // status has the current time stamped on the bean and opens the payment screen
                    // together with the chosen address.
                    if (bean.getOrderStatus() == 2) {
                        TakeAwayPaySuccessActivity.launcher(mContext,bean.getOrderId());
                    } else {
                        bean.setGetTime(DateUtils.formatDateWithPattern(new Date(),"yyyy-MM-dd HH:mm:ss"));
                        RunErrandsNewPayActivity.launchWithAddress(mContext,bean,address);
                    }
                } else if (code.equals("-1")) {
                    binding.loadDataView.showNoData();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    // Unlike the config case, a failed order hides the loading view, so the form
                    // stays usable.
                    binding.loadDataView.hideAll();
                    AppHelper.showToastOrFallback(mActivity, Messages.operationFailed(), queryBean);
                }
                break;
            }
            case 618519: {
                if (code.equals("500")) {

                } else if (code.equals("-1")) {
                    AppToast.showShort(mActivity, Messages.networkError());
                }
                break;
            }
        }
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the container argument is not used.
        binding = RunErrandsHelpBinding.inflate(inflater, null, false);
        RelativeLayout root = binding.getRoot();
        // Registering here pairs with the unregister in onDestroy, so address and login events
        // reach this fragment while it exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void initData() {
        super.initData();
        softHideDimmiss();
        binding.expressSendMainScrollview.setMode(PullToRefreshBase.Mode.DISABLED);
        // The selected style is a filled rounded rectangle with no border; the normal style is
        // white with a 1-pixel gray border. Both use 5dp corners converted to pixels.
        int selectedFillColor = Color.parseColor("#FF4214");
        int normalFillColor = Color.parseColor("#FFFFFF");
        int borderColor = Color.parseColor("#E8E8E8");
        int cornerRadiusPx = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 5.0F);
        whiteColor = Color.parseColor("#FFFFFF");
        grayTextColor = Color.parseColor("#5E6064");
        selectedBackground = DrawableFactory.createRoundDrawable(selectedFillColor, 0, selectedFillColor, 0, 0,
                cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx);
        normalBackground = DrawableFactory.createRoundDrawable(normalFillColor, 1, borderColor, 0, 0,
                cornerRadiusPx, cornerRadiusPx, cornerRadiusPx, cornerRadiusPx);

        // The user is read here and refreshed again by the login callbacks and by onLoginEvent.
        user = BaseApplication.getInstance().getLoginBean();
        location = LocationUtils.getLastLocation();
        Bundle args = getArguments();
        // Completes a load that loadConfigIfReady deferred because the view was not ready.
        if (loadState == 0) {
            loadState = 1;
            loadAssistConfig();
        }
    }

    @Override
    public void initWidget(View view) {
        super.initWidget(view);
        initPlaceholder();
        ViewStyles.applyPlainBackground(binding.placeOrderTv);
        StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = new StaggeredGridLayoutManager.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
        // Tapping the failure view retries the config request.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadAssistConfig();
            }
        });
        binding.runErrandsHelpMainHead.shouAddressRelative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Choosing an address requires a login; the chosen address comes back as an event
                // handled by onEbAddressEvent, not as an activity result.
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    public void onLogin(LoginBean bean) {
                        user = bean;
                        ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                    }
                });
            }
        });
        binding.runErrandsHelpInfo.rlStartDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The dialog receives the hour lists and minute bounds built by applyAssistConfig;
                // the text it returns is stored as remark and displayed.
                timePicker = new RunnerTimeDialog(mContext, null, availableHours, allHours, startMinute, endMinute,
                        new RunnerTimeDialog.TimeSelectListener() {
                            @Override
                            public void onTimeChosen(String chosenTime) {
                                remark = chosenTime;
                                binding.runErrandsHelpInfo.tvStartDate.setText(chosenTime);
                            }
                });
                timePicker.show();
            }
        });
        binding.runErrandsHelpInfo.rlDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                durationPicker = new ServiceTimeDialog(mContext, new ServiceTimeDialog.TimeChosenListener() {
                    @Override
                    public void onTimeChosen(String chosenTime) {
                        if (!TextTimeUtils.isEmptyOrNull(chosenTime)) {
                            // The dialog returns minutes as text. For example, 90 becomes 1.5
                            // hours, and with a rate of 30 the total is 45. The price multiplies
                            // the rate by the formatted hour text, not by the raw minutes.
                            durationMinutes = Integer.parseInt(chosenTime);
                            String timeNum = NumberFormats.formatRatioOneDecimal(durationMinutes, 60);
                            binding.runErrandsHelpInfo.tvDateValue.setText(timeNum + "小时");

                            binding.totalPriceTv.setText(SpanFormatter.prefixedSpan(mContext,
                                    NumberFormats.formatDisplayPrice(""+NumberFormats.multiply2(costPerHour, timeNum)), 15, 24));
                        }
                    }
                });
                durationPicker.show();
            }
        });
        binding.placeOrderTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                submitOrder();
            }
        });
    }

    //接收返回跳转信息
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEbAddressEvent(TakeAwayAddressSelection event) {
        if (event == null) return;
        // Only selections tagged with this index are accepted; any other index is ignored.
        if (event.index == 1118465) {
            address = event.address;
            // Storing the id lets submitOrder's address check pass, and the bean is kept for the
            // payment screen.
            addressId = address.address_id;
            showAddress(address);
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(String event) {
        // On the login-change broadcast, the user is read again and the config is reloaded with
        // the new user id.
        if (!TextTimeUtils.isEmptyOrNull(event) && event.equalsIgnoreCase("csl.loginchangstate.broadcast")) {
            user = BaseApplication.getInstance().getLoginBean();
            loadAssistConfig();
        }
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShopCartEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void softHideDimmiss() {
        try {
            // If no view has focus, getCurrentFocus returns null; the resulting exception is
            // caught and logged, so the call simply does nothing.
            InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }
}

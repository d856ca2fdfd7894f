/*
 * Builds and submits a "send for me" errand order for VIP users. It loads a send configuration
 * from the server, or from an application-wide copy kept for up to 24 hours. From that it draws
 * the delivery area tabs and weight options and prices the submit button. The user fills in a
 * receiver address, quantity, photos, text or voice remarks and a pickup time. The form can be
 * staged locally in preferences, keyed by user id, or submitted. Submitting runs a balance check,
 * then validation and area correction by polygon, then uploads each photo in turn, then the
 * optional voice clip, then the order request; the server reply arrives in dispatchNetResponse.
 * Shared fields such as sendBean, areaIndex, areaId, baseFee, orderCount and weight carry state
 * between these steps, and most handlers expect sendBean to be loaded already.
 */
package app.errands;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.activity.MyMoneyRechargeActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsAddAddressActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsGLocationMapActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsNewOrderDetailsActivity;
import com.talsara.wodeshaoyang.activity.delivery.RunErrandsSelectAddressActivity;
import com.talsara.wodeshaoyang.activity.gohome.adapter.RunMinuteBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.data.delivery.RunnerSendTimeEntity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.runerrands.RunDateBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsAddOrderBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsOrderListBean;
import com.talsara.wodeshaoyang.data.runerrands.RunErrandsSendBean;
import com.talsara.wodeshaoyang.data.runerrands.RunTimeBean;
import com.talsara.wodeshaoyang.data.takeaway.SurchargeTimeEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;

import app.binding.RunErrandsVipSendBinding;
import app.callback.VoidCallback;
import app.config.AppConfig;
import app.config.ServerIds;
import app.dialog.AreaTimePickerDialog;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog4.VoiceRecordDialog;
import app.event.ErrandOrderRef;
import app.event.TypeWrapper;
import app.file.FileUtils2;
import app.image.IntPair;
import app.map2.RouteUtils;
import app.span.CenteredImageSpan;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.DrawableFactory;
import app.util.GifUtils;
import app.util.ImageUploader;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import toast.CenterToast;
import forum.adapter.PublishImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VIP用户帮我送 Fragment
 */
public class RunErrandsVipFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 上传后的语音地址
     */
    public String voiceUrl;
    /**
     * Server URLs of uploaded photos, in grid order; submitOrder replaces it with an empty list on
     * each attempt, and submitVipOrder turns it into a JSON array.
     */
    public ArrayList<String> uploadedImageUrls;
    /**
     * 本地录音文件路径
     */
    public String voicePath;
    /**
     * Recording length reported by the voice dialog, sent as the "time" parameter when the clip is
     * uploaded.
     */
    public int voiceDuration;
    /**
     * Reassigned by calculateDeliveryFee on each call when fee multipliers are enabled, so it
     * holds the fee that method returned last.
     */
    public RunnerSendTimeEntity sendTimeEntity;
    /**
     * Per-order fee before quantity and surcharge; set when an area is selected, and only for fee
     * type 2: the area's vf when isrunfee is 1, otherwise vip_run_fee.
     */
    public double baseFee;
    /**
     * Grid cell size in pixels. It is assigned in initData (a third of the screen width minus
     * margins) and again in initImageGrid (a fifth), so the later of the two decides it. The
     * camera result also uses it as the decode bound.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Kept in a field so each menu item's listener can dismiss the dialog after starting its
     * action.
     */
    public BottomMenuDialog photoDialog;
    /**
     * Created by setImageAdapter over imageItems; after editing the list, other methods set this
     * same instance on the grid again so it redraws.
     */
    public PublishImageAdapter imageAdapter;
    /**
     * Backing list of the photo grid. An entry with no local picture acts as the "add" cell, and
     * the add methods trim the list back to at most five entries.
     */
    public ArrayList<ForumPublishContentImgsItem> imageItems;
    /**
     * Surcharge amount of the time window that matched when updateSubmitButton last priced the
     * button.
     */
    public double surchargeFee;
    /**
     * Chosen receiver address, or null when none is set; the clear button and a null map result
     * reset it, and the order uses empty coordinates when it is null.
     */
    public TakeAwayAddressBean receiverAddress;
    /**
     * Area index whose polygon held the last resolved address; submitOrder and stageOrder compare
     * it with areaIndex to pick their correction path.
     */
    public int matchedAreaIndex;
    /**
     * Set by updateSubmitButton and by a 511 reply, cleared on area change and after a recharge.
     * The prepay checks read it only when the fee type is not 2.
     */
    public boolean balanceInsufficient = false;
    /**
     * Distance to the receiver: first the rounded straight-line value, then replaced by the route
     * callbacks; sent to the server as a string.
     */
    public double distance;
    /**
     * 当前日期时间
     */
    public String currentDateTime;
    /**
     * Pickup date and time strings. initData seeds them from the current date-minute text, and the
     * picker or a staged order overwrites them.
     */
    public String pickupDate;
    public String pickupTime;
    /**
     * Wheel positions of the last pickup choice, passed back to the picker so it reopens on the
     * same selection, and stored with staged orders.
     */
    public int pickupDateIndex;
    public int pickupHourIndex;
    public int pickupMinuteIndex;
    /**
     * Staged orders read from preferences under "RUN_VIP_STAG_LIST_" plus the user id, newest
     * first.
     */
    public List<RunErrandsOrderListBean> stagedOrders;
    /**
     * Staged order being edited. When non-null, loadData and the load reply restore it into the
     * form, and a successful submit deletes its stored copy.
     */
    public RunErrandsOrderListBean editingOrder;
    /**
     * Copy of vip_address_required from the latest load reply; "0" hides the receiver address
     * section, and applyOrderToForm calls equals on it, so it must be set first.
     */
    public String addressRequiredFlag;
    public RunErrandsVipSendBinding binding;
    /**
     * Path the camera app is told to write to; the 1002 result reads it back.
     */
    public String cameraFilePath;
    public View rootView;
    /**
     * Send configuration from the server or the cache; it stays null until loaded, and most
     * handlers dereference it without a check.
     */
    public RunErrandsSendBean sendBean;
    /**
     * Surcharge windows from the latest reply; a sendBean taken from a staged order gets this list
     * attached so pricing uses current windows.
     */
    public List<SurchargeTimeEntity> surchargeList;
    public LoginBean loginUser;
    public GradientDrawable selectedBackground;
    /**
     * Set once the binding exists; loadData does nothing until it is true.
     */
    public boolean isViewCreated;
    public int pageBgColor;
    public int cornerRadius;
    public SpannableString hintText;
    public Drawable hintIcon;
    /**
     * true 为文字输入，false 为语音输入
     */
    public boolean textMode;
    public VoiceRecordDialog voiceRecordDialog;
    /**
     * Id of the selected delivery area; 0 means none, and renderAreaTabs then selects the first
     * tag.
     */
    public int areaId = 0;
    /**
     * Position of the selected area in sendBean.runtags and in the area flow layout; the two must
     * stay in the same order.
     */
    public int areaIndex = 0;
    /**
     * Index of the selected weight option: 0 is within the base weight, 1 is above it and needs an
     * actual weight entry.
     */
    public int weight = 0;
    public StringBuilder hintBuilder = new StringBuilder();
    public int maxCount = 5;
    /**
     * Number of items ordered, kept between 1 and maxCount by the watcher and the +/- buttons; it
     * multiplies the fee.
     */
    public int orderCount = 1;
    //1 立即取件
    public int pickupPrompt = 1;
    /**
     * Route service key and secret read from preferences in initData and passed to every route
     * distance request.
     */
    public String mapKey = "";
    public String mapSecret = "";
    /**
     * -1 means no load has been requested, 0 means one was requested before the view existed
     * (initData then runs it), 1 means loading has started.
     */
    public int initState = -1;

    /**
     * Registers with EventBus here, paired with the unregister in onDestroy, so staged order
     * events reach this fragment while it lives.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = RunErrandsVipSendBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        EventBus.getDefault().register(this);
        isViewCreated = true;
        // Build code 769 uses "service fee" wording and every other build uses "delivery fee"; the
        // same split recurs wherever fee text is set.
        if (AppConfig.buildCode == 769) {
            binding.tvFeeTip.setText("服务费将在跑腿小哥取件后算出");
        } else {
            binding.tvFeeTip.setText("配送费将在跑腿小哥取件后算出");
        }
        return rootView;
    }

    /**
     * Sets up styling, user and date state and the staged count, and finishes a load that
     * triggerFirstLoad deferred.
     */
    @Override
    public void initData() {
        super.initData();

        ViewStyles.applyCardBackground(binding.submitTv);

        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 8f));
        bg.setStroke(2, Color.parseColor("#FFF1F1F1"));
        bg.setColor(Color.parseColor("#FFFFFFFF"));
        binding.stagingTv.setBackgroundDrawable(bg);
        binding.stagingTv.setTextColor(Color.parseColor("#FF5E6064"));

        pageBgColor = getResources().getColor(R.color.base_page_bgcolor);
        cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4f);

        // Most later steps dereference loginUser.id or loginUser.mobile without a null check, so a
        // logged-in user is a precondition.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        // A state of 0 means triggerFirstLoad ran before the binding existed; the load happens now
        // and the state moves to 1 so it does not repeat.
        if (initState == 0) {
            initState = 1;
            loadData();
        }

        itemHeight = itemWidth = (NavigationBarUtils.getScreenWidth(mContext) - AppHelper.dpToPx(mContext, 98f) - AppHelper.dpToPx(mContext, 16f)) / 3;
        //获取当前系统年月日时分
        currentDateTime = DateUtils2.formatDateMinute(System.currentTimeMillis());
        // The formatted text is split on its space into date and time; with no space both fields
        // keep their earlier values.
        if (currentDateTime.split(" ").length > 1) {
            pickupDate = currentDateTime.split(" ")[0];
            pickupTime = currentDateTime.split(" ")[1];
        }
        //获取暂存订单数量
        refreshStagedCount();

        // The key and secret default to empty strings when not stored.
        mapKey = mPlateformPreference.getString("qLbsKey", "");
        mapSecret = mPlateformPreference.getString("qLbsSec", "");
    }


    @Override
    public void initWidget(View root) {
        super.initWidget(root);

        // The form starts in text-remark mode; recording a clip switches it to voice mode.
        textMode = true;

        // The failure view's retry tap runs the same loadData path as the first load.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadData();
            }
        });

        initHintText();

        initImageGrid();

        initQuantityWatcher();

        //设置光标位置
        binding.numberEt.setSelection(binding.numberEt.getText().length());

        // 页面启动后滚动到顶部
        binding.scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (binding != null && binding.scrollView != null) {
                    binding.scrollView.scrollTo(0, 0);
                }
            }
        }, 200L);

        // Tapping empty form space hides the soft keyboard.
        binding.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                softHideDimmiss();
            }
        });

        // Keeps the actual weight a plain decimal. Each setText re-enters this watcher with the
        // corrected text, which then passes the checks.
        binding.etWeightShiji.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //限制小数点后两位
                if (charSequence.toString().contains(".")) {
                    // Cuts to two decimals: for "12.345" the dot is at index 2, 6 - 1 - 2 = 3 > 2,
                    // so the text becomes "12.34".
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                        charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                        binding.etWeightShiji.setText(charSequence);
                        binding.etWeightShiji.setSelection(charSequence.length());
                    }
                }
                // A lone "." becomes "0." and the cursor goes after the dot.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    binding.etWeightShiji.setText(charSequence);
                    binding.etWeightShiji.setSelection(2);
                }
                // Blocks leading zeros: "05" is cut back to "0", while "0.5" is kept because its
                // second character is the dot.
                if (charSequence.toString().startsWith("0") && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        binding.etWeightShiji.setText(charSequence.subSequence(0, 1));
                        binding.etWeightShiji.setSelection(1);
                        return;
                    }
                }
                // A second dot typed right after the first is dropped: for "1.." first is 1 and
                // last is 2, so the text becomes "1.".
                if (charSequence.toString().trim().length() > 2) {
                    int first = charSequence.toString().trim().indexOf(".");
                    int last = charSequence.toString().trim().lastIndexOf(".");
                    if ((last - first) == 1) {
                        binding.etWeightShiji.setText(charSequence.subSequence(0, last));
                        binding.etWeightShiji.setSelection(last);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Build code 782 disables picking a receiver point on the map; other builds open the map
        // picker, whose result arrives under request code 3010.
        binding.vipSendAddressBinding.rlShouhuoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppConfig.buildCode == 782) {
                    return;
                }
                Intent intent5 = new Intent(mContext, RunErrandsGLocationMapActivity.class);
                intent5.putExtra("fromType", MapSelAddressType.RUNNER_HELP.getPosition());
                startActivityForResult(intent5, 3010);
            }
        });

        // Clears only the chosen address and its label; area, distance and the detail field keep
        // their values.
        binding.vipSendAddressBinding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.vipSendAddressBinding.tvClear.setVisibility(View.GONE);
                binding.vipSendAddressBinding.tvShouhuoAddress.setText("请选择所在区域");
                receiverAddress = null;

            }
        });

        binding.needTimeRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPickupDatePicker();
            }
        });

        // The staging button goes through the same balance check as submit, but ends in
        // stageOrder.
        binding.stagingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPrepayThenStage();
            }
        });

        // These views share the onClick switch at the end of the class.
        binding.submitTv.setOnClickListener(this);
        binding.reRecordingTv.setOnClickListener(this);
        binding.inputTextIv.setOnClickListener(this);
        binding.numberSub.setOnClickListener(this);
        binding.numberAdd.setOnClickListener(this);
        binding.contactTv.setOnClickListener(this);
        binding.costDetailTv.setOnClickListener(this);
        binding.inputRecordIv.setOnClickListener(this);


        int defaultUnselectColor = Color.parseColor("#ECF2F3");
        float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 12f);
        GradientDrawable chDrawable = DrawableFactory.createRoundDrawable(defaultUnselectColor, 0, defaultUnselectColor, 0, 0, radius, radius, radius, radius);
        binding.vipSendAddressBinding.whatever.setBackground(chDrawable);

        // If the configuration carries a recent address, opens the address list limited to the
        // service range; otherwise opens the add-address screen, with the current map areas and
        // maximum scope either way.
        binding.vipSendAddressBinding.sendNameNormallistTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendBean.recentaddress != null && !TextTimeUtils.isEmptyOrNull(sendBean.recentaddress.address)) {
                    RunErrandsSelectAddressActivity.startSelectAddressWithRange(RunErrandsVipFragment.this, sendBean.runMaps, sendBean.maxscope, receiverAddress, null, false, sendBean.valid_range);
                } else {
                    RunErrandsAddAddressActivity.launchEditFromFragment(RunErrandsVipFragment.this, sendBean.runMaps, sendBean.maxscope, null);
                }
            }
        });
    }

    /**
     * 下单成功后移除对应的暂存订单
     */
    private void removeStagedOrder() {
        // Reads the stored list fresh, drops the entry with the edited order's id and writes the
        // whole list back, so the staged count drops after a successful submit.
        if (editingOrder != null) {
            List<RunErrandsOrderListBean> ls = (List<RunErrandsOrderListBean>) mPlateformPreference.getObject("RUN_VIP_STAG_LIST_" + loginUser.id);
            if (ls != null && ls.size() > 0) {
                for (Iterator<RunErrandsOrderListBean> it = ls.iterator(); it.hasNext(); ) {
                    RunErrandsOrderListBean item = it.next();
                    if (item.getOrderId().equals(editingOrder.getOrderId())) {
                        it.remove();
                        mPlateformPreference.removeKey("RUN_VIP_STAG_LIST_" + loginUser.id);
                        mPlateformPreference.putObject(ls, "RUN_VIP_STAG_LIST_" + loginUser.id);
                        refreshStagedCount();
                    }
                }
            }
        }
        // Asks the parent container to show this fragment again after the order details screen has
        // been opened.
        if (getParentFragment() != null && getParentFragment() instanceof RunErrandsMainFragment) {
            RunErrandsMainFragment fragment = (RunErrandsMainFragment) getParentFragment();
            fragment.setErrandFragment(this);
            fragment.showFragment(this, false);
        }
    }

    /**
     * Any exception while hiding the keyboard, for example when no view has focus, is logged
     * instead of thrown.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            View curView = mActivity.getCurrentFocus();
            imm.hideSoftInputFromWindow(curView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * 提交跑腿帮我送订单
     */
    private void submitVipOrder(String vpath) {
        // Stays null when no photo was uploaded, so the request then carries no image array.
        JSONArray jArray = null;
        if (uploadedImageUrls != null && !uploadedImageUrls.isEmpty()) {
            jArray = new JSONArray();
            for (int j = 0; j < uploadedImageUrls.size(); j++) {
                jArray.put(uploadedImageUrls.get(j));
            }
        }
        // The receiver text is the area label followed directly by the detail field, with no
        // separator.
        StringBuilder sb = new StringBuilder();
        //收货地址
        sb.append(binding.vipSendAddressBinding.tvShouhuoAddress.getText().toString().trim());
        sb.append(binding.vipSendAddressBinding.shouhuoDetailAddressEt.getText().toString().trim());
        // Area name and id are sent only when the configuration has area tags, and areaIndex must
        // then point into runtags; otherwise both go as empty strings.
        if (sendBean.runtags != null && sendBean.runtags.size() > 0) {
            RunErrandsHelper.runErrandsVipOutOrder(this,
                    loginUser.id,
                    sendBean.newguest,
                    sendBean.runtags.get(areaIndex).name,
                    String.valueOf(areaId),
                    sendBean.vipaddress,
                    loginUser.mobile,
                    sendBean.viplatitude,
                    sendBean.viplongitude,
                    vpath,
                    voiceUrl,
                    orderCount,
                    jArray,
                    weight,
                    binding.etWeightShiji.getText().toString().trim(),
                    sb.toString(),
                    receiverAddress == null ? "" : receiverAddress.latitude,
                    receiverAddress == null ? "" : receiverAddress.longitude,
                    String.valueOf(distance),
                    pickupDate, pickupTime, pickupPrompt);
        } else {
            RunErrandsHelper.runErrandsVipOutOrder(this,
                    loginUser.id,
                    sendBean.newguest,
                    "",
                    "",
                    sendBean.vipaddress,
                    loginUser.mobile,
                    sendBean.viplatitude,
                    sendBean.viplongitude,
                    vpath,
                    voiceUrl,
                    orderCount,
                    jArray, weight,
                    binding.etWeightShiji.getText().toString().trim(),
                    sb.toString(),
                    receiverAddress == null ? "" : receiverAddress.latitude,
                    receiverAddress == null ? "" : receiverAddress.longitude,
                    String.valueOf(distance),
                    pickupDate, pickupTime, pickupPrompt);
        }
    }

    /**
     * Called when the cycling route was judged too long. It measures a walking route and keeps it
     * unless it exceeds the straight line times distance_rate. For example, straight 2.0, rate 1.5
     * and walking 3.5 give 3.0 < 3.5, so distance falls back to 2.0.
     */
    private void requestRouteDistance(LatLng startLatLng, LatLng destLatLng, double distanceBean) {
        RouteUtils.measureWalking(mContext, mapKey, mapSecret, startLatLng, destLatLng, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double totalDistance, boolean isHighway, boolean hasTraffic) {
                distance = totalDistance;
                //系数
                if (distanceBean * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < distance) {
                    distance = distanceBean;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On a route error the progress dialog is closed and distance keeps the value set
                // before.
                cancelProgressDialog();
            }
        });
    }

    /**
     * 预览图片
     */
    private void previewImageAt(int index) {
        ActivityLauncher.showForumImages(mContext, imageItems, index);
    }

    /**
     * 初始化提示文本（带图标）
     */
    private void initHintText() {

        // 清空 StringBuilder（避免残留）
        hintBuilder.setLength(0);

        // The placeholder token is 13 characters long, which is where the end index below comes
        // from; the span swaps it for the icon.
        hintBuilder.append("[#input_hint]")
                .append(" ")
                .append(getString(R.string.runerrands_vip_send_goods_hint));

        hintText = new SpannableString(hintBuilder);
        hintIcon = mContext.getDrawable(R.mipmap.runerrands_input_hint);

        int targetIconHeight = NavigationBarUtils.dpToPx(mContext, 15f);
        int intrinsicWidth = hintIcon.getMinimumWidth();
        int intrinsicHeight = hintIcon.getMinimumHeight();
        // Scales the icon to a 15 dp height and keeps its aspect ratio: an intrinsic 40x20 icon
        // with a 30 px target becomes 60 px wide.
        int targetIconWidth = (intrinsicWidth * targetIconHeight) / intrinsicHeight;
        hintIcon.setBounds(0, 0, targetIconWidth, targetIconHeight);

        CenteredImageSpan emojiSpan = new CenteredImageSpan(hintIcon);
        int startIndex = hintBuilder.indexOf("[#input_hint]");
        int endIndex = startIndex + 13;
        if (startIndex >= 0) {
            hintText.setSpan(emojiSpan, startIndex, endIndex, 1);
        }

        binding.goodsEt.setHint(hintText);

        // While focused the field shows the plain hint text; when focus leaves it shows the icon
        // hint again.
        binding.goodsEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    binding.goodsEt.setHint(getString(R.string.runerrands_vip_send_goods_hint));
                } else {
                    binding.goodsEt.setHint(hintText);
                }
            }
        });
        // Clears focus so the icon hint is what shows on first display.
        binding.goodsEt.clearFocus();
    }

    /**
     * Gives the grid a new adapter over imageItems, whose delete button removes the tapped item.
     */
    private void setImageAdapter() {
        imageAdapter = new PublishImageAdapter(getActivity(), imageItems, new IntPair(itemWidth, itemHeight), 1);
        imageAdapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter tags each delete button with its grid item, so the exact object is
                // removed from imageItems.
                ForumPublishContentImgsItem selectedView = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeImageItem(selectedView);
            }
        });
        binding.imgTempleteGv.setAdapter(imageAdapter);
    }

    /**
     * 初始化图片网格
     */
    private void initImageGrid() {
        // Five cells per row: on a 1080 px screen at density 3, (1080 - 195 - 120) / 5 = 153 px
        // per cell.
        itemHeight = itemWidth = (NavigationBarUtils.getScreenWidth(mContext) - AppHelper.dpToPx(mContext, 65f) - AppHelper.dpToPx(mContext, 40f)) / 5;

        // The grid starts with one empty entry, which is the add cell.
        imageItems = new ArrayList<>();
        ForumPublishContentImgsItem addBtn = new ForumPublishContentImgsItem();
        imageItems.add(addBtn);

        setImageAdapter();

        // Tapping the empty add cell opens the photo source menu; tapping a photo opens the
        // preview at that position.
        binding.imgTempleteGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
                hideKeyboard();
                ForumPublishContentImgsItem item = imageItems.get(pos);
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    showPhotoDialog();
                } else {
                    previewImageAt(pos);
                }
            }
        });
    }

    /**
     * 预充值检查后下单
     */
    private void checkPrepayThenSubmit() {
        // Only when both the configuration and the app-wide recharge flag are on is the balance
        // checked first. A balance of zero or less always goes to recharge (request 1001).
        if (sendBean.precharge == 1 && isRechargeEnabled()) {
            if (Double.valueOf(sendBean.userbalance) <= 0.0) {
                MyMoneyRechargeActivity.launchFromFragment(this, 1001);
            } else if (sendBean.vip_fee_type == 2) {
                double feeValue = NumberFormats.multiply6(calculateDeliveryFee(), orderCount);
                if (Double.valueOf(sendBean.userbalance) >= feeValue) {
                    submitOrder();
                } else {
                    MyMoneyRechargeActivity.launchFromFragment(this, 1001);
                }
            } else if (balanceInsufficient) {
                MyMoneyRechargeActivity.launchFromFragment(this, 1001);
            } else {
                submitOrder();
            }
        } else {
            submitOrder();
        }
    }

    /**
     * 显示拍照/相册选择对话框
     */
    private void showPhotoDialog() {
        (photoDialog = new BottomMenuDialog.Builder(mContext)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickImagesFromGallery();
                        photoDialog.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        photoDialog.dismiss();
                    }
                })
                .create()).show();
    }

    /**
     * 拍照
     */
    private void camera() {
        // Needs camera permission first; a denied request does nothing.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onFailed() {
            }

            @Override
            public void onSuccess() {
                File dir = FileUtils2.getImageDir(mContext, false);
                if (dir != null) {
                    // The photo file is named by the current millisecond and placed in the app
                    // image directory; its path is remembered for the 1002 result.
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(dir, fileName);
                    cameraFilePath = file.getPath();
                    // From Android N a file URI can't be handed to another app, so a FileProvider
                    // content URI is passed there and a plain file URI on older versions.
                    intent.putExtra("output",
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                                    ? FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file)
                                    : Uri.fromFile(file));
                    startActivityForResult(intent, 1002);
                } else {
                    AppToast.showShort(mContext, Messages.storageUnavailable());
                }
            }
        });
    }

    /**
     * 启动相册选择图片
     */
    private void pickImagesFromGallery() {
        PermissionUtils.requestAlbumPermission(this, "选择图片需要您授权系统相册权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onSuccess() {
                        // The limit is 6 minus the current grid entries: two photos plus the add
                        // cell give 3 more picks.
                        int maxSelectCount = 6 - imageAdapter.getItems().size();
                        PhotoSelectDialog psd = new PhotoSelectDialog(mContext, maxSelectCount, new PhotoSelectDialog.SelectCallback() {
                            @Override
                            public void onGetSuccess(List localFiles) {
                                addSelectedImages(localFiles, false);
                            }
                        });
                        psd.show();
                    }
                });
    }

    /**
     * 初始化数量输入监听
     */
    public final void initQuantityWatcher() {
        // Keeps orderCount in sync with typed input and updates the +/- icons; setText from the
        // buttons and applyOrderToForm also run through here.
        binding.numberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Empty input counts as 1 without rewriting the field; "0" is rewritten to "1";
                // "8" is rewritten to maxCount (5) with a toast. Each replace re-enters this
                // watcher with the corrected text.
                if (!TextTimeUtils.isEmptyOrNull(text)) {
                    Integer tempCount = Integer.valueOf(text);
                    if (tempCount.intValue() == 0) {
                        tempCount = 1;
                        editable.replace(0, text.length(), "" + tempCount);
                    }
                    if (tempCount.intValue() > maxCount) {
                        editable.replace(0, text.length(), "" + maxCount);
                        AppToast.showShort(mContext, "最多只能购买" + maxCount + "件哦");
                        orderCount = maxCount;
                    } else {
                        orderCount = tempCount;
                    }
                } else {
                    orderCount = 1;
                }
                // Only fee type 2 prices by quantity, so only then is the button text
                // recalculated.
                if (sendBean != null && sendBean.vip_fee_type == 2) {
                    updateSubmitButton();
                }
                if (orderCount <= 1) {
                    binding.numberSub.setImageDrawable(mContext.getDrawable(R.mipmap.itme_no_subtraction));
                } else {
                    binding.numberSub.setImageDrawable(mContext.getDrawable(R.mipmap.itme_subtraction));
                }
                // The add icon greys at 5, the initial value of maxCount.
                if (orderCount >= 5) {
                    binding.numberAdd.setImageDrawable(mContext.getDrawable(R.mipmap.itme_no_add));
                } else {
                    binding.numberAdd.setImageDrawable(mContext.getDrawable(R.mipmap.itme_add));
                }
            }
        });
    }

    /**
     * 根据跑腿服务开关状态刷新页面
     */
    private void updateServiceStatus() {
        // runStatus 1 means the service is open: the form is shown and the button is priced and
        // enabled.
        if (sendBean.runStatus == 1) {
            binding.closeTisLl.setVisibility(View.GONE);
            binding.mainLayout.setVisibility(View.VISIBLE);
            updateSubmitButton();
            binding.closeHintTv.setVisibility(View.GONE);
            binding.submitTv.setEnabled(true);
        } else {
            binding.llFeeTip.setVisibility(View.GONE);
            binding.closeHintTv.setVisibility(View.VISIBLE);
            binding.closeHintTv.setText("跑腿服务暂时关闭，敬请期待");
            // An alpha of 51 out of 255 shows the disabled button at about 20% opacity.
            binding.submitTv.getBackground().setAlpha(51);
            binding.submitTv.setEnabled(false);
            // With a close message from the server the whole form is replaced by a message panel
            // at least the screen height minus 280 dp tall; without one, only a short closed
            // notice shows above the form.
            if (!TextTimeUtils.isEmptyOrNull(sendBean.closeMsg)) {
                binding.closeHintTv.setVisibility(View.GONE);
                binding.closeTisTv.setText("" + sendBean.closeMsg);
                binding.closeTisLl.setVisibility(View.VISIBLE);
                binding.mainLayout.setVisibility(View.GONE);
                binding.closeTisLl.setMinimumHeight(NavigationBarUtils.getScreenHeight(mContext) - NavigationBarUtils.dpToPx(mContext, 280f));
            } else {
                binding.closeHintTv.setVisibility(View.VISIBLE);
                binding.closeTisLl.setVisibility(View.GONE);
                binding.mainLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新提交按钮显示的配送费
     */
    private void updateSubmitButton() {
        // Re-enables the inputs and shows the fee tip, which the branches below may hide again.
        binding.numberEt.setEnabled(true);
        binding.goodsEt.setEnabled(true);
        binding.llFeeTip.setVisibility(View.VISIBLE);
        // Recharge-enabled path: checks the balance before pricing. The other path below prices
        // the button without any balance check.
        if (sendBean.precharge == 1 && isRechargeEnabled()) {
            // A balance of zero or less asks for a recharge. A negative balance shows the amount
            // owed, for example "-12.5" shows 12.50 with the currency symbol.
            if (Double.valueOf(sendBean.userbalance) <= 0.0) {
                if (Double.valueOf(sendBean.userbalance) < 0.0) {
                    String symbol = PriceFormatter.getCurrencySymbol();
                    String owed = NumberFormats.formatMoney(String.valueOf(Math.abs(Double.valueOf(sendBean.userbalance).doubleValue())));
                    if (AppConfig.buildCode == 769) {
                        binding.submitTv.setText("您有" + symbol + owed + "服务费还未支付，请先充值>");
                    } else {
                        binding.submitTv.setText("您有" + symbol + owed + "配送费还未支付，请先充值>");
                    }
                } else {
                    binding.submitTv.setText("您的余额不足，请先充值>");
                }
                balanceInsufficient = true;
                if (sendBean.vip_fee_type == 2) {
                    binding.llFeeTip.setVisibility(View.GONE);
                }
            } else {
                // For fee type 2, isrunfee 0 hides the tip and 1 warns that fees differ by area.
                if (sendBean.vip_fee_type == 2) {
                    if (sendBean.isrunfee == 0) {
                        binding.llFeeTip.setVisibility(View.GONE);
                    } else {
                        binding.llFeeTip.setVisibility(View.VISIBLE);
                        if (AppConfig.buildCode == 769) {
                            binding.tvFeeTip.setText("每个收货区域的服务费可能不同哦");
                        } else {
                            binding.tvFeeTip.setText("每个收货区域的配送费可能不同哦");
                        }
                    }
                    String symbol = PriceFormatter.getCurrencySymbol();
                    // Fee shown is base fee times quantity plus any active surcharge: base 5,
                    // quantity 2 and a surcharge of 3 give 13, and a balance of 12 then shows the
                    // recharge prompt.
                    double feeValue = NumberFormats.multiply6(calculateDeliveryFee(), orderCount);//基础配送费*数量
                    // 当前处于加价时段时加上附加费
                    if (sendBean != null && sendBean.surchargeList != null && !sendBean.surchargeList.isEmpty()) {
                        // Window bounds are compared with the clock in seconds, and only the first
                        // matching window is added.
                        long now = System.currentTimeMillis() / 1000L;
                        if (now > 0L) {
                            for (SurchargeTimeEntity entity : sendBean.surchargeList) {
                                if (now >= entity.starttime && now <= entity.endtime) {
                                    feeValue = NumberFormats.add2(feeValue, entity.fee);
                                    surchargeFee = entity.fee;
                                    break;
                                }
                            }
                        }
                    }
                    String feeText = NumberFormats.formatMoney(String.valueOf(feeValue));
                    // This method only ever sets balanceInsufficient; area changes and recharges
                    // clear it.
                    if (Double.valueOf(sendBean.userbalance) >= feeValue) {
                        if (AppConfig.buildCode == 769) {
                            binding.submitTv.setText("确认下单（服务费" + symbol + feeText + "）");
                        } else {
                            binding.submitTv.setText("确认下单（配送费" + symbol + feeText + "）");
                        }
                    } else {
                        binding.submitTv.setText("您的余额不足，请先充值>");
                        balanceInsufficient = true;
                    }
                } else {
                    binding.submitTv.setText("确认下单");
                }
            }
        } else {
            // Without recharge checks the price is shown the same way, but the balance is never
            // compared.
            if (sendBean.vip_fee_type == 2) {
                if (sendBean.isrunfee == 0) {
                    binding.llFeeTip.setVisibility(View.GONE);
                } else {
                    binding.llFeeTip.setVisibility(View.VISIBLE);
                    if (AppConfig.buildCode == 769) {
                        binding.tvFeeTip.setText("每个收货区域的服务费可能不同哦");
                    } else {
                        binding.tvFeeTip.setText("每个收货区域的配送费可能不同哦");
                    }
                }
                String symbol = PriceFormatter.getCurrencySymbol();
                double feeValue = NumberFormats.multiply6(calculateDeliveryFee(), orderCount);//基础配送费*数量
                // 当前处于加价时段时加上附加费
                if (sendBean != null && sendBean.surchargeList != null && !sendBean.surchargeList.isEmpty()) {
                    long now = System.currentTimeMillis() / 1000L;
                    if (now > 0L) {
                        for (SurchargeTimeEntity entity : sendBean.surchargeList) {
                            if (now >= entity.starttime && now <= entity.endtime) {
                                feeValue = NumberFormats.add2(feeValue, entity.fee);
                                surchargeFee = entity.fee;
                                break;
                            }
                        }
                    }
                }
                String feeText = NumberFormats.formatMoney(String.valueOf(feeValue));
                if (AppConfig.buildCode == 769) {
                    binding.submitTv.setText("确认下单（服务费" + symbol + feeText + "）");
                } else {
                    binding.submitTv.setText("确认下单（配送费" + symbol + feeText + "）");
                }
            } else {
                binding.submitTv.setText("确认下单");
            }
        }
    }

    /**
     * 移除图片项
     */
    private void removeImageItem(ForumPublishContentImgsItem item) {
        // After a delete, if fewer than five entries remain and none is empty, an add cell is
        // appended: five photos minus one gives four photos plus a new add cell.
        imageItems.remove(item);
        if (imageItems.size() < 5) {
            boolean hasEmpty = false;
            for (ForumPublishContentImgsItem i : imageItems) {
                if (TextTimeUtils.isEmptyOrNull(i.getLocalPic())) {
                    hasEmpty = true;
                    break;
                }
            }
            if (!hasEmpty) {
                ForumPublishContentImgsItem addBtn = new ForumPublishContentImgsItem();
                imageItems.add(addBtn);
            }
        }
        // Setting the same adapter again makes the grid redraw from the edited list.
        binding.imgTempleteGv.setAdapter(imageAdapter);
    }

    /**
     * 添加拍摄的图片
     */
    private void addCapturedImage(LocalImageHelper.LocalFile localFile) {
        // A failed conversion of the camera file yields null and nothing is added.
        if (localFile == null) {
            return;
        }

        ForumPublishContentImgsItem newItem = new ForumPublishContentImgsItem();
        newItem.setLocalPic(localFile.getOriginalUri());
        newItem.setLocalthbPic(localFile.getThumbnailUri());

        // Decodes bounds only, to get the pixel size without loading the bitmap; the size goes
        // into the item and the upload path.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        newItem.setPw(options.outWidth);
        newItem.setPh(options.outHeight);

        // When no user is logged in, the path is built with the fixed id "1001".
        String filePath = AppHelper.buildImagePath(0, loginUser != null ? loginUser.id : "1001", GifUtils.toFileName(localFile.getOriginalUri()), options.outWidth, options.outHeight);
        newItem.setPic(filePath);
        newItem.setThbpic(AppHelper.toThumbnailName(filePath));

        // The first entry's description is saved and cleared around the insert, then set on
        // whatever is first afterwards. With only the add cell present, insertPos is 0, so the new
        // photo becomes first and takes the description.
        String savedDesc = imageItems.get(0).getDesc();
        imageItems.get(0).setDesc(null);
        // New photos go just before the last entry, which is normally the add cell.
        int insertPos = imageItems.size() - 1;
        imageItems.add(insertPos, newItem);
        imageItems.get(0).setDesc(savedDesc);
        // At six entries the one at index 5 is dropped: four photos plus the add cell plus a new
        // photo leaves five photos and no add cell.
        if (imageItems.size() > 5) {
            imageItems.remove(5);
        }
        binding.imgTempleteGv.setAdapter(imageAdapter);
    }

    /**
     * 添加选中的图片
     */
    private void addSelectedImages(List<LocalImageHelper.LocalFile> selectedList, boolean isSelectedCamera) {
        // An empty or null selection changes nothing.
        if (selectedList == null || selectedList.isEmpty()) {
            return;
        }
        List<ForumPublishContentImgsItem> focusList = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            LocalImageHelper.LocalFile localFile = selectedList.get(i);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(localFile.getOriginalUri());
            item.setLocalthbPic(localFile.getThumbnailUri());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            // Marks where the photo came from: 1 for camera, 0 here for the gallery.
            item.setSelindex(isSelectedCamera ? 1 : 0);
            // The loop index goes into each path so files picked in one batch get distinct names.
            String filePath = AppHelper.buildImagePath(i, loginUser != null ? loginUser.id : "1001", GifUtils.toFileName(localFile.getOriginalUri()), options.outWidth, options.outHeight);
            item.setPic(filePath);
            item.setThbpic(AppHelper.toThumbnailName(filePath));
            focusList.add(item);
        }

        // Same description handling as addCapturedImage: the first entry's description is carried
        // over to whichever entry ends up first.
        String savedDesc = imageItems.get(0).getDesc();
        imageItems.get(0).setDesc(null);
        int insertPos = imageItems.size() - 1;
        imageItems.addAll(insertPos, focusList);
        imageItems.get(0).setDesc(savedDesc);
        // Only the single entry at index 5 is removed here, whatever the batch size.
        if (imageItems.size() > 5) {
            imageItems.remove(5);
        }
        binding.imgTempleteGv.setAdapter(imageAdapter);
    }

    /**
     * 计算基础配送费，处于时段加价区间时按比例调整
     */
    public final double calculateDeliveryFee() {
        // With vip_fee_power 1, the first fsetup window whose start has been reached and whose end
        // has not passed sets the fee to base times its factor l, rounded: base 6 with l 1.5 gives
        // 9. Otherwise the base fee is returned unchanged.
        if (sendBean.vip_fee_power == 1) {
            List<RunErrandsSendBean.FsetupBean> fsetup = sendBean.fsetup;
            if (fsetup != null && !fsetup.isEmpty()) {
                sendTimeEntity = null;
                for (int i = 0; i < fsetup.size(); i++) {
                    String startTime = fsetup.get(i).startTime;
                    if (DateUtils.isNotPassed(fsetup.get(i).endTime) && !DateUtils.isNotReached(startTime)) {
                        sendTimeEntity = new RunnerSendTimeEntity();
                        double fee = NumberFormats.roundMoney(NumberFormats.multiply6(baseFee, fsetup.get(i).l));
                        sendTimeEntity.setFee(fee);
                        return fee;
                    }
                }
                (sendTimeEntity = new RunnerSendTimeEntity()).setFee(baseFee);
                return baseFee;
            }
            (sendTimeEntity = new RunnerSendTimeEntity()).setFee(baseFee);
            return baseFee;
        }
        return baseFee;
    }

    /**
     * True only when the home data and its about section exist and recharge_flag is 1.
     */
    public final boolean isRechargeEnabled() {
        HomeResultBean homeResult = mAppcation.getHomeResult();
        return homeResult != null && homeResult.getAbout() != null && homeResult.getAbout().recharge_flag == 1;
    }

    /**
     * 渲染下单区域按钮
     */
    public final void renderAreaTabs() {
        // Rebuilds the area tabs from runtags each time. Each tab's tag holds its area id, which
        // the click handler reads back.
        binding.areaFl.removeAllViews();
        if (sendBean.runtags != null && sendBean.runtags.size() > 0) {
            binding.areaFl.setVisibility(View.VISIBLE);
            for (int i = 0; i < sendBean.runtags.size(); i++) {
                RunErrandsSendBean.RunTagsBean runTagsBeana = sendBean.runtags.get(i);
                View radioLayout = LayoutInflater.from(mContext).inflate(R.layout.runerrands_vip_area_item_ll, null);
                TextView runradiobutton = (TextView) radioLayout.findViewById(R.id.tv_host_searchname);
                runradiobutton.setText(runTagsBeana.name);
                binding.areaFl.addView(radioLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                runradiobutton.setTag(runTagsBeana.id);
                runradiobutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the selected area again does nothing.
                        if (areaId == ((Integer) v.getTag())) {
                            return;
                        }
                        v.setSelected(true);
                        ViewStyles.applyRoundedBackground(v);

                        balanceInsufficient = false;
                        // Un-styles the previous tab by its position, which relies on areaIndex
                        // matching the child order in the layout.
                        if (areaId > 0) {
                            TextView runradiobutton2 = (TextView) binding.areaFl.getChildAt(areaIndex).findViewById(R.id.tv_host_searchname);
                            runradiobutton2.setSelected(false);
                            selectedBackground = DrawableFactory.createRoundDrawable(pageBgColor, 0, pageBgColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                            runradiobutton2.setBackgroundDrawable(selectedBackground);
                        }
                        areaId = (Integer) v.getTag();
                        // The index is found by id so baseFee and the submit label use the right
                        // tag.
                        for (int j = 0; j < sendBean.runtags.size(); j++) {
                            if (sendBean.runtags.get(j).id == areaId) {
                                areaIndex = j;
                                break;
                            }
                        }
                        // Only fee type 2 prices per area; the button is then re-priced at once.
                        if (sendBean.vip_fee_type == 2) {
                            if (sendBean.isrunfee == 1) {
                                baseFee = sendBean.runtags.get(areaIndex).vf;
                            } else {
                                baseFee = sendBean.vip_run_fee;
                            }
                        }
                        updateSubmitButton();
                    }
                });

                // The tab matching areaId, or the first tab when areaId is 0, is selected and sets
                // baseFee. When none matches, no tab is highlighted and baseFee is not set here.
                if (areaId == runTagsBeana.id || areaId == 0) {
                    if (areaId == 0) {//默认选择了第一个标签
                        areaId = runTagsBeana.id;
                        areaIndex = i;
                    }
                    if (sendBean.vip_fee_type == 2) {
                        if (sendBean.isrunfee == 1) {
                            baseFee = runTagsBeana.vf;
                        } else {
                            baseFee = sendBean.vip_run_fee;
                        }
                    }
                    updateSubmitButton();
                    runradiobutton.setSelected(true);
                    int colorPri = SkinTheme.getInstance().getPrimaryColor();
                    float dr = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4f);
                    GradientDrawable bgNormal = DrawableFactory.createRoundDrawable(colorPri, 0, colorPri, 0, 0, dr, dr, dr, dr);
                    runradiobutton.setBackgroundDrawable(bgNormal);
                } else {
                    runradiobutton.setSelected(false);
                    selectedBackground = DrawableFactory.createRoundDrawable(pageBgColor, 0, pageBgColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                    runradiobutton.setBackgroundDrawable(selectedBackground);
                }
            }
        } else {
            binding.areaFl.setVisibility(View.GONE);
        }
    }

    /**
     * 从暂存订单进入修改
     */
    public void setEditingOrder(RunErrandsOrderListBean orderBean) {
        // Setting a non-null order reloads the configuration, and the load reply then fills the
        // form from it.
        editingOrder = orderBean;
        if (orderBean != null) {
            loadData();
        }
    }

    /**
     * 将暂存订单内容回填到表单
     */
    public final void applyOrderToForm(RunErrandsOrderListBean orderBean) {
        // A staged order carries its own configuration copy, used when none is loaded yet, and
        // given the current surcharge list.
        if (sendBean == null) {
            sendBean = orderBean.getSendBean();
            sendBean.surchargeList = surchargeList;
        }

        int isInTag = 0;
        // When the address is not required ("0") the section is hidden and any saved address is
        // dropped; otherwise the saved address and detail are restored.
        if (addressRequiredFlag.equals("0")) {
            binding.vipSendAddressBinding.rootView.setVisibility(View.GONE);
            receiverAddress = null;
            binding.vipSendAddressBinding.shouhuoDetailAddressEt.setText("");
        } else {
            binding.vipSendAddressBinding.rootView.setVisibility(View.VISIBLE);
            receiverAddress = orderBean.getSendAddress();
            binding.vipSendAddressBinding.shouhuoDetailAddressEt.setText(orderBean.getSendAddressDetail());
            if (receiverAddress != null) {
                binding.vipSendAddressBinding.tvShouhuoAddress.setText(receiverAddress.address);
            } else {
                binding.vipSendAddressBinding.tvShouhuoAddress.setText("请选择所在区域");
            }
        }


        // Without an address the saved area id is looked up in the tags; if missing, the area
        // resets to 0 so renderAreaTabs selects the first tag.
        if (receiverAddress == null) {
            areaId = orderBean.getArea();
            areaIndex = -1;
            for (int i = 0; sendBean.runtags != null && i < sendBean.runtags.size(); i++) {
                if (sendBean.runtags.get(i).id == areaId) {
                    areaIndex = i;
                    break;
                }
            }
            if (areaIndex == -1) {
                areaIndex = 0;
                areaId = 0;
            }
        } else {
            // With an address, the area is worked out from the polygons further down.
            areaId = 0;
            areaIndex = 0;
        }

        weight = orderBean.getWeight();
        if (weight > 0) {
            binding.llWeightInfo.setVisibility(View.VISIBLE);
        } else {
            binding.llWeightInfo.setVisibility(View.GONE);
        }
        binding.etWeightShiji.setText(orderBean.getWightInfo());
        orderCount = orderBean.getOrderNumber();


        // The grid list is cleared and refilled from the staged items, then given a new adapter.
        if (imageItems != null) {
            imageItems.clear();
        }
        if (orderBean.getImgItems() != null) {
            for (ForumPublishContentImgsItem img : orderBean.getImgItems()) {
                imageItems.add(img);
            }
        }
        setImageAdapter();
        // Setting the text runs the quantity watcher, which re-validates the count and updates the
        // icons.
        binding.numberEt.setText(String.valueOf(orderCount));
        renderWeightOptions();
        pickupDateIndex = orderBean.getCurItem1();
        pickupHourIndex = orderBean.getCurItem2();
        pickupMinuteIndex = orderBean.getCurItem3();
        pickupDate = orderBean.getPickupDate();
        pickupTime = orderBean.getPickupTime();
        pickupPrompt = orderBean.getPickupPrompt();
        // A prompt of 1 means pick up now and shows "立即"; otherwise the saved date and time are
        // shown.
        if (pickupPrompt == 1) {
            binding.tvNeedTime.setText("立即");
        } else {
            binding.tvNeedTime.setText(pickupDate + " " + pickupTime);
        }
        binding.goodsEt.setText(orderBean.getRemarks());
        // With an address, distance is recomputed. The first area whose polygon holds the point
        // becomes the selection and the tabs are redrawn; if none holds it, the method returns
        // without a toast. The out-of-range toast shows only when there are no tags.
        if (receiverAddress != null) {
            binding.vipSendAddressBinding.tvClear.setVisibility(View.VISIBLE);
            computeDistance(sendBean.viplatitude, sendBean.viplongitude, receiverAddress.latitude, receiverAddress.longitude);
            LatLng destLatLng = new LatLng(Double.valueOf(receiverAddress.latitude), Double.valueOf(receiverAddress.longitude));
            if (sendBean.runtags != null && sendBean.runtags.size() > 0) {
                for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                    if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                        matchedAreaIndex = isInTag;
                        areaIndex = isInTag;
                        areaId = sendBean.runtags.get(isInTag).id;
                        renderAreaTabs();
                        return;
                    }
                    isInTag++;
                }
                return;
            }
            AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
        } else {
            binding.vipSendAddressBinding.tvClear.setVisibility(View.GONE);
            renderAreaTabs();
        }
    }

    /**
     * 处理网络响应
     */
    @Override
    public void dispatchNetResponse(String urlTag, int id, String responseMessage,
                                    Object responseObject) {
        // 71425 is the configuration load. urlTag "500" means success, "-1" a network error, and
        // any other value a server message shown in the failure view.
        if (id == 71425) {
            if ("500".equals(urlTag)) {
                RunErrandsSendBean bean = (RunErrandsSendBean) responseObject;
                if (bean != null) {
                    binding.loadDataView.hideAll();
                    // Stamps the save time for the 24-hour cache check in loadData.
                    bean.setSaveTime(System.currentTimeMillis());
                    mAppcation.setRunErrandsSendTemp(bean);
                    sendBean = bean;
                    addressRequiredFlag = bean.vip_address_required;
                    surchargeList = bean.surchargeList;
                    // 检查是否有待修改的订单
                    if (editingOrder != null) {
                        applyOrderToForm(editingOrder);
                    }
                    setData();
                } else {
                    binding.loadDataView.showFailure();
                }
            } else if ("-1".equals(urlTag)) {
                binding.loadDataView.showFailureMsg(Messages.networkError());

                AppToast.showShort(mActivity, Messages.networkError());
            } else {
                if (responseObject != null) {
                    binding.loadDataView.showFailureMsg(responseObject.toString());
                } else {
                    binding.loadDataView.showFailure();
                }
            }
        } else if (id == 71428) {
            cancelProgressDialog();
            if ("500".equals(urlTag)) {
                if (responseObject != null && responseObject instanceof RunErrandsAddOrderBean) {
                    // On success the user is saved again, the order details screen opens, and any
                    // staged copy is removed.
                    BaseApplication.getInstance().getUserInfoStore(BaseApplication.getInstance()).putObject(loginUser, "APP_USER_KEY");
                    BaseApplication.getInstance().setLoginBean(loginUser);
                    RunErrandsAddOrderBean orderBean = (RunErrandsAddOrderBean) responseObject;
                    RunErrandsNewOrderDetailsActivity.launcher(mContext, loginUser.id, orderBean.getOrderId());
                    removeStagedOrder();
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseMessage);
                }
            } else if ("-1".equals(urlTag)) {
                AppToast.showShort(mActivity, Messages.networkError());
            } else if ("511".equals(urlTag)) {
                AppToast.showShort(mContext, "您的余额不足，请先充值");
                JSONObject msgObject;
                try {
                    msgObject = new JSONObject(new JSONObject(responseMessage).optString("msg"));
                } catch (JSONException e) {
                    Logger.logError(e.toString());
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseMessage);
                    return;
                }
                // The new balance is cached and the button text refreshed before the recharge
                // screen opens under request 1001.
                sendBean.userbalance = msgObject.optString("userbalance");
                mAppcation.setRunErrandsSendTemp(sendBean);
                updateServiceStatus();
                balanceInsufficient = true;
                binding.submitTv.setText("您的余额不足，请先充值>");
                MyMoneyRechargeActivity.launchFromFragment(RunErrandsVipFragment.this, 1001);
            } else {
                AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(), responseMessage);
            }
        }
    }

    /**
     * 获取暂存订单数量
     */
    public final void refreshStagedCount() {
        // Reads the stored list again, so counts from other screens show up too.
        if (loginUser != null) {
            stagedOrders = (List<RunErrandsOrderListBean>) mPlateformPreference.getObject("RUN_VIP_STAG_LIST_" + loginUser.id);
            if (stagedOrders != null && stagedOrders.size() > 0) {
                binding.stagingTv.setText("暂存订单 (" + stagedOrders.size() + ")");
            } else {
                binding.stagingTv.setText("暂存订单 (0)");
            }
        } else {
            binding.stagingTv.setText("暂存订单 (0)");
        }
    }

    /**
     * 渲染重量选项
     */
    public final void renderWeightOptions() {
        // Uses the flag from the latest reply when present, otherwise the configuration's own
        // field; "0" hides the address section.
        if (!TextTimeUtils.isEmptyOrNull(addressRequiredFlag)) {
            if (addressRequiredFlag.equals("0")) {
                binding.vipSendAddressBinding.rootView.setVisibility(View.GONE);
            } else {
                binding.vipSendAddressBinding.rootView.setVisibility(View.VISIBLE);
            }
        } else {
            if (sendBean.vip_address_required.equals("0")) {
                binding.vipSendAddressBinding.rootView.setVisibility(View.GONE);
            } else {
                binding.vipSendAddressBinding.rootView.setVisibility(View.VISIBLE);
            }
        }

        binding.weightFl.removeAllViews();
        binding.weightFl.setVisibility(View.VISIBLE);
        // Exactly two options: index 0 is within vip_weight kilograms, index 1 is above it with
        // the per-kilogram fee vip_wfee. Each tab's tag is its index.
        for (int i = 0; i < 2; i++) {
            View radioLayout = LayoutInflater.from(mContext).inflate(R.layout.runerrands_vip_area_item_ll, null);
            TextView runradiobutton = (TextView) radioLayout.findViewById(R.id.tv_host_searchname);
            if (i == 0) {
                runradiobutton.setText(sendBean.vip_weight + "公斤以内");
            } else {
                runradiobutton.setText(sendBean.vip_weight + "公斤以外(每公斤加收" + sendBean.vip_wfee + "元)");
            }
            binding.weightFl.addView(radioLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            runradiobutton.setTag(i);
            runradiobutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-tapping the selected option does nothing; otherwise the old tab, found by
                    // index, is un-styled.
                    if (weight == ((Integer) v.getTag())) {
                        return;
                    }
                    v.setSelected(true);
                    ViewStyles.applyRoundedBackground(v);
                    if (weight >= 0) {
                        TextView runradiobutton2 = (TextView) binding.weightFl.getChildAt(weight).findViewById(R.id.tv_host_searchname);
                        runradiobutton2.setSelected(false);
                        selectedBackground = DrawableFactory.createRoundDrawable(pageBgColor, 0, pageBgColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                        runradiobutton2.setBackgroundDrawable(selectedBackground);
                    }
                    weight = (Integer) v.getTag();
                    // Only the over-weight option shows the actual weight input, which submit and
                    // stage then require.
                    if (weight > 0) {
                        binding.llWeightInfo.setVisibility(View.VISIBLE);
                    } else {
                        binding.llWeightInfo.setVisibility(View.GONE);
                    }
                }
            });
            // Highlights the tab matching the current weight so a restored staged order shows its
            // choice.
            if (weight == i) {
                runradiobutton.setSelected(true);
                int colorPri = SkinTheme.getInstance().getPrimaryColor();
                float dr = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 4f);
                GradientDrawable bgNormal = DrawableFactory.createRoundDrawable(colorPri, 0, colorPri, 0, 0, dr, dr, dr, dr);
                runradiobutton.setBackgroundDrawable(bgNormal);
            } else {
                runradiobutton.setSelected(false);
                selectedBackground = DrawableFactory.createRoundDrawable(pageBgColor, 0, pageBgColor, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
                runradiobutton.setBackgroundDrawable(selectedBackground);
            }
        }
    }

    /**
     * 选择取件时间（今天/明天，每 10 分钟一档）
     */
    public final void showPickupDatePicker() {
        //获取当前系统年月日时分
        final Calendar startCal = Calendar.getInstance();
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        int year = startCal.get(Calendar.YEAR);
        int month = startCal.get(Calendar.MONTH) + 1;
        int day = startCal.get(Calendar.DAY_OF_MONTH);
        int hour = startCal.get(Calendar.HOUR_OF_DAY);
        int minute = startCal.get(Calendar.MINUTE);
        int second = startCal.get(Calendar.SECOND);

        // Day is zero-padded and month is not.
        if (day < 10) {
            sb.append(year).append("-").append(month).append("-0").append(day);
        } else {
            sb.append(year).append("-").append(month).append("-").append(day);
        }

        // Adding a day through Calendar rolls over month and year ends correctly for "tomorrow".
        startCal.add(Calendar.DAY_OF_MONTH, 1);
        int year2 = startCal.get(Calendar.YEAR);
        int month2 = startCal.get(Calendar.MONTH) + 1;
        int day2 = startCal.get(Calendar.DAY_OF_MONTH);
        if (day2 < 10) {
            sb2.append(year2).append("-").append(month2).append("-0").append(day2);
        } else {
            sb2.append(year2).append("-").append(month2).append("-").append(day2);
        }

        List<RunDateBean> mList = new ArrayList<>();
        RunDateBean mRunDateBean = new RunDateBean();
        mRunDateBean.setId(1);
        mRunDateBean.setName("今天");
        mRunDateBean.setDateInfo(sb.toString());
        List<RunTimeBean> timeBeans = new ArrayList<>();

        // The first today entry is "立即" (now), with a single blank minute entry and a value of -1.
        RunTimeBean timeBean = new RunTimeBean();
        timeBean.setId(1);
        timeBean.setName("立即");
        List<RunMinuteBean> minBeans = new ArrayList<>();
        RunMinuteBean min = new RunMinuteBean();
        min.setLabel(" ");
        min.setMinutes(-1);
        minBeans.add(min);
        timeBean.setMins(minBeans);
        timeBeans.add(timeBean);
        // Hours run from the current hour to 23; the current hour is skipped when more than 50
        // minutes have passed.
        for (int i = hour; i < 24; i++) {
            if (i == hour) {
                if (minute > 50) {
                    continue;
                }
            }
            RunTimeBean time = new RunTimeBean();
            time.setId(i + 100);
            time.setName(i + "时");
            time.setValue(i);
            List<RunMinuteBean> mins = new ArrayList<>();
            int statMin = 0;
            if (i == hour) {
                // In the current hour minutes step by 10 from the current minute and are labelled
                // by the floor ten: minute 23 gives entries 23, 33, 43 and 53, labelled 20, 30, 40
                // and 50.
                statMin = minute;
            }
            for (int j = statMin; j < 60; j += 10) {
                int scaleIndex = j / 10 * 10;
                if ((scaleIndex + 10) > 60) {
                    continue;
                }
                RunMinuteBean minBean = new RunMinuteBean();
                minBean.setMinutes(i + j);
                if (j == 0) {
                    minBean.setLabel(j + "0");
                } else {
                    minBean.setLabel(String.valueOf(scaleIndex));
                }
                mins.add(minBean);
            }
            time.setMins(mins);
            timeBeans.add(time);
        }
        mRunDateBean.setTimes(timeBeans);
        mList.add(mRunDateBean);

        RunDateBean mRunDateBean2 = new RunDateBean();
        mRunDateBean2.setId(2);
        mRunDateBean2.setName("明天");
        mRunDateBean2.setDateInfo(sb2.toString());
        List<RunTimeBean> timeBeans2 = new ArrayList<>();
        // Tomorrow lists all 24 hours with six slots each, labelled 00 to 50.
        for (int i = 0; i < 24; i++) {
            RunTimeBean time = new RunTimeBean();
            time.setId(i + 200);
            time.setName(i + "时");
            time.setValue(i);
            List<RunMinuteBean> mins = new ArrayList<>();
            for (int j = 0; j < 60; j += 10) {
                RunMinuteBean minBean = new RunMinuteBean();
                minBean.setMinutes(i + j);

                if (j == 0) {
                    minBean.setLabel(j + "0");
                } else {

                    int jj = j / 10;
                    if (jj == 0) {
                        minBean.setLabel("00");
                    } else {
                        minBean.setLabel(String.valueOf(jj * 10));
                    }

                }

                mins.add(minBean);
            }
            time.setMins(mins);
            timeBeans2.add(time);
        }
        mRunDateBean2.setTimes(timeBeans2);
        mList.add(mRunDateBean2);

        // Builds the three wheels: days keyed by id 1 and 2, hours mapped by day id, and minute
        // labels mapped by hour id. Hour ids are 100 + hour for today, 200 + hour for tomorrow and
        // 1 for "now", so today's and tomorrow's hours never share a key.
        List<WheelItem> mWheelItem1 = null;
        Map<String, List<WheelItem>> mWheelItem2 = null;
        Map<String, List<WheelItem>> mWheelItem3 = null;
        if (!mList.isEmpty()) {
            mWheelItem2 = new HashMap<>();
            mWheelItem3 = new HashMap<>();
            mWheelItem1 = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                WheelItem wheel = new WheelItem();
                wheel.setId(String.valueOf(mList.get(i).getId()));
                wheel.setValue(mList.get(i).getName());
                wheel.setFvalue(mList.get(i).getDateInfo());
                mWheelItem1.add(wheel);

                List<RunTimeBean> cities = mList.get(i).getTimes();
                if (cities == null || cities.isEmpty()) {
                    continue;
                }
                List<WheelItem> wheelItems = new ArrayList<>();
                for (int j = 0; j < cities.size(); j++) {
                    WheelItem item1 = new WheelItem();
                    item1.setId(String.valueOf(cities.get(j).getId()));
                    item1.setValue(cities.get(j).getName());
                    item1.setFvalue(String.valueOf(cities.get(j).getValue()));
                    wheelItems.add(item1);

                    List<RunMinuteBean> mins = cities.get(j).getMins();
                    if (mins == null || mins.isEmpty()) {
                        continue;
                    }
                    List<WheelItem> wheelMins = new ArrayList<>();
                    for (int k = 0; k < mins.size(); k++) {
                        WheelItem item2 = new WheelItem();
                        item2.setValue(mins.get(k).getLabel());
                        wheelMins.add(item2);
                    }
                    mWheelItem3.put(item1.getId(), wheelMins);
                }
                mWheelItem2.put(wheel.getId(), wheelItems);
            }
        }
        AreaTimePickerDialog dialog = new AreaTimePickerDialog(mContext,
                new AreaTimePickerDialog.OnPickListener() {
                    // The picked type becomes pickupPrompt, with 1 meaning now. The names become
                    // the date and time strings, and the indexes are kept so the next opening
                    // starts on the same choice.
                    @Override
                    public void onPicked(String item1Name, String item2Name,
                                         int type, int item1, int item2, int item3) {
                        pickupDateIndex = item1;
                        pickupHourIndex = item2;
                        pickupMinuteIndex = item3;

                        pickupDate = item1Name;
                        pickupTime = item2Name;

                        pickupPrompt = type;
                        if (pickupPrompt == 1) {
                            binding.tvNeedTime.setText("立即");
                        } else {
                            binding.tvNeedTime.setText(item1Name + " " + item2Name);
                        }
                    }
                }, mWheelItem1, mWheelItem2, mWheelItem3,
                R.layout.item_wheel_address, R.id.tv_wheel_address,
                pickupDateIndex, pickupHourIndex, pickupMinuteIndex,
                mUserPreference);
        dialog.show();
    }

    /**
     * 预充值检查后暂存订单
     */
    public final void checkPrepayThenStage() {
        // Same balance rules as checkPrepayThenSubmit, ending in stageOrder instead of
        // submitOrder.
        if (sendBean.precharge == 1 && isRechargeEnabled()) {
            if (Double.valueOf(sendBean.userbalance) <= 0.0) {
                MyMoneyRechargeActivity.launchFromFragment(this, 1001);
            } else if (sendBean.vip_fee_type == 2) {
                double feeValue = NumberFormats.multiply6(calculateDeliveryFee(), orderCount);
                if (Double.valueOf(sendBean.userbalance) >= feeValue) {
                    stageOrder();
                } else {
                    MyMoneyRechargeActivity.launchFromFragment(this, 1001);
                }
            } else if (balanceInsufficient) {
                MyMoneyRechargeActivity.launchFromFragment(this, 1001);
            } else {
                stageOrder();
            }
        } else {
            stageOrder();
        }
    }

    /**
     * 校验表单并下单
     */
    private void submitOrder() {
        // With no area tags, nothing is validated and only "请选择送达地址" is shown.
        if (sendBean.runtags != null && !sendBean.runtags.isEmpty()) {
            boolean addressRequired = sendBean.vip_address_required.equals("1");
            int index = 0;
            // For a required address ("1"), a missing address stops here with a toast.
            if (addressRequired) {
                if (receiverAddress == null) {
                    AppToast.showShort(mContext, "请选择收货人地址");
                    return;
                }
                LatLng destLatLng = new LatLng(Double.valueOf(receiverAddress.latitude), Double.valueOf(receiverAddress.longitude));
                // If the address was resolved to another area than the one selected and lies
                // outside the selected polygon, the area is switched with a toast and the method
                // returns, so the user taps again; no containing area at all stops with an
                // out-of-range toast.
                if (matchedAreaIndex != areaIndex) {
                    if (sendBean.runtags != null && sendBean.runtags.size() > 0 && !RouteUtils.isInsidePolygonCoords(sendBean.runtags.get(areaIndex).ploygon, destLatLng)) {
                        for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                            if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                                if (areaIndex != index) {
                                    areaIndex = index;
                                    areaId = sendBean.runtags.get(index).id;
                                    renderAreaTabs();
                                    AppToast.showShort(mContext, "收货地址应在" + sendBean.runtags.get(areaIndex).name + ",已为你自动修正");
                                }
                                return;
                            }
                            index++;
                        }
                        AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
                        return;
                    }
                } else if (sendBean.runtags != null && sendBean.runtags.size() > 0 && !RouteUtils.isInsidePolygonCoords(sendBean.runtags.get(areaIndex).ploygon, destLatLng)) {
                    boolean found = false;
                    for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                        if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                            if (areaIndex != index) {
                                areaIndex = index;
                                areaId = sendBean.runtags.get(index).id;
                                renderAreaTabs();
                                AppToast.showShort(mContext, "收货地址应在" + sendBean.runtags.get(areaIndex).name + ",已为你自动修正");
                            }
                            found = true;
                            break;
                        }
                        index++;
                    }
                    if (!found) {
                        AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
                        return;
                    }
                }
            } else if (sendBean.vip_address_required.equals("2") && receiverAddress != null) {
                LatLng destLatLng = new LatLng(Double.valueOf(receiverAddress.latitude), Double.valueOf(receiverAddress.longitude));
                if (matchedAreaIndex != areaIndex) {
                    if (sendBean.runtags != null && sendBean.runtags.size() > 0 && !RouteUtils.isInsidePolygonCoords(sendBean.runtags.get(areaIndex).ploygon, destLatLng)) {
                        for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                            if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                                if (areaIndex != index) {
                                    areaIndex = index;
                                    areaId = sendBean.runtags.get(index).id;
                                    renderAreaTabs();
                                    AppToast.showShort(mContext, "收货地址应在" + sendBean.runtags.get(areaIndex).name + ",已为你自动修正");
                                }
                                return;
                            }
                            index++;
                        }
                        AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
                        return;
                    }
                } else if (sendBean.runtags != null && sendBean.runtags.size() > 0 && !RouteUtils.isInsidePolygonCoords(sendBean.runtags.get(areaIndex).ploygon, destLatLng)) {
                    boolean found = false;
                    for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                        if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                            if (areaIndex != index) {
                                areaIndex = index;
                                areaId = sendBean.runtags.get(index).id;
                                renderAreaTabs();
                                AppToast.showShort(mContext, "收货地址应在" + sendBean.runtags.get(areaIndex).name + ",已为你自动修正");
                            }
                            found = true;
                            break;
                        }
                        index++;
                    }
                    if (!found) {
                        AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
                        return;
                    }
                }
            }
            // The over-weight option needs an actual weight of at least vip_weight: with
            // vip_weight "5", an entry of "4.5" is refused.
            if (weight > 0) {
                if (TextTimeUtils.isEmptyOrNull(binding.etWeightShiji.getText().toString().trim())) {
                    AppToast.showShort(mContext, "请填写实际重量");
                    return;
                }
                if (!TextTimeUtils.isEmptyOrNull(sendBean.vip_weight)
                        && Double.parseDouble(binding.etWeightShiji.getText().toString().trim()) < Double.parseDouble(sendBean.vip_weight)) {
                    AppToast.showShort(mContext, "实际重量至少为" + sendBean.vip_weight);
                    return;
                }
            }
            String remarks = binding.goodsEt.getText().toString();
            // Voice mode sends null remarks; the clip is uploaded instead.
            if (!textMode) {
                remarks = null;
            }
            if (imageItems.size() > 1) {
                // Photos are counted without a trailing empty add cell: entries [p1, p2, add]
                // count as 2, which orderCount 1 refuses.
                int picCount = TextTimeUtils.isEmptyOrNull(imageItems.get(imageItems.size() - 1).getLocalPic()) ? imageItems.size() - 1 : imageItems.size();
                if (picCount > orderCount) {
                    CenterToast.show(mContext, "上传的图片数量不可大于下单数量");
                    return;
                }
            }
            // The progress dialog stays up until an upload fails or the order reply arrives.
            showProgressDialog("正在努力下单中...");
            voiceUrl = null;
            uploadedImageUrls = new ArrayList<>();
            // With more than one grid entry, photo uploads start at index 0 and then chain to the
            // voice step; otherwise it goes straight to the voice step.
            if (imageItems.size() > 1) {
                uploadImages(imageItems, 0, remarks);
            } else {
                uploadVoiceOrSubmit(remarks);
            }
            return;
        }
        AppToast.showShort(mContext, "请选择送达地址");
    }

    /**
     * 校验表单并暂存订单
     */
    public final void stageOrder() {
        // Runs the same validation and area correction as submitOrder, then saves the form locally
        // instead of sending it.
        if (sendBean.runtags != null && !sendBean.runtags.isEmpty()) {
            boolean addressRequired = sendBean.vip_address_required.equals("1");
            int index = 0;
            if (addressRequired) {
                if (receiverAddress == null) {
                    AppToast.showShort(mContext, "请选择收货人地址");
                    return;
                }
                LatLng destLatLng = new LatLng(Double.valueOf(receiverAddress.latitude), Double.valueOf(receiverAddress.longitude));
                if (matchedAreaIndex != areaIndex) {
                    if (sendBean.runtags != null && sendBean.runtags.size() > 0 && !RouteUtils.isInsidePolygonCoords(sendBean.runtags.get(areaIndex).ploygon, destLatLng)) {
                        for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                            if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                                if (areaIndex != index) {
                                    areaIndex = index;
                                    areaId = sendBean.runtags.get(index).id;
                                    renderAreaTabs();
                                    AppToast.showShort(mContext, "收货地址应在" + sendBean.runtags.get(areaIndex).name + ",已为你自动修正");
                                }
                                return;
                            }
                            index++;
                        }
                        AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
                        return;
                    }
                } else if (sendBean.runtags != null && sendBean.runtags.size() > 0 && !RouteUtils.isInsidePolygonCoords(sendBean.runtags.get(areaIndex).ploygon, destLatLng)) {
                    boolean found = false;
                    for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                        if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                            if (areaIndex != index) {
                                areaIndex = index;
                                areaId = sendBean.runtags.get(index).id;
                                renderAreaTabs();
                                AppToast.showShort(mContext, "收货地址应在" + sendBean.runtags.get(areaIndex).name + ",已为你自动修正");
                            }
                            found = true;
                            break;
                        }
                        index++;
                    }
                    if (!found) {
                        AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
                        return;
                    }
                }
            } else if (sendBean.vip_address_required.equals("2") && receiverAddress != null) {
                LatLng destLatLng = new LatLng(Double.valueOf(receiverAddress.latitude), Double.valueOf(receiverAddress.longitude));
                if (matchedAreaIndex != areaIndex) {
                    if (sendBean.runtags != null && sendBean.runtags.size() > 0 && !RouteUtils.isInsidePolygonCoords(sendBean.runtags.get(areaIndex).ploygon, destLatLng)) {
                        for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                            if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                                if (areaIndex != index) {
                                    areaIndex = index;
                                    areaId = sendBean.runtags.get(index).id;
                                    renderAreaTabs();
                                    AppToast.showShort(mContext, "收货地址应在" + sendBean.runtags.get(areaIndex).name + ",已为你自动修正");
                                }
                                return;
                            }
                            index++;
                        }
                        AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
                        return;
                    }
                } else if (sendBean.runtags != null && sendBean.runtags.size() > 0 && !RouteUtils.isInsidePolygonCoords(sendBean.runtags.get(areaIndex).ploygon, destLatLng)) {
                    boolean found = false;
                    for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                        if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                            if (areaIndex != index) {
                                areaIndex = index;
                                areaId = sendBean.runtags.get(index).id;
                                renderAreaTabs();
                                AppToast.showShort(mContext, "收货地址应在" + sendBean.runtags.get(areaIndex).name + ",已为你自动修正");
                            }
                            found = true;
                            break;
                        }
                        index++;
                    }
                    if (!found) {
                        AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
                        return;
                    }
                }
            }
            if (weight > 0) {
                if (TextTimeUtils.isEmptyOrNull(binding.etWeightShiji.getText().toString().trim())) {
                    AppToast.showShort(mContext, "请填写实际重量");
                    return;
                }
                if (!TextTimeUtils.isEmptyOrNull(sendBean.vip_weight)
                        && Double.parseDouble(binding.etWeightShiji.getText().toString().trim()) < Double.parseDouble(sendBean.vip_weight)) {
                    AppToast.showShort(mContext, "实际重量至少为" + sendBean.vip_weight);
                    return;
                }
            }
            String remarks = binding.goodsEt.getText().toString();
            if (!textMode) {
                remarks = null;
            }
            if (imageItems.size() > 1) {
                int picCount = TextTimeUtils.isEmptyOrNull(imageItems.get(imageItems.size() - 1).getLocalPic()) ? imageItems.size() - 1 : imageItems.size();
                if (picCount > orderCount) {
                    CenterToast.show(mContext, "上传的图片数量不可大于下单数量");
                    return;
                }
            }
            if (stagedOrders == null) {
                stagedOrders = new ArrayList<>();
            }
            // 最多保留 10 条暂存订单
            if (stagedOrders.size() == 10) {
                stagedOrders.remove(9);
            }
            RunErrandsOrderListBean bean = new RunErrandsOrderListBean();
            // The id is the current millisecond; removeStagedOrder matches staged orders by this
            // id.
            bean.setOrderId(String.valueOf(System.currentTimeMillis()));
            bean.setAddTime(DateUtils.formatDateWithPattern(new Date(), "yyyy-MM-dd HH:mm:ss"));
            bean.setFaddress(sendBean.vipaddress);
            bean.setFmobile(loginUser.mobile);
            bean.setFcontact(loginUser.nickname);
            // The bean holds the grid list itself, including any add cell.
            bean.setImgItems(imageItems);
            bean.setOrderStatus(100);
            bean.setOrderType(100);
            bean.setRemarks(remarks);
            bean.setRunvip(1);
            bean.setWeight(weight);
            if (weight > 0) {
                bean.setWightInfo(binding.etWeightShiji.getText().toString().trim());
            }
            // Stores the whole configuration, so applyOrderToForm can restore the form even before
            // a fresh load.
            bean.setSendBean(sendBean);
            bean.setSendAddress(receiverAddress);
            bean.setOrderNumber(orderCount);
            bean.setArea(areaId);
            bean.setCurItem1(pickupDateIndex);
            bean.setCurItem2(pickupHourIndex);
            bean.setCurItem3(pickupMinuteIndex);
            bean.setPickupDate(pickupDate);
            bean.setPickupTime(pickupTime);
            bean.setPickupPrompt(pickupPrompt);
            bean.setSendAddressDetail(binding.vipSendAddressBinding.shouhuoDetailAddressEt.getText().toString().trim());
            binding.vipSendAddressBinding.tvShouhuoAddress.getText().toString().trim();
            binding.vipSendAddressBinding.shouhuoDetailAddressEt.getText().toString().trim();
            // The display address is the area name, plus the receiver address and detail when an
            // address exists and the section isn't hidden.
            if (sendBean.vip_address_required.equals("0")) {
                bean.setTaddress(sendBean.runtags.get(areaIndex).name);
            } else if (receiverAddress != null) {
                bean.setTaddress(sendBean.runtags.get(areaIndex).name + " " + receiverAddress.address + binding.vipSendAddressBinding.shouhuoDetailAddressEt.getText().toString().trim());
            } else {
                bean.setTaddress(sendBean.runtags.get(areaIndex).name);
            }
            stagedOrders.add(0, bean);
            // The full list is written back under the per-user key and the count label refreshed.
            mPlateformPreference.putObject(stagedOrders, "RUN_VIP_STAG_LIST_" + loginUser.id);
            AppToast.showShort(mContext, "暂存成功");
            refreshStagedCount();
            return;
        }
        AppToast.showShort(mContext, "请选择送达地址");
    }

    /**
     * 依次上传图片，全部完成后继续下单
     */
    private void uploadImages(final List<ForumPublishContentImgsItem> items, final int index, final String remarks) {
        // Uploads one grid entry, then calls itself for the next; the chain ends at the first
        // empty entry or the end of the list, then moves to the voice step.
        ForumPublishContentImgsItem item = items.get(index);
        // 已上传过的图片直接使用服务器地址
        if (item.getServerPic() != null && item.getServerPic().equals(item.getLocalPic())) {
            uploadedImageUrls.add(item.getServerPic());
            int next = index + 1;
            if (next < items.size() && !TextTimeUtils.isEmptyOrNull(items.get(next).getLocalPic())) {
                uploadImages(items, next, remarks);
            } else {
                uploadVoiceOrSubmit(remarks);
            }
            return;
        }
        String localPic = item.getLocalPic();
        ImageUploader uploader = ImageUploader.getInstance();
        // The uploader is a shared instance, so each step replaces the listener; a failure closes
        // the dialog and ends the chain.
        uploader.setUploadListener(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(int total) {
            }

            @Override
            public void onUploadError(String error) {
                cancelProgressDialog();
                AppToast.showShort(mContext, CommonToasts.uploadFailed());
            }

            @Override
            public void onUploadFailed(int code) {
                cancelProgressDialog();
                AppToast.showShort(mContext, CommonToasts.uploadFailed());
            }

            @Override
            public void onUploadProcess(int progress) {
            }

            @Override
            public void onUploadSucced(String result) {
                // Only a result containing "upload" counts as a URL; anything else is treated as a
                // failure.
                if (result.contains("upload")) {
                    uploadedImageUrls.add(result);
                    if (index + 1 < items.size() && !TextTimeUtils.isEmptyOrNull(items.get(index + 1).getLocalPic())) {
                        uploadImages(items, index + 1, remarks);
                    } else {
                        uploadVoiceOrSubmit(remarks);
                    }
                } else {
                    cancelProgressDialog();
                    AppToast.showShort(mContext, CommonToasts.uploadFailed());
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "run_pic");
        params.put("check", "nocheck");
        uploader.uploadImage(localPic, "Filedata", UploadPaths.getUploadUrl(), params);
    }

    private void loadData() {
        // Runs only after the view exists and while the fragment is visible.
        if (isViewCreated && getUserVisibleHint()) {
            RunErrandsSendBean cached = mAppcation.getRunErrandsSendTemp();
            // 缓存 24 小时内有效
            if (cached != null && cached.getSaveTime() > 0L
                    && (System.currentTimeMillis() - cached.getSaveTime()) / 1000L / 60L / 60L < 24L) {
                sendBean = cached;
            }
            // With a configuration on hand the form renders at once, and a network load still runs
            // to refresh it; without one the loading view shows until the reply.
            if (sendBean != null) {
                setData();
                RunErrandsHelper.getTunErrandsVip(this, loginUser.id);
            } else {
                binding.loadDataView.showLoading();
                RunErrandsHelper.getTunErrandsVip(this, loginUser.id);
            }
        }
    }

    /**
     * 上传录音，成功后下单
     */
    public final void uploadVoice(final String remarks) {
        // Uploads the recorded clip and, when the server returns a URL, stores it and submits the
        // order.
        String localVoice = voicePath;
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(new ImageUploader.UploadCallback() {
            @Override
            public void initUpload(int total) {
            }

            @Override
            public void onUploadError(String error) {
                cancelProgressDialog();
                AppToast.showShort(mContext, CommonToasts.uploadFailed());
            }

            @Override
            public void onUploadFailed(int code) {
                cancelProgressDialog();
                AppToast.showShort(mContext, CommonToasts.uploadFailed());
            }

            @Override
            public void onUploadProcess(int progress) {
            }

            @Override
            public void onUploadSucced(String result) {
                if (result.contains("upload")) {
                    voiceUrl = result;
                    submitVipOrder(remarks);
                } else {
                    cancelProgressDialog();
                    AppToast.showShort(mContext, CommonToasts.uploadFailed());
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("time", String.valueOf(voiceDuration));
        params.put("fr", "run_voice");
        params.put("check", "nocheck");
        uploader.uploadVoice(localVoice, "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * 有录音时先上传录音，否则直接下单
     */
    public final void uploadVoiceOrSubmit(String remarks) {
        // The clip is uploaded only in voice mode with a recorded path; otherwise the order goes
        // out with the text remarks.
        if (!TextTimeUtils.isEmptyOrNull(voicePath) && !textMode) {
            uploadVoice(remarks);
        } else {
            submitVipOrder(remarks);
        }
    }

    /**
     * 录音
     */
    private void startVoiceRecord() {
        // Below Android 13 the permission text mentions storage as well as recording.
        PermissionUtils.requestRecordPermission(this,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? "语音需要您授权系统录音和存储权限" : "录音需要您授权系统录音权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onFailed() {
                    }

                    @Override
                    public void onSuccess() {
                        // A dialog still open from before is dismissed first, so only one recorder
                        // is shown.
                        if (voiceRecordDialog != null) {
                            voiceRecordDialog.dismiss();
                            voiceRecordDialog = null;
                        }
                        voiceRecordDialog = new VoiceRecordDialog(mContext, true, new VoiceRecordDialog.RecordCallback() {
                            @Override
                            public void onVoiceRecordComplete(String path, int duration) {
                                // A finished recording switches to voice mode and swaps the text
                                // input for the voice panel.
                                textMode = false;
                                voicePath = path;
                                voiceDuration = duration;
                                binding.voiceview.setVoice(null, path, duration, false);
                                if (binding.speechInputRl.getVisibility() == View.GONE) {
                                    binding.speechInputRl.setVisibility(View.VISIBLE);
                                    binding.textInputRl.setVisibility(View.GONE);
                                }
                            }
                        });
                        voiceRecordDialog.show();
                    }
                });
    }

    /**
     * 收货地址选定后刷新地址、距离及所属区域
     */
    public final void applyReceiverAddress(boolean fillDetail) {
        // Expects sendBean and receiverAddress to be set. fillDetail copies the saved detail text;
        // map picks pass false because a map point has no detail.
        binding.vipSendAddressBinding.tvShouhuoAddress.setText(receiverAddress.address);
        if (fillDetail) {
            binding.vipSendAddressBinding.shouhuoDetailAddressEt.setText(receiverAddress.detailaddr);
        }
        computeDistance(sendBean.viplatitude, sendBean.viplongitude, receiverAddress.latitude, receiverAddress.longitude);
        binding.vipSendAddressBinding.tvClear.setVisibility(View.VISIBLE);
        int index = 0;
        LatLng destLatLng = new LatLng(Double.valueOf(receiverAddress.latitude), Double.valueOf(receiverAddress.longitude));
        if (sendBean.runtags != null && sendBean.runtags.size() > 0) {
            // If the point lies outside the selected area, the first area that holds it is
            // selected with a toast. If none holds it, the method returns and matchedAreaIndex
            // keeps its old value.
            if (!RouteUtils.isInsidePolygonCoords(sendBean.runtags.get(areaIndex).ploygon, destLatLng)) {
                for (RunErrandsSendBean.RunTagsBean tagsBean : sendBean.runtags) {
                    if (RouteUtils.isInsidePolygonCoords(tagsBean.ploygon, destLatLng)) {
                        if (areaIndex != index) {
                            matchedAreaIndex = index;
                            areaIndex = index;
                            areaId = sendBean.runtags.get(index).id;
                            AppToast.showShort(mContext, "收货地址应在" + sendBean.runtags.get(areaIndex).name + ",已为你自动修正");
                            renderAreaTabs();
                        }
                        return;
                    }
                    index++;
                }
                return;
            }
            // A point inside the selected area marks that area as matched, which submitOrder later
            // compares against.
            matchedAreaIndex = areaIndex;
        } else {
            AppToast.showShort(mContext, "当前收货地址不在平台配送范围内,请联系平台下单");
        }
    }

    /**
     * 计算起点到收货地址的距离
     */
    public void computeDistance(String startLat, String startLng, String endLat, String endLng) {
        // All four coordinates must be non-empty; otherwise distance keeps its previous value.
        if (!TextTimeUtils.isEmptyOrNull(startLat) && !TextTimeUtils.isEmptyOrNull(startLng)
                && !TextTimeUtils.isEmptyOrNull(endLat) && !TextTimeUtils.isEmptyOrNull(endLng)) {
            // The straight-line helper takes longitude before latitude; its rounded result is used
            // until the route reply arrives.
            final double straightDistance = AppHelper.lineDistance(Double.parseDouble(startLng), Double.parseDouble(startLat),
                    Double.parseDouble(endLng), Double.parseDouble(endLat));
            distance = NumberFormats.roundDistance(straightDistance);
            final LatLng startLatLng = new LatLng(Double.parseDouble(startLat), Double.parseDouble(startLng));
            final LatLng destLatLng = new LatLng(Double.parseDouble(endLat), Double.parseDouble(endLng));
            // Measures a cycling route and keeps it unless distance_rate is positive and the
            // straight line times the rate is shorter. For example, straight 2, rate 1.5 and
            // cycling 4 give 3 < 4, so a walking route is tried instead.
            RouteUtils.measureBicycling(mContext, mapKey, mapSecret, startLatLng, destLatLng, new RouteUtils.RouteCallback() {
                @Override
                public void onRouteResult(double totalDistance, boolean isHighway, boolean hasTraffic) {
                    // 路线距离超过直线距离*系数时改用另一种方式重新计算
                    if ((BaseApplication.getInstance().getHomeResult().getAbout() != null
                            && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0.0
                            ? BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() : 0.0) > 0.0
                            && straightDistance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < totalDistance) {
                        requestRouteDistance(startLatLng, destLatLng, straightDistance);
                        return;
                    }
                    distance = totalDistance;
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    cancelProgressDialog();
                }
            });
        }
    }

    /**
     * 首次可见时加载数据
     */
    public void triggerFirstLoad() {
        // Only the first call acts. With the binding ready it loads now; otherwise state 0 lets
        // initData run the load later.
        if (initState == -1) {
            if (binding != null && binding.loadDataView != null) {
                initState = 1;
                binding.loadDataView.showLoading();
                initData();
                loadData();
                return;
            }
            initState = 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recharge result: the returned "money" is added to the balance, so 8.5 on top of -3 gives
        // 5.5. The flag is cleared, the button re-priced and the cache stamped again.
        if (1001 == requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                double money = data != null ? data.getDoubleExtra("money", 0.0) : 0.0;
                money = NumberFormats.add2(money, Double.parseDouble(sendBean.userbalance));
                sendBean.userbalance = String.valueOf(money);
                balanceInsufficient = false;
                updateServiceStatus();
                binding.loadDataView.hideAll();
                sendBean.setSaveTime(System.currentTimeMillis());
                mAppcation.setRunErrandsSendTemp(sendBean);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            // Camera result: the file written to cameraFilePath is turned into a local image
            // bounded by the cell width and added to the grid.
            if (cameraFilePath == null) {
                return;
            }
            IntPair imgBounds = new IntPair();
            imgBounds.setSecond(itemWidth);
            imgBounds.setFirst(itemWidth);
            LocalImageHelper.LocalFile localFile = BitmapUtils.toLocalFile(cameraFilePath, imgBounds);
            addCapturedImage(localFile);
        } else if (requestCode == 3010 && resultCode == 3010) {
            Bundle bundle = data.getExtras();
            MapPoiEntity model = (MapPoiEntity) bundle.getSerializable("RESULT_DATA_ARGS");
            if (model != null) {
                receiverAddress = new TakeAwayAddressBean();
                receiverAddress.latitude = "" + model.getLat();
                receiverAddress.longitude = "" + model.getLng();
                receiverAddress.address = model.getAddress();
                applyReceiverAddress(false);
            } else {
                receiverAddress = null;
            }
        } else if (requestCode == 207 && resultCode == 207) {
            Bundle bundle = data.getExtras();
            TakeAwayAddressBean model = (TakeAwayAddressBean) bundle.getSerializable("entity");
            if (model == null) {
                return;
            }
            if (sendBean.recentaddress == null || TextTimeUtils.isEmptyOrNull(sendBean.recentaddress.address)) {
                sendBean.recentaddress = new RunErrandsSendBean.RecentaddressBean();
                sendBean.recentaddress.address = model.address;
            }
            receiverAddress = model;
            applyReceiverAddress(true);
        } else if (requestCode == 502 && resultCode == 502) {
            Bundle bundle = data.getExtras();
            TakeAwayAddressBean model = (TakeAwayAddressBean) bundle.getSerializable("entitySend");
            if (model == null) {
                return;
            }
            if (sendBean.recentaddress == null || TextTimeUtils.isEmptyOrNull(sendBean.recentaddress.address)) {
                sendBean.recentaddress = new RunErrandsSendBean.RecentaddressBean();
                sendBean.recentaddress.address = model.address;
            }
            receiverAddress = model;
            applyReceiverAddress(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the views registered with this listener in initWidget.
        int i = v.getId();
        if (i == R.id.submit_tv) {
            checkPrepayThenSubmit();
        } else if (i == R.id.re_recording_tv) {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_again_record), "取消", "确定", null, new VoidCallback() {
                @Override
                public void onCallBack() {
                    startVoiceRecord();
                }
            }).show();
        } else if (i == R.id.input_record_iv) {
            startVoiceRecord();
        } else if (i == R.id.input_text_iv) {
            DialogHelper.Dialogs.showRunErrandsDialog(mContext, getString(R.string.runerrands_dialog_abandon_record),
                    getString(R.string.runerrands_dialog_cancel_btn), getString(R.string.runerrands_dialog_ok_btn),
                    null, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            textMode = true;
                            voicePath = null;
                            binding.speechInputRl.setVisibility(View.GONE);
                            binding.textInputRl.setVisibility(View.VISIBLE);
                        }
                    }).show();
        } else if (i == R.id.number_sub) {
            // Quantity never drops below 1; setText also runs the quantity watcher, which repeats
            // the checks.
            orderCount--;
            if (orderCount == 0) {
                //至少下单一份商品
                orderCount = 1;
            }
            if (sendBean.vip_fee_type == 2) {
                updateSubmitButton();
            }
            binding.numberEt.setText(orderCount + "");
            binding.numberEt.setSelection(binding.numberEt.getText().length());
        } else if (i == R.id.number_add) {
            // Quantity never goes above maxCount.
            orderCount++;
            if (orderCount > maxCount) {
                orderCount = maxCount;
            }
            if (sendBean.vip_fee_type == 2) {
                updateSubmitButton();
            }
            binding.numberEt.setText(orderCount + "");
            binding.numberEt.setSelection(binding.numberEt.getText().length());
        } else if (i == R.id.contact_tv) {
            // With a platform phone number, a confirm dialog leads to a permission request and the
            // call; without one, the customer service screen opens.
            final AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            if (about == null || TextTimeUtils.isEmptyOrNull(about.phone)) {
                ActivityLauncher.startActivityClearTop(mContext, KeFuActivity.class);
            } else {
                // 确认后请求拨打电话权限
                DialogHelper.Dialogs.showCallPhoneDialog(mContext, about.phone,
                        new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                requestPhonePerssion(about.phone);
                            }
                        });
            }
        } else if (i == R.id.cost_detail_tv) {
//            计费规则
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // Opens the billing rule page from the configuration in the in-app web view, with
            // sharing turned off.
            intent.putExtra("uri_key", sendBean.vipfee_rule);
            intent.putExtra("name", "计费规则");
            intent.putExtra("shareflag", false);
            intent.putExtra("sharemoreurl", false);
            intent.putExtra("deviceid", false);
            startActivity(intent);
        } else if (i == R.id.rl_shouhuo_address) {
            if (AppConfig.buildCode == 782) {
                return;
            }
            Intent intent5 = new Intent(mContext, RunErrandsGLocationMapActivity.class);
            intent5.putExtra("fromType", MapSelAddressType.RUNNER_HELP.getPosition());
            startActivityForResult(intent5, 3010);
        } else if (i == R.id.tv_clear) {
            binding.vipSendAddressBinding.tvClear.setVisibility(View.GONE);
            binding.vipSendAddressBinding.tvShouhuoAddress.setText("请选择所在区域");
            receiverAddress = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStagDataEvent(ErrandOrderRef event) {
        if (event == null) {
            return;
        }

        // Event id 1 carries a staged order to edit; it is stored and the configuration reloaded,
        // and the reply fills the form.
        if (event.getId() == 1) {
            editingOrder = event.getOrder();
            loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStagNumEvent(TypeWrapper event) {
        if (event == null) {
            return;
        }

        // Type 1 asks for the staged count label to be refreshed.
        if (event.getType() == 1) {
            refreshStagedCount();
        }
    }

    /**
     * Renders the form from sendBean: surcharge notice, area tabs, weight options, sender info and
     * service state.
     */
    public void setData() {
        if (sendBean != null) {
            // The surcharge notice shows only when the clock, in seconds, falls inside one of the
            // windows.
            if (sendBean.surchargeList != null && !sendBean.surchargeList.isEmpty()) {
                long startTamp = System.currentTimeMillis() / 1000L;
                boolean inSurcharge = false;
                if (startTamp > 0L) {
                    for (SurchargeTimeEntity timeEntity : sendBean.surchargeList) {
                        if (startTamp >= timeEntity.starttime && startTamp <= timeEntity.endtime) {
                            inSurcharge = true;
                            break;
                        }
                    }
                }
                binding.surchargeTipTv.setVisibility(inSurcharge ? View.VISIBLE : View.GONE);
            } else {
                binding.surchargeTipTv.setVisibility(View.GONE);
            }
            // Area tabs render before updateServiceStatus, so baseFee is set before the button is
            // priced.
            renderAreaTabs();
            renderWeightOptions();
            binding.phoneTv.setText("手机号码：" + loginUser.mobile);
            binding.senderStr.setText(sendBean.vipaddress);
            updateServiceStatus();
        }
    }

    @Override
    public void softHideDimmiss() {
        try {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Log.e("InputMethodManager", "softHideDimmiss is error!");
        }
    }
}

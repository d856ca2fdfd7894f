/*
 * Collects a contact name, phone number and map-picked address for an errand order, checks the
 * point against delivery areas and distance limits, then either saves it through the request
 * helpers or hands it straight back to the caller. The static launch methods set an entry code of
 * 205, 206 or 207, plus range data, as extras. initData reads those extras, and initWidget uses
 * the code to choose the title, button text and prefilled fields. Pressing submit runs
 * saveAddress, which may pass through checkRouteDistance and measureDistance before submit picks
 * the request. Replies arrive in dispatchNetResponse, which builds the result bean, sets a result
 * code and finishes.
 */
package com.talsara.wodeshaoyang.activity.delivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import ch.ielse.view.SwitchView;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.GLocationBBGMapActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.RunErrandsHelper;
import com.talsara.wodeshaoyang.data.helper.TakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import app.binding.AddAddressBinding2;
import app.config.AppConfig;
import app.dialog.AddressAgreementDialog;
import app.event.AddressChoice;
import app.event.MixedRecord;
import app.map2.RouteUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.strings.OrderToasts;
import app.util.AppHelper;
import app.util.LocationUtils;
import app.util.NumberFormats;
import utils.PhoneUtils;
import app.util.ViewStyles;
import app.util.AppToast;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;

/**
 * Form values live in public fields shared by the steps. saveAddress copies the inputs into
 * contact, mobile, address and detailAddress, and the distance checks write distance. submit,
 * returnNewAddress, updateAddressAndFinish and dispatchNetResponse all read these same fields, so
 * the fields must be filled before any of those methods runs.
 */
public class RunErrandsAddAddressActivity extends BaseTitleBarActivity2 {

    /**
     * Assigned in setRootView. Both initData and initWidget reach views through it, so setRootView
     * has to run first.
     */
    public AddAddressBinding2 binding;

    /**
     * Filled from the "bean" extra, while addressBean comes from "entity". The launchEdit methods
     * put their bean under "bean", so on code 207 the passed address becomes this distance origin
     * rather than an address being edited.
     */
    public TakeAwayAddressBean referenceAddress;//新加地址之前的参考地址
    /**
     * Starts at 0 and keeps that value when no distance check runs. Otherwise it holds the rounded
     * straight-line or route value from the checks, and it is copied into the beans built by
     * returnNewAddress and by the 5637 reply.
     */
    public double distance;//配送距离
    /**
     * A value of 0 or less turns off every maximum-range comparison in saveAddress,
     * checkRouteDistance and measureDistance.
     */
    public double maxScope;//最大配送距离
    public int entryCode;//进入方式码
    public int editFlag;//编辑地址标识
    /**
     * When 1, saveAddress accepts a point even if no area in runMaps contains it.
     */
    public int rangeFlag;//是否在范围内标识 ：0-否，1-是
    public String contact;//联系人
    public String mobile;//手机号
    public String address;//详细地址
    public String detailAddress;//门牌号
    /**
     * Coordinates are kept as strings and parsed on use. They come from addressBean, from the home
     * about data on builds 782 and 184, or from the map picker result.
     */
    public String latitude;//纬度
    public String longitude;//经度
    public LoginBean loginBean;//用户登录信息
    /**
     * Area list given to RouteUtils.filterContainingAreas. When it is null or empty, the area test
     * is skipped and the maxScope rule applies instead.
     */
    public List runMaps;//地图范围
    /**
     * This exact list object backs phoneAdapter, so updates must change it in place rather than
     * assign a new list.
     */
    public List phoneList;//常用联系电话
    public List filteredPhones;//过滤后的联系电话
    public TakeAwayAddressBean addressBean;  //外卖地址实体模型
    public ArrayAdapter phoneAdapter;//联系电话适配器
    /**
     * When true, the entry screens show an unchecked save checkbox. If it stays unchecked, submit
     * returns the address without a network request.
     */
    public boolean showSaveFlag;//显示保存地址按钮
    /**
     * Map service key and secret, read in initData from the platform preferences and passed to
     * every RouteUtils route call; both are empty strings when not stored.
     */
    public String mapKey = "", mapSecret = "";

    /**
     * Chooses the request or local result from entryCode, after all checks have passed. Code 204
     * always sends getOutChangeAddrees and ignores the save checkbox. Codes 205, 206 and 207 first
     * honour an unchecked save checkbox, then send a create or change request. Any other code does
     * nothing and leaves the form open. Each network path shows the progress dialog, which
     * dispatchNetResponse cancels.
     */
    private void submit() {
        switch (entryCode) {
            case 204://修改地址详情
                showProgressDialog();
                TakeAwayRequestHelper.getOutChangeAddrees(this, loginBean.id, contact, mobile, "" + addressBean.address_id, address, latitude, longitude, detailAddress, 1, 0);
                break;
            case 205://编辑地址
                // Save checkbox visible but unchecked: the passed bean is updated in memory and
                // the screen finishes without saving on the server.
                if (showSaveFlag && binding.addressSaveflagCheckbox.getVisibility() == View.VISIBLE && !binding.addressSaveflagCheckbox.isChecked()) {
                    updateAddressAndFinish();
                } else if (addressBean.address_id <= 0) {
                    showProgressDialog();
                    RunErrandsHelper.getOutAddressList(this, loginBean.id, contact, mobile, address, latitude, longitude, detailAddress);
                } else {
                    showProgressDialog();
                    TakeAwayRequestHelper.getOutChangeAddrees(this, loginBean.id, contact, mobile, "" + addressBean.address_id, address, latitude, longitude, detailAddress, 0, 1);
                }
                break;
            case 206:
            case 207:
                // For new addresses, an unchecked save checkbox hands back a bean with a negative
                // local id instead of creating the address on the server.
                if (showSaveFlag && binding.addressSaveflagCheckbox.getVisibility() == View.VISIBLE && !binding.addressSaveflagCheckbox.isChecked()) {
                    returnNewAddress();
                } else {
                    showProgressDialog();
                    RunErrandsHelper.getOutAddressList(this, loginBean.id, contact, mobile, address, latitude, longitude, detailAddress);
                }
                break;
        }
    }

    /**
     * 校验距离
     */
    public void checkRouteDistance(String shoplat, String shoplon, String lat, String lon) {
        // Compares the new point with the reference point and calls submit only when the distance
        // fits within maxScope. If any coordinate string is empty, it returns at once without
        // submitting, so the caller gets no result. A straight-line check runs first, then a
        // bicycling route request, and measureDistance is used when that route looks too long.
        if (TextTimeUtils.isEmptyOrNull(shoplat) || TextTimeUtils.isEmptyOrNull(shoplon) || TextTimeUtils.isEmptyOrNull(lat) || TextTimeUtils.isEmptyOrNull(lon)) {
            return;
        }
        showProgressDialog();
        // calcDistanceKm takes longitude before latitude for each point, hence the order of the
        // parsed strings.
        double distance2 = AppHelper.calcDistanceKm(Double.parseDouble(shoplon), Double.parseDouble(shoplat), Double.parseDouble(lon), Double.parseDouble(lat));
        distance2 = NumberFormats.roundUpFraction(distance2);
        this.distance = distance2;
        // A point whose straight-line distance already exceeds maxScope is rejected here, before
        // any route request is made.
        if (maxScope > 0 && distance2 > maxScope) {
            AppToast.showShort(mContext, "本地址超出了最大配送范围");
            cancelProgressDialog();
            return;
        }
        final double finalDistance = distance2;//直线距离
        LatLng start = new LatLng(Double.parseDouble(shoplat), Double.parseDouble(shoplon));//开始坐标点
        LatLng end = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));//结束坐标点
        RouteUtils.measureBicycling(mContext, mapKey, mapSecret, start, end, new RouteUtils.RouteCallback() {

            @Override
            public void onRouteResult(double routeDistance, boolean isFallbackStraightLine, boolean isCrossCity) {
                // Reads the detour factor distance_rate from the home about data. A missing about
                // object or a rate of 0 or less gives 0, which turns the detour test off.
                double fDistance = BaseApplication.getInstance().getHomeResult().getAbout() != null && BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() > 0 ? BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() : 0;
                double selectDis = finalDistance;
                // Example: a straight line of 2.0 and a rate of 1.5 give a limit of 3.0. A
                // bicycling result of 3.4 is above it, so the walking route is measured instead,
                // and the progress dialog stays open for that call.
                if (fDistance > 0 && fDistance * selectDis < routeDistance) {
                    measureDistance(start, end, finalDistance);
                    return;
                }
                // This limit test uses the route value, so a point inside maxScope in a straight
                // line can still be refused here.
                if (maxScope > 0 && routeDistance > maxScope) {
                    cancelProgressDialog();
                    AppToast.showShort(mContext, "本地址超出了最大配送范围");
                    return;
                }
                // The accepted route distance replaces the straight-line value before submit reads
                // it.
                distance = routeDistance;
                cancelProgressDialog();
                submit();
            }

            // On a route failure, the straight-line value already stored in distance is kept and
            // the address is submitted anyway.
            @Override
            public void onError(int errorType, String message) {
                cancelProgressDialog();
                submit();
            }
        });
    }

    /**
     * Second route attempt, by walking. It is reached only from checkRouteDistance after the about
     * data has been found non-null with distance_rate above 0, and that condition is what the
     * getDistance_rate call below depends on.
     */
    public final void measureDistance(LatLng start, LatLng end, final double finalDistance) {
        RouteUtils.measureWalking(mContext, mapKey, mapSecret, start, end, new RouteUtils.RouteCallback() {
            @Override
            public void onRouteResult(double routeDistance, boolean isFallbackStraightLine, boolean isCrossCity) {
                cancelProgressDialog();
                distance = NumberFormats.roundUpFraction(routeDistance);
                // If the walking route is also longer than the straight line times the rate, the
                // straight-line value is used. Example: straight 2.0, rate 1.5 and walking 3.6
                // give 3.0 < 3.6, so distance becomes 2.0; a walking result of 2.8 would be kept.
                if (finalDistance * BaseApplication.getInstance().getHomeResult().getAbout().getDistance_rate() < distance) {
                    distance = finalDistance;
                }

                // The dialog was already cancelled above, so only the toast is needed when the
                // point is out of range.
                if (maxScope > 0 && distance > maxScope) {
                    AppToast.showShort(mContext, "本地址超出了最大配送范围");
                } else {
                    submit();
                }
            }

            @Override
            public void onError(int errorType, String message) {
                cancelProgressDialog();
                submit();
            }
        });
    }

    /**
     * Opens the form for a new address with code 206, which labels it as a pickup address. The
     * same code serves as the request code and as the result code set on success.
     */
    public static void launchPickFromActivity(Activity activity, List runMaps, double maxScope) {
        Intent i = new Intent(activity, RunErrandsAddAddressActivity.class);
        i.putExtra("CODE", 206);
        i.putExtra("runMaps", (Serializable) runMaps);
        i.putExtra("maxscope", maxScope);
        activity.startActivityForResult(i, 206);
    }

    /**
     * Fragment variant of the 206 launcher, so the result comes back to the fragment.
     */
    public static void launchPickFromFragment(Fragment fragment, List runMaps, double maxScope) {
        Intent i = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        i.putExtra("CODE", 206);
        i.putExtra("runMaps", (Serializable) runMaps);
        i.putExtra("maxscope", maxScope);
        fragment.startActivityForResult(i, 206);
    }

    /**
     * Same as the fragment 206 launcher, but it also passes showSaveFlag, letting the user return
     * the address without saving it on the server.
     */
    public static void launchPickWithSaveFromFragment(Fragment fragment, List runMaps, double maxScope, boolean showSaveFlag) {
        Intent i = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        i.putExtra("CODE", 206);
        i.putExtra("runMaps", (Serializable) runMaps);
        i.putExtra("maxscope", maxScope);
        i.putExtra("showSaveFlag", showSaveFlag);
        fragment.startActivityForResult(i, 206);
    }

    /**
     * Opens a new receiving-address form with code 207. The bean goes under "bean", so it serves
     * as the distance origin, and a rangeFlag of 1 skips the area test.
     */
    public static void launchEditFromActivity(Activity activity, List runMaps, double maxScope, TakeAwayAddressBean entity, int rangeFlag) {
        Intent i = new Intent(activity, RunErrandsAddAddressActivity.class);
        i.putExtra("CODE", 207);
        i.putExtra("runMaps", (Serializable) runMaps);
        i.putExtra("maxscope", maxScope);
        i.putExtra("bean", entity);
        i.putExtra("israng", rangeFlag);
        activity.startActivityForResult(i, 207);
    }

    /**
     * Fragment 207 launcher without rangeFlag, so initData falls back to 0 and the area test
     * applies.
     */
    public static void launchEditFromFragment(Fragment fragment, List runMaps, double maxScope, TakeAwayAddressBean entity) {
        Intent i = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        i.putExtra("CODE", 207);
        i.putExtra("runMaps", (Serializable) runMaps);
        i.putExtra("maxscope", maxScope);
        i.putExtra("bean", entity);
        fragment.startActivityForResult(i, 207);
    }

    /**
     * Fragment 207 launcher that also passes showSaveFlag and rangeFlag.
     */
    public static void launchEditFullFromFragment(Fragment fragment, List runMaps, double maxScope, TakeAwayAddressBean entity, boolean showSaveFlag, int rangeFlag) {
        Intent i = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        i.putExtra("CODE", 207);
        i.putExtra("runMaps", (Serializable) runMaps);
        i.putExtra("maxscope", maxScope);
        i.putExtra("bean", entity);
        i.putExtra("showSaveFlag", showSaveFlag);
        i.putExtra("israng", rangeFlag);
        i.putExtra("runMaps", (Serializable) runMaps);
        i.putExtra("maxscope", maxScope);
        fragment.startActivityForResult(i, 207);
    }

    /**
     * Opens an existing address for editing with code 205. The bean goes under "entity" and
     * becomes addressBean. editflag is not passed, so it reads as 0, and a 500 create reply
     * returns result 206.
     */
    public static void launchEntityFromActivity(Activity activity, List runMaps, double maxScope, TakeAwayAddressBean entity) {
        Intent i = new Intent(activity, RunErrandsAddAddressActivity.class);
        i.putExtra("CODE", 205);
        i.putExtra("entity", entity);
        i.putExtra("runMaps", (Serializable) runMaps);
        i.putExtra("maxscope", maxScope);
        activity.startActivityForResult(i, 205);

    }

    /**
     * Fragment 205 launcher with all options. An editFlag of 1 makes a successful create reply
     * return result 207 instead of 206.
     */
    public static void launchEntityFromFragment(Fragment fragment, List runMaps, double maxScope, TakeAwayAddressBean entity, boolean showSaveFlag, int editFlag, int rangeFlag) {
        Intent i = new Intent(fragment.getActivity(), RunErrandsAddAddressActivity.class);
        i.putExtra("CODE", 205);
        i.putExtra("editflag", editFlag);
        i.putExtra("entity", entity);
        i.putExtra("showSaveFlag", showSaveFlag);
        i.putExtra("runMaps", (Serializable) runMaps);
        i.putExtra("maxscope", maxScope);
        i.putExtra("israng", rangeFlag);
        fragment.startActivityForResult(i, 205);
    }

    /**
     * Reads the launch extras and cached user data. initWidget depends on the entryCode,
     * addressBean and phoneList set here. Missing extras leave entryCode at 0, which matches no
     * case in initWidget or submit.
     */
    @Override
    public void initData() {
        super.initData();
        mapKey = mPlateformPreference.getString("qLbsKey", "");
        mapSecret = mPlateformPreference.getString("qLbsSec", "");
        phoneList = new ArrayList();
        if (getIntent().getExtras() != null) {
            entryCode = getIntent().getExtras().getInt("CODE");
            addressBean = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("entity");
            runMaps = (List) getIntent().getExtras().getSerializable("runMaps");
            maxScope = getIntent().getExtras().getDouble("maxscope");
            referenceAddress = (TakeAwayAddressBean) getIntent().getExtras().getSerializable("bean");
            showSaveFlag = getIntent().getExtras().getBoolean("showSaveFlag");
            editFlag = getIntent().getExtras().getInt("editflag");
            // The default of 0 means the area test in saveAddress is enforced when no rangeFlag
            // was passed.
            rangeFlag = getIntent().getExtras().getInt("israng", 0);
        }
        // loginBean.id is used by every request, including the phone list request below.
        loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");

        // Builds 782 and 184 show the alternative location row instead of the map row, and
        // saveAddress reads addressTvSd on those builds to match.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            binding.rlLoaciton.setVisibility(View.GONE);
            binding.rlLoacitonSd.setVisibility(View.VISIBLE);
        } else {
            binding.rlLoaciton.setVisibility(View.VISIBLE);
            binding.rlLoacitonSd.setVisibility(View.GONE);
        }

        filteredPhones = new ArrayList();
        // Numbers cached from the last phone list reply are offered until the fresh request
        // answers. A missing cache becomes an empty list.
        phoneList = (List) mUserPreference.getObject("APP_USER_PHONE_LIST_KEY");
        if (phoneList == null) {
            phoneList = new ArrayList();
        }
        // The phone list reply is handled in dispatchNetResponse, which replaces the contents of
        // phoneList and refreshes the cache.
        TakeAwayRequestHelper.getUserPhoneList(this, loginBean.id);
    }

    /**
     * Sets up the phone suggestions, the sensitive-info consent row and the per-code form
     * contents, then wires the clear buttons and click handlers.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // Built over phoneList itself, so in-place edits plus notifyDataSetChanged update the
        // suggestions.
        phoneAdapter = new ArrayAdapter(mContext, R.layout.address_add_phone_item, phoneList);
        binding.phoneEt.setAdapter(phoneAdapter);

        if (AppConfig.buildCode == 782) {
            binding.detailAddressLl.setVisibility(View.GONE);
        }

        // The consent row appears only when the home about data has address_agree set to 1, and
        // saveAddress enforces consent under the same condition.
        if (BaseApplication.getInstance().getHomeResult().getAbout().address_agree == 1) {
            binding.sensitiveLayout.setVisibility(View.VISIBLE);
            binding.rlSensitiveInfo.setVisibility(View.VISIBLE);
        } else {
            binding.sensitiveLayout.setVisibility(View.GONE);
            binding.rlSensitiveInfo.setVisibility(View.GONE);
        }
        // The initial switch state comes from the local preference file named sensitive: 1 means
        // opened, and any other value means closed.
        SharedPreferences mPreferences = mContext.getSharedPreferences("sensitive", Context.MODE_PRIVATE);
        int address_agree = mPreferences.getInt("address_agree", 0);
        if (address_agree == 1) {
            binding.sensitiveSwitch.setOpened(true);
        } else {
            binding.sensitiveSwitch.setOpened(false);
        }
        // The listener just applies each toggle to the switch itself.
        binding.sensitiveSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                binding.sensitiveSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                binding.sensitiveSwitch.setOpened(false);
            }
        });

        int colorBlue = getResources().getColor(R.color.blue_05);
        SpannableString spanableInfo = new SpannableString(
                "地址用于您在使用APP需要填充地址时，可以快速选择填充，使用即同意<敏感信息说明>");
        // Indices 34 to 40 cover exactly the six characters between the angle brackets, excluding
        // both brackets, so any edit to the sentence must move these indices too. Tapping that
        // part opens the agreement dialog. A result of 1 opens the switch, and any other result
        // closes it.
        spanableInfo.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View v) {
                new AddressAgreementDialog(mContext, new AddressAgreementDialog.AgreementListener() {
                    @Override
                    public void onAgreementResult(int result) {
                        binding.sensitiveSwitch.setOpened(result == 1);
                    }
                }).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The clickable span sets the paint to transparent and drops the underline, while
                // the ForegroundColorSpan below gives the same range the blue colour.
                ds.setColor(getResources().getColor(R.color.transparent));
                ds.setUnderlineText(false);
            }
        }, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(colorBlue), 34, 40,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvSensitiveInfo.setText(spanableInfo);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        binding.tvSensitiveInfo.setMovementMethod(LinkMovementMethod.getInstance());

        ViewStyles.applyTransparentBackground(binding.submitTv);
        // The clear icons start hidden; setClear shows them once a field has text.
        binding.nameEtClear.setVisibility(View.GONE);
        binding.phoneEtClear.setVisibility(View.GONE);
        binding.detailEtClear.setVisibility(View.GONE);
        binding.addressSaveflagLy.setVisibility(View.GONE);

        // Codes 204 and 205 prefill from addressBean, so they need an "entity" extra. Codes 206
        // and 207 start with empty fields.
        switch (entryCode) {
            case 204://修改地址详情
                setTitle("编辑地址");
                binding.submitTv.setText("保存");
                binding.addressTypeTv.setVisibility(View.GONE);
                binding.nameEt.setText(addressBean.contact);
                binding.phoneEt.setText(addressBean.mobile);
                binding.addressTv.setText(addressBean.address);
                binding.detailEt.setText(addressBean.detailaddr);
                latitude = addressBean.latitude;
                longitude = addressBean.longitude;
                // For 204, the name field cannot take focus from touch until it is touched, so
                // focus and the keyboard go to the phone field first.
                binding.nameEt.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        binding.nameEt.setFocusableInTouchMode(true);
                        return false;
                    }
                });
                // Moves the cursor to the end of the prefilled phone number.
                binding.phoneEt.setSelection(binding.phoneEt.getText().length());
                binding.nameEt.setFocusableInTouchMode(false);
                binding.phoneEt.setFocusable(true);
                binding.phoneEt.setFocusableInTouchMode(true);
                binding.phoneEt.requestFocus();
                softShowDimmiss(binding.phoneEt);
                // With showSaveFlag, the button reads 使用 and the save checkbox starts unchecked,
                // so by default submit does not save to the server.
                if (showSaveFlag) {
                    binding.addressSaveflagLy.setVisibility(View.VISIBLE);
                    binding.addressSaveflagCheckbox.setChecked(false);
                    binding.submitTv.setText("使用");
                }
                break;
            case 205://编辑地址
                setTitle("编辑地址");
                binding.submitTv.setText("保存");
                binding.addressTypeTv.setVisibility(View.GONE);
                binding.nameEt.setText(addressBean.contact);
                binding.nameEt.setSelection(binding.nameEt.getText().length());
                binding.phoneEt.setText(addressBean.mobile);
                binding.addressTv.setText(addressBean.address);
                binding.detailEt.setText(addressBean.detailaddr);
                latitude = addressBean.latitude;
                longitude = addressBean.longitude;
                if (showSaveFlag) {
                    binding.addressSaveflagLy.setVisibility(View.VISIBLE);
                    binding.addressSaveflagCheckbox.setChecked(false);
                    binding.submitTv.setText("使用");
                }
                break;
            case 206:
            case 207:
                // Code 206 labels the form as a pickup address, and 207 as a receiving address.
                if (Integer.valueOf(206).equals(entryCode)) {
                    binding.addressTypeTv.setText("取件地址");
                } else {
                    binding.addressTypeTv.setText("收件地址");
                }
                setTitle("添加地址");
                binding.submitTv.setText("保存并使用");
                binding.addressTypeTv.setVisibility(View.VISIBLE);
                // On builds 782 and 184, the coordinates default to those in the home about data.
                if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
                    AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
                    latitude = about.latitude;
                    longitude = about.longitude;
                }
                if (showSaveFlag) {
                    binding.addressSaveflagLy.setVisibility(View.VISIBLE);
                    binding.addressSaveflagCheckbox.setChecked(false);
                    binding.submitTv.setText("使用");
                }
                break;
        }
        // Only the phone field gets prefix filtering of saved numbers.
        setClear(binding.nameEtClear, binding.nameEt, false);
        setClear(binding.phoneEtClear, binding.phoneEt, true);
        setClear(binding.detailEtClear, binding.detailEt, false);
        // Both the row and the checkbox route to onChangeSaveFlag, which tells them apart by view
        // id.
        binding.addressSaveflagLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeSaveFlag(v);
            }
        });
        binding.addressSaveflagCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChangeSaveFlag(v);
            }
        });
        binding.addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMapPicker();
            }
        });
        binding.submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAddress();
            }
        });
    }

    /**
     * 打开地图
     */
    public void openMapPicker() {
        // Builds 61, 337, 338, 157 and 343 open the other map screen, centred on the last known
        // location or on 0,0 when none is known. Other builds open the errand map with the current
        // point and address text when both coordinates are set, and with null otherwise. Both
        // paths use request code 3010, and the result arrives in onActivityResult.
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338 || AppConfig.buildCode == 157 || AppConfig.buildCode == 343) {
            LocationEntity mLastLocation = LocationUtils.getLastLocation();
            double lat = 0.0d;
            double lon = 0.0d;
            if (mLastLocation != null) {
                lat = mLastLocation.getLat();
                lon = mLastLocation.getLng();
            }
            GLocationBBGMapActivity.start(RunErrandsAddAddressActivity.this, String.valueOf(lat), String.valueOf(lon), 3010);
        } else {
            MapPoiEntity poiEntity = null;
            if (!TextTimeUtils.isEmptyOrNull(latitude) && !TextTimeUtils.isEmptyOrNull(longitude)) {
                poiEntity = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                poiEntity.setAddress(binding.addressTv.getText().toString());
            }
            RunErrandsGLocationMapActivity.launch(this, poiEntity, 3010, MapSelAddressType.RUNNER_HELP);
        }
    }

    /**
     * 存储地址
     */
    public void saveAddress() {
        // Checks run in this order: consent, contact, mobile presence and format, address,
        // coordinates, then area and distance. The first failure shows a toast and stops without
        // submitting.
        if (BaseApplication.getInstance().getHomeResult().getAbout().address_agree == 1) {
            if (!binding.sensitiveSwitch.c()) {
                AppToast.showShort(mContext, "请先同意敏感信息说明");
                return;
            }
        }
        //校验信息
        contact = binding.nameEt.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            AppToast.showShort(mContext, OrderToasts.forEmptyContact());
            return;
        }
        mobile = binding.phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            AppToast.showShort(mContext, OrderToasts.forEmptyMobile());
            return;
        }
        if (!PhoneUtils.isAlwaysValidText(mobile)) {
            AppToast.showShort(mContext, CommonToasts.forInvalidMobile());
            return;
        }
        // Builds 782 and 184 take the address from the alternative row's text view, matching the
        // row choice made in initData.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            address = binding.addressTvSd.getText().toString().trim();
        } else {
            address = binding.addressTv.getText().toString().trim();
        }
        if (TextUtils.isEmpty(address)) {
            AppToast.showShort(mContext, "请填写地址");
            return;
        }
        detailAddress = binding.detailEt.getText().toString().trim();
        // Empty coordinates, or a parsed value of exactly 0.0, count as no location, so a point
        // that was never picked is refused.
        if (TextTimeUtils.isEmptyOrNull(longitude) || TextTimeUtils.isEmptyOrNull(latitude) || Double.valueOf(longitude) == 0.0 || Double.valueOf(latitude) == 0.0) {
            AppToast.showShort(mContext, Messages.forMissingLocation());
            return;
        }
        if (runMaps != null && !runMaps.isEmpty()) {
            LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
            List filterList = RouteUtils.filterContainingAreas(runMaps, latLng);
            // && binds tighter than ||, so this passes when at least one area contains the point,
            // or when rangeFlag is 1 whatever the areas are.
            if (filterList != null && !filterList.isEmpty() || rangeFlag == 1) {
                // The road distance check needs a reference point; without one, the area match
                // alone is enough.
                if (referenceAddress != null && referenceAddress.latitude != null && referenceAddress.longitude != null) {
                    checkRouteDistance(referenceAddress.latitude, referenceAddress.longitude, latitude, longitude);
                } else {
                    submit();
                }
            } else {
                AppToast.showShort(mContext, "本地址超出了最大配送范围");
            }
        } else if (maxScope <= 0) {
            submit();
        } else {
            // With no areas but a positive maxScope, the limit is checked only when a reference
            // point exists.
            if (referenceAddress != null && referenceAddress.latitude != null && referenceAddress.longitude != null) {
                checkRouteDistance(referenceAddress.latitude, referenceAddress.longitude, latitude, longitude);
            } else {
                submit();
            }
        }

    }

    /**
     * 是否保存地址
     */
    public void onChangeSaveFlag(View v) {
        // Tapping the row flips the checkbox by hand, while tapping the checkbox has already
        // flipped it, so only the row needs the toggle. The button text then follows the new
        // state.
        if (v.getId() == R.id.address_saveflag_ly) {
            binding.addressSaveflagCheckbox.setChecked(!binding.addressSaveflagCheckbox.isChecked());
        } else {
            v.getId();
        }
        if (binding.addressSaveflagCheckbox.isChecked()) {
            binding.submitTv.setText("保存并使用");
        } else {
            binding.submitTv.setText("使用");
        }
    }

    /**
     * Builds a bean from the validated fields without a server request and returns it under a
     * result code matching the entry code: 206 for 206, and 207 for anything else.
     */
    public final void returnNewAddress() {
        addressBean = new TakeAwayAddressBean();
        addressBean.address = address;
        // Math.random() lies in [0, 1), so the value ranges from 1,000,000 to 9,999,999, and the
        // negated id always falls between -9,999,999 and -1,000,000, which submit's id <= 0 test
        // treats as not yet saved. For example, 0.5 gives (4.5 + 1) × 1,000,000 = 5,500,000, so
        // the id is -5,500,000.
        int random = (int) ((Math.random() * 9 + 1) * 1000000);
        addressBean.address_id = -random;
        addressBean.contact = contact;
        addressBean.mobile = mobile;
        addressBean.latitude = latitude;
        addressBean.longitude = longitude;
        addressBean.detailaddr = detailAddress;
        addressBean.distance = distance;
        Intent dataintent = new Intent();
        dataintent.putExtra("entity", addressBean);
        if (Integer.valueOf(206).equals(entryCode)) {
            setResult(206, dataintent);
        } else {
            setResult(207, dataintent);
        }
        finish();
    }

    /**
     * Applies the form values to addressBean in memory, mirrors them into the application's
     * current takeaway address when the ids match, broadcasts the change and returns result 205.
     * It returns without finishing if addressBean is null.
     */
    public final void updateAddressAndFinish() {
        if (addressBean == null) {
            return;
        }
        if (BaseApplication.getInstance().getTakeAwayAddress() != null && Integer.valueOf(BaseApplication.getInstance().getTakeAwayAddress().address_id).equals(addressBean.address_id)) {
            BaseApplication.getInstance().getTakeAwayAddress().contact = contact;
            BaseApplication.getInstance().getTakeAwayAddress().mobile = mobile;
            BaseApplication.getInstance().getTakeAwayAddress().address = address;
            BaseApplication.getInstance().getTakeAwayAddress().detailaddr = detailAddress;
            BaseApplication.getInstance().getTakeAwayAddress().latitude = latitude;
            BaseApplication.getInstance().getTakeAwayAddress().longitude = longitude;
        }
        addressBean.address = address;
        addressBean.distance = 0;
        addressBean.contact = contact;
        // The old number is read before it is overwritten, so the MixedRecord event for code 204
        // can carry both numbers.
        String oldMobile = addressBean.mobile;
        addressBean.mobile = mobile;
        addressBean.latitude = latitude;
        addressBean.longitude = longitude;
        addressBean.detailaddr = detailAddress;
        addressBean.changemobile = 0;
        AddressChoice addressChoice = new AddressChoice(addressBean, false);
        // Listeners receive the AddressChoice event before the activity finishes, in addition to
        // the result intent.
        EventBus.getDefault().post(addressChoice);
        if (204 == entryCode) {
            EventBus.getDefault().post(new MixedRecord(addressBean, MixedRecord.MODE_ONE, oldMobile, addressBean.address_id));
        }
        Intent dataintent = new Intent();
        dataintent.putExtra("entity", addressBean);
        setResult(205, dataintent);
        finish();
    }

    @Override
    public void setRootView() {
        binding = AddAddressBinding2.inflate(getLayoutInflater());//添加外卖地址
        setContentView(binding.getRoot());
    }

    /**
     * Handles replies by task id. Each branch cancels the progress dialog first, so a failure
     * leaves the form open for another try.
     */
    @Override
    public void dispatchNetResponse(String method, int taskId, String responseString, Object responseObj) {
        super.dispatchNetResponse(method, taskId, responseString, responseObj);
        switch (taskId) {
            case 5637:
                cancelProgressDialog();
                // Both 500 and 502 expect msg to be a JSON string that itself holds address_id,
                // for example msg containing the text {"address_id":12}, so the reply is parsed
                // twice.
                if ("500".equals(method)) {
                    try {
                        JSONObject jsObj = new JSONObject(responseString);
                        String str = jsObj.getString("msg");
                        JSONObject strobj = new JSONObject(str);
                        int address_id = strobj.getInt("address_id");
                        addressBean = new TakeAwayAddressBean();
                        addressBean.address = address;
                        addressBean.address_id = address_id;
                        addressBean.contact = contact;
                        addressBean.mobile = mobile;
                        addressBean.latitude = latitude;
                        addressBean.longitude = longitude;
                        addressBean.detailaddr = detailAddress;
                        addressBean.distance = distance;
                        Intent dataintent = new Intent();
                        dataintent.putExtra("entity", addressBean);

                        // For code 205, the result code comes from editFlag: 1 gives 207, and
                        // anything else gives 206. Other codes return their own 206 or 207.
                        if (205 == entryCode) {
                            if (editFlag == 1) {
                                setResult(207, dataintent);
                            } else {
                                setResult(206, dataintent);
                            }
                        } else {
                            if (Integer.valueOf(206).equals(entryCode)) {
                                setResult(206, dataintent);
                            } else {
                                setResult(207, dataintent);
                            }
                        }
                        finish();
                    } catch (JSONException e) {
                        // A malformed reply is only logged. The dialog is already closed, and the
                        // activity stays open.
                        Logger.logError(e.toString());
                    }
                } else if ("502".equals(method)) {
                    try {
                        JSONObject jsObj = new JSONObject(responseString);
                        String str = jsObj.getString("msg");
                        JSONObject strobj = new JSONObject(str);
                        int address_id = strobj.getInt("address_id");
                        addressBean = new TakeAwayAddressBean();
                        addressBean.address = address;
                        addressBean.address_id = address_id;
                        addressBean.contact = contact;
                        addressBean.mobile = mobile;
                        addressBean.latitude = latitude;
                        addressBean.longitude = longitude;
                        addressBean.detailaddr = detailAddress;
                        addressBean.distance = distance;
                        // On 502 with code 205, the new bean goes out only as an AddressChoice
                        // event, and no result intent is set.
                        if (205 == entryCode) {
                            AddressChoice addressChoice = new AddressChoice(addressBean, false);
                            EventBus.getDefault().post(addressChoice);
                            finish();
                        } else {
                            Intent dataintent = new Intent();
                            dataintent.putExtra("entity", addressBean);
                            if (Integer.valueOf(206).equals(entryCode)) {
                                setResult(206, dataintent);
                            } else {
                                setResult(207, dataintent);
                            }
                            finish();
                        }
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                } else {
                    // Any other method value shows a failure toast through AppHelper.
                    AppHelper.showToastOrFallback(RunErrandsAddAddressActivity.this, Messages.forFailedRequest(), responseObj);
                }
                break;
            // Performs the same update as updateAddressAndFinish, but only once the method is 500.
            // A null addressBean is logged, and the activity stays open.
            case 5651:            //修改地址详情
                cancelProgressDialog();
                if (method.equals("500")) {
                    if (addressBean == null) {
                        Logger.logError("mAddressBean is null");
                    } else {
                        if (BaseApplication.getInstance().getTakeAwayAddress() != null && Integer.valueOf(BaseApplication.getInstance().getTakeAwayAddress().address_id).equals(addressBean.address_id)) {
                            BaseApplication.getInstance().getTakeAwayAddress().contact = contact;
                            BaseApplication.getInstance().getTakeAwayAddress().mobile = mobile;
                            BaseApplication.getInstance().getTakeAwayAddress().address = address;
                            BaseApplication.getInstance().getTakeAwayAddress().detailaddr = detailAddress;
                            BaseApplication.getInstance().getTakeAwayAddress().latitude = latitude;
                            BaseApplication.getInstance().getTakeAwayAddress().longitude = longitude;
                        }
                        addressBean.address = address;
                        addressBean.distance = 0;
                        addressBean.contact = contact;
                        String oldMobile = addressBean.mobile;
                        addressBean.mobile = mobile;
                        addressBean.latitude = latitude;
                        addressBean.longitude = longitude;
                        addressBean.detailaddr = detailAddress;
                        addressBean.changemobile = 0;
                        AddressChoice addressChoice = new AddressChoice(addressBean, false);
                        EventBus.getDefault().post(addressChoice);
                        if (204 == entryCode) {
                            EventBus.getDefault().post(new MixedRecord(addressBean, MixedRecord.MODE_ONE, oldMobile, addressBean.address_id));
                        }
                        Intent dataintent = new Intent();
                        dataintent.putExtra("entity", addressBean);
                        setResult(205, dataintent);
                        finish();
                    }
                } else {
                    AppHelper.showToastOrFallback(RunErrandsAddAddressActivity.this, Messages.forFailedRequest(), responseObj);
                }
                break;
            case 5680:// 获取手机号列表
                cancelProgressDialog();
                if (method.equals("500")) {
                    // A reply that is not a list leaves the current suggestions untouched.
                    if (responseObj != null && responseObj instanceof List) {
                        List<String> mPhoneList = (List<String>) responseObj;
                        mUserPreference.saveObject(mPhoneList, "APP_USER_PHONE_LIST_KEY");
                        // clear and addAll keep the list shared with phoneAdapter, and the new
                        // list is also cached for the next launch.
                        phoneList.clear();
                        phoneList.addAll(mPhoneList);
                        phoneAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reacts to resultCode 3010 from either map screen, rather than to the request code. The
     * picked MapPoiEntity sets both coordinate strings, and the address text comes from its
     * poiname.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (3010 == resultCode) {
            MapPoiEntity latLng = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            latitude = latLng.getLat() + "";
            longitude = latLng.getLng() + "";
            binding.addressTv.setText(latLng.getPoiname());
        } else if (Integer.valueOf(3010).equals(resultCode)) {
            MapPoiEntity latLng = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            latitude = latLng.getLat() + "";
            longitude = latLng.getLng() + "";
            binding.addressTv.setText(latLng.getAddress());
        }
    }

    /**
     * 设置清除按钮
     */
    public final void setClear(final ImageView imageView, final EditText editText, boolean isPhone) {
        // Wires one clear icon to one field. The icon shows while the field has text, is hidden
        // when focus is lost, and a tap on it empties the field. For the phone field, it also
        // counts the saved numbers that match the typed prefix.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On a focus change, the icon needs both focus and text; otherwise it is hidden.
                if (hasFocus && editText.getText().length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                    if (isPhone) {
                        if (s.length() > 0 && phoneList != null && !phoneList.isEmpty()) {
                            filteredPhones.clear();
                            for (String phone : (List<String>) phoneList) {
                                // Matching is by prefix of the trimmed input, and empty saved
                                // entries are skipped.
                                if (!TextTimeUtils.isEmptyOrNull(phone) && phone.startsWith(s.toString().trim())) {
                                    filteredPhones.add(phone);
                                }
                            }
                            // More than three matches cap the dropdown at 135 dp, and three or
                            // fewer let it wrap its content. Example: typing 13 with four saved
                            // numbers starting 13 gives four matches and the fixed height.
                            if (filteredPhones.size() > 3) {
                                binding.phoneEt.setDropDownHeight(NavigationBarUtils.dpToPx(mContext, 135.0F));
                            } else {
                                binding.phoneEt.setDropDownHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                            }
                        }
                    }
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Setting null empties the field, which fires afterTextChanged and hides the icon.
                editText.setText(null);
            }
        });
    }
}

/*
 * Shows a form for adding a new delivery address or editing an existing one, and returns the saved
 * address to the calling screen. initWidget reads the intent extras, shows or hides views based on
 * the build code and the server config, and fills the form when an existing address is passed in.
 * The save button runs addAddress or changeAddress; each first calls judgeInfo, which checks the
 * form and copies it into fields, and then sends a request through EbussinessHelper. Location
 * picking goes out from onClick and comes back through onActivityResult into poiEntity, latitude
 * and longitude. dispatchNetResponse later reads those same fields to build the returned bean.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import ch.ielse.view.SwitchView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import app.binding.AddAddressBinding;
import app.callback.VoidCallback;
import app.util2.Logger;
import app.util2.TextTimeUtils;
import app.config.AppConfig;
import app.dialog.AddressAgreementDialog;
import app.dialog.DialogHelper;
import app.display.WorkplaceTypes;
import app.event.OffsetWrapper;
import app.event.TakeAwayAddressSelection;
import app.map.MessageUtils;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PhoneUtils;

import menu.MenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.EventBus;

/**
 * 收货地址增加与更新
 */

public class EBussinessAddAddressActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    /**
     * Filled from the login bean by judgeInfo just before each add or change request.
     */
    public String userId = "";
    /**
     * The chosen location. It stays null until it is filled from an address being edited or
     * returned by the picker; outside build 782, judgeInfo refuses to save while it is null, and
     * the response handler copies its fields into the returned bean.
     */
    public MapPoiEntity poiEntity;
    public String contact;
    public String mobile;
    /**
     * Recomputed from the default switch in judgeInfo, so this initial value only lasts until the
     * form is checked.
     */
    public int defaultFlag = 0;//是否默认地址  1.默认；0.不默认
    /**
     * Codes 1 to 4 get labels during prefill; the menu pick sets the code from WorkplaceTypes. In
     * add mode it stays 0 until a type is picked.
     */
    public int addressType;
    public String detailAddress;
    /**
     * Kept as text and parsed back with Double.parseDouble in onClick, so it must hold numeric
     * text whenever poiEntity is non-null there.
     */
    public String latitude;
    public String longitude;

    /**
     * Taken from the "eb_ischange" extra; it adds the delete button and makes save call
     * changeAddress instead of addAddress.
     */
    public boolean isChanging;
    /**
     * In edit mode this is the bean from the "eb_change" extra. After a successful add it is
     * replaced by a new bean, and it is always the object put into the result intent.
     */
    public TakeAwayAddressBean takeAwayAddress;

    public AddAddressBinding binding;
    /**
     * Copied from the "submit_address" extra and passed back unchanged in the add result intent.
     */
    public boolean submitAddress;

    @Override
    public void setRootView() {
        // Views are reached only through this binding everywhere else in the class.
        binding = AddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Build 782 swaps the map-picked address for a free-text field and hides the detail field.
        // The same check appears in addAddress, changeAddress, judgeInfo, onActivityResult and
        // onClick.
        if (AppConfig.buildCode == 782) {
            binding.addressEdit.setVisibility(View.GONE);
            binding.addressEditEt.setVisibility(View.VISIBLE);
            binding.desAddressEdit.setVisibility(View.GONE);
            binding.addressNameTv.setText("您的地址");
        }

        // When the server flag address_agree is 1, the agreement section is shown; the same flag
        // gates saving in onClick.
        if (BaseApplication.getInstance().getHomeResult().getAbout().address_agree == 1) {
            binding.sensitiveLayout.setVisibility(View.VISIBLE);
            binding.rlSensitiveInfo.setVisibility(View.VISIBLE);
        } else {
            binding.sensitiveLayout.setVisibility(View.GONE);
            binding.rlSensitiveInfo.setVisibility(View.GONE);
        }
        // The stored "address_agree" value in the "sensitive" preferences only sets the switch's
        // starting position; this class never writes it.
        SharedPreferences preferences = mContext.getSharedPreferences("sensitive", Context.MODE_PRIVATE);
        int address_agree = preferences.getInt("address_agree", 0);
        if (address_agree == 1) {
            binding.sensitiveSwitch.setOpened(true);
        } else {
            binding.sensitiveSwitch.setOpened(false);
        }

        setTitle("添加收货地址");

        // Both extras default to false, so a plain launch opens an empty add form.
        isChanging = getIntent().getBooleanExtra("eb_ischange", false);
        submitAddress = getIntent().getBooleanExtra("submit_address", false);

        // The bean is read only in edit mode. If the extra is missing, takeAwayAddress stays null
        // and prefill is skipped, but edit mode stays on.
        if (isChanging) {
            takeAwayAddress = (TakeAwayAddressBean) getIntent().getSerializableExtra("eb_change");
        }
        if (isChanging) {
            setRightTxt("删除");
            setmOnRightClickListener(new TitleRightClickListener() {
                @Override
                public void onClick(View v) {
                    softHideDimmiss();

                    // The confirmation dialog is four fifths of the screen width. Only the
                    // positive callback runs deleteAddress; the negative callback is null.
                    DialogHelper.showSimpleMessageDialog(EBussinessAddAddressActivity.this, BaseApplication.screenWidth * 4 / 5,
                            true, true, "", "是否删除该地址信息!", "确定", "取消", -1, -1,
                            new VoidCallback() {
                                @Override
                                public void onCallBack() {
                                    deleteAddress();
                                }
                            }, null).show();

                }
            });
        }

        // Both listeners set the switch to the state it was toggled to, so a tap actually changes
        // it.
        binding.defaultAddressSwitch.setOnStateChangedListener(new SwitchView.b_2() {
            @Override
            public void toggleToOff(SwitchView view) {
                binding.defaultAddressSwitch.setOpened(false);
            }

            @Override
            public void toggleToOn(SwitchView view) {
                binding.defaultAddressSwitch.setOpened(true);
            }
        });
        binding.sensitiveSwitch.setOnStateChangedListener(new SwitchView.b_2() {
            @Override
            public void toggleToOff(SwitchView view) {
                binding.sensitiveSwitch.setOpened(false);
            }

            @Override
            public void toggleToOn(SwitchView view) {
                binding.sensitiveSwitch.setOpened(true);
            }
        });


        int color = getResources().getColor(R.color.blue_05);
        // Offsets 34 to 40 in this text cover the six link characters inside the angle brackets.
        // The clickable span and the color span must both keep those offsets if the text changes.
        SpannableString styledText = new SpannableString("地址用于您在使用APP需要填充地址时，可以快速选择填充，使用即同意<敏感信息说明>");
        styledText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                new AddressAgreementDialog(mContext, new AddressAgreementDialog.AgreementListener() {
                    @Override
                    public void onAgreementResult(int result) {
                        // A result of 1 turns the agreement switch on; any other result turns it
                        // off.
                        binding.sensitiveSwitch.setOpened(result == 1);
                    }
                }).show();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.transparent));
                // The clickable span removes the underline; the separate ForegroundColorSpan
                // supplies the blue_05 color.
                ds.setUnderlineText(false);
            }
        }, 34, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        styledText.setSpan(new ForegroundColorSpan(color), 34, 40,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvSensitiveInfo.setText(styledText);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        binding.tvSensitiveInfo.setMovementMethod(LinkMovementMethod.getInstance());

        //数据回显
        if (null != takeAwayAddress) {
            setTitle("修改收货地址");
            addressType = takeAwayAddress.addressType;
            // Codes outside 1 to 4 leave the label with its layout default text.
            if (addressType == 1) {
                binding.addressFlagDesTv.setText("家");
            } else if (addressType == 2) {
                binding.addressFlagDesTv.setText("公司");
            } else if (addressType == 3) {
                binding.addressFlagDesTv.setText("学校");
            } else if (addressType == 4) {
                binding.addressFlagDesTv.setText("其它");
            }


            latitude = takeAwayAddress.latitude;
            longitude = takeAwayAddress.longitude;

            // Rebuilding poiEntity from the saved bean lets an edit pass judgeInfo without picking
            // the location again. Double.valueOf needs the bean's latitude and longitude to be
            // numeric text.
            poiEntity = new MapPoiEntity();
            poiEntity.setLat(Double.valueOf(latitude));
            poiEntity.setLng(Double.valueOf(longitude));

            if (!TextTimeUtils.isEmptyOrNull(takeAwayAddress.contact)) {
                binding.consigneeEdit.setText(takeAwayAddress.contact);
                binding.consigneeEdit.setSelection(binding.consigneeEdit.getText().length());
            }
            if (!TextTimeUtils.isEmptyOrNull(takeAwayAddress.mobile)) {
                binding.phoneEdit.setText(takeAwayAddress.mobile);
                binding.phoneEdit.setSelection(binding.phoneEdit.getText().length());
            }
            // For province "P", city "C", district "D" and address "A", the field shows "P C D A".
            // With an empty province it shows just "A".
            String position = "";
            if (!TextTimeUtils.isEmptyOrNull(takeAwayAddress.province)) {
                position = takeAwayAddress.province + " " + takeAwayAddress.city + " " + takeAwayAddress.district + " " + takeAwayAddress.address;
            } else {
                position = takeAwayAddress.address;
            }
            if (!TextTimeUtils.isEmptyOrNull(position)) {
                binding.addressEdit.setText(position);
                // In build 782 both fields show only the street address, without the region
                // prefix.
                if (AppConfig.buildCode == 782) {
                    binding.addressEdit.setText(takeAwayAddress.address);
                    binding.addressEditEt.setText(takeAwayAddress.address);
                }
                // The region and address fields of poiEntity are filled only when the displayed
                // position is non-empty.
                poiEntity.setProvince(takeAwayAddress.province);
                poiEntity.setCity(takeAwayAddress.city);
                poiEntity.setArea(takeAwayAddress.district);
                poiEntity.setAddress(takeAwayAddress.address);
                poiEntity.setPoiname(takeAwayAddress.address);
            }
            if (!TextTimeUtils.isEmptyOrNull(takeAwayAddress.detailaddr)) {
                binding.desAddressEdit.setText(takeAwayAddress.detailaddr);
                binding.desAddressEdit.setSelection(binding.desAddressEdit.getText().length());
                poiEntity.setDetailAddress(takeAwayAddress.detailaddr);
            }
            // A defaultFlag of 1 passes true; any other value, and add mode, pass false.
            if (takeAwayAddress.defaultFlag == 1) {
                binding.defaultAddressSwitch.e(true);
            } else {
                binding.defaultAddressSwitch.e(false);
            }
        } else {
            binding.defaultAddressSwitch.e(false);
        }
        // All three click targets are told apart by view id in onClick.
        binding.addressAreaLayout.setOnClickListener(this);
        binding.addressFlagLayout.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
    }


    public final void addAddress() {
        // judgeInfo returns true when a check fails, so nothing is sent. The progress dialog shown
        // next is closed in dispatchNetResponse.
        if (judgeInfo()) return;
        showProgressDialog();
        // Build 782 takes the region and coordinates from the home config's about entity instead
        // of a picked location. poiEntity is then rebuilt from those same values, because the
        // response handler copies poiEntity into the returned bean.
        if (AppConfig.buildCode == 782) {
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            EbussinessHelper.addEbAddress(this,
                    userId, contact, mobile,
                    about.pname, about.cname, about.dname, binding.addressEditEt.getText().toString().trim(),
                    detailAddress, defaultFlag, addressType, about.latitude, about.longitude);

            poiEntity = new MapPoiEntity();
            poiEntity.setAddress(binding.addressEditEt.getText().toString().trim());
            poiEntity.setDetailAddress(detailAddress);
            poiEntity.setArea(about.dname);
            poiEntity.setCity(about.cname);
            poiEntity.setProvince(about.pname);
            poiEntity.setLat(Double.parseDouble(about.latitude));
            poiEntity.setLng(Double.parseDouble(about.longitude));
        } else {
            // Uses the picked or prefilled poiEntity, plus the latitude and longitude fields set
            // alongside it.
            EbussinessHelper.addEbAddress(this,
                    userId, contact, mobile,
                    poiEntity.getProvince(), poiEntity.getCity(), poiEntity.getArea(), poiEntity.getAddress(),
                    detailAddress, defaultFlag, addressType, latitude, longitude);
        }
    }

    /**
     * 修改收货地址
     */
    public final void changeAddress() {
        // Follows the same steps as addAddress, but also sends the existing address_id and an
        // extra 0 argument.
        if (judgeInfo()) return;
        showProgressDialog();

        if (AppConfig.buildCode == 782) {
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            EbussinessHelper.changeEbAddress(this,
                    userId, takeAwayAddress.address_id + "", contact, mobile,
                    about.pname, about.cname, about.dname, binding.addressEditEt.getText().toString().trim(),
                    detailAddress, defaultFlag, addressType, 0, about.latitude, about.longitude);

            poiEntity = new MapPoiEntity();
            poiEntity.setAddress(binding.addressEditEt.getText().toString().trim());
            poiEntity.setDetailAddress(detailAddress);
            poiEntity.setArea(about.dname);
            poiEntity.setCity(about.cname);
            poiEntity.setProvince(about.pname);
            poiEntity.setLat(Double.parseDouble(about.latitude));
            poiEntity.setLng(Double.parseDouble(about.longitude));
        } else {
            // The edit request sends the address, as the add request does.
            EbussinessHelper.changeEbAddress(this,
                    userId, takeAwayAddress.address_id + "", contact, mobile,
                    poiEntity.getProvince(), poiEntity.getCity(), poiEntity.getArea(), poiEntity.getAddress(),
                    detailAddress, defaultFlag, addressType, 0, latitude, longitude);
        }
    }

    /**
     * Skips judgeInfo and reads the user id straight from the login bean. The reply is handled by
     * the 5638 branch of dispatchNetResponse.
     */
    public final void deleteAddress() {
        showProgressDialog();
        EbussinessHelper.deleteEcAddress(this, BaseApplication.getInstance().getLoginBean().id,
                takeAwayAddress.address_id + "");
    }

    /**
     * Returns true when the form is invalid, after showing a toast for the first failing check.
     * The order is contact, empty mobile, mobile format, then address. As a side effect it fills
     * userId, contact, mobile and detailAddress, which the request and the response handler then
     * read.
     */
    public final boolean judgeInfo() {
        userId = BaseApplication.getInstance().getLoginBean().id;
        contact = binding.consigneeEdit.getText().toString().trim();
        mobile = binding.phoneEdit.getText().toString().trim();
        detailAddress = binding.desAddressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            AppToast.showShort(mContext, "请输入收货人");
            return true;
        }
        if (TextUtils.isEmpty(mobile)) {
            AppToast.showShort(mContext, "请输入手机号码!");
            return true;
        }
        if (!PhoneUtils.isAlwaysValidText(mobile)) {
            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            return true;
        }
        if (AppConfig.buildCode == 782) {
            if (TextUtils.isEmpty(binding.addressEditEt.getText().toString().trim())) {
                AppToast.showShort(mContext, "请输入您所在小区/大厦/学校");
                return true;
            }
        } else {
            // Outside build 782, an address counts only once poiEntity exists, whether from
            // prefill or the picker.
            if (null == poiEntity) {
                AppToast.showShort(mContext, "请选择所在区域");
                return true;
            }
        }

        // defaultFlag is set only after every check passes; the switch's boolean becomes 1 or 0.
        defaultFlag = binding.defaultAddressSwitch.c() ? 1 : 0;
        return false;
    }


    @Override
    public void LoadingFarlureClickCallBack() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3010 is the code passed to LocationChooseActivity.start2 in onClick. A null result
        // clears poiEntity, so judgeInfo will ask for an area again.
        if (resultCode == 3010) {
            poiEntity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            if (null == poiEntity) {
                return;
            }
            // The coordinates are turned into strings by concatenation; for example, 23.1 becomes
            // "23.1".
            latitude = poiEntity.getLat() + "";
            longitude = poiEntity.getLng() + "";

            String area = poiEntity.getPoiname();

            // The POI name becomes the displayed area, and the picker's detail address replaces
            // whatever was typed in the detail field.
            binding.addressEdit.setText(area);
            if (AppConfig.buildCode == 782) {
                binding.addressEditEt.setText(area);
            }
            binding.desAddressEdit.setText(poiEntity.getDetailAddress());

        }

    }

    @Override
    public void dispatchNetResponse(String netTag, int netCode, String netData, Object baseResult) {
        super.dispatchNetResponse(netTag, netCode, netData, baseResult);
        // netCode tells which request replied, and a netTag of "500" is handled as success in
        // every branch.
        switch (netCode) {
            case 5637:
                cancelProgressDialog();
                if (netTag.equals("500")) {
                    try {
                        JSONObject object = new JSONObject(netData);
                        // The "msg" value is itself a JSON string and is parsed again. For
                        // example, {"msg":"{\"address_id\":12}"} gives addressId 12.
                        String result = object.getString("msg");

                        JSONObject entityObject = new JSONObject(result);
                        int addressId = entityObject.getInt("address_id");

                        // The new bean combines the server id, the form fields kept by judgeInfo
                        // and the location in poiEntity. It is returned with result code 1110
                        // together with submitAddress.
                        takeAwayAddress = new TakeAwayAddressBean();

                        takeAwayAddress.address = poiEntity.getAddress();
                        takeAwayAddress.address_id = addressId;
                        takeAwayAddress.contact = contact;
                        takeAwayAddress.mobile = mobile;
                        takeAwayAddress.latitude = poiEntity.getLat() + "";
                        takeAwayAddress.longitude = poiEntity.getLng() + "";
                        takeAwayAddress.detailaddr = poiEntity.getDetailAddress();

                        takeAwayAddress.province = poiEntity.getProvince();
                        takeAwayAddress.city = poiEntity.getCity();
                        takeAwayAddress.district = poiEntity.getArea();

                        takeAwayAddress.defaultFlag = defaultFlag;
                        takeAwayAddress.addressType = addressType;

                        Intent intent = new Intent();
                        intent.putExtra("entity", takeAwayAddress);
                        intent.putExtra("submit_address", submitAddress);
                        setResult(1110, intent);
                        finish();
                    } catch (JSONException e) {
                        // A parse failure is only logged; the dialog is already closed and the
                        // screen stays open.
                        Logger.logError(e.toString());
                    }
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), baseResult);
                }
                break;
            case 5651:
                cancelProgressDialog();
                if (netTag.equals("500")) {
                    // The existing bean is updated in place, so its address_id is kept. Two events
                    // are posted before the screen finishes with result code 1111.
                    takeAwayAddress.address = poiEntity.getAddress();
                    takeAwayAddress.contact = contact;
                    takeAwayAddress.mobile = mobile;
                    takeAwayAddress.latitude = poiEntity.getLat() + "";
                    takeAwayAddress.longitude = poiEntity.getLng() + "";
                    takeAwayAddress.detailaddr = poiEntity.getDetailAddress();
                    takeAwayAddress.province = poiEntity.getProvince();
                    takeAwayAddress.city = poiEntity.getCity();
                    takeAwayAddress.district = poiEntity.getArea();

                    takeAwayAddress.defaultFlag = defaultFlag;
                    takeAwayAddress.addressType = addressType;

                    EventBus.getDefault().post(new TakeAwayAddressSelection(1118466, takeAwayAddress));
                    EventBus.getDefault().post(new OffsetWrapper(1));

                    Intent intent = new Intent();
                    intent.putExtra("entity", takeAwayAddress);
                    setResult(1111, intent);

                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), baseResult);
                }
                break;
            case 5638:
                cancelProgressDialog();
                if ("500".equals(netTag)) {
                    // The posted selection event carries the bean as it was before deletion.
                    EventBus.getDefault().post(new TakeAwayAddressSelection(1118467, takeAwayAddress));
                    EventBus.getDefault().post(new OffsetWrapper(1));
                    finish();
                } else if ("-1".equals(netTag)) {
                    MessageUtils.showToastText(mContext,
                            Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), baseResult);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_area_layout) {
            // The area row does nothing in build 782, where the address is typed in instead.
            if (AppConfig.buildCode == 782) {
                return;
            }
            // The picker gets the current selection so it can open on it; it gets null when
            // nothing has been picked yet.
            MapPoiEntity data = null;
            if (null != poiEntity) {
                data = new MapPoiEntity(Double.parseDouble(latitude), Double.parseDouble(longitude));
                data.setDetailAddress(binding.desAddressEdit.getText().toString());

                String address = "";
                if (!TextTimeUtils.isEmptyOrNull(poiEntity.getAddress())) {
                    address = poiEntity.getAddress();
                    data.setAddress(address);
                }

                String p, c, ar;
                // A null or empty province, city or area is passed to the picker as an empty
                // string.
                p = TextTimeUtils.isEmptyOrNull(poiEntity.getProvince()) ? "" : poiEntity.getProvince();
                c = TextTimeUtils.isEmptyOrNull(poiEntity.getCity()) ? "" : poiEntity.getCity();
                ar = TextTimeUtils.isEmptyOrNull(poiEntity.getArea()) ? "" : poiEntity.getArea();

                data.setProvince(p);
                data.setCity(c);
                data.setArea(ar);
                data.setPoiname(poiEntity.getPoiname());

            }
            LocationChooseActivity.start2(EBussinessAddAddressActivity.this,
                    data, 3010,
                    MapSelAddressType.TAKEAWAYORDER);
        } else if (v.getId() == R.id.address_flag_layout) {
            // The tag holds the last menu pick. When there is none, the loop below preselects the
            // entry whose type code equals addressType, for example one loaded from an edited
            // address.
            OMenuItem selItem = (OMenuItem) binding.addressFlagDesTv.getTag();

            List<OMenuItem> entries = new ArrayList<>();
            String[] workplaceTypeNames = WorkplaceTypes.getWorkplaceTypeNames();
            for (int i = 0; i < workplaceTypeNames.length; i++) {
                OMenuItem item = new OMenuItem();
                // Item ids are list indices as strings; the saved code comes from the name, not
                // the id.
                item.setId(i + "");
                item.setName(workplaceTypeNames[i]);
                entries.add(item);

                if (null == selItem) {
                    if (addressType == WorkplaceTypes.getWorkplaceTypeCode(item.getName())) {
                        selItem = item;
                    }
                }

            }
            MenuDialog dialog = new MenuDialog(mContext, entries, selItem);
            dialog.show();
            dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem entry) {
                    // The tag keeps this pick so that the next menu opens with it selected.
                    binding.addressFlagDesTv.setTag(entry);
                    binding.addressFlagDesTv.setText(entry.getName());
                    addressType = WorkplaceTypes.getWorkplaceTypeCode(entry.getName());
                }
            });

        } else if (v.getId() == R.id.tv_save) {
            //是否同意地址填充说明
            if (BaseApplication.getInstance().getHomeResult().getAbout().address_agree == 1) {
                // Saving is blocked only when the server flag is on and the agreement switch is
                // not on.
                if (!binding.sensitiveSwitch.c()) {
                    AppToast.showShort(mContext, "请先同意敏感信息说明");
                    return;
                }
            }

            if (isChanging) {//更新地址
                changeAddress();
            } else {
                addAddress();
            }

        }


    }
}

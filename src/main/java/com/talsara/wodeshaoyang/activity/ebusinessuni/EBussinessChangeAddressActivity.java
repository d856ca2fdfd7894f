/*
 * Edits one existing shipping address. initWidget fills the form from the TakeAwayAddressBean
 * passed under EB_CHANGE and rebuilds mapPoiEntity from its coordinates and region names, so
 * saving without touching the map resends the old location. Tapping the area row opens
 * LocationChooseActivity; its result replaces mapPoiEntity, the coordinates and the displayed
 * region, and blanks the three region ids. The Save button runs changeAddress, which validates the
 * form and sends the update. The 1151026 response returns RESULT_OK to the caller and closes the
 * screen.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import app.binding.AddAddressBinding;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PhoneUtils;
import app.util2.TextTimeUtils;

public class EBussinessChangeAddressActivity extends BaseTitleBarActivity2 {

    /**
     * 唯一标识符
     */
    public static final String EB_ORDER_ID = "change_id";
    /**
     * Intent extra key for the serialized address bean being edited.
     */
    public static final String EB_CHANGE = "eb_change";

    private String mOrderId;
    private TakeAwayAddressBean mAwayAddressBean;
    /**
     * Region ids held as strings, copied from the bean by string concatenation and cleared to
     * empty after a new map pick.
     */
    private String cityId;
    private String districtId;
    private String provinceId;

    /**
     * Coordinates kept as strings. The area click parses them back to doubles, so they must hold
     * numeric text.
     */
    private String mSelLatitude;
    private String mSelLongitude;
    /**
     * Region and coordinates to save. Null means no region has been chosen, and changeAddress
     * refuses to send.
     */
    private MapPoiEntity mapPoiEntity;

    private String userId = "";
    private AddAddressBinding binding;

    /**
     * 修改收货地址
     */
    private void changeAddress() {
        // Fields are trimmed, so input made only of spaces counts as empty.
        String name = binding.consigneeEdit.getText().toString().trim();
        String phone = binding.phoneEdit.getText().toString().trim();
        String desAddress = binding.addressEditEt.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            AppToast.showShort(mContext, "请输入收货人");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            AppToast.showShort(mContext, "请输入手机号码!");
            return;
        }
        // Checks run in the order name, phone, phone format, region. The first failure shows a
        // toast and stops before any progress dialog appears.
        if (!PhoneUtils.isAlwaysValidText(phone)) {
            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            return;
        }
        if (mapPoiEntity == null) {
            AppToast.showShort(mContext, "请选择所在区域");
            return;
        }
        showProgressDialog();
        // The stored line is the place name followed directly by the typed detail, with no
        // separator. For example, "East Gate" and "Room 3" give "East GateRoom 3".
        String detailaddr = mapPoiEntity.getPoiname() + desAddress;
        // Province, city and district names come from mapPoiEntity, as do the coordinates, and
        // the ids are empty after a new pick.
        EbussinessHelper.changeShippingAddressUni(this, mOrderId, userId, provinceId, mapPoiEntity.getProvince(), cityId, mapPoiEntity.getCity(), mapPoiEntity.getArea(), districtId, detailaddr, name, phone, mapPoiEntity.getLat() + "", mapPoiEntity.getLng() + "");
    }

    @Override
    public void dispatchNetResponse(String failcode, int requestCode, String msg, Object dataobject) {
        super.dispatchNetResponse(failcode, requestCode, msg, dataobject);
        switch (requestCode) {
            case 1151026:
                cancelProgressDialog();
                // On success the caller receives RESULT_OK with an empty Intent, so the result
                // carries no address data.
                if (failcode.equals("500")) {
                    AppToast.showShort(mContext, "修改地址成功!");
                    Intent data = new Intent();
                    setResult(Activity.RESULT_OK, data);
                    finish();
                } else {
                    AppHelper.showToastOrFallback(EBussinessChangeAddressActivity.this, Messages.operationFailed(), dataobject);
                }
                break;
        }
    }


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("修改收货地址");
        mOrderId = getIntent().getStringExtra(EB_ORDER_ID);
        mAwayAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(EB_CHANGE);
        userId = BaseApplication.getInstance().getLoginBean().id;
        userId = BaseApplication.getInstance().getUniLoginInfo().getId();
        // The default-address and address-tag controls are hidden, so this screen edits neither.
        binding.defaultAddressLayout.setVisibility(View.GONE);
        binding.addressFlagLayout.setVisibility(View.GONE);
        if (mAwayAddressBean != null) {
            mSelLatitude = mAwayAddressBean.latitude;
            mSelLongitude = mAwayAddressBean.longitude;
            cityId = mAwayAddressBean.cityId + "";
            provinceId = mAwayAddressBean.provinceId + "";
            districtId = mAwayAddressBean.districtId + "";
            mapPoiEntity = new MapPoiEntity();
            // Double.valueOf throws on non-numeric text, so the bean's latitude and longitude must
            // be numeric strings.
            mapPoiEntity.setLat(Double.valueOf(mSelLatitude));
            mapPoiEntity.setLng(Double.valueOf(mSelLongitude));
            if (!TextTimeUtils.isEmptyOrNull(mAwayAddressBean.contact)) {
                binding.consigneeEdit.setText(mAwayAddressBean.contact);
                binding.consigneeEdit.setSelection(binding.consigneeEdit.getText().length());
            }
            if (!TextTimeUtils.isEmptyOrNull(mAwayAddressBean.mobile)) {
                binding.phoneEdit.setText(mAwayAddressBean.mobile);
                binding.phoneEdit.setSelection(binding.phoneEdit.getText().length());
            }
            // The region text shown to the user is province, city, district and address joined by
            // single spaces.
            String addressProvince = mAwayAddressBean.province + " " + mAwayAddressBean.city + " " + mAwayAddressBean.district + " " + mAwayAddressBean.address;
            if (!TextTimeUtils.isEmptyOrNull(addressProvince)) {
                binding.addressEdit.setText(addressProvince);
                mapPoiEntity.setProvince(mAwayAddressBean.province);//省
                mapPoiEntity.setCity(mAwayAddressBean.city);//市
                mapPoiEntity.setArea(mAwayAddressBean.district);//区
                mapPoiEntity.setAddress(mAwayAddressBean.address);
                // Named after the stored address line, so a save without a new map pick keeps it.
                mapPoiEntity.setPoiname(mAwayAddressBean.address);
            }
            // The detail line fills the editable field and is also copied into mapPoiEntity.
            if (!TextTimeUtils.isEmptyOrNull(mAwayAddressBean.detailaddr)) {
                binding.addressEditEt.setText(mAwayAddressBean.detailaddr);
                binding.addressEditEt.setSelection(binding.addressEditEt.getText().length());
                mapPoiEntity.setDetailAddress(mAwayAddressBean.detailaddr);//详细地址
            }
        }

        setRightTxt("保存");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                changeAddress();
            }
        });
        binding.addressAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapPoiEntity mapLocInfo = null;
                if (mapPoiEntity != null) {
                    // A fresh entity is built from the current coordinates, the region names and
                    // the detail text typed so far, so the picker opens at the present location.
                    // With no region yet, null is passed instead.
                    mapLocInfo = new MapPoiEntity(Double.parseDouble(mSelLatitude), Double.parseDouble(mSelLongitude));
                    mapLocInfo.setDetailAddress(binding.addressEditEt.getText().toString());
                    if (!TextTimeUtils.isEmptyOrNull(mapPoiEntity.getAddress()))
                        mapLocInfo.setAddress(mapPoiEntity.getAddress());
                    mapLocInfo.setProvince(mapPoiEntity.getProvince());
                    mapLocInfo.setCity(mapPoiEntity.getCity());
                    mapLocInfo.setArea(mapPoiEntity.getArea());
                }
                // The picker reports back through onActivityResult with result code 3010.
                LocationChooseActivity.start2(EBussinessChangeAddressActivity.this, mapLocInfo, 3010, MapSelAddressType.TAKEAWAYORDER);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        if (resultCode == 3010) {
            // The pick replaces mapPoiEntity outright. A null result leaves it null, so Save then
            // asks for a region again.
            mapPoiEntity = (MapPoiEntity) resultIntent.getExtras().getSerializable("RESULT_DATA_ARGS");
            if (mapPoiEntity == null)
                return;
            mSelLatitude = mapPoiEntity.getLat() + "";
            mSelLongitude = mapPoiEntity.getLng() + "";
            String address = "";
            // Empty parts are skipped. For example, province "P", city "C", no area and place "N"
            // display as "P C N".
            if (!TextTimeUtils.isEmptyOrNull(mapPoiEntity.getProvince())) {
                address = address + mapPoiEntity.getProvince();
            }

            if (!TextTimeUtils.isEmptyOrNull(mapPoiEntity.getCity())) {
                address = address + " " + mapPoiEntity.getCity();
            }

            if (!TextTimeUtils.isEmptyOrNull(mapPoiEntity.getArea())) {
                address = address + " " + mapPoiEntity.getArea();
            }
            address = address + " " + mapPoiEntity.getPoiname();
            binding.addressEdit.setText(address);
            binding.addressEditEt.setText(mapPoiEntity.getDetailAddress());
            // The old ids no longer match the picked region, so blank ids are sent and only the
            // names in mapPoiEntity describe it.
            provinceId = "";
            cityId = "";
            districtId = "";
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void setRootView() {
        // Creates the binding that initWidget, changeAddress and onActivityResult use.
        binding = AddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}

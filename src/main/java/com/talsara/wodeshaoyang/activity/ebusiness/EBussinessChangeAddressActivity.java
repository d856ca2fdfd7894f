/*
 * Edits one stored shipping address. initWidget prefills the form and a MapPoiEntity from the bean
 * in the intent; the area row opens a map picker seeded from that state, and the right title
 * button validates the form and sends the change. poi, latitude, longitude and the three region
 * ids are shared by these steps, and a map pick replaces poi and the coordinates while emptying
 * the ids. Only the response tagged 1151026 is handled; on success the screen returns RESULT_OK
 * and closes.
 */
package com.talsara.wodeshaoyang.activity.ebusiness;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleActivity;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;

import app.util.AppHelper;
import app.util.PhoneUtils;
import app.util.AppToast;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.binding.AddAddressBinding;

import app.util2.TextTimeUtils;

public class EBussinessChangeAddressActivity extends BaseTitleActivity {
    public String userId = "";
    /**
     * Null until a bean or a map pick supplies it; changeAddress refuses to send while it is null.
     */
    public MapPoiEntity poi;
    public String changeId;
    /**
     * Coordinates kept as strings and parsed back into doubles when the picker is opened.
     */
    public String latitude;
    public String longitude;
    /**
     * Region ids as strings, copied from the bean's numbers and reset to empty after a map pick.
     */
    public String cityId;
    public String provinceId;
    public String districtId;
    public TakeAwayAddressBean address;
    public AddAddressBinding binding;

    /**
     * Checks run in order, and the first failure shows a toast and stops: consignee non-empty,
     * phone non-empty, phone passes PhoneUtils.isAlwaysValidText, then a region chosen.
     */
    private void changeAddress() {
        String consignee = this.binding.consigneeEdit.getText().toString().trim();
        String trim = this.binding.phoneEdit.getText().toString().trim();
        String trim2 = this.binding.desAddressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(consignee)) {
            AppToast.showShort(this.mContext, "\u8bf7\u8f93\u5165\u6536\u8d27\u4eba");
        } else if (TextUtils.isEmpty(trim)) {
            AppToast.showShort(this.mContext, "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801!");
        } else if (!PhoneUtils.isAlwaysValidText(trim)) {
            AppToast.showShort(this.mContext, CommonToasts.phoneInvalid());
        } else if (this.poi == null) {
            AppToast.showShort(this.mContext, "\u8bf7\u9009\u62e9\u6240\u5728\u533a\u57df");
        } else {
            showProgressDialog();
            // The address line is the POI name followed directly by the detail text, so "Block A"
            // and "Room 3" become "Block ARoom 3". Region names always come from the current
            // POI. The ids are whatever the last map pick left.
            EbussinessHelper.changeShippingAddress(this, this.changeId, this.userId, this.provinceId, this.poi.getProvince(), this.cityId, this.poi.getCity(), this.poi.getArea(), this.districtId, this.poi.getPoiname() + trim2, consignee, trim, this.poi.getLat() + "", this.poi.getLng() + "");
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    @Override
    public void setRootView() {
        this.binding = AddAddressBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
    }

    @Override
    public void dispatchNetResponse(String resultCode, int responseTag, String json, Object obj) {
        super.dispatchNetResponse(resultCode, responseTag, json, obj);
        // Responses with any other tag are left to the base class alone.
        if (responseTag != 1151026) {
            return;
        }
        cancelProgressDialog();
        // Only "500" counts as success; any other code shows the server's message or a generic
        // failure text.
        if (resultCode.equals("500")) {
            AppToast.showShort(this.mContext, "\u4fee\u6539\u5730\u5740\u6210\u529f!");
            // The returned intent carries no extras.
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            AppHelper.showToastOrFallback(this, Messages.operationFailed(), obj);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("\u4fee\u6539\u6536\u8d27\u5730\u5740");
        // Both extras are read here; without the bean the form stays empty and poi stays null, so
        // saving asks for a region.
        this.changeId = getIntent().getStringExtra("change_id");
        this.address = (TakeAwayAddressBean) getIntent().getSerializableExtra("eb_change");
        this.userId = BaseApplication.getInstance().getLoginBean().id;
        // The flag and default rows are hidden, so the default setting cannot be changed on this
        // screen.
        this.binding.addressFlagLayout.setVisibility(View.GONE);
        this.binding.defaultAddressLayout.setVisibility(View.GONE);
        if (this.address != null) {
            this.latitude = this.address.latitude;
            this.longitude = this.address.longitude;
            // Numeric ids are turned into strings with + "".
            this.cityId = this.address.cityId + "";
            this.provinceId = this.address.provinceId + "";
            this.districtId = this.address.districtId + "";
            this.poi = new MapPoiEntity();
            // Double.valueOf throws if the stored coordinates are null or not numeric.
            this.poi.setLat(Double.valueOf(this.latitude));
            this.poi.setLng(Double.valueOf(this.longitude));
            // Each field is filled only when the stored value is non-empty, with the caret moved
            // to the end of the text.
            if (!TextTimeUtils.isEmptyOrNull(this.address.contact)) {
                this.binding.consigneeEdit.setText(this.address.contact);
                EditText editText = this.binding.consigneeEdit;
                editText.setSelection(editText.getText().length());
            }
            if (!TextTimeUtils.isEmptyOrNull(this.address.mobile)) {
                this.binding.phoneEdit.setText(this.address.mobile);
                EditText editText2 = this.binding.phoneEdit;
                editText2.setSelection(editText2.getText().length());
            }
            // The area label joins province, city, district and address with single spaces.
            String str = this.address.province + " " + this.address.city + " " + this.address.district + " " + this.address.address;
            if (!TextTimeUtils.isEmptyOrNull(str)) {
                this.binding.addressEdit.setText(str);
                this.poi.setProvince(this.address.province);
                this.poi.setCity(this.address.city);
                this.poi.setArea(this.address.district);
                this.poi.setAddress(this.address.address);
                // Named after the stored address line, so a save without a new map pick keeps it.
                this.poi.setPoiname(this.address.address);
            }
            if (!TextTimeUtils.isEmptyOrNull(this.address.detailaddr)) {
                this.binding.desAddressEdit.setText(this.address.detailaddr);
                EditText editText3 = this.binding.desAddressEdit;
                editText3.setSelection(editText3.getText().length());
                // The detail text is also kept on poi, so the picker seed carries it along.
                this.poi.setDetailAddress(this.address.detailaddr);
            }
        }
        setRightTxt("\u4fdd\u5b58");
        setmOnRightClickListener(new BaseTitleActivity.TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                EBussinessChangeAddressActivity.this.changeAddress();
            }
        });
        this.binding.addressAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no poi the picker is opened with a null seed.
                MapPoiEntity mapPoiEntity = null;
                if (EBussinessChangeAddressActivity.this.poi != null) {
                    // The seed is rebuilt from the latitude and longitude strings; after a pick
                    // these match poi, because onActivityResult writes them from it.
                    mapPoiEntity = new MapPoiEntity(Double.parseDouble(EBussinessChangeAddressActivity.this.latitude), Double.parseDouble(EBussinessChangeAddressActivity.this.longitude));
                    mapPoiEntity.setDetailAddress(EBussinessChangeAddressActivity.this.binding.desAddressEdit.getText().toString());
                    if (!TextTimeUtils.isEmptyOrNull(EBussinessChangeAddressActivity.this.poi.getAddress())) {
                        mapPoiEntity.setAddress(EBussinessChangeAddressActivity.this.poi.getAddress());
                    }
                    // Missing region names are passed as empty strings rather than null.
                    mapPoiEntity.setProvince(TextTimeUtils.isEmptyOrNull(EBussinessChangeAddressActivity.this.poi.getProvince()) ? "" : EBussinessChangeAddressActivity.this.poi.getProvince());
                    mapPoiEntity.setCity(TextTimeUtils.isEmptyOrNull(EBussinessChangeAddressActivity.this.poi.getCity()) ? "" : EBussinessChangeAddressActivity.this.poi.getCity());
                    mapPoiEntity.setArea(!TextTimeUtils.isEmptyOrNull(EBussinessChangeAddressActivity.this.poi.getArea()) ? EBussinessChangeAddressActivity.this.poi.getArea() : "");
                    mapPoiEntity.setPoiname(EBussinessChangeAddressActivity.this.poi.getPoiname());
                }
                LocationChooseActivity.start2(EBussinessChangeAddressActivity.this, mapPoiEntity, 3010, MapSelAddressType.TAKEAWAYORDER);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, which is the same 3010 used to open the picker.
        if (resultCode == 3010) {
            MapPoiEntity mapPoiEntity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
            // poi is assigned before the null check, so an empty result clears the earlier pick
            // and saving then stops at the region check.
            this.poi = mapPoiEntity;
            if (mapPoiEntity == null) {
                return;
            }
            this.latitude = this.poi.getLat() + "";
            this.longitude = this.poi.getLng() + "";
            // Example: province "P", empty city, area "A" and POI "X" give the label "P A X".
            String str = "";
            if (!TextTimeUtils.isEmptyOrNull(this.poi.getProvince())) {
                str = "" + this.poi.getProvince();
            }
            if (!TextTimeUtils.isEmptyOrNull(this.poi.getCity())) {
                str = str + " " + this.poi.getCity();
            }
            if (!TextTimeUtils.isEmptyOrNull(this.poi.getArea())) {
                str = str + " " + this.poi.getArea();
            }
            this.binding.addressEdit.setText((str + " " + this.poi.getPoiname()) + "");
            this.binding.desAddressEdit.setText(this.poi.getDetailAddress());
            // Ids are emptied, so the next save sends empty ids together with the newly picked
            // names.
            this.provinceId = "";
            this.cityId = "";
            this.districtId = "";
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

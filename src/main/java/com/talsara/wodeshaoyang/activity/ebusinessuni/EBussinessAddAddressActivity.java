/*
 * Runs the screen for adding a new delivery address or editing an existing one. initWidget reads
 * the intent extras and, when a TakeAwayAddressBean is passed in, fills the form from it. The save
 * button calls addAddress or changeAddress; each first runs judgeInfo to check and collect the
 * form, then sends the request through EbussinessHelper. The reply arrives in dispatchNetResponse,
 * which builds or updates the bean from mapPoiEntity, returns it with setResult and finishes. A
 * location chosen in LocationChooseActivity comes back through onActivityResult into mapPoiEntity
 * and the latitude and longitude strings; when AppConfig.buildCode is 782, a typed address and the
 * region and coordinates of the home "about" entity are used instead.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.content.Intent;
import android.text.TextUtils;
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
import app.config.AppConfig;
import app.display.WorkplaceTypes;
import app.event.TakeAwayAddressSelection;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.PhoneUtils;
import app.util2.Logger;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

import menu.MenuDialog;

import org.json.JSONException;
import org.json.JSONObject;

import bus.EventDispatcher;

public class EBussinessAddAddressActivity extends BaseTitleBarActivity2 {

    /**
     * Intent extra keys: the edit-mode flag, and the Serializable TakeAwayAddressBean to edit.
     */
    public final static String EB_IS_CHANGE = "eb_ischange";
    public final static String EB_CHANGE = "eb_change";
    /**
     * Passed as the result code to setResult when the edit succeeds; the add path uses the next
     * constant.
     */
    public static final int EB_CHANGE_ADDRESS_CODE = 1111; // 修改地址
    public static final int EB_ADD_ADDRESS_CODE = 1110;// 添加地址

    private AddAddressBinding binding;

    /**
     * Read from EB_IS_CHANGE and checked when the save button is clicked, choosing between
     * changeAddress and addAddress.
     */
    private boolean isChange; // true 是修改

    /**
     * 1 when the default switch is open, else 0; set by judgeInfo only after every check passes.
     */
    private int defaultFlag = 0;
    private String contact;
    private String phone;
    private String userId = "";
    private String addressDetail; // 详细地址
    /**
     * Starts at the int default 0 for a new address until a menu choice or the edited bean sets
     * it.
     */
    private int addressType; // 1 家，2 公司，3 学校 4 其它

    /**
     * Read from EB_SUBMIT_ADD and echoed back unchanged in the add result intent.
     */
    private boolean isSubmit;

    /**
     * Kept as strings, from the edited bean or the picker result, and sent with non-782 requests.
     */
    private String mSelLatitude;
    private String mSelLongitude;
    /**
     * Null means no area has been picked yet; outside build 782, judgeInfo refuses to save while
     * it is null.
     */
    private MapPoiEntity mapPoiEntity = null;

    /**
     * The address being edited, or the one built after a successful add; it is returned to the
     * caller under "entity".
     */
    private TakeAwayAddressBean mAwayAddressBean;
    public final static String EB_SUBMIT_ADD = "submit_address";

    @Override
    public void initWidget() {
        super.initWidget();

        // Build 782 hides the picker row and the detail field and shows a free-text address field
        // instead.
        if (AppConfig.buildCode == 782) {
            binding.addressEdit.setVisibility(View.GONE);
            binding.addressEditEt.setVisibility(View.VISIBLE);
            binding.desAddressEdit.setVisibility(View.GONE);
            binding.addressNameTv.setText("您的地址");
        }

        setTitle("添加收货地址");
        setRightTxt("保存");
        // isChange is assigned further down, but it is only read when the button is clicked, so
        // the order is fine.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                if (isChange) {
                    changeAddress();
                } else {
                    addAddress();
                }
            }
        });
        isChange = getIntent().getBooleanExtra(EB_IS_CHANGE, false);
        isSubmit = getIntent().getBooleanExtra(EB_SUBMIT_ADD, false);
        if (isChange) {
            mAwayAddressBean = (TakeAwayAddressBean) getIntent().getSerializableExtra(EB_CHANGE);
        }
        // The listener sets the switch state explicitly; judgeInfo later reads it through
        // isOpened.
        binding.defaultAddressSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                binding.defaultAddressSwitch.setOpened(true);
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                binding.defaultAddressSwitch.setOpened(false);
            }
        });
        // Edit mode depends on whether a bean was passed, not on isChange.
        if (mAwayAddressBean != null) { // 表示是修改
            setTitle("修改收货地址");
            addressType = mAwayAddressBean.addressType;
            // Codes 1 to 4 choose the label; any other value leaves the label as it was.
            if (addressType == 1) {
                binding.addressFlagDesTv.setText("家");
            } else if (addressType == 2) {
                binding.addressFlagDesTv.setText("公司");
            } else if (addressType == 3) {
                binding.addressFlagDesTv.setText("学校");
            } else if (addressType == 4) {
                binding.addressFlagDesTv.setText("其它");
            }

            mSelLatitude = mAwayAddressBean.latitude;
            mSelLongitude = mAwayAddressBean.longitude;

            // Double.valueOf needs the bean's latitude and longitude to be numeric strings; null
            // or other text throws.
            mapPoiEntity = new MapPoiEntity();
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

            // With a province, the parts are joined by spaces, e.g. "P C D Street"; without one,
            // only the street address is shown.
            String address = "";
            if (!TextTimeUtils.isEmptyOrNull(mAwayAddressBean.province)) {
                address = mAwayAddressBean.province + " " + mAwayAddressBean.city + " " + mAwayAddressBean.district + " " + mAwayAddressBean.address;
            } else {
                address = mAwayAddressBean.address;
            }
            if (!TextTimeUtils.isEmptyOrNull(address)) {
                binding.addressEdit.setText(address);
                // Build 782 shows only the street part, in both the label and the editable field.
                if (AppConfig.buildCode == 782) {
                    binding.addressEdit.setText(mAwayAddressBean.address);
                    binding.addressEditEt.setText(mAwayAddressBean.address);
                }
                // The bean's region goes into mapPoiEntity, so a save without re-picking resends
                // it; poiname is set to the address because changeAddress sends getPoiname.
                mapPoiEntity.setProvince(mAwayAddressBean.province);
                mapPoiEntity.setCity(mAwayAddressBean.city);
                mapPoiEntity.setArea(mAwayAddressBean.district);
                mapPoiEntity.setAddress(mAwayAddressBean.address);
                mapPoiEntity.setPoiname(mAwayAddressBean.address);
            }

            if (!TextTimeUtils.isEmptyOrNull(mAwayAddressBean.detailaddr)) {

                binding.desAddressEdit.setText(mAwayAddressBean.detailaddr);
                binding.desAddressEdit.setSelection(binding.desAddressEdit.getText().length());
                mapPoiEntity.setDetailAddress(mAwayAddressBean.detailaddr);
            }

            // A new address starts with the switch off.
            if (mAwayAddressBean.defaultFlag == 1) {
                binding.defaultAddressSwitch.toggleSwitch(true);
            } else {
                binding.defaultAddressSwitch.toggleSwitch(false);
            }

        } else {
            binding.defaultAddressSwitch.toggleSwitch(false);
        }

        // Both rows go to onClick, which tells them apart by view id.
        binding.addressAreaLayout.setOnClickListener(this);
        binding.addressFlagLayout.setOnClickListener(this);

    }

    /**
     * 添加地址
     */
    private void addAddress() {

        // judgeInfo returns true on missing or invalid input, and it also fills userId, contact,
        // phone, addressDetail and defaultFlag, which are used below.
        if (judgeInfo()) {
            return;
        }
        showProgressDialog();
        // Province, city, district and coordinates come from the home result's about entity.
        // mapPoiEntity is then rebuilt from them, because dispatchNetResponse reads the saved
        // values back from it.
        if (AppConfig.buildCode == 782) {
            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            EbussinessHelper.addEbAddressUni(this, userId, contact, phone, about.pname, about.cname, about.dname,
                    binding.addressEditEt.getText().toString().trim(), addressDetail, defaultFlag, addressType,
                    about.latitude, about.longitude);
            mapPoiEntity = new MapPoiEntity();
            mapPoiEntity.setAddress(binding.addressEditEt.getText().toString().trim());
            mapPoiEntity.setDetailAddress(addressDetail);
            mapPoiEntity.setArea(about.dname);
            mapPoiEntity.setCity(about.cname);
            mapPoiEntity.setProvince(about.pname);
            mapPoiEntity.setLat(Double.parseDouble(about.latitude));
            mapPoiEntity.setLng(Double.parseDouble(about.longitude));
        } else {
            // judgeInfo has already ensured that mapPoiEntity is non-null in this branch.
            EbussinessHelper.addEbAddressUni(this, userId, contact, phone, mapPoiEntity.getProvince(),
                    mapPoiEntity.getCity(), mapPoiEntity.getArea(), mapPoiEntity.getAddress(), addressDetail,
                    defaultFlag, addressType, mSelLatitude, mSelLongitude);
        }
    }

    /**
     * 修改地址
     */
    private void changeAddress() {
        if (judgeInfo()) {
            return;
        }
        showProgressDialog();
        if (AppConfig.buildCode == 782) {

            AppAboutEntity about = BaseApplication.getInstance().getHomeResult().getAbout();
            // The address id is turned into a string with + "".
            EbussinessHelper.changeEbAddressUni(this, userId, mAwayAddressBean.address_id + "", contact, phone,
                    about.pname, about.cname, about.dname, binding.addressEditEt.getText().toString().trim(),
                    addressDetail, defaultFlag, addressType, 0, about.latitude, about.longitude);

            mapPoiEntity = new MapPoiEntity();
            mapPoiEntity.setAddress(binding.addressEditEt.getText().toString().trim());
            mapPoiEntity.setDetailAddress(addressDetail);
            mapPoiEntity.setArea(about.dname);
            mapPoiEntity.setCity(about.cname);
            mapPoiEntity.setProvince(about.pname);
            mapPoiEntity.setLat(Double.parseDouble(about.latitude));
            mapPoiEntity.setLng(Double.parseDouble(about.longitude));
        } else {
            // The detail is stored on mapPoiEntity so that the success handler copies it into the
            // bean.
            mapPoiEntity.setDetailAddress(addressDetail);
            // With no province, the bean's schoolName, dormName and floorName are sent in the
            // three region slots instead.
            if (TextTimeUtils.isEmptyOrNull(mapPoiEntity.getProvince())) {
                EbussinessHelper.changeEbAddressUni(this, userId, mAwayAddressBean.address_id + "", contact, phone,
                        mAwayAddressBean.schoolName, mAwayAddressBean.dormName, mAwayAddressBean.floorName,
                        mapPoiEntity.getPoiname(), addressDetail, defaultFlag, addressType, 0, mSelLatitude, mSelLongitude);
            } else {
                EbussinessHelper.changeEbAddressUni(this, userId, mAwayAddressBean.address_id + "", contact, phone,
                        mapPoiEntity.getProvince(), mapPoiEntity.getCity(), mapPoiEntity.getArea(),
                        mapPoiEntity.getPoiname(), addressDetail, defaultFlag, addressType, 0, mSelLatitude, mSelLongitude);
            }
        }
    }

    /**
     * 判断是否全部填写,true 为未全部填写
     *
     * @return boolean
     */
    private boolean judgeInfo() {
        // The second assignment replaces the first, so the id sent is the one from
        // getUniLoginInfo.
        userId = BaseApplication.getInstance().getLoginBean().id;
        userId = BaseApplication.getInstance().getUniLoginInfo().getId();
        contact = binding.consigneeEdit.getText().toString().trim();
        phone = binding.phoneEdit.getText().toString().trim();
        addressDetail = binding.desAddressEdit.getText().toString().trim();

        // Checks run in order and stop at the first failure. For example, if both contact and
        // phone are empty, only the contact message is shown.
        if (TextUtils.isEmpty(contact)) {
            AppToast.showShort(mContext, "请输入收货人");
            return true;
        }
        if (TextUtils.isEmpty(phone)) {
            AppToast.showShort(mContext, "请输入手机号码!");
            return true;
        }
        if (TextUtils.isEmpty(addressDetail)) {
            AppToast.showShort(mContext, "请输入详细地址!");
            return true;
        }
        // The format is checked only after the phone is known to be non-empty.
        if (!PhoneUtils.isAlwaysValidText(phone)) {
            AppToast.showShort(mContext, CommonToasts.phoneInvalid());
            return true;
        }

        // Build 782 needs the typed address; the other builds need a picked area.
        if (AppConfig.buildCode == 782) {
            if (TextUtils.isEmpty(binding.addressEditEt.getText().toString().trim())) {
                AppToast.showShort(mContext, "请输入您所在小区/大厦/学校");
                return true;
            }
        } else {
            if (mapPoiEntity == null) {
                AppToast.showShort(mContext, "请选择所在区域");
                return true;
            }
        }

        // Reached only when every check passes, so an earlier failure leaves the previous
        // defaultFlag in place.
        defaultFlag = binding.defaultAddressSwitch.isOpened() ? 1 : 0;

        return false;
    }

    @Override
    public void setRootView() {
        // Every other method reads binding, so they depend on this having run first.
        binding = AddAddressBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void dispatchNetResponse(String responeCode, int happenedError, final String response, final Object data) {
        // happenedError tells the two requests apart, and both take their success branch only when
        // responeCode equals "500".
        super.dispatchNetResponse(responeCode, happenedError, response, data);
        switch (happenedError) {
            case 5637: // 添加地址
                cancelProgressDialog();
                if (responeCode.equals("500")) {
                    try {
                        // The msg field is itself a JSON string that is parsed again. For example,
                        // {"msg":"{\"address_id\":12}"} gives 12.
                        String msg = new JSONObject(response).getString("msg");
                        int addressId = new JSONObject(msg).getInt("address_id");
                        mAwayAddressBean = new TakeAwayAddressBean();
                        mAwayAddressBean.address = mapPoiEntity.getAddress();
                        mAwayAddressBean.address_id = addressId;
                        mAwayAddressBean.contact = contact;
                        mAwayAddressBean.mobile = phone;
                        mAwayAddressBean.latitude = "" + mapPoiEntity.getLat();
                        mAwayAddressBean.longitude = "" + mapPoiEntity.getLng();
                        mAwayAddressBean.detailaddr = mapPoiEntity.getDetailAddress();
                        // Falls back to the detail field's current text when mapPoiEntity carries
                        // no detail.
                        if (TextTimeUtils.isEmptyOrNull(mAwayAddressBean.detailaddr)) {
                            mAwayAddressBean.detailaddr = binding.desAddressEdit.getText().toString().trim();
                        }
                        mAwayAddressBean.province = mapPoiEntity.getProvince();
                        mAwayAddressBean.city = mapPoiEntity.getCity();
                        mAwayAddressBean.district = mapPoiEntity.getArea();
                        mAwayAddressBean.defaultFlag = defaultFlag;
                        mAwayAddressBean.addressType = addressType;

                        // The new bean goes back under "entity" with EB_ADD_ADDRESS_CODE, together
                        // with the isSubmit flag.
                        Intent intent = new Intent();
                        intent.putExtra("entity", mAwayAddressBean);
                        intent.putExtra(EB_SUBMIT_ADD, isSubmit);
                        setResult(EB_ADD_ADDRESS_CODE, intent);
                        finish();
                    } catch (JSONException e) {
                        // On a parse failure the error is only logged; the dialog is already gone
                        // and the screen stays open.
                        Logger.logError(e.toString());
                    }
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
                }
                break;
            case 5651: // 编辑地址
                cancelProgressDialog();
                if (responeCode.equals("500")) {
                    // Updates the edited bean in place, so this branch needs the screen to have
                    // been opened with EB_CHANGE.
                    mAwayAddressBean.address = mapPoiEntity.getAddress();
                    mAwayAddressBean.contact = contact;
                    mAwayAddressBean.mobile = phone;
                    mAwayAddressBean.latitude = "" + mapPoiEntity.getLat();
                    mAwayAddressBean.longitude = "" + mapPoiEntity.getLng();
                    mAwayAddressBean.detailaddr = mapPoiEntity.getDetailAddress();
                    mAwayAddressBean.province = mapPoiEntity.getProvince();
                    mAwayAddressBean.city = mapPoiEntity.getCity();
                    mAwayAddressBean.district = mapPoiEntity.getArea();
                    mAwayAddressBean.defaultFlag = defaultFlag;
                    mAwayAddressBean.addressType = addressType;
                    // The event is posted before finishing, so subscribers get the edited bean as
                    // well as the caller.
                    EventDispatcher.getDefault().post(
                            new TakeAwayAddressSelection(1118466, mAwayAddressBean));

                    Intent intent2 = new Intent();
                    intent2.putExtra("entity", mAwayAddressBean);
                    setResult(EB_CHANGE_ADDRESS_CODE, intent2);
                    finish();
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), data);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3010 is the code passed to LocationChooseActivity.start2; the picker's result code is
        // compared here, not requestCode.
        if (3010 == resultCode) {
            mapPoiEntity = (MapPoiEntity) data.getExtras().getSerializable(
                    "RESULT_DATA_ARGS");
            if (mapPoiEntity == null) {
                return;
            }
            mSelLatitude = mapPoiEntity.getLat() + "";
            mSelLongitude = mapPoiEntity.getLng() + "";
            // Non-empty parts are joined by spaces. For example, province "P", empty city, area
            // "A" and poi "X" give "P A X".
            String results = "";
            if (!TextTimeUtils.isEmptyOrNull(mapPoiEntity.getProvince())) {
                results += mapPoiEntity.getProvince();
            }
            if (!TextTimeUtils.isEmptyOrNull(mapPoiEntity.getCity())) {
                results += (" " + mapPoiEntity.getCity());
            }
            if (!TextTimeUtils.isEmptyOrNull(mapPoiEntity.getArea())) {
                results += (" " + mapPoiEntity.getArea());
            }
            // The poi name is always appended with a leading space, even when every earlier part
            // was empty.
            results += (" " + mapPoiEntity.getPoiname());

            binding.addressEdit.setText(results);

            if (AppConfig.buildCode == 782) {
                binding.addressEditEt.setText(results);
            }
            // A picked location replaces whatever detail text was typed.
            binding.desAddressEdit.setText(mapPoiEntity.getDetailAddress());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.address_area_layout) {
            // Build 782 has no map picker, so the tap is ignored.
            if (AppConfig.buildCode == 782) {
                return;
            }
            MapPoiEntity selLoc = null;
            // Seeds the picker with the current choice. mSelLatitude and mSelLongitude are always
            // set together with mapPoiEntity, which the parse needs.
            if (mapPoiEntity != null) {
                selLoc = new MapPoiEntity(Double.parseDouble(mSelLatitude), Double.parseDouble(mSelLongitude));
                selLoc.setDetailAddress(binding.desAddressEdit.getText().toString());
                if (!TextTimeUtils.isEmptyOrNull(mapPoiEntity.getAddress())) {
                    selLoc.setAddress(mapPoiEntity.getAddress());
                }
                selLoc.setProvince(mapPoiEntity.getProvince());
                selLoc.setCity(mapPoiEntity.getCity());
                selLoc.setArea(mapPoiEntity.getArea());
                selLoc.setPoiname(mapPoiEntity.getPoiname());
            }

            LocationChooseActivity.start2(this, selLoc, 3010,
                    MapSelAddressType.TAKEAWAYORDER);

        } else if (id == R.id.address_flag_layout) {
            // The tag holds the last menu choice; until one is made it is null, and the
            // preselection comes from addressType.
            OMenuItem defaultSelected = (OMenuItem) binding.addressFlagDesTv.getTag();
            List<OMenuItem> WorkplaceItems = new ArrayList<>();

            // 工作场地类型
            String[] nms = WorkplaceTypes.getWorkplaceTypeNames();
            for (int i = 0; i < nms.length; i++) {
                OMenuItem mi = new OMenuItem();
                // Item ids are the list indexes as strings.
                mi.setId(i + "");
                mi.setName(nms[i]);
                WorkplaceItems.add(mi);
                if (defaultSelected == null) {
                    // The first name whose code equals addressType becomes the preselected item;
                    // with addressType 0 and no matching code, nothing is preselected.
                    if (addressType == WorkplaceTypes.getWorkplaceTypeCode(mi.getName())) {
                        defaultSelected = mi;
                    }
                }
            }
            MenuDialog menuDialog = new MenuDialog(mContext, WorkplaceItems, defaultSelected);

            menuDialog.show();
            menuDialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
                @Override
                public void onTablewareBack(OMenuItem itemE) {
                    binding.addressFlagDesTv.setTag(itemE);
                    binding.addressFlagDesTv.setText(itemE.getName());
                    // addressType is taken from the chosen name's code, not from the item's index
                    // id.
                    addressType = WorkplaceTypes.getWorkplaceTypeCode(itemE.getName());
                }
            });
        }
    }
}

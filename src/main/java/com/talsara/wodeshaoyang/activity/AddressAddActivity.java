/*
 * Shows a form for adding or editing a delivery address and sends it to the server. initData reads
 * the "code" extra (206 when absent), the logged-in user and an optional "address" extra.
 * initWidget then titles the page, fills the form and fetches region data when it is needed.
 * Tapping the area row builds wheel lists from the cached region tree and opens a picker, which
 * writes the chosen names and ids back into the fields. Saving validates the form and calls
 * saveAddress. dispatchNetResponse handles request types 4354, 4355 and 4358, then finishes with
 * result code 260 or 208, or caches the region list.
 */
package com.talsara.wodeshaoyang.activity;

import org.greenrobot.eventbus.EventBus;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.AddressResultBean;
import com.talsara.wodeshaoyang.data.CityBean;
import com.talsara.wodeshaoyang.data.DistrictBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.ProviceBean;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import app.dialog.AreaSelectDialog2;
import app.binding.AddressAddBinding;
import app.event.MixedRecord;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import util.PhoneUtils;
import app.util2.FormatUtils;
import app.util2.PrefsStore;
import app.util2.TextTimeUtils;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Code 207 adds an address, 208 edits it for a mobile change, and any other code edits normally.
 */
@TargetApi(11)
public class AddressAddActivity extends BaseTitleBarActivity2 implements View.OnClickListener{

	/**
	 * Read from user preferences in initData; its id is sent with every save.
	 */
	public LoginBean loginUser;
	public AddressAddBinding binding;

	public AddressBean addressBean;
	/**
	 * Taken from the "code" extra; it picks the title, the save type and the extra focus and
	 * result handling used for 208.
	 */
	public int requestCode;
	/**
	 * The region ids and names below start empty and are set by fillForm or by the picker
	 * callback; saveAddress and the 4355 response read them.
	 */
	public String provinceId = "";
	public String cityId = "";
	public String districtId = "";
	public String province = "";
	public String city = "";
	public String district = "";

	/**
	 * Preference store under the address-manager key, shared with the list screen; the 4355
	 * response reads the cached default address from it.
	 */
	public PrefsStore prefs;

	/** 填写收货地址信息表单 */
	private void fillForm() {
		// An address extra means editing: the form is prefilled from it; otherwise the logged-in
		// user's name and phone are used.
		if (null != addressBean) {
			binding.etName.setText(addressBean.getContact());
			binding.etPhone.setText(addressBean.getMobile());
			binding.etAddress.setText(addressBean.getAddress());
			binding.etPostcode.setText(""+addressBean.getZipcode());
			// The area label joins the non-empty parts with single spaces, e.g. province "A",
			// empty city, district "C" gives "A C"; the name fields are only set for parts
			// present.
			StringBuffer strBuf = new StringBuffer();
			if(!TextTimeUtils.isEmptyOrNull(addressBean.getProvince())){
				strBuf.append(addressBean.getProvince());
				province = addressBean.getProvince();
			}
			if(!TextTimeUtils.isEmptyOrNull(addressBean.getCity())){
				strBuf.append(" ");
				strBuf.append(addressBean.getCity());
				city = addressBean.getCity();
			}
			if(!TextTimeUtils.isEmptyOrNull(addressBean.getDistrict())){
				strBuf.append(" ");
				strBuf.append(addressBean.getDistrict());
				district = addressBean.getDistrict();
			}
			binding.etArea.setText(strBuf.toString());
			provinceId = String.valueOf(addressBean.getProvince_id());
			cityId = String.valueOf(addressBean.getCity_id());
			districtId = String.valueOf(addressBean.getDistrict_id());
			// For mobile-change edits, the name field cannot take focus until touched, and focus
			// goes to the phone field with the cursor at the end of its text.
			if(requestCode == 208){
				binding.etName.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						binding.etName.setFocusableInTouchMode(true);
						return false;
					}
				});
				binding.etPhone.setSelection(binding.etPhone.getText().length());
				binding.etName.setFocusableInTouchMode(false);
				binding.etPhone.setFocusable(true);
				binding.etPhone.setFocusableInTouchMode(true);
				binding.etPhone.requestFocus();
				softShowDimmiss(binding.etPhone);
			}
		}else{
			// A new address is prefilled from the saved user; the nickname is skipped when it is
			// numeric.
			LoginBean user = (LoginBean)mUserPreference.readObject("APP_USER_KEY");
			if(!FormatUtils.isNumeric(user.nickname)){
				binding.etName.setText(user.nickname);
			}
			binding.etPhone.setText(user.mobile);
		}
		
		// The current ids are read at click time, so reopening the picker marks the latest
		// selection.
		binding.etAreaLy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				buildRegionPicker(provinceId, cityId, districtId);
			}
		});
	}

	//启动地区选择器
	public final void buildRegionPicker(String provinceId, String cityId, String districtId) {
		//需要动态的传入省市区的ID，显示相应的省市区的数据
		List<ProviceBean> addressList = BaseApplication.getInstance().getAddressList();
		// These stay null when no region data is cached, and the dialog is then given nulls.
		List<WheelItem> provinceList = null;
		Map<String,List<WheelItem>> cityMaps = null;
		Map<String,List<WheelItem>> districtMaps = null;
		if(addressList != null && !addressList.isEmpty()){
			cityMaps = new HashMap<String,List<WheelItem>>();
			districtMaps = new HashMap<String,List<WheelItem>>();
			provinceList = new ArrayList<WheelItem>();
			for(ProviceBean infos:addressList){
				WheelItem temp_pro= new WheelItem();
				temp_pro.setId(infos.getId());
				temp_pro.setValue(infos.getFullname());
				// An item is marked selected only when its id equals the stored id string.
				if(provinceId != null && provinceId.equals(infos.getId())){
					temp_pro.setIssel(true);
				}
				provinceList.add(temp_pro);
				List<CityBean> citylist= infos.getCity();
				if(citylist!=null&&!citylist.isEmpty()){
					List<WheelItem> temp_citylist = new ArrayList<WheelItem>();
					for(CityBean citylists:citylist){
						WheelItem temp_city= new WheelItem();
						temp_city.setId(citylists.getId());
						temp_city.setValue(citylists.getFullName());
						if(cityId != null && cityId.equals(citylists.getId())){
							temp_city.setIssel(true);
						}
						temp_citylist.add(temp_city);
						List<DistrictBean> districtList = citylists.getDistrictList();
						if(null != districtList && !districtList.isEmpty()){
							List<WheelItem> distritLists = new ArrayList<WheelItem>();
							for(DistrictBean distritListInfo:districtList){
								WheelItem temp_districts= new WheelItem();
								temp_districts.setId(distritListInfo.getId());
								temp_districts.setValue(distritListInfo.getName());
								if(districtId != null && districtId.equals(distritListInfo.getId())){
									temp_districts.setIssel(true);
								}
								distritLists.add(temp_districts);
							}
							// District lists are keyed by city id across all provinces, so a
							// repeated city id would keep only the last list.
							districtMaps.put(temp_city.getId(), distritLists);
						}
					}
					// A province gets an entry in the city map only when it has at least one city.
					cityMaps.put(temp_pro.getId(), temp_citylist);
				}
			}
		}
		AreaSelectDialog2 areaSelect2 = new AreaSelectDialog2(mContext, new AreaSelectDialog2.OnAreaSelectedListener() {
			@Override
			public void onCancel() {
			}
			@Override
			public void onAreaSelected(WheelItem provinceSelected, WheelItem cityelSelected, WheelItem districtSelected) {
				StringBuffer strBuf = new StringBuffer();
				if(provinceSelected != null && !TextTimeUtils.isEmptyOrNull(provinceSelected.getValue())){
					strBuf.append(provinceSelected.getValue());
					province = provinceSelected.getValue();
				}
				if(cityelSelected != null && !TextTimeUtils.isEmptyOrNull(cityelSelected.getValue())){
					strBuf.append(" ");
					strBuf.append(cityelSelected.getValue());
					city = cityelSelected.getValue();
				}
				if(districtSelected!= null && !TextTimeUtils.isEmptyOrNull(districtSelected.getValue())){
					strBuf.append(" ");
					strBuf.append(districtSelected.getValue());
					district = districtSelected.getValue();
				}
				binding.etArea.setText(strBuf.toString()); 
				// The ids become "" for any level the picker leaves unselected; names for
				// unselected levels keep their previous values.
				AddressAddActivity.this.provinceId = String.valueOf(provinceSelected==null ?"":provinceSelected.getId());
				AddressAddActivity.this.cityId = String.valueOf(cityelSelected==null?"":cityelSelected.getId());
				AddressAddActivity.this.districtId = String.valueOf(districtSelected!=null ?districtSelected.getId() : "");
			}
		}, provinceList, cityMaps, districtMaps);
		areaSelect2.show();
	}

	private void submit() {
		// The checks run in order, and the first failure shows its toast and stops the save: name,
		// phone present, phone format, area, detail address, postcode.
		if(binding.etName.getText().toString().trim().isEmpty()){
			AppToast.showShort(mContext, CommonToasts.receiveNull());
			return;
		}
		if (binding.etPhone.getText().toString().trim().isEmpty()) {
			AppToast.showShort(mContext, CommonToasts.addressPhoneNull());
			return;
		} else if (!PhoneUtils.isAlwaysValidText(binding.etPhone.getText().toString())) {
			AppToast.showShort(mContext, CommonToasts.phoneFormatError());
			return;
		} else if (binding.etArea.getText().toString().trim().isEmpty()) {
			AppToast.showShort(mContext, CommonToasts.addressNull());
			return;
		} else if (binding.etAddress.getText().toString().trim().isEmpty()) {
			AppToast.showShort(mContext, CommonToasts.detailAddressNull());
			return;
		} else if(!TextTimeUtils.isEmptyOrNull(binding.etPostcode.getText().toString()) 
				&& !PhoneUtils.isNotEmpty(binding.etPostcode.getText().toString())){
			AppToast.showShort(mContext, CommonToasts.addressPostcodeError());
			return;
		}
		// Hides the keyboard before the progress dialog appears; any failure here is ignored.
		try{
			InputMethodManager imm = (InputMethodManager) binding.etPhone.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
			imm.hideSoftInputFromWindow(binding.etPhone.getWindowToken(), 0);  
		}catch(Exception e){
		}
		// 收集信息请求添加或者修改收获地址
		this.showProgressDialog(CommonToasts.addressSubmitProgress());
		// Code 207 inserts (type 1); every other code updates (type 2), which reads addressBean,
		// so edit launches must pass an "address" extra.
		if (requestCode == 207) {
			saveAddress(1);
		} else {
			saveAddress(2);
		}

	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		fillForm();
		//网络请求，初始化地址列表
		List<ProviceBean> addressList = BaseApplication.getInstance().getAddressList();
		// Region data is requested when the application is not flagged foreground or the cache is
		// empty; the 4358 response sets both.
		if(!BaseApplication.getInstance().isForeground() || null == addressList || addressList.isEmpty()){
			requestRegionData();
		}
	}

	@Override
	public void initData() {
		super.initData();
		// 206 when the launcher passes no code, which takes the plain edit path.
		requestCode = getIntent().getIntExtra("code",
				206);
		loginUser = (LoginBean)mUserPreference.readObject("APP_USER_KEY");
		prefs = new PrefsStore(mContext, "APP_ADDRESS_MANAGER_SHARE_KEY");
		addressBean = (AddressBean) getIntent().getSerializableExtra("address");
	}

	private void initTitleBar() {
		if (requestCode == 207) {
			setTitle(getString(R.string.title_address_add));
		} else {
			setTitle("修改收货地址");
		}
		setRightTxt(getString(R.string.opeartor_save));
		setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {

			@Override
			public void onClick(View v) {
				if (isNetwork()) {
					submit();
				}
			}
		});
	}

	public final void requestRegionData() {
		MineRemoteRequestHelper.getPcd(this);
	}

	public final void saveAddress(int type) {
		// An insert sends empty address id and default flag, with trailing flags 0 and 1.
		if(type==1){
			MineRemoteRequestHelper.insertOrUpdateAddress(this, type, "", "",  
					loginUser.id, provinceId, cityId, districtId,
					binding.etName.getText().toString(), binding.etPhone.getText().toString(),
					binding.etAddress.getText().toString(), binding.etPostcode.getText().toString(), 
					0, 1);
		}else{
			// A mobile-change edit (208) sends defaultFlag 1 and changemobile 0; other edits send
			// 0 and 1.
			int defaultFlag = 0; 
			int changemobile = 1;
			if(requestCode == 208){
				defaultFlag = 1;
				changemobile = 0;
			}
			MineRemoteRequestHelper.insertOrUpdateAddress(this, type, addressBean.getAddress_id(), 
					addressBean.getDefault_flag(), loginUser.id, provinceId, 
					cityId, districtId, binding.etName.getText().toString(), binding.etPhone.getText().toString(), 
					binding.etAddress.getText().toString(), binding.etPostcode.getText().toString(), 
					defaultFlag, changemobile);
		}
	}
	
	@Override
	public void dispatchNetResponse(final String state, final int requestType,
			final String message, Object t) { 
		// The progress dialog is dismissed for every response type, including ones ignored by the
		// default branch.
		cancelProgressDialog();
		switch (requestType) {
		case 4354:// 添加用户收货地址
			// "500" is the success state; "-1" shows a network error and any other state shows a
			// failure toast.
			if (state.equals("500")) {
				AddressBean returnAddressBean = new AddressBean();
				returnAddressBean.setAddress(binding.etAddress.getText().toString());
				returnAddressBean.setDefault_flag("0");
				returnAddressBean.setMobile(binding.etPhone.getText().toString());
				returnAddressBean.setZipcode(binding.etPostcode.getText().toString());
				setResult(260);
				this.finish();
			} else {
				if ("-1".equals(state)) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(this, Messages.operationFailed(), t);
				}
			}

			break;
		case 4355:// 修改用户收货地址
			if ("500".equals(state)) {
				// When the edited address is the cached default, addressBean is swapped for the
				// cached object, so the changes below are applied to that instance.
				boolean has_default_address = prefs.getBoolean("has_default_address", false);
				AddressBean default_address = (AddressBean) prefs.readObject("default_address");
				if(has_default_address && default_address!= null &&addressBean != null 
						&& default_address.getAddress_id().equals(addressBean.getAddress_id())){
					AddressBean temp = new AddressBean();
					temp = default_address;
					addressBean = temp;
				}
				// Only mobile-change edits return the updated address; the bean is refreshed from
				// the form, posted on the event bus with the old phone and its id, and returned
				// with result 208.
				if(addressBean != null && requestCode == 208){
					Intent intent = new Intent();
					String oldphone = addressBean.getMobile(); 
					addressBean.setProvince_id(provinceId);
					addressBean.setCity_id(cityId);
					addressBean.setDistrict_id(districtId);
					addressBean.setContact(binding.etName.getText().toString().trim());
					addressBean.setMobile(binding.etPhone.getText().toString().trim());
					addressBean.setAddress(binding.etAddress.getText().toString().trim());
					addressBean.setProvince(province);
					addressBean.setCity(city);
					addressBean.setDistrict(district);
					addressBean.setZipcode(binding.etPostcode.getText().toString().trim());
					addressBean.changemobile = 0;
					EventBus.getDefault().post(new MixedRecord(addressBean,MixedRecord.MODE_TWO,oldphone,addressBean.getAddress_id()));
					intent.putExtra("address", addressBean);
					setResult(208,intent);
				}
				else{
					// Plain edits just return 260 with no data.
					setResult(260);
				}
				this.finish();
			} else {
				if ("-1".equals(state)) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(this, CommonToasts.fetchImageFailed(), t);
				}
			}
			break;
		case 4358:
			if("500".equals(state)){
				// Each returned AddressBean becomes a ProviceBean that uses the province name as
				// both full name and name; an empty list is still cached, but a null result caches
				// nothing.
				BaseApplication.getInstance().setForeground(true);
				AddressResultBean result = (AddressResultBean) t;
				if(result != null){
					List<AddressBean> proviceBeanList = result.getAddressList();
					List<ProviceBean> temp = new ArrayList<ProviceBean>();
					if(proviceBeanList != null){
						for(AddressBean address : proviceBeanList){
							ProviceBean Provice = new ProviceBean();
							Provice.setFullname(address.getProvince());
							Provice.setName(address.getProvince());
							Provice.setId(address.getProvince_id());
							Provice.setCity(address.getCityList());
							temp.add(Provice);
						}
					}					
					BaseApplication.getInstance().setAddressList(temp);
				}
			}else{
				if ("-1".equals(state)) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), t);
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void setRootView() {
		// Sets the view binding that every other method reads.
		binding = AddressAddBinding.inflate(
				getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void LoadingFarlureClickCallBack() {

	}
}

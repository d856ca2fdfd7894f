/*
 * Lists the user's delivery addresses and lets them set a default, delete, edit or (in pick mode)
 * choose one. initData reads "come_inf_flag" (2 when missing), the user and the address preference
 * store. initWidget either shows the no-network state or creates the adapter and requests the
 * list. dispatchNetResponse handles types 4353 (list), 4357 (set default) and 4356 (delete),
 * keeping defaultAddress and the cached default in prefs in step. When leaving by the title back
 * button or the back key, the known default is returned through returnAddress.
 */
package com.talsara.wodeshaoyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddAddressActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.AddressBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.takeaway.TakeAwayAddressBean;

import app.adapter2.AddressAdapter;
import app.binding.AddressListBinding;
import app.callback.VoidCallback;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util2.PrefsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城地址列表
 */
public class AddressManagerActivity extends BaseTitleBarActivity2 implements
		AddressAdapter.OnSetDefaultListener,
		AddressAdapter.OnAddressDeleteListener, AddressAdapter.OnAddressEditListener {

	//请求响应判断
	public boolean hasDefaultLoaded = false;
	/**
	 * 1 is pick mode, where a row click returns that address with result 259; 2 returns the
	 * default with 258; other values set no result.
	 */
	public int comeFlag = 258;
	public AddressListBinding binding;
	public LoginBean loginUser;

	/**
	 * Both stay null when initWidget finds no network.
	 */
	public AddressAdapter adapter;
	public List<AddressBean> addressList;
	//删除操作选中position
	public int deletePos = -1;
	/**
	 * Returned to the caller when leaving; set from the first loaded default or a successful
	 * set-default response.
	 */
	public AddressBean defaultAddress;
	
	public PrefsStore prefs;

	@Override
	public void setRootView() {
		binding = AddressListBinding.inflate(getLayoutInflater());
		setContentView(binding.getRootView());
	}

	private void initTitleBar() {
		setTitle(getString(R.string.title_address_manager));
		setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener() {
			@Override
			public void onClick() {
				// The default address is set as the result before the screen closes, so the caller
				// receives it.
				if(hasDefaultLoaded){
					returnAddress(defaultAddress);
				}
				onBackPressed();
			}
		});
	}

	public final void requestAddressList(){
		MineRemoteRequestHelper.getAddressList(this, loginUser.id);
	}
	
	@Override
	public void dispatchNetResponse(String state, final int requestType,final String message, Object t) {
		cancelProgressDialog();
		switch (requestType) {
		// The first entry with flag "1" is cached; defaultAddress is only taken from it when none
		// has been loaded yet.
		case 4353:
			if (state.equals("500")) {
				if (t == null)
					return;
				addressList = (List<AddressBean>) t;
				if (addressList.size()>0) {
					boolean found = false;
					for (AddressBean addresslist : addressList) {
						if(addresslist.getDefault_flag().equals("1")){
							saveDefaultAddress(addresslist);
							if(defaultAddress==null && !hasDefaultLoaded){
								AddressBean defaultList = new AddressBean();
								defaultList = addresslist;
								defaultAddress = defaultList;
								hasDefaultLoaded = true;
							}
							found = true;
							break;
						}
					}
					
					// When no entry is flagged, the first one is marked default locally and
					// cached, without a server request.
					if (!found) {
						// 缓存收货地址
						saveDefaultAddress(addressList.get(0));
						addressList.get(0).setDefault_flag("1");
						defaultAddress = addressList.get(0);
						hasDefaultLoaded = true;
					}
					adapter.setAddresses(addressList);
					binding.emptyLayout.setErrorType(4);
					binding.bodyScrollView.setVisibility(View.VISIBLE);
				} else {
					binding.emptyLayout.setErrorType(3);
					binding.bodyScrollView.setVisibility(View.GONE);
				}
			} else if("-2".equals(state)){
				return;
			} else {
				// On failure, the empty state is shown when nothing is listed yet; otherwise only
				// a toast is shown.
				if(null==addressList || addressList.isEmpty()){
					binding.emptyLayout.setErrorType(3);
					binding.bodyScrollView.setVisibility(View.GONE);
				}else{
					AppHelper.showToastOrFallback(this, Messages.operationFailed(), t);
				}
			}
			break;
		case 4357:
			if (state.equals("500")) {
				hasDefaultLoaded = true;
				// Entries are matched by address id against pos, the value the adapter passed to
				// onSetDefault, e.g. pos 42 matches address_id "42"; the match becomes default and
				// all others get flag "0".
				for (AddressBean addresslist : addressList) {
					if (addresslist.getAddress_id().equals(String.valueOf(pos))) {
						AddressBean a = new AddressBean();
						a = addresslist;
						defaultAddress = a;
						addresslist.setDefault_flag("1");
						saveDefaultAddress(addresslist);
					}else{
						addresslist.setDefault_flag("0");
					}
				}
				adapter.setAddresses(addressList);
			} else {
				if ("-1".equals(state)) {
					AppToast.showShort(mActivity,
							Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(this, Messages.operationFailed(), t);
				}
			}
			break;
		case 4356:
			if (state.equals("500")) {
				// Removal is by list index stored when the delete dialog opened.
				if (deletePos != -1) {
					addressList.remove(deletePos);
					adapter.setAddresses(addressList);
				}
			} else {
				if ("-1".equals(state)) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(this, Messages.operationFailed(), t);
				}
			}
			break;
		default:
			break;
		}
	}

	/** 缓存默认收货地址 */
	public final void saveDefaultAddress(AddressBean defaultAddress) {
		// Cached under the same keys that AddressAddActivity reads after an update.
		prefs.putBoolean3("has_default_address", true);
		prefs.saveObject(defaultAddress, "default_address");
	}

	public final void returnAddress(AddressBean address) {
		// A null address leaves the result unset.
		if(address==null)
			return;
		Intent intent = new Intent();
		intent.putExtra("address", address);
		switch (comeFlag) {
		case 1:
			setResult(259,intent);
			break;
		case 2:
			setResult(258,intent);
			break;
		default:
			break;
		}
	}
	
	public int pos = -1;
	@Override
	public void onSetDefault(int position) {
		// The same value is sent as the id and kept in pos for matching in the 4357 response.
		MineRemoteRequestHelper.setDefaultAddress(this, loginUser.id, position);
		pos = position;
	}

	@Override
	public void onDelete(final int addressId, final int position) {
		// deletePos is stored before confirmation, so it holds the last row whose delete was
		// offered.
		deletePos = position;//将选中的position复制给删除操作的position
		DialogHelper.Dialogs.confirmDeleteAddress(mContext, new VoidCallback() {
			@Override
			public void onCallBack() {
				// The delete request takes an array; here it always has one id.
				int[] ids = {addressId};
				MineRemoteRequestHelper.deleteAddressByRemote(AddressManagerActivity.this, loginUser.id, ids);
			}
		});
	}

	@Override
	public void onEdit(AddressBean address) {
		// Copies the address into a TakeAwayAddressBean; Integer.parseInt throws if any id, flag
		// or penalty string is not numeric.
		TakeAwayAddressBean takeawayaddress = new TakeAwayAddressBean();
		takeawayaddress.userid = ""+address.getUserId();
		takeawayaddress.address_id = Integer.parseInt(address.getAddress_id());
		takeawayaddress.provinceId = Integer.parseInt(address.getProvince_id());
		takeawayaddress.province = address.getProvince();
		takeawayaddress.cityId = Integer.parseInt(address.getCity_id());
		takeawayaddress.city = address.getCity();
		takeawayaddress.districtId = Integer.parseInt(address.getDistrict_id());
		takeawayaddress.district = address.getDistrict();
		takeawayaddress.contact = address.getContact();
		takeawayaddress.mobile = address.getMobile();
		takeawayaddress.address = address.getAddress();
		takeawayaddress.defaultFlag = Integer.parseInt(address.getDefault_flag());
		takeawayaddress.changemobile = address.changemobile;
		takeawayaddress.penalty = Integer.parseInt(address.getPenalty());
		takeawayaddress.longitude = address.getLongitude();
		takeawayaddress.latitude = address.getLatitude();
		takeawayaddress.detailaddr = address.getDetailaddr();
		Bundle bundle = new Bundle();
		bundle.putBoolean("eb_ischange", true);
		bundle.putSerializable("eb_change", takeawayaddress);
		// Opened with request code 1111 and the "eb_ischange" flag, so the page edits this address
		// rather than adding one.
		ActivityLauncher.startActivityForResultWithBundle(this, EBussinessAddAddressActivity.class,bundle,1111);
	}
	@Override
	public void initData() {
		super.initData();
		// 页面跳转过来的数据
		comeFlag = getIntent().getExtras().getInt("come_inf_flag", 2);
		loginUser = (LoginBean)mUserPreference.readObject("APP_USER_KEY");
		prefs = new PrefsStore(mContext, "APP_ADDRESS_MANAGER_SHARE_KEY");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();
		// Without network the list, adapter and request are never set up.
		if(!enableNetwork()){
			binding.emptyLayout.setErrorType(1);
			binding.bodyScrollView.setVisibility(View.GONE);
			return;
		}
		addressList = new ArrayList<AddressBean>();
		adapter = new AddressAdapter(this, addressList);
		adapter.setOnSetDefaultListener(this);
		adapter.setOnDeleteListener(this);
		adapter.setOnEditListener(this);
		binding.addressList.setAdapter(adapter);
		
		requestAddressList();
		
		binding.addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Row clicks act only in pick mode; an address flagged changemobile 1 first shows
				// a phone dialog, which opens AddressAddActivity with code 208.
				if (comeFlag == 1) {
					AddressBean selectAddress = new AddressBean();
					if (addressList.get(position) == null) 
						selectAddress = null;
					else 
						selectAddress = addressList.get(position);
					if(null!=selectAddress && selectAddress.changemobile==1){
						final AddressBean fiannlAddresBean = selectAddress;
						DialogHelper.Dialogs.showUnfaithPhoneDialog((BaseActivity) mActivity,selectAddress.getMobile(),new VoidCallback(){
							@Override
							public void onCallBack() {
								Intent _intent = new Intent(mContext,AddressAddActivity.class);
								_intent.putExtra("code", 208);
								_intent.putExtra("address", fiannlAddresBean);
								AddressManagerActivity.this.startActivityForResult(_intent, 208);
							}
						},null);
					}else{
						returnAddress(selectAddress);
						AddressManagerActivity.this.onBackPressed();
					}
				}
			}
		});
		binding.addAddressButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Adding opens the same page with no bundle and request code 1110.
				ActivityLauncher.startActivityForResultWithBundle(AddressManagerActivity.this, EBussinessAddAddressActivity.class,null,1110);
			}
		});
	}

	@Override
	public void LoadingFarlureClickCallBack() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The list is reloaded only when the result code is 1111; results 208 and 260 from
		// AddressAddActivity do not trigger it.
		if(1111 == resultCode){
			requestAddressList();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When a default is known, the first back press returns it, finishes and consumes the
		// event; otherwise normal back handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK	&& event.getRepeatCount() == 0) {
			if(hasDefaultLoaded){
				returnAddress(defaultAddress);
				this.finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

/*
 * First step of a two-step driver application: it collects a plate number and a car brand and
 * passes them to PrivoTecApplyDriverTwoActivity inside a PrivoTecDriverInfoBean. initData reads
 * any bean given as the "driverinfo" extra. initWidget shows the loading state and requests the
 * brand list, and dispatchNetResponse keeps that list for the wheel picker and then fills the form
 * from the bean. goNext checks both fields, reuses or creates the bean and opens the second step.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecBrandListBean;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecDriverInfoBean;

import app.binding.PrivoTecApplyDriverOneBinding;
import app.callback.VoidCallback;
import app.dialog.WheelSelectDialog;
import app.strings.Messages;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.ViewStyles;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请成为车主
 */
public class PrivoTecApplyDriverOneActivity extends BaseTitleBarActivity2 {

	/**
	 * Null when the screen is opened through launcher, which puts no extra; goNext creates a bean
	 * if it is still null, so step two always receives one.
	 */
	public PrivoTecDriverInfoBean driverInfo;
	
	/**
	 * Left null until a non-empty list arrives; showBrandPicker casts each element to
	 * PrivoTecBrandListBean and opens nothing while this is null or empty.
	 */
	public List brandList;
	
	public Dialog dialog;
	
	public PrivoTecApplyDriverOneBinding binding;

	public static void launcher(Context context){
		
		Intent intent = new Intent(context, PrivoTecApplyDriverOneActivity.class);
		// setFlags replaces any earlier flags, so addFlags must follow it; NEW_TASK lets a
		// non-Activity context start this screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	public static void launchWithInfo(Context context, PrivoTecDriverInfoBean info){
		
		Intent intent = new Intent(context, PrivoTecApplyDriverOneActivity.class);
		intent.putExtra("driverinfo", info);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void initData() {
		super.initData();
		
		driverInfo = (PrivoTecDriverInfoBean) getIntent().getSerializableExtra("driverinfo");
	}

	@Override
	public void initWidget() {
		super.initWidget();

		initTitleBar();

		binding.servicePhone.setText("客服热线："+ BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
		
		loading();
		
		requestBrands();
		
		binding.nextButton.setOnClickListener(this);
		binding.brandMainLayout.setOnClickListener(this);
		binding.servicePhone.setOnClickListener(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 初始化title
	 */
	private void initTitleBar() {
		
		setTitle("申请成为车主");
		ViewStyles.applyTransparentBackground(binding.nextButton);
	}
	
	/**
	 * 拨打号码
	 * @param phone
	 */
	private void dialPhone(final String phone){
		
		// The callback reads the dialog field, so that field must hold this dialog before the user
		// confirms; a second dialPhone call overwrites it.
		dialog = DialogHelper.Dialogs.showCallPhoneDialog(mContext, phone, new VoidCallback() {
			
			@Override
			public void onCallBack() {
				
				dialog.dismiss();
				requestPhonePerssion(phone);
			}
		});
	}

	@Override
	public void setRootView() {

		binding = PrivoTecApplyDriverOneBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}
	
	public final void fillForm(PrivoTecDriverInfoBean driverInfo){
		
		if(driverInfo != null){
			
			binding.carNumber.setText(driverInfo.getCarno());
			binding.brandName.setText(driverInfo.getBrand());
		}
	}
	
	/**
	 * 请求汽车品牌
	 */
	public final void requestBrands(){
		
		PrivotecRequestHelper.getPrivoTecBrands(this);
	}
	
	public final void goNext(){
		
		String brand = binding.brandName.getText().toString().trim();
		String carno = binding.carNumber.getText().toString().trim();
		
		if(TextTimeUtils.isEmptyOrNull(carno)){
			
			AppToast.showWithAppContext("请填写您的车牌号", 3000);
			return;
		}
		
		if(TextTimeUtils.isEmptyOrNull(brand)){
			
			AppToast.showWithAppContext("请选择您的车品牌", 3000);
			return;
		}
		
		if(driverInfo == null ){
			
			driverInfo = new PrivoTecDriverInfoBean();
		}
		
		driverInfo.setBrand(brand);
		driverInfo.setCarno(carno);
		
		PrivoTecApplyDriverTwoActivity.launchWithDriverInfo(this, driverInfo);
	}
	
	/**
	 * 显示汽车品牌选择器
	 * @param datas
	 * @param title
	 */
	public final void showBrandPicker(List datas,String title){
		
		if(datas!=null && !datas.isEmpty()){
			
			List<WheelItem> pickerdatas = new ArrayList<WheelItem>();
			// Ids are list positions as strings, so the third brand gets "2"; fvalue and value
			// both carry the brand name.
			for(int i=0;i< datas.size();i++){
				
				WheelItem item = new WheelItem();
				PrivoTecBrandListBean obj = (PrivoTecBrandListBean) datas.get(i);
				item.setFvalue(obj.getBrandName());
				item.setId(""+i);
				item.setValue(obj.getBrandName());
				pickerdatas.add(item);
			}
			
			new WheelSelectDialog(mContext, title, pickerdatas, null, null, new WheelSelectDialog.WheelSelectListener() {
				
				@Override
				public void onSelected(WheelItem one, WheelItem two, WheelItem three) {
					
					// Only the first wheel is used; a null or blank pick leaves the current brand
					// text unchanged.
					if(one != null && !TextTimeUtils.isEmptyOrNull(one.getValue())){
						
						binding.brandName.setText(one.getValue());
					}
				}
			}).show();
		}
	}
	
	@Override
	public void LoadingFarlureClickCallBack() {
		
		loading();
		requestBrands();
	}
	
	@Override
	public void dispatchNetResponse(String responseType, int notify_code, String message, Object obj) {
		
		switch(notify_code){
		
		// The one response code handled here. A "500" type with a non-empty list keeps the list
		// for the picker, and an empty list shows no-data. "-1" shows a network error toast and
		// the failure state, and any other type shows no-data.
		case 70919:
			
			loadSuccess();
			
			if(responseType.equals("500")){
				
				List list = (List) obj;
				
				if(list != null && !list.isEmpty()){
					
					brandList = list;
				}else{
					
					loadNoData();
				}
			}else if(responseType.equals("-1")){
				
				AppToast.showShort(mActivity,Messages.networkError());
				loadFailure();
			}
			else{
				
				loadNoData();
			}
			
			// Runs after every outcome, so a bean passed in still fills plate and brand when the
			// brand request fails.
			fillForm(driverInfo);
			
			break;
		}
	}

	@Override
	public void onClick(View v) {
		super.widgetClick(v);
		
		int viewId = v.getId();
		
		if(viewId == R.id.privotec_applydriver_one_nextbtn){
			
			goNext();
		}else if(viewId == R.id.privotec_publish_findman_brand_main){
			
			showBrandPicker(brandList, "选择车品牌");
		}else if(viewId == R.id.privotec_applydriver_one_servicephone){
			
			dialPhone(BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
		}
	}
}

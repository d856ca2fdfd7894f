/*
 * Second step of the driver application: it collects name, ID number, phone and three photos,
 * uploads the new photos one at a time, then submits everything after login. Photo slots are
 * numbered 1 to 3. showPhotoDialog records the slot in picIndex, and both the gallery and the
 * camera path end in processPicture, which stores a ForumPublishContentImgsItem under that slot in
 * picItems. Slots that already have a server URL, from the passed bean or from a finished upload,
 * sit in uploadedUrls under the same number. commit validates, uploadFiles chains the uploads,
 * loginAndSubmit sends the request, and dispatchNetResponse opens the driver info screen on
 * success.
 */
package com.talsara.wodeshaoyang.activity.privotec;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.PrivotecRequestHelper;
import com.talsara.wodeshaoyang.data.privotec.PrivoTecDriverInfoBean;

import app.binding.PrivoTecApplyDriverBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.file.FileUtils2;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.AppToast;
import app.util.AppHelper;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.ImageUploader;
import app.util.PermissionUtils;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请车主二级(上传资料)页面
 */
public class PrivoTecApplyDriverTwoActivity extends BaseTitleBarActivity2 {

	/**
	 * Carries plate and brand from step one; loginAndSubmit reads both from it when the request is
	 * sent.
	 */
	public PrivoTecDriverInfoBean driverInfo;

	/**
	 * 上传的照片
	 */
	public Map picItems = new HashMap();
	
	/**
	 * 上传完成后的图片连接
	 */
	public Map uploadedUrls = new HashMap();
	
	/**
	 * Slot chosen in showPhotoDialog; it must stay unchanged until the gallery callback or the
	 * camera result reaches processPicture.
	 */
	public int picIndex;
	
	/**
	 * 拍照时候的照片路径
	 */
	public String imagePath;
	
	/**
	 *弹框
	 */
	public Dialog dialog;
	
	/**
	 * Kept so that opening the menu again first dismisses a still-showing one, and so its item
	 * handlers can close it.
	 */
	public BottomMenuDialog photoDialog;
	
	public PrivoTecApplyDriverBinding binding;
	
	public static void launchWithDriverInfo(Context context, PrivoTecDriverInfoBean info){

		Intent intent = new Intent(context, PrivoTecApplyDriverTwoActivity.class);
		// Same flags as step one; NEW_TASK must be added after setFlags or it would be lost.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("driverinfo", info);
		context.startActivity(intent);
	}
	
	@Override
	public void initData() {
		super.initData();
		
		driverInfo = (PrivoTecDriverInfoBean) getIntent().getSerializableExtra("driverinfo");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void initWidget() {
		super.initWidget();

		initTitleBar();
		
		// Shared corner radius, indent and stroke width in pixels for the three photo-slot
		// borders. The fill colour is fully transparent, so only the gray_e1 stroke shows.
		int roundRadius = NavigationBarUtils.dpToPx(this, 2);
		int  roundIndent = NavigationBarUtils.dpToPx(this, 5);
		int  strokeWidth = NavigationBarUtils.dpToPx(this, 1);
		
		GradientDrawable gradientDrawable1 = DrawableFactory.createGradientDrawable(Color.parseColor("#00000000"),strokeWidth, getResources().getColor(R.color.gray_e1),roundIndent,roundRadius,0,0,0,0);
		binding.privotecApplydriverTwoDrivinglisence1Fmain.setBackground(gradientDrawable1);
		
		GradientDrawable gradientDrawable2 = DrawableFactory.createGradientDrawable(Color.parseColor("#00000000"),strokeWidth, getResources().getColor(R.color.gray_e1),roundIndent,roundRadius,0,0,0,0);
		binding.privotecApplydriverTwoDrivinglisence2Fmain.setBackground(gradientDrawable2);
		
		GradientDrawable gradientDrawable3 = DrawableFactory.createGradientDrawable(Color.parseColor("#00000000"),strokeWidth, getResources().getColor(R.color.gray_e1),roundIndent,roundRadius,0,0,0,0);
		binding.privotecApplydriverTwoGphotomain.setBackground(gradientDrawable3);
		// Also seeds uploadedUrls, so slots that already have a URL pass commit without a new
		// photo.
		fillForm(driverInfo);
		
		binding.privotecApplydriverTwoCommit.setOnClickListener(this);
		binding.privotecApplydriverTwoDrivinglisence1Fmain.setOnClickListener(this);
		binding.privotecApplydriverTwoDrivinglisence2Fmain.setOnClickListener(this);
		binding.privotecApplydriverTwoGphotomain.setOnClickListener(this);
		binding.privotecApplydriveServicephone.setOnClickListener(this);
	}
	
	/**
	 * 填充固定数据
	 * @param data
	 */
	private void fillForm(PrivoTecDriverInfoBean data){
		
		if(data!=null){
			
			binding.privotecApplydriverTwoName.setText(data.getName());
			binding.privotecApplydriverTwoCardnumber.setText(data.getIdcard());
			binding.privotecApplydriverTwoPhone.setText(data.getMobile());
			
			if(!TextTimeUtils.isEmptyOrNull(data.getPic1())){
				
				ImageLoader.getInstance().loadImageAdaptive(binding.privotecApplydriverTwoDrivinglisence1, data.getPic1());
				// Keys are boxed Integers 1 to 3, the same keys that processPicture, uploadFiles
				// and loginAndSubmit use.
				uploadedUrls.put(1, data.getPic1());
			}
			
			if(!TextTimeUtils.isEmptyOrNull(data.getPic2())){
				
				ImageLoader.getInstance().loadImageAdaptive(binding.privotecApplydriverTwoDrivinglisence2, data.getPic2());
				uploadedUrls.put(2, data.getPic2());
			}
			
			if(!TextTimeUtils.isEmptyOrNull(data.getPic3())){
				
				ImageLoader.getInstance().loadImageAdaptive(binding.privotecApplydriverTwoGphoto, data.getPic3());
				uploadedUrls.put(3, data.getPic3());
			}
		}
	}
	
	/**
	 * 提交
	 */
	private void commit(){
		
		String name = binding.privotecApplydriverTwoName.getText().toString().trim();
		String cardNum = binding.privotecApplydriverTwoCardnumber.getText().toString().trim();
		String phone = binding.privotecApplydriverTwoPhone.getText().toString().trim();
		
		if(TextTimeUtils.isEmptyOrNull(name)){
			
			AppToast.showWithAppContext("请填写您的真实姓名", 3000);
			return;
		}
		
		if(TextTimeUtils.isEmptyOrNull(cardNum)){
			
			AppToast.showWithAppContext("请填写您的身份证号码", 3000);
			return;
		}
		
		// Only a length below 18 is rejected here; no other ID format check is made.
		if(cardNum.length() < 18){
			
			AppToast.showWithAppContext("请填写正确的身份证号码", 3000);
			return;
		}
		
		if(TextTimeUtils.isEmptyOrNull(phone)){
			
			AppToast.showWithAppContext("请填写您的联系方式", 3000);
			return;
		}
		
		// A slot passes with either a new local photo or an earlier URL. Checks run in slot order
		// 1, 2, 3 and stop at the first missing one.
		if(!picItems.containsKey(1) && !uploadedUrls.containsKey(1)){
			
			AppToast.showWithAppContext("请上传您的行驶证蓝本照", 3000);
			return;
		}
		
		if(!picItems.containsKey(2)&&!uploadedUrls.containsKey(2)){
			
			AppToast.showWithAppContext("请上传您的驾驶证黑本照", 3000);
			return;
		}
		
		if(!picItems.containsKey(3) && !uploadedUrls.containsKey(3)){
			
			AppToast.showWithAppContext("请上传您的人车合照", 3000);
			return;
		}
		
		// Only new local photos are queued, in slot order. For example, new photos in slots 1 and
		// 3 with slot 2 prefilled give [item1, item3].
		List<ForumPublishContentImgsItem> items = new ArrayList<ForumPublishContentImgsItem>();
		
		if(picItems.containsKey(1)){
			
			items.add((ForumPublishContentImgsItem) picItems.get(1));
		}
		
		if(picItems.containsKey(2)){
			
			items.add((ForumPublishContentImgsItem) picItems.get(2));
		}
		
		if(picItems.containsKey(3)){
			
			items.add((ForumPublishContentImgsItem) picItems.get(3));
		}
		
		showProgressDialog();
		
		// With no new photos, the prefilled URLs go straight to submission. Otherwise the progress
		// dialog stays up until dispatchNetResponse or an upload failure callback cancels it.
		if(!picItems.isEmpty()){
			
			uploadFiles(items, 0);
		}
		else{
			
			//全部都上传过了
			loginAndSubmit(uploadedUrls);
		}
	}
	
	/**
	 * 初始化title
	 */
	private void initTitleBar() {

		setTitle("申请成为车主");
		
		ViewStyles.applyTransparentBackground(binding.privotecApplydriverTwoCommit);
		binding.privotecApplydriveServicephone.setText("客服热线："+ BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
	}
	
	/**
	 * 拨打号码
	 * @param phone
	 */
	private void dialPhone(final String phone){
		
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
		
		binding = PrivoTecApplyDriverBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}
	
	/**
	 * 登录之后再提交申请车主的请求
	 */
	public final void loginAndSubmit(final Map urls){

		// The request is sent only from the login callback, and the three text fields are read
		// again at that moment. In the [item1, item3] example, urls.get(1) and urls.get(3) come
		// from uploads and urls.get(2) comes from the bean.
		LoginActivity.loginWithListener(this, new LoginCallback() {

			@Override
			public void onLogin(LoginBean loginBean) {

				String name = binding.privotecApplydriverTwoName.getText().toString().trim();
				String cardNum = binding.privotecApplydriverTwoCardnumber.getText().toString().trim();
				String phone = binding.privotecApplydriverTwoPhone.getText().toString().trim();

				//开始上传数据
				PrivotecRequestHelper.privoTecDriverReq(PrivoTecApplyDriverTwoActivity.this,loginBean.id,driverInfo.getCarno(), driverInfo.getBrand(),name,cardNum,phone,(String)urls.get(1),(String)urls.get(2),(String)urls.get(3));
			}

		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode==Activity.RESULT_OK){

			// 1001 is the request code camera() uses, and imagePath was set there before the
			// capture intent started.
			if ((requestCode == 1001)) {

				if(imagePath == null){
					return;
				}

				// A 200 by 200 pair is handed to BitmapUtils.toLocalFile together with the
				// captured path.
				IntPair first = new IntPair();

				first.setSecond(200);
				first.setFirst(200);

				LocalImageHelper.LocalFile file = BitmapUtils.toLocalFile(imagePath,first);
				// A captured photo goes through the same path as a gallery pick and uses the slot
				// saved in picIndex.
				processPicture(file, picIndex);
			}
		}
	}
	
	/**
	 * 执行上传操作
	 */
	public final void uploadFiles(final List infos,final int index){
		
		// selIndex is the photo's slot, so its URL lands under the right key wherever the item
		// sits in infos.
		final int selIndex = ((ForumPublishContentImgsItem)infos.get(index)).getSelindex();
		
		String localPic = ((ForumPublishContentImgsItem)infos.get(index)).getLocalPic();
		
		ImageUploader imageUploader = ImageUploader.getInstance();

		imageUploader.setListener(new ImageUploader.UploadListener() {
			
			@Override
			public void initUpload(int fileLength) {
				
			}
			
			@Override
			public void onUploadSucced(String url) {
				
				// A returned URL that does not contain "upload" counts as a failure: the progress
				// dialog closes and nothing is submitted.
				if(url.contains("upload")){
					
					// Uploads run one after another, and the next starts only after this one
					// succeeds. When no item is left, or the next item has no local path, the
					// collected URLs are submitted. In the example, index 0 stores slot 1, index 1
					// stores slot 3, and then submission runs.
					uploadedUrls.put(selIndex, url);
					
					// 依次上传下一张，全部完成后提交
					if(index+1 < infos.size() && !TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem)infos.get(index+1)).getLocalPic())){
						
						uploadFiles(infos,  index+1);
					}
					else{
						
						loginAndSubmit(uploadedUrls);
					}
				}
				else{
					
					cancelProgressDialog();
					AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
				}
			}
			
			@Override
			public void onUploadProcess(int uploadSize) {
				
			}
			
			@Override
			public void onUploadFailed(int error_code) {
				
				cancelProgressDialog();
				AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
			}
			
			@Override
			public void onUploadError(String error_message) {
				
				cancelProgressDialog();
				AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
			}
		});
		
		// Form fields sent with each file; the file itself goes under the "Filedata" part name.
		Map map = new HashMap();
		map.put("account_id",String.valueOf(ServerIds.appIdA));
		map.put("fr", "driver_pic");
		map.put("check", "nocheck");

		String filePaamName = "Filedata";
		imageUploader.uploadWithCompress(localPic, filePaamName, UploadPaths.getUploadUrl(), map);
	}

	@Override
	public void dispatchNetResponse(String responseType,int notify_code, String message, Object data) {

		switch(notify_code){

		case 70920:

			cancelProgressDialog();

			// On "500" the driver info screen opens for the logged-in id and this step closes.
			// "-1" shows a network error toast. Any other type goes to showToastOrFallback with
			// "申请失败" as the fallback text.
			if(responseType.equals("500")){

				AppToast.showShort(mActivity, "申请成功");
				
				PrivoTecDriverInfoActivity.launcher(mContext, BaseApplication.getInstance().getLoginBean().id);
				finish();
			}else if(responseType.equals("-1")){

				AppToast.showShort(mActivity,Messages.networkError());
			}
			else{

				AppHelper.showToastOrFallback(this, "申请失败", data);
			}
			break;

		}
	}

	/**
	 * 选择照片
	 */
	private void selectPhoto() {

		PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				new PhotoSelectDialog(mContext, 1, new PhotoSelectDialog.SelectCallback() {

					@Override
					public void onGetSuccess(List result) {

						if (result != null && !result.isEmpty()) {

							// Only the first returned file is used, for the slot saved in
							// picIndex.
							processPicture((LocalImageHelper.LocalFile) result.get(0), picIndex);
						}
					}
				}).show();
			}

			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 * 使用相机拍照
	 */
	private void camera() {

		PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				File vFile = FileUtils2.getImageDir(mContext, false);
				if (vFile != null) {
					// 调用相机
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// The name comes from the current time in milliseconds, so each capture gets
					// its own file. From API 24 the file is exposed through a FileProvider content
					// URI; older versions pass a plain file URI.
					String filename = System.currentTimeMillis() + ".png";
					File image = new File(vFile, filename);
					imagePath = image.getPath();
					Uri imageUri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", image) : Uri.fromFile(image);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, 1001);
				} else {
					AppToast.showShort(mContext, Messages.storageInsufficient());
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 *
	 * 设置图片
	 */
	public final void processPicture(LocalImageHelper.LocalFile localfile, int picIndex) {

		if(localfile == null){
			return;
		}

		ForumPublishContentImgsItem imgPath = new ForumPublishContentImgsItem();

		imgPath.setLocalPic(localfile.getOriginalUri());
		imgPath.setLocalthbPic(localfile.getThumbnailUri());

		// inJustDecodeBounds reads only width and height, without loading pixels; these values are
		// stored and also used to build the image path.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(localfile.getOriginalUri(), options);
		imgPath.setPw(options.outWidth);

		imgPath.setPh(options.outHeight);
		LoginBean login = BaseApplication.getInstance().getLoginBean();
		String name = GifUtils.getFileName(localfile.getOriginalUri());

		// When no login exists, "1001" is used as the id part of the path; the thumbnail name is
		// derived from the same path.
		String imgPathValue = AppHelper.buildImagePath(0, login != null ? login.id : "1001", name, options.outWidth, options.outHeight);

		imgPath.setPic(imgPathValue);
		imgPath.setThbpic(AppHelper.toThumbnailName(imgPathValue));

		// Any slot other than 1 or 2 updates the group photo view.
		if (picIndex == 1) {

			ImageLoader.getInstance().loadImageAdaptive(binding.privotecApplydriverTwoDrivinglisence1, imgPath.getLocalthbPic());
		} else if (picIndex == 2) {

			ImageLoader.getInstance().loadImageAdaptive(binding.privotecApplydriverTwoDrivinglisence2, imgPath.getLocalthbPic());
		} else {

			ImageLoader.getInstance().loadImageAdaptive(binding.privotecApplydriverTwoGphoto, imgPath.getLocalthbPic());
		}

		imgPath.setSelindex(picIndex);

		picItems.put(this.picIndex, imgPath);
	}

	public final void showPhotoDialog(int index, int exampleIndex, String title) {

		// Set before the menu opens, because both menu choices finish asynchronously and
		// processPicture relies on this value afterwards.
		picIndex = index;

		if (photoDialog != null && photoDialog.isShowing()) {
			photoDialog.dismiss();
		}

		photoDialog = new BottomMenuDialog.Builder(mContext).
				addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						selectPhoto();

						photoDialog.dismiss();
					}

				}).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				camera();

				photoDialog.dismiss();
			}

		}).setExampleIndex(exampleIndex).setTitle(title).create();

		photoDialog.show();
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		
	}
	
	@Override
	public void onClick(View v) {
		
		// Base click handling runs first. Then the view id picks an action, and each photo slot
		// opens the menu with its own slot number and sample index.
		super.widgetClick(v);
		
		int id = v.getId();
		
		if(id == R.id.privotec_applydriver_two_commit){
			
			commit();
		}
		else if(id == R.id.privotec_applydriver_two_drivinglisence1_fmain){
			
			showPhotoDialog(1,1,"请上传行驶证[蓝本]");
		}
		else if(id == R.id.privotec_applydriver_two_drivinglisence2_fmain){
			
			showPhotoDialog(2,2,"请上传驾驶证[黑本]");
		}
		else if(id == R.id.privotec_applydriver_two_gphotomain){
			
			showPhotoDialog(3,3,"请上传人车合照照片");
		}
		else if(id == R.id.privotec_applydrive_servicephone){
			
			dialPhone(BaseApplication.getInstance().getHomeResult().getAbout().getPhone());
		}
	}
}

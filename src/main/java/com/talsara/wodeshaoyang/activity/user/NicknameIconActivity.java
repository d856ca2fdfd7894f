/*
 * Lets the logged-in user set an avatar, nickname and gender, then saves them to the server and to
 * local stores. A nickname fetched at start, and again on refresh, fills the form. The avatar
 * comes from a default-icon picker, the gallery or the camera; gallery and camera images first
 * pass through CropImgActivity. editMode records which of avatar and nickname differ from what the
 * server supplied; the text watcher, the crop result and the default-icon result update it, and
 * saving reads it. Submitting validates the form, may show a review notice, uploads a local image
 * if needed, then sends the profile; a successful reply updates the cached user objects,
 * broadcasts a login-state change and closes the screen.
 */
package com.talsara.wodeshaoyang.activity.user;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CropImgActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PersonalBean;
import com.talsara.wodeshaoyang.data.helper.UserRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.user.UserNickname;

import app.span.ByteLengthFilter;

import app.dialog.BottomMenuDialog;
import app.dialog.DialogHelper;

import app.callback.VoidCallback;

import app.binding.ActivityNicknameIconBinding;

import app.config.ServerIds;

import app.image2.ImageLoader;

import app.strings.CommonToasts;
import app.strings.Messages;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import util.ImageUploader;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;

import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import files.FileUtils2;

import broadcast.LocalBroadcaster;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class NicknameIconActivity extends BaseActivity {
	private ActivityNicknameIconBinding binding;
	private ImageLoader imageLoader = ImageLoader.getInstance();	
	private String userId;
	//获取昵称后记录当前昵称
	private UserNickname userNickname;
	private int transparentColor;
	private int whiteColor;
	private int grayTextColor;
	private int cornerRadius;
	private int imageRadius;
	/**
	 * 1 goes with the man row and 2 with the woman row; the onClick handlers switch only between
	 * these two values.
	 */
	private int gender = 1;
	/**
	 * Stays true until the first nickname arrives; while true, load failures replace the whole
	 * page with an error view, and applyNicknameInfo also fills the avatar.
	 */
	private boolean isFirstLoad;
	private LoginBean loginUser;
	//记录是否通过接口获取了昵称
	private boolean nicknameFromServer;
	private GradientDrawable selectedBackground;
	// 0-都没修改，1-只改了头像，2-只改了昵称，3-都改了
	private int editMode = 0;
	//提交时使用的昵称和头像地址
	private String newNickname;
	private String newHeadImageUrl;
	//本地图像路径
	private String localImagePath;
	//服务器头像路径
	private String serverHeadImage;
	/**
	 * File the camera app writes into, set just before the capture intent is sent and read when
	 * request 100 returns.
	 */
	private String capturePath;
	private BottomMenuDialog photoDialog;

	@Override
    public void setRootView() {
        binding = ActivityNicknameIconBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSwipeBackLayout().setEdgeTrackingEnabled(0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tells whatever activity is now on top of the stack to show its index message window; any
		// exception, such as when that activity is not a BaseActivity, is ignored.
		try {
			((BaseActivity) ActivityStack.getInstance().currentActivity())
					.showIndexMessageWindow();
		} catch (Exception e) {
		}
	}

	/**
	 * Left empty, and dispatchKeyEvent routes the back key here, so back does nothing; the only
	 * finish() in this class runs after a successful save.
	 */
	@Override
	public void onBackPressed() {

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	@Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both down and up events for the back key so no other handler sees it; only the
        // up event reaches onBackPressed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onBackPressed();
            }
            return true;
        }

        return super.dispatchKeyEvent(event);
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the capture path if the activity is recreated while the camera app is in front, so
		// request 100 can still find the photo.
		outState.putString("filePath", capturePath);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// A path already set in this instance is kept; the saved one is used only when the field
		// is empty.
		if (TextUtils.isEmpty(capturePath)) {
			capturePath = savedInstanceState.getString("filePath");
		}
	}

	@Override
	public void initData() {
		super.initData();
		loginUser = BaseApplication.getInstance().getLoginBean();
		userId = loginUser.id;

		transparentColor = getResources().getColor(R.color.transparent);
		whiteColor = getResources().getColor(R.color.white);
		grayTextColor = getResources().getColor(R.color.base_txt_three_color);

		// Gender starts at 1, so the man row is styled as selected here and the woman row greyed.
		binding.manIv.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);
		binding.womanIv.setColorFilter(grayTextColor, PorterDuff.Mode.SRC_IN);

		cornerRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(),
				20.0F);
		imageRadius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(),
				25.0F);
		int selectedColor = SkinTheme.getInstance().getThemeColor();
		selectedBackground = DrawableFactory.createRoundDrawable(
				selectedColor, 0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius);
        binding.manRl.setBackground(selectedBackground);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initStatusBar();
		SkinTheme.getInstance().applyTopBarHeight(mContext, binding.topView, 0);
		ViewStyles.applyBackgroundRadius(binding.forgetTv, imageRadius);
		binding.loadDataView.showLoading();
		isFirstLoad = true;
		
		// Same request the refresh button sends; its reply is handled as case 1296 in
		// dispatchNetResponse.
		UserRemoteRequestHelper.getNickname(this, userId, 1, 1, 0);

		// Caps the nickname input at 16 as counted by ByteLengthFilter; checkAndSubmit separately
		// requires at least 2 characters after trimming.
		InputFilter[] filters = { new ByteLengthFilter(16) };
		binding.nicknameEt.setFilters(filters);
		binding.nicknameEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// setText from applyNicknameInfo also fires this callback; the flag marks that one
				// call so a server nickname clears the nickname part of editMode (2→0, 3→1) while
				// a user edit sets it (0→2, 1→3). The flag is reset at once, so the next keystroke
				// counts as a user edit.
				if (nicknameFromServer) {
					nicknameFromServer = false;
					if (editMode == 2) {
						editMode = 0;
					} else if (editMode == 3) {
						editMode = 1;
					}
				} else {
					if (editMode == 0) {
						editMode = 2;
					} else if (editMode == 1) {
						editMode = 3;
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
		});
		binding.changeIcTv.setOnClickListener(this);
		binding.manRl.setOnClickListener(this);
		binding.womanRl.setOnClickListener(this);
		binding.refreshIv.setOnClickListener(this);
		binding.forgetTv.setOnClickListener(this);
		binding.picIv.setOnClickListener(this);
	}

	/**
	 * 显示拍照选择框
	 */
	private void showPhotoChoiceDialog() {
		BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(this);
		builder.addItem(getResources().getString(R.string.dialog_item_select_default),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ActivityLauncher.startActivityForResultWithBundle(NicknameIconActivity.this,
								SelectDefaultIconActivity.class, null, 103);
						photoDialog.dismiss();
					}
				});
		builder.addItem(getResources().getString(R.string.dialog_item_photo_tag),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onPickFromGallerySelected();
						photoDialog.dismiss();
					}
				});
		builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag),
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						takePhoto();
						photoDialog.dismiss();
					}
				});

		// The dialog is kept in a field so each item's listener can dismiss it after starting its
		// action.
		photoDialog = builder.create();
		photoDialog.show();
	}

	/**
	 * 处理从图库选择
	 */
	private void onPickFromGallerySelected() {
		PermissionUtils.requestAlbumPermission(this, "选择图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(intent, 102);
			}

			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 * 处理拍照
	 */
	private void takePhoto() {
		PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				File dir = FileUtils2.getCaptureDir(mContext, false);
				if (dir != null) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// A timestamp name gives each capture its own file in the capture directory.
					String imageName = System.currentTimeMillis() + ".png";
					File file = new File(dir, imageName);
					capturePath = file.getPath();
					Uri uri;
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
					} else {
						uri = Uri.fromFile(file);
					}
					intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					startActivityForResult(intent, 100);
				} else {
					AppToast.showShort(mContext, Messages.storageInsufficient());
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	@Override
	public void dispatchNetResponse(String code, int requestCode,
			String message, Object responseObject) {
		super.dispatchNetResponse(code, requestCode, message, responseObject);
		switch (requestCode) {
			case 1296:
				// Case 1296 is the nickname reply, both for the first load and for the refresh
				// button, so both the page loader and the progress dialog are dismissed.
				binding.loadDataView.hideLoading();
				cancelProgressDialog();		
				// A "500" reply carrying a UserNickname fills the form; any other body in that
				// branch shows the empty view.
				if ("500".equals(code)) {
					if (responseObject != null
							&& (responseObject instanceof UserNickname)) {
						userNickname = (UserNickname) responseObject;
						applyNicknameInfo(userNickname);
					} else {
						binding.loadDataView.showEmpty();
					}
				} else if ("-1".equals(code)) {
					// After a nickname has been shown, a later failed refresh keeps the form and
					// only shows a toast.
					if (isFirstLoad) {
						binding.loadDataView.showNetworkError();
					}
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					if (isFirstLoad) {
						binding.loadDataView.showError(AppHelper.getMessageFromJson(mActivity, Messages.loadDataFailed(), message));
					}
					AppHelper.showJsonMessageToast(mActivity,Messages.loadDataFailed(),message);
				}
				break;
			case 1297:
				binding.loadDataView.hideLoading();
				cancelProgressDialog();
				if ("500".equals(code)) {
					// When getMembersSetinfo() is 1, only fields whose editMode bit is clear are
					// copied locally: with 0 both, with 1 the nickname, with 2 the avatar URL,
					// with 3 neither. When it is not 1, neither is copied. Gender is always
					// copied.
					if(BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() == 1) {
						if (editMode == 0) {
							//都没修改的情况
							loginUser.headimage = newHeadImageUrl;
							loginUser.nickname = newNickname;
						} else if (editMode == 1) {
							//只改头像
							loginUser.nickname = newNickname;
						} else if (editMode == 2) {
							//只改昵称
							loginUser.headimage = newHeadImageUrl;
						}
					}
					loginUser.sex = gender;

					// The cached PersonalBean gets the same selective update, if one is stored.
					PersonalBean personalBean = (PersonalBean) mUserPreference.getObject("APP_MEMBER_KEY");
					if (personalBean != null) {
						if(BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() == 1) {
							if (editMode == 0) {
								//都没修改的情况
								personalBean.headimage = newHeadImageUrl;
								personalBean.nickname = newNickname;
							} else if (editMode == 1) {
								//只改头像
								personalBean.nickname = newNickname;
							} else if (editMode == 2) {
								//只改昵称
								personalBean.headimage = newHeadImageUrl;
							}
						}
						personalBean.sex = gender;
						mUserPreference.putObject(personalBean, "APP_MEMBER_KEY");
					}
					mUserPreference.putObject(loginUser, "APP_USER_KEY");

					// Updates the in-memory login user and notifies local listeners through the
					// broadcast, then the screen closes.
					mAppcation.setLoginBean(loginUser);
					Intent intent = new Intent("csl.loginchangstate.broadcast");
					LocalBroadcaster.getInstance(mContext).sendBroadcast(intent);
					
					AppToast.showShort(mActivity,getString(R.string.toast_address_save_succed));
					finish();
				} else if ("-1".equals(code)) {
					AppToast.showShort(mActivity, Messages.networkError());			
				} else {
					AppHelper.showJsonMessageToast(mActivity,Messages.loadDataFailed(),message);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * 应用获取到的昵称
	 */
	private void applyNicknameInfo(UserNickname userNickname) {
		// Marks the next text change as coming from the server so the watcher does not count it as
		// a user edit.
		nicknameFromServer = true;
		if (isFirstLoad) {
			isFirstLoad = false;
			localImagePath = null;
			// The full URL is kept for local caching after save, while serverHeadImage keeps only
			// the server-side name that submitChanges sends without uploading.
			newHeadImageUrl = userNickname.img_url + userNickname.headimage;
			serverHeadImage = userNickname.headimage;
			imageLoader.loadImage(binding.picIv, userNickname.img_url + userNickname.headimage);
			binding.nicknameEt.setText(userNickname.nickname);
		} else {
			// On refresh only the nickname is replaced, so an avatar the user already picked
			// stays.
			binding.nicknameEt.setText(userNickname.nickname);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Requests 100 and 102 both lead to CropImgActivity under request 101; only the crop
		// result changes the avatar state.
		if (resultCode == RESULT_OK) {
			String imgPath = null;
			switch (requestCode) {
			case 100:
				//拍照
				if(!TextTimeUtils.isEmptyOrNull(capturePath)){
					Intent intent = new Intent(this, CropImgActivity.class);
					intent.putExtra("IMG_FILEPATH",capturePath);
					startActivityForResult(intent, 101);
				}else{
					AppToast.showShort(mContext,CommonToasts.mineSelfUpdatePathError());
				}
				break;
			case 101:
				//裁剪头像
				String modifyPath = data.getStringExtra("RESULT_DATA_FILEPATH");
				if(modifyPath != null){
					// A cropped image must be uploaded, so serverHeadImage is cleared and
					// submitChanges takes the upload path. The avatar bit is set: 0→1, 2→3.
					localImagePath = modifyPath;
					serverHeadImage = null;
					imageLoader.loadImage(binding.picIv, modifyPath);
					if (editMode == 0) {
						//当前都没修改
						editMode = 1;
					} else if (editMode == 2) {
						//当前只修改了昵称
						editMode = 3;
					}
				}else{
					AppToast.showShort(mContext,CommonToasts.mineSelfUpdatePathError());
				}
				break;
			case 102:
				//选择相册
				Uri selectedImage = data.getData();
				// Reads the file path from the MediaStore DATA column of the picked URI; the
				// cursor is closed in finally, and a missing row leaves imgPath null, which leads
				// to the toast.
				String[] filePathColumns = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver()
						.query(selectedImage, filePathColumns, null, null, null);
				if (c != null) {
					try {
						if (c.moveToFirst()) {
							int columnIndex = c.getColumnIndexOrThrow(filePathColumns[0]);
							imgPath = c.getString(columnIndex);
						}
					} finally {
						c.close();
					}
				}
				if(!TextTimeUtils.isEmptyOrNull(imgPath)){
					Intent intent = new Intent(this, CropImgActivity.class);
					intent.putExtra("IMG_FILEPATH",imgPath);
					startActivityForResult(intent, 101);
				}else{
					AppToast.showShort(mContext,CommonToasts.fetchImageFailed());
				}
				break;
			default:
				break;
			}
		} else if(resultCode == 201){
			String showIcon = data.getStringExtra("content_icon");
			String headImage = data.getStringExtra("head_image");
			if (!TextTimeUtils.isEmptyOrNull(showIcon)) {
				localImagePath = null;
				serverHeadImage = headImage;
				newHeadImageUrl = showIcon;
				imageLoader.loadImage(binding.picIv, showIcon);
				if (editMode == 1) {
					editMode = 0;
				} else if (editMode == 3) {
					editMode = 2;
				}
			} else {
				AppToast.showShort(mContext, CommonToasts.fetchImageFailed());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.change_ic_tv:
			case R.id.pic_iv:
			    showPhotoChoiceDialog();
			    break;
			case R.id.man_rl:
			    // Tapping the row that is already selected does nothing; otherwise gender flips
			    // and the two rows swap their text colour, background and icon tint.
			    if (gender == 2) {
					gender = 1;
					binding.manTv.setTextColor(whiteColor);
					binding.womanTv.setTextColor(grayTextColor);
					binding.manRl.setBackground(selectedBackground);
					binding.womanRl.setBackgroundColor(transparentColor);
					binding.manIv.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);
					binding.womanIv.setColorFilter(grayTextColor, PorterDuff.Mode.SRC_IN);
				}
			    break;
			case R.id.woman_rl:
			    if (gender == 1) {
					gender = 2;
					binding.manTv.setTextColor(grayTextColor);
					binding.womanTv.setTextColor(whiteColor);
					binding.womanRl.setBackground(selectedBackground);
					binding.manRl.setBackgroundColor(transparentColor);
					binding.manIv.setColorFilter(grayTextColor, PorterDuff.Mode.SRC_IN);
					binding.womanIv.setColorFilter(whiteColor, PorterDuff.Mode.SRC_IN);
				}
			    break;
			case R.id.refresh_iv:
			    // Fetches a new nickname; case 1296 then replaces only the text, and the watcher
			    // treats it as unchanged.
			    showProgressDialog("获取随机昵称");
				UserRemoteRequestHelper.getNickname(this, userId, 1, 1, 0);
			    break;
			case R.id.forget_tv:
			    //提交信息
				checkAndSubmit();
			    break;
		}
	}


	/**
	 * 提交之前先检查信息准确性，并针对不同情况进行提醒
	 */
	private void checkAndSubmit(){
		// An avatar exists if it is either a local cropped file or a server-side image name; with
		// neither, the form is not sent.
		if(TextTimeUtils.isEmptyOrNull(localImagePath)
				&& TextTimeUtils.isEmptyOrNull(serverHeadImage)){
			AppToast.showShort(mContext,"请选择头像");
			return;
		}
		if(TextTimeUtils.isEmptyOrNull(binding.nicknameEt.getText().toString().trim())){
			AppToast.showShort(mContext,getString(R.string.nickname_edit_hint));
			return;
		}
		// Counts characters of the trimmed text, so "a b" (3 characters) passes while "a" fails.
		if(binding.nicknameEt.getText().toString().trim().length() < 2){
			AppToast.showShort(mContext,"最小长度2个汉字或2个字符");
			return;
		}
		// When getMembersSetinfo() is 1 and anything changed, the user must acknowledge a review
		// notice before the submit is sent; otherwise it is sent at once.
		if(BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() == 1
				&& editMode != 0) {
			DialogHelper.showNonCancelableDialog(mContext,"审核提醒",
					"知道了", "为杜绝非法、不良信息的传播。平台已启动头像昵称审核机制。您的头像或昵称将在审核通过后才展示出来。在此之前，系统将为您分配默认的头像。",
					new VoidCallback() {
						@Override
						public void onCallBack() {
							submitChanges();
						}
					});
		}else {
			submitChanges();
		}
	}

	/**
	 * 通知服务器更新数据,必要时先上传头像
	 */
	private void submitChanges() {
		showProgressDialog(Messages.processingHint());
		// A server-side image name is sent directly; otherwise the local cropped file is uploaded
		// first, and updateUserProfile runs from the upload callback.
		if(!TextTimeUtils.isEmptyOrNull(serverHeadImage)){
			updateUserProfile(serverHeadImage);
		}else {
			uploadHeadImage(localImagePath);
		}
	}

	private void uploadHeadImage(String path) {
		ImageUploader imageUploader = ImageUploader.getInstance();
		ImageUploader.UploadListener uploadListener = new ImageUploader.UploadListener() {
			@Override
			public void initUpload(int requestCode) {
			}

			@Override
			public void onUploadProcess(int percent) {
			}

			@Override
			public void onUploadError(String errorCode) {
				cancelProgressDialog();
				AppToast.showShort(mContext,CommonToasts.mineSelfUploadFail());
			}

			@Override
			public void onUploadFailed(int statusCode) {
				cancelProgressDialog();
				AppToast.showShort(mContext,CommonToasts.mineSelfUploadFail());
			}

			@Override
			public void onUploadSucced(String result) {
				// Only a result containing "upload" is accepted as the stored image URL; anything
				// else is treated like a failed upload and closes the progress dialog.
				if(result.contains("upload")){
					newHeadImageUrl = result;
					updateUserProfile(result);
				}else{
					cancelProgressDialog();
					AppToast.showShort(mContext,CommonToasts.mineSelfUploadFail());
				}
			}
		};
		imageUploader.setListener(uploadListener);
		// Form fields sent with the file, which goes under the "Filedata" part name to the URL
		// from UploadPaths.
		Map<String, String> dataMap = new HashMap<>();
		dataMap.put("account_id", String.valueOf(ServerIds.appIdA));
		dataMap.put("fr", "chat_icon");
		dataMap.put("check", "nocheck");
		imageUploader.upload(path, "Filedata",
				UploadPaths.getUploadUrl(), dataMap);
	}

	/**
	 * 最终的提交方法
	 */
	private void updateUserProfile(String resultImg){
		// The nickname is read at submit time and kept so the success handler can copy it into the
		// cached user objects.
		newNickname = binding.nicknameEt.getText().toString().trim();
		UserRemoteRequestHelper.updateUserNickname(this, userId,
				resultImg, newNickname, gender, editMode);
	}

}

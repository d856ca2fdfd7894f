/*
 * Collects a review for one ordered goods line: a score, text of at least 10 characters, up to
 * four photos, an optional video, an optional voice note and an anonymous flag. Pressing submit
 * runs a chain of steps, and each one starts the next from its success callback: video first-frame
 * image, then the video, then the voice note, then the comment request. The server's reply carries
 * a comment id. If photos exist, they are queued in TaskInfoDB and ImgUploadDB and
 * UploadImgService is started. Local broadcasts for that id then drive the progress dialog and
 * finish the screen or offer a retry.
 */
package com.talsara.wodeshaoyang.activity.ebusinessuni;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.ebusiness.EbOrderGoodsListBean;
import com.talsara.wodeshaoyang.data.ebusiness.EbElviZoEntity;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.enums.TaskType;

import forum.adapter.PublishImageAdapter;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.EvaluateSubmitBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.dialog.VoiceRecordDialog;
import app.event.LabelValue;
import files.FileUtils2;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.PriceFormatter;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.GifUtils;
import helper.ImageUploader;
import app.util.JsonUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.strings.Messages;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 评论晒卖
 */
public class EbussinessEvaluateSubmitActivity extends BaseTitleBarActivity2 {

	private EvaluateSubmitBinding binding;


	private BottomMenuDialog bottomMenuDialog;

	/**
	 * Path of the file the camera app writes into; it is saved in onSaveInstanceState so
	 * onActivityResult can still find the shot if the activity is recreated meanwhile.
	 */
	private String cameraFile;// 相片文件

	/**
	 * Side length in pixels of one photo grid cell, computed in initParams; cells are square.
	 */
	private int gridItmeWidth =0;
	private int gridItmeHeight = 0;// 选择图片显示的宽高

	/**
	 * Selected photos, newest first; also the backing list of imgGridAdapter, so any change here
	 * must be followed by a grid refresh.
	 */
	private List<ForumPublishContentImgsItem> imgItemList;
	private PublishImageAdapter imgGridAdapter;
	private ImageLoader manager = ImageLoader.getInstance();

	/**
	 * Duration and local path of the recorded voice note; an empty filePath means no voice note,
	 * and submitCommentRecord then skips the voice upload.
	 */
	private int time;
	private String filePath;

	private static final int REQUEST_CODE_CAMERA = 1001;// 拍摄

	private ProgressDialog2 processDiaolog;
	private VoiceRecordDialog mVoiceDialog;
	/**
	 * Total byte counts reported by initUpload for the thumbnail, video and voice uploads; the
	 * progress callbacks divide by them and skip the update while they are still 0.
	 */
	private int imgTFileSize;
	private int videoTFileSize;
	private ForumPublishContentImgsItem mVideoItem;
	private int voiceTFileSize;
	private LoginBean loginBean;
	private UniLoginInfoBean mUniLoginBean;
	private EbOrderGoodsListBean mBean;
	/**
	 * Read from the launch extras and false by default; submit only calls the comment request when
	 * it is false.
	 */
	private boolean isInstore;

	/**
	 * The goods line bean travels as a Serializable under the key "detailId" and is read back
	 * under the same key in initWidget; NEW_TASK lets a non-Activity context start the screen.
	 */
	public static void launcher(Context context, EbOrderGoodsListBean bean) {
		Intent intent = new Intent(context, EbussinessEvaluateSubmitActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle b = new Bundle();
		b.putSerializable("detailId", bean);
		intent.putExtras(b);
		context.startActivity(intent);
	}

	/**
	 * Same as the two-argument launcher, but also stores the isInstore flag that decides whether
	 * submit sends the comment.
	 */
	public static void launcher(Context context, EbOrderGoodsListBean bean,boolean isInstore) {
		Intent intent = new Intent(context, EbussinessEvaluateSubmitActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle b = new Bundle();
		b.putSerializable("detailId", bean);
		b.putBoolean("isInstore",isInstore);
		intent.putExtras(b);
		context.startActivity(intent);
	}

	/**
	 * Requires a login before opening. The video is passed under the extra "video", which only
	 * onNewIntent reads; initWidget reads only "detailId" and "isInstore".
	 */
	public static void launcherTop(final Context mContext, final EntityVideo ev) {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean loginInfo) {
				Intent intent = new Intent(mContext, EbussinessEvaluateSubmitActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("video", ev);
				mContext.startActivity(intent);
			}
		});
	}

	@Override
	public void LoadingFarlureClickCallBack() {
	}

	@Override
	public void setRootView() {
		binding = EvaluateSubmitBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		// Upload progress comes from UploadImgService through LocalBroadcastManager; the receiver
		// is registered here and unregistered in onDestroy.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
		filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(msgReceiver, filter);//注册广播
	}

	@Override
	public void initWidget() {
		super.initWidget();
		
		// Extras must be read before setProdInfo runs, because it renders mBean and does nothing
		// when mBean is null.
		loginBean = BaseApplication.getInstance().getLoginBean();
		mUniLoginBean = BaseApplication.getInstance().getUniLoginInfo();
		Bundle b = getIntent().getExtras();
		if(b!=null) {
			mBean = (EbOrderGoodsListBean) b.getSerializable("detailId");
			isInstore = b.getBoolean("isInstore", isInstore);
		}
		
		setTitle("评价晒单");
		
		getUniServer();

		binding.submitBtnTv.setBackgroundColor(SkinTheme.getInstance().getPrimaryColor());

        binding.discussScoreView.setEbussiness(true);
        binding.discussScoreView.setNameTv("商品评论");
		binding.discussScoreView.setNameColor(getResources().getColor(R.color.base_txt_one_color));
		// The score view starts at 10, and submit sends getScore() unchanged, so a user who never
		// touches it submits 10.
		binding.discussScoreView.setCheckInScore(10);//默认10分

		setProdInfo();
		// initParams must run before initGridView, because the adapter receives the cell size at
		// construction.
		initParams();
		initGridView();
		
		binding.resetBtnTv.setOnClickListener(this);
		binding.submitBtnTv.setOnClickListener(this);
		binding.cameraBtnIv.setOnClickListener(this);
		binding.anonymousLayout.setOnClickListener(this);
		
		binding.videoBtnIv.setOnClickListener(this);
		binding.recordBtnIv.setOnClickListener(this);
	}


	private void getUniServer() {
		EbussinessHelper.getServerUni(this);
		}

	private void initParams() {
		// Four cells share the screen width minus 20dp; for example, a 1080px screen where 20dp is
		// 60px gives (1080 - 60) / 4 = 255px per cell.
		gridItmeWidth = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils
				.dpToPx(this, 20)) / 4.0F);

		gridItmeHeight = gridItmeWidth;
	}

	// 初始化图片gridview
	private void initGridView() {
		imgItemList = new ArrayList<ForumPublishContentImgsItem>();
		// The adapter is built around the same list instance as imgItemList and takes this
		// activity as its delete listener.
		imgGridAdapter = new PublishImageAdapter(this, imgItemList, new IntPair(gridItmeWidth, gridItmeHeight));
		imgGridAdapter.setDeleteListener(this);
		binding.cameraGv.setAdapter(imgGridAdapter);

		binding.cameraGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				closeKeyBoard();
				// A cell with no local picture opens the add-photo menu; any other cell opens the
				// full-screen viewer at that position.
				if (TextTimeUtils.isEmptyOrNull(imgItemList.get(position).getLocalPic())) {
					showAddPicPop();// 添加图片
				} else {// 查看图片
					gotoShowImgs(position);
				}
			}
		});
	}
	// 关闭键盘事件
	private void closeKeyBoard() {
		// getCurrentFocus() can return null when no view has focus; the resulting exception is
		// caught and logged instead of crashing.
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Logger.logError(e.toString());
		}
	}

	private static final int MAXIMGSIZE = 4;// 最大的图片数量

	// 添加图片
	private void showAddPicPop() {
		// Bottom sheet with two entries, album and camera; each entry dismisses the sheet after
		// starting its action.
		bottomMenuDialog = new BottomMenuDialog.Builder(this).addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectPhoto();
				bottomMenuDialog.dismiss();
			}
		}).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				camera();
				bottomMenuDialog.dismiss();
			}
		}).create();
		bottomMenuDialog.show();
	}

	private void selectPhoto() {
		PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				// The picker may only return as many images as slots remain; with three photos
				// already chosen, size is 4 - 3 = 1.
				int size = MAXIMGSIZE - imgItemList.size();
				new PhotoSelectDialog(mContext, size, new PhotoSelectDialog.SelectCallback() {
					@Override
					public void onGetSuccess(List<LocalImageHelper.LocalFile> images) {
						resultForImages(images);
					}
				}).show();
			}

			@Override
			public void onFailed() {

			}
		});
	}
	
	// 拍照
	private void camera() {
		PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				// A null temp directory means there is no usable storage, so the camera is not
				// started and a toast is shown instead.
				File file = FileUtils2.getTempDir(mContext, false);
				if(file != null) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 启动拍照
					// The file name is the current time in milliseconds plus ".png", so successive
					// shots get different files.
					String fileName = System.currentTimeMillis()+".png";
					File file1 = new File(file, fileName);
					cameraFile = file1.getPath();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
						Uri uriForFile = FileProvider.getUriForFile(mContext,
								"com.talsara.wodeshaoyang.provider", file1);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
					} else {
						 intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file1));
					}
					startActivityForResult(intent, REQUEST_CODE_CAMERA);
				}else{
					AppToast.showShort(mContext, Messages.storageInsufficient());
				}
			}

			@Override
			public void onFailed() {

			}
		});
	}

	private void showPostFailureDialog(final UploadItem item) {
		// Any earlier failure dialog is dismissed first, so only one is shown at a time.
		if (postdialog != null && postdialog.isShowing()) postdialog.dismiss();
		postdialog = DialogHelper.Dialogs.showPostErrorDialog(mContext,
				new VoidCallback() {
					@Override
					public void onCallBack() {
						// Retry does nothing while there is no network. When there is a network,
						// it reloads the stored task by task id, user id and type and hands it to
						// the upload service again, which re-arms the progress dialog.
						if (isNetwork()) {
							postdialog.dismiss();
							showCustomProcessDialog();
							processDiaolog.showProgressView();
							TaskInfoEntity entity = TaskInfoDB.getInstance(EbussinessEvaluateSubmitActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
							goupload(entity);
						}
					}
				},
				new VoidCallback() {
					@Override
					public void onCallBack() {
						postdialog.dismiss();
						finish();
					}
				}
		);
		// The back key is consumed, so the dialog can only close through its retry or leave
		// buttons.
		postdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog1, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK)
					return true;
				else
					return false;
			}
		});
	}

	private void goupload(TaskInfoEntity entity) {
		// Starts UploadImgService with the whole task entity as its extra; the service's results
		// come back to msgReceiver.
		Intent intent = new Intent(this, UploadImgService.class);
		intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
		startService(intent);
	}

	private void resultForVideo(final EntityVideo ev) {
		if (ev != null) {
			// inJustDecodeBounds reads only the first frame's width and height, without loading
			// pixels.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(ev.getFirstImgPath(), options);

			mVideoItem = new ForumPublishContentImgsItem();
			mVideoItem.setLocalPic(ev.getPath());
			mVideoItem.setLocalthbPic(ev.getFirstImgPath());
			mVideoItem.setPw(options.outWidth);
			mVideoItem.setPh(options.outHeight);
			mVideoItem.setVtime(ev.getDuration());
			mVideoItem.setFileType(1);
			int w = 0;
			int h = 0;
			// Landscape frames get a wide 16:9 box and portrait frames a narrow 9:16 one. On a
			// 1080px screen with 80dp = 240px, landscape is 840 x 472 (840 * 9 / 16 = 472.5,
			// truncated). With 20dp = 60px, portrait is 340 x 604.
			if (options.outWidth > options.outHeight) {
				w = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 80);
				h = w * 9 / 16;
			} else {
				w = (BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 20)) / 3;
				h = w * 16 / 9;
			}
			binding.videoFrameLayout.getLayoutParams().width = w;
			binding.videoFrameLayout.getLayoutParams().height = h;
			binding.videoFrameLayout.setVisibility(View.VISIBLE);

			binding.itemView.forumGridItemDelete.setVisibility(View.VISIBLE);
			binding.itemView.forumGridItemVideo.setVisibility(View.VISIBLE);

			ImageLoader.getInstance().loadImageAdaptive(binding.itemView.forumGridItemImg, ev.getFirstImgPath());
			binding.itemView.forumGridItemImg.setIsgif(GifUtils.isGif(ev.getPath()));
			binding.itemView.forumGridItemImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the preview plays the local video; the delete button clears
					// mVideoItem so commit skips the video uploads.
					ForumVideoPayActivity.launcher(mContext, ev.getPath(), ev.getFirstImgPath(), ev.getDuration());
				}
			});
			binding.itemView.forumGridItemDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					removeVideo();
				}
			});
		}
	}

	private void removeVideo() {
		// Nulling mVideoItem is what makes commit call submitCommentRecord(null) instead of
		// uploading a video.
		binding.videoFrameLayout.setVisibility(View.GONE);
		mVideoItem = null;
	}
	
	// 拍照返回
	private void resultForImages(List<LocalImageHelper.LocalFile> list) {
		// Each picked image is inserted at index 0, so the newest ends up first and a multi-image
		// pick appears in reverse order.
		if (null != list) {
			for (int i = 0; i < list.size(); i++) {
				LocalImageHelper.LocalFile file = list.get(i);

				ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
				item.setLocalPic(file.getOriginalUri());
				item.setLocalthbPic(file.getThumbnailUri());

				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(file.getOriginalUri(), options);

				item.setPw(options.outWidth);
				item.setPh(options.outHeight);
				// buildImagePath gets the loop index, the uni login id (or a fixed id when
				// mUniLoginBean is null), the file name and the pixel size; the resulting path is
				// the server path that submit and pulishImgs later use.
				String uid = mUniLoginBean != null ? mUniLoginBean.getId() : "1001";
				String picpath = AppHelper.buildImagePath(i, uid, GifUtils.getFileName(file.getOriginalUri()), options.outWidth, options.outHeight);
				item.setPic(picpath);
				item.setThbpic(AppHelper.toThumbnailName(picpath));

				imgItemList.add(0, item);
			}
			// Drops the element at index 4; for example, four old photos plus one new one at the
			// front leaves the oldest at index 4, and it is removed.
			if(imgItemList.size() > 4)  //超出4张图时 去掉第5张
				imgItemList.remove(4);
			imgGridAdapter.setItems(imgItemList);
			binding.cameraGv.setAdapter(imgGridAdapter);
		}
	}

	/**
	 *  拍照返回
	 */
	private void resultForImages(LocalImageHelper.LocalFile file) {
		// Same as the list version, for the single file built from a camera shot; it always uses
		// index 0 for buildImagePath.
		if (null != file) {
			ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
			item.setLocalPic(file.getOriginalUri());
			item.setLocalthbPic(file.getThumbnailUri());

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getOriginalUri(), options);

			item.setPw(options.outWidth);
			item.setPh(options.outHeight);
			String uid = mUniLoginBean != null ? mUniLoginBean.getId() : "1001";
			String picpath = AppHelper.buildImagePath(0, uid, GifUtils.getFileName(file.getOriginalUri()), options.outWidth, options.outHeight);
			item.setPic(picpath);
			item.setThbpic(AppHelper.toThumbnailName(picpath));

			imgItemList.add(0, item);
			if(imgItemList.size() > 4)  //超出4张图时 去掉第5张
				imgItemList.remove(4);
			imgGridAdapter.setItems(imgItemList);
			binding.cameraGv.setAdapter(imgGridAdapter);
		}
	}

	// 浏览已选图片
	private void gotoShowImgs(int pos) {
		ActivityLauncher.showForumImages(this, imgItemList, pos);
	}
	
	private void video() {
		PermissionUtils.requestCameraPermission(this, "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				GardenVideoSecretMainActivity.launcher(mActivity,9);
			}

			@Override
			public void onFailed() {

			}
		});
	}

	private void voice() {
		String msg;
		// The prompt text mentions storage only below API 33; the requested permissions themselves
		// are decided inside PermissionUtils.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			msg = "语音需要您授权系统录音和存储权限";
		} else {
			msg = "语音需要您授权系统录音权限";
		}
		PermissionUtils.requestAudioPermission(this, msg, new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				// Any open record dialog is dismissed before a new one is created, so only one
				// recorder is active.
				if (mVoiceDialog != null) {
					mVoiceDialog.dismiss();
					mVoiceDialog = null;
				}

				mVoiceDialog = new VoiceRecordDialog(mContext, new VoiceRecordDialog.VoiceRecordListener() {
					@Override
					public void onVoiceRecordComplete(String f, int duration) {
						// After recording, the voice row is shown, and filePath and time are kept
						// for toUploadRecord.
						binding.voiceLayout.setVisibility(View.VISIBLE);
						binding.voiceView.setVoice(null, f, duration, false);
						filePath = f;
						time = duration;
					}
				});
				mVoiceDialog.show();
			}

			@Override
			public void onFailed() {

			}
		});
		// The clear button is bound on every call, whether or not the permission was granted;
		// clearing resets filePath and time.
		binding.clearVoiceIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				remoreVoice();
			}
		});
	}

	private void remoreVoice() {
		// An empty filePath makes submitCommentRecord skip the voice upload on the next submit.
		time = 0;
		filePath = "";
		binding.voiceLayout.setVisibility(View.GONE);
	}

	@Override
	public void dispatchNetResponse(String errorCode, int requestCode, String errorMessage, Object result) {
		// In both request codes, errorCode "500" is the branch that parses a successful result,
		// and "-1" is reported as a network error.
		switch (requestCode) {
		case 1151079:
			if ("500".equals(errorCode)) {
				errorMessage = AppHelper.getJsonMessageOr(mContext, "", errorMessage);
				// The unwrapped body is parsed into UniServerBean, then cached both in preferences
				// under "APP_UNI_SERVER_KEY" and on the application.
				UniServerBean data = (UniServerBean) JsonUtils.fromJson2(errorMessage, UniServerBean.class);
				mUserPreference.saveObject(data, "APP_UNI_SERVER_KEY");
				BaseApplication.getInstance().setUniServer(data);
			} else if ("-1".equals(errorCode)) {
				AppToast.showShort(mContext, Messages.networkError());
			} else {
				AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), errorMessage);
			}
			break;
		case 1151013:
			if ("500".equals(errorCode)) {
				try {
					// The body is JSON whose "msg" field is itself a JSON string, so it is parsed
					// twice before "id" can be read. An unparsable body ends in the catch, which
					// closes the progress dialog.
					JSONObject jobj1 = new JSONObject(errorMessage);
					String msg = jobj1.optString("msg");
					JSONObject jobj = new JSONObject(msg);
					String id = jobj.optString("id");//返回评论ID

                    // With photos chosen, the comment id becomes the upload task id and success
                    // waits for the service broadcast; without photos, the screen finishes at
                    // once.
                    if(imgItemList != null && !imgItemList.isEmpty()){
						pulishImgs(id);
					}else{
						postSuccess();
					}
				} catch (Exception e) {
					Logger.logError(e.toString());
					dismissCustomProcessDialog();
					AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
				}
			} else if ("-1".equals(errorCode)) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.networkError());
			} else {
				dismissCustomProcessDialog();
				AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), errorMessage);
			}
			break;
			
		default:
			break;
		}
	}


	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores state only when cameraFile is still empty, taking the camera path and the photo
		// list back from the bundle keys written in onSaveInstanceState.
		if (TextUtils.isEmpty(cameraFile)) {
			cameraFile = savedInstanceState.getString("filePath");
			imgItemList = savedInstanceState.getParcelableArrayList("fileList");
			imgGridAdapter.setItems(imgItemList);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The cast holds because initGridView and onRestoreInstanceState both put an ArrayList
		// into imgItemList; its items must be Parcelable to be stored.
		outState.putString("filePath", cameraFile);
		outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imgItemList);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case REQUEST_CODE_CAMERA:// 拍摄
				// A cancelled shot, or a missing cameraFile, adds nothing. Otherwise the shot is
				// wrapped as a local file sized to a square grid cell.
				if (resultCode == Activity.RESULT_OK) {
					if (cameraFile == null) {
						return;
					}
					IntPair size = new IntPair();
					size.setSecond(gridItmeWidth);
					size.setFirst(gridItmeWidth);
					resultForImages(BitmapUtils.createLocalFiles(cameraFile, size));
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// Grid delete buttons carry their item as the view tag under R.id.selected_view.
		if (v.getId() == R.id.forum_grid_item_delete) {//删除图片
			removeItem((ForumPublishContentImgsItem)v.getTag(R.id.selected_view));
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// The video recorded through GardenVideoSecretMainActivity is delivered here as the
			// "video" extra and shown through resultForVideo.
			EntityVideo ev = (EntityVideo) intent.getSerializableExtra("video");
			if (ev != null)
				resultForVideo(ev);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(msgReceiver);
	}

	private Dialog postdialog;


	@Override
	public void onBackPressed() {
		// Back is ignored while either the progress or the failure dialog is showing, so an upload
		// in flight is not left without its screen.
		if (processDiaolog != null && processDiaolog.isShowing()) {
			// do nothing
		} else if (postdialog != null && postdialog.isShowing()) {
			// do nothing
		} else {
			finish();
		}

	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.reset_btn_tv) {// 重置
			// Reset clears the text, video, photos and voice note and stops any voice playback;
			// the score and anonymous flag keep their values.
			binding.commentEdit.setText("");
			removeVideo();
			imgItemList.clear();
			imgGridAdapter.notifyDataSetChanged();
			remoreVoice();
			binding.voiceView.stopPlaying();
		} else if (viewId == R.id.submit_btn_tv) {
			commit();
		} else if (viewId == R.id.camera_btn_iv) {// 添加图片
			showAddPicPop();
		} else if (viewId == R.id.video_btn_iv) {
			video();
		} else if (viewId == R.id.record_btn_iv) {
			voice();
		} else if (viewId == R.id.anonymous_layout) {
			//切换匿名
			binding.anonymousCbx.setChecked(!binding.anonymousCbx.isChecked());
		}

	}

	// 删除图片
	private void removeItem(ForumPublishContentImgsItem picBean) {
		// The grid is refreshed by setting the adapter again, since the adapter reads the same
		// list.
		imgItemList.remove(picBean);
		binding.cameraGv.setAdapter(imgGridAdapter);
	}

	private String mContentStr;
	// 提交
	private void commit() {
		// Text is trimmed before both checks; for example, "  great  " becomes "great", 5
		// characters, and is rejected by the 10-character minimum.
		mContentStr = binding.commentEdit.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(mContentStr)) {
			AppToast.showShort(mContext, "请输入评价内容");
			return;
		}
		if(mContentStr.length()<10){
			AppToast.showShort(mContext, "评论最少10字");
			return;
		}
		
		// The progress dialog must exist before any upload starts, because every upload callback
		// writes to processDiaolog.
		showCustomProcessDialog();
		
		// The order is fixed: the video thumbnail upload starts the video upload, whose success
		// starts the voice step, and that step sends the comment.
		if (mVideoItem != null) {
			uploadVideoFImg(mVideoItem);
		} else {
			submitCommentRecord(null);
		}
	}

	private void pulishImgs(String id) {
		// curtaskId is set before the service starts, so msgReceiver accepts this task's
		// broadcasts and drops the rest.
		if (imgItemList != null && !imgItemList.isEmpty()) {
			processDiaolog.showProgressView();
			curtaskId = id;
			TaskInfoEntity task = new TaskInfoEntity();
			task.setStarttime(System.currentTimeMillis());
			task.setTaskId(id);
			task.setTaskSubId(mBean.lineId);
			task.setTaskInfo(mContentStr);
			task.setStarttime(System.currentTimeMillis());
			task.setUserId(mUniLoginBean.getId());
			task.setTasktype(TaskType.ORDER.getCode());
			task.setTaskStatus(0);

			// The task row is saved before its image rows; each image row points to it through the
			// same comment id and the ORDER type.
			TaskInfoDB.getInstance(this).save(task);
			//保存需要上传的图片；
			for (ForumPublishContentImgsItem item : imgItemList) {
				// Items without a local picture are not queued; each queued row starts with upload
				// status 0 and keeps the server paths computed when the photo was picked.
				if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
					UploadImgEntity uploadImg = new UploadImgEntity();
					uploadImg.setLocalPic(item.getLocalPic());
					uploadImg.setLocalThumbPic(item.getLocalthbPic());
					uploadImg.setServerPicUrl(item.getPic());
					uploadImg.setServerThumbPicUrl(item.getThbpic());
					uploadImg.setPh(item.getPh());
					uploadImg.setPw(item.getPw());
					uploadImg.setTime(System.currentTimeMillis());//本地添加时间
					uploadImg.setRecordeId(id);
					uploadImg.setUploadStatus(0);
					uploadImg.setRecordeType(TaskType.ORDER.getCode());
					ImgUploadDB.getInstance(this).save(uploadImg);
				}
			}
			goupload(task);//在这里开启图片上传任务
		}
	}

	private void submitCommentRecord(ForumPublishContentImgsItem videoItem) {
		// With a recorded voice note, the voice is uploaded first and its result becomes the url
		// argument of submit; otherwise submit gets null.
		if (!TextTimeUtils.isEmptyOrNull(filePath)) {
			toUploadRecord(videoItem);
		} else {
			submit(null, videoItem);
		}
	}

	/**
	 * 关闭{@link #processDiaolog}
	 */
	private void dismissCustomProcessDialog() {
		if (processDiaolog != null && processDiaolog.isShowing()) {
			processDiaolog.dismiss();
		}
	}
	/**
	 * 显示{@link #processDiaolog}
	 */
	private void showCustomProcessDialog() {
		// A new dialog is built on each call and replaces the field; it cannot be dismissed by
		// touching outside.
		processDiaolog = new ProgressDialog2(this);
		processDiaolog.setOnDismissListener(new DialogInterface.OnDismissListener() {
		    @Override
		    public void onDismiss(DialogInterface dialog) {

		    }
		});
		processDiaolog.setCanceledOnTouchOutside(false);
		processDiaolog.show();
	}

	private void submit(String url,ForumPublishContentImgsItem item) {
		String purl = null;
		String threadImage = null;
		int anonymous = 0;
		// For a video comment, purl is the video's server path set by uploadVideo, and threadImage
		// is its first-frame path set by uploadVideoFImg; without a video, both stay null.
		if(item!=null){
			purl = item.getPic();
			threadImage = item.getThbpic();
		}
		//如果有图片。。。。
		List<String> imgs = null;
		// Photo paths are sent as the share path plus each item's server path, before the photo
		// files themselves are uploaded, which only starts after the comment id returns.
		if(imgItemList!=null && !imgItemList.isEmpty()){
			imgs = new ArrayList<String>();
			for (ForumPublishContentImgsItem itm : imgItemList) {
				imgs.add(UploadPaths.getSharePath() + itm.getPic());
			}
		}

		int starNum = binding.discussScoreView.getScore();
		// The anonymous checkbox maps to 1, and an unchecked box to 0.
		if(binding.anonymousCbx.isChecked()){//匿名评价
			anonymous = 1;
		}else{
			anonymous = 0;
		}

		if(isInstore){
		}else{
			EbussinessHelper.submitCommentUni(this, mUniLoginBean.getId(), mBean.lineId, starNum, mContentStr, imgs, threadImage, purl, url, anonymous);
		}
	}

	private void toUploadRecord(final ForumPublishContentImgsItem videoItem) {
		String path = filePath;
		voiceTFileSize = 0;
		// ImageUploader is a shared instance, and setListener replaces its listener; this works
		// here because the chain runs its uploads one after another.
		ImageUploader uploadUtil = ImageUploader.getInstance();

		uploadUtil.setListener(new ImageUploader.UploadListener() {
			@Override
			public void initUpload(final int size) {
				voiceTFileSize = size;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 刷新UI界面
						processDiaolog.setMessage("正在上传语音" + StorageUtils.formatSize(size, true));
					}
				});
			}

			@Override
			public void onUploadSucced(String result) {
				// The voice upload counts as successful only when the result contains "upload",
				// and that result string is then passed on as the voice url.
				if(result.contains("upload")){
					submit(result, videoItem);
				}else{
					dismissCustomProcessDialog();
					AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
				}
			}

			@Override
			public void onUploadFailed(int percent) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadError(String msg) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadProcess(final int uploadSize) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 刷新UI界面
						if (voiceTFileSize > 0) {
							// Percent is uploaded bytes over the total; for example, 512 of 2048
							// bytes gives 25.
							int size = (int) (uploadSize * 100.0f / voiceTFileSize);
							processDiaolog.setProgress(size);
						}
					}
				});
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		// The recorded duration goes along as "time", and the file is sent uncompressed under the
		// form field "Filedata".
		params.put("account_id", String.valueOf(ServerIds.appIdA));
		params.put("time", String.valueOf(time));
		params.put("fr", "ecordercmta");
		params.put("check", "nocheck");

		uploadUtil.uploadWithoutCompress(path, "Filedata", UploadPaths.getUploadUrl(), params);
	}

	private void uploadVideo(final ForumPublishContentImgsItem videoItem) {
		// The total is reset so that progress callbacks from before initUpload compute no
		// percentage.
		videoTFileSize = 0;
		ImageUploader uploadUtil = ImageUploader.getInstance();

		uploadUtil.setListener(new ImageUploader.UploadListener() {
			@Override
			public void initUpload(final int size) {
				videoTFileSize = size;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 刷新UI界面
						processDiaolog.setMessage("正在上传视频" + StorageUtils.formatSize(size, true));
					}
				});
			}

			@Override
			public void onUploadSucced(String result) {
				if (isDestoryed())
					return;
				// Only a trimmed result of exactly "1" counts as success.
				if (!TextTimeUtils.isEmptyOrNull(result) && "1".equals(result.trim())) {
					// The server path is rebuilt from the "date" and "video_name" values read back
					// from the uploader's params, so it matches the name sent in the request.
					String filepath = UploadPaths.getSecretVideoPathFor("/ecordercmtv/") + uploadUtil.getParams().get("date") + "/"
							+ uploadUtil.getParams().get("video_name");
					videoItem.setPic(filepath);
					submitCommentRecord(videoItem);
				} else {
					dismissCustomProcessDialog();
					AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
				}
			}

			@Override
			public void onUploadFailed(int percent) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadError(String msg) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadProcess(final int uploadSize) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 刷新UI界面
						if (videoTFileSize > 0) {
							int size = (int) (uploadSize * 100.0f / videoTFileSize);
							processDiaolog.setProgress(size);
						}
					}
				});
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		params.put("account_id", String.valueOf(ServerIds.appIdA));
		params.put("fr", "ecordercmtv_specified");
		params.put("subdir", "ecordercmtv");
		params.put("check", "nocheck");
		String imgfilename = GifUtils.getFileName(videoItem.getLocalPic());
		// 上传之前获取图片大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);

		File f = new File(videoItem.getLocalPic());
		// The name's parts are millis_durationSeconds_sizeKB_width_height.mp4, with width and
		// height taken from the first frame; for example, 15300 ms and 2,097,152 bytes give the
		// parts 15 and 2048.
		String vname = createVideoFileName(imgfilename, videoItem.getVtime(), f.length(), options.outWidth, options.outHeight);
		params.put("video_name", vname);
		params.put("date", DateUtils2.today());
		params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
		// The "dir" parameter comes from the home result held by the application, so that must
		// already be loaded.
		uploadUtil.uploadFile(videoItem.getLocalPic(), "Filedata", UploadPaths.getSecureVideoUploadUrl(), params, false);
	}

	private void uploadVideoFImg(final ForumPublishContentImgsItem videoItem) {
		// Shows the progress view on the dialog that commit just created.
		processDiaolog.showProgressView();
		ImageUploader uploadUtil = ImageUploader.getInstance();

		uploadUtil.setListener(new ImageUploader.UploadListener() {
			@Override
			public void initUpload(final int size) {
				if (isDestoryed())
					return;
				imgTFileSize = size;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 刷新UI界面
						processDiaolog.setMessage("正在上传图片" + StorageUtils.formatSize(size, true));
					}
				});
			}

			@Override
			public void onUploadSucced(String result) {
				Logger.logInfo(result);
				if (isDestoryed())
					return;
				// On a "1" result, the first frame's server path is stored as the video's
				// thumbnail before the video upload starts; any other result stops the chain with
				// a toast.
				if (!TextTimeUtils.isEmptyOrNull(result) && "1".equals(result.trim())) {
					String threadpath = UploadPaths.getSharePathFor("/ecordercmt/") + uploadUtil.getParams().get("date") + "/"
							+ uploadUtil.getParams().get("img_name");
					if (videoItem != null) {
						videoItem.setThbpic(threadpath);
						uploadVideo(videoItem);//上传视频
					}
				} else {
					dismissCustomProcessDialog();
					AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
				}
			}

			@Override
			public void onUploadFailed(int percent) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadError(String msg) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadProcess(final int uploadSize) {
				if (isDestoryed())
					return;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 刷新UI界面
						if (imgTFileSize > 0) {
							int size = (int) (uploadSize * 100.0f / imgTFileSize);
							processDiaolog.setProgress(size);
						}
					}
				});
			}
		});

		Map<String, String> params = new HashMap<String, String>();
		params.put("account_id", String.valueOf(ServerIds.appIdA));
		params.put("fr", "ecordercmt_specified");
		params.put("subdir", "ecordercmt");
		params.put("check", "nocheck");
		// 上传之前获取图片大小
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(videoItem.getLocalthbPic(), options);
		// The first frame's decoded width and height go into the uploaded image name.
		String imgname = createFileName(options.outWidth, options.outHeight);
		params.put("img_name", imgname);
		params.put("date", DateUtils2.today());
		params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
		// The first-frame image is sent with compression, unlike the voice file.
		uploadUtil.uploadWithCompress(videoItem.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params);
	}

	// 创建发布相册文件名称
	private String createFileName(int widith, int height) {
		StringBuffer fileName = new StringBuffer();
		// The result is a number from 1000 to 9999; for example, Math.random() = 0.5 gives (4.5 +
		// 1) * 1000 = 5500.
		int i = (int) ((Math.random() * 9 + 1) * 1000);
		String suffix = "png";
		fileName.append(System.currentTimeMillis()).append("_").append(i).append("_").append(widith).append("_").append(height).append(".")
				.append(suffix);
		return fileName.toString();
	}

	// 创建视频名称
	private String createVideoFileName(String filename, long vtime, long size, int width, int height) {
		StringBuffer fileName = new StringBuffer();
		String suffix = "mp4";
		// Duration is divided by 1000 and size by 1024, both as whole numbers, before being joined
		// with underscores.
		fileName.append(System.currentTimeMillis()).append("_").append(vtime / 1000).append("_").append(size / 1024).append("_").append(width)
				.append("_").append(height).append(".").append(suffix);
		return fileName.toString();
	}

	private void postSuccess() {
		dismissCustomProcessDialog();
		// Broadcasts the finished goods line id on the EventBus with label 1010, then closes the
		// screen.
		EventBus.getDefault().post(new LabelValue(1010, mBean.lineId));
		finish();
	}

	/**
	 * Closes the progress dialog before showing the retry dialog, so the two never overlap.
	 */
	private void postFailure(UploadItem taskItem) {
		dismissCustomProcessDialog();
		showPostFailureDialog(taskItem);
	}

	/**
	 * The comment id used as the image upload task id; it stays null until pulishImgs runs, and
	 * until then every service broadcast is ignored.
	 */
	private String curtaskId;

	private final BroadcastReceiver msgReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
				UploadItem taskItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				// Broadcasts that belong to another task id or to a task type other than ORDER are
				// dropped.
				if (curtaskId == null || (!curtaskId.equals(taskItem.getTaskId())) || TaskType.ORDER.getCode() != taskItem.getType()) {
					return;
				}
				if (taskItem.getStatus() == 2) {//全部任务完成！
					postSuccess();
				} else if (taskItem.getStatus() == 3) {//上传失败
					postFailure(taskItem);
				}
			} else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
				UploadItem taskItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
				if (curtaskId == null || (!curtaskId.equals(taskItem.getTaskId())) || TaskType.ORDER.getCode() != taskItem.getType()) {
					return;
				}

				if (taskItem.getStatus() == 1) {//上传中
					// The counter shows finished images out of the total; for example, 4 photos
					// with 3 left shows "1/4".
					int total = imgItemList.size(); //总上传图片
					processDiaolog.setProgress(taskItem.getProcess());//设置进度
					processDiaolog.setMessage("正在上传图片" + (total - taskItem.getLeftcount()) + "/" + total);
					Logger.logDebugWithTag("test", "上传图片process=" + taskItem.getProcess());
				} else {
					Logger.logDebugWithTag("test", "图片上传成功了" + taskItem.getStatus() + "&" + taskItem.getTasksubId());
				}
			}
		}
	};


	/**
	 * 设置产品信息
	 */
	public void setProdInfo(){
		// With no bean, the product header keeps its layout defaults.
		if(mBean!=null){
			manager.loadImageAdaptive(binding.childView.shopIconIv,mBean.goodsPic);
			binding.childView.tradeNameTv.setText(mBean.goodsName);
			binding.childView.tradePriceTv.setText(PriceFormatter.getCurrencySymbol()+ NumberFormats.formatDisplayPrice(mBean.goodsPrice));

			//设置属性信息
			EbElviZoEntity pattr = mBean.goodsAttr;
			if(pattr!=null){
				// The attribute text is "name:value", with a second pair appended after a space;
				// for example "Color:Red Size:L". When only the second pair is present, the text
				// starts with a space.
				StringBuilder sb = new StringBuilder();
				if(!TextTimeUtils.isEmptyOrNull(pattr.getpOneName()) ){
					sb.append(pattr.getpOneName());
					sb.append(":");
					sb.append(pattr.getOneName());
				}

				if(!TextTimeUtils.isEmptyOrNull(pattr.getpTwoname()) ){
					sb.append(" ");
					sb.append(pattr.getpTwoname());
					sb.append(":");
					sb.append(pattr.getTwoName());
				}
				binding.childView.tradeAttrTv.setText(sb.toString());
			}else{
				binding.childView.tradeAttrTv.setText("");
			}

			// The quantity is shown with an "x" prefix, for example "x2".
			binding.childView.buyNumTv.setText("x"+mBean.goodsNumber);
		}
	}
}

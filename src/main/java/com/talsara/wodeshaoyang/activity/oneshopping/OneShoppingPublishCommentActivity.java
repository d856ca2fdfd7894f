/*
 * Lets the user write a text post with up to four photos and publish it, then upload the photos in
 * the background. The photo grid is backed by imgList, where an entry with an empty local path is
 * the "add" placeholder that opens the photo menu. Confirming goes through login, then
 * publishComment, then dispatchNetResponse. When the post has photos, pulishImgs stores a task and
 * its image rows in the local databases and starts UploadImgService. uploadReceiver then matches
 * that service's local broadcasts to taskId to update progress, show the retry dialog, or return
 * proId and termId to the caller and finish.
 */
package com.talsara.wodeshaoyang.activity.oneshopping;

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
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.OneShoppingRequestHelper;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import forum.adapter.PublishImageAdapter;

import app.binding.OneshopCommentPublishBinding;

import app.callback.LoginCallback;
import app.callback.VoidCallback;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;

import file.FileUtils2;

import app.image.IntPair;

import app.strings.CartToasts;
import app.strings.Messages;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.PermissionUtils;
import app.util.UploadPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 一元购晒单编辑发表
 * 
 */
public class OneShoppingPublishCommentActivity extends BaseTitleBarActivity2{
	/** 功能： 拍照保存的文件路径 */
	public String filePath;
	/** 功能： 用来显示图片缩略图列表的Adapter */
	public PublishImageAdapter imgAdapter;
	/**
	 * Picked photos come first and the placeholder entry, if present, is last, because new photos
	 * are inserted at index 0. The list is cut back to four entries after each add.
	 */
	public List<ForumPublishContentImgsItem> imgList = new ArrayList<>();
	public BottomMenuDialog addPicPopup;
	public int itemWidth;

	/**
	 * Read from the launching intent in initParams, sent with the post, and returned in the result
	 * bundle on success.
	 */
	public String proId = null;
	public String termId = null;

	public Dialog delDialog;

	/**
	 * Reward counts parsed from the publish response and shown in the success toast only when
	 * positive.
	 */
	public int jifen = 0;
	public int empiric = 0;

	public LoginBean user;

	/**
	 * Set to the server-side post id just before the upload service starts. uploadReceiver ignores
	 * broadcasts whose task id differs, and ignores all broadcasts while this is null.
	 */
	public String taskId;
	public ProgressDialog2 processDialog;
	/**
	 * Set in onDestroy so a late publish result does not show a toast or set a result on a
	 * finished activity.
	 */
	public boolean isDestroyed;
	public Dialog failDialog = null;

	public OneshopCommentPublishBinding binding;

	/**
	 * Registered in initData and unregistered in onDestroy. It reacts only to broadcasts whose
	 * task id equals taskId and whose type is TaskType.ONESHOP.b().
	 */
	public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
				UploadItem result = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
				if (taskId != null && taskId.equals(result.getTaskId()) && TaskType.ONESHOP.b() == result.getType()) {
					// Task status 2 ends the flow with success and status 3 offers a retry. Other
					// task statuses are ignored.
					if (result.getStatus() == 2) {//图片上传服务上传任务成功
						postSuccess(result.getBean());
					} else if (result.getStatus() == 3) {//图片上传服务上传任务失败
						postFailure(result);
					}
				}
			} else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(intent.getAction())) {
				UploadItem imgItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
				if (taskId != null && taskId.equals(imgItem.getTaskId()) && TaskType.ONESHOP.b() == imgItem.getType()) {
					if (imgItem.getStatus() == 1) {//图片上传服务上传图片中
						// total is the number of real photos, not counting the placeholder. With
						// fewer than four entries one of them is the placeholder. With exactly
						// four, the last entry is the placeholder only if its local path is empty.
						// Example: three photos plus the placeholder gives total 3, and leftcount
						// 1 then shows "2/3".
						int total;
						if (imgList.size() < 4) {
							total = imgList.size() - 1;
						} else {
							total = imgList.size();
							if (imgList.size() == 4 && TextTimeUtils.isEmptyOrNull(imgList.get(imgList.size() - 1).getLocalPic())) {
								total = imgList.size() - 1;
							}
						}
						// processDialog must already exist here. It is created by
						// showCustomProcessDialog before publishing or retrying.
						processDialog.setProgress(imgItem.getProcess());
						processDialog.setMessage("正在上传图片" + (total - imgItem.getLeftcount()) + "/" + total);
						Logger.logDebugWithTag("test", "上传图片process=" + imgItem.getProcess());
					} else {
						Logger.logDebugWithTag("test", "图片上传成功了" + imgItem.getStatus() + "&" + imgItem.getTasksubId());
					}
				}
			}
		}
	};
	
	/**
	 * 结束并跳转
	 */
	private void finishAfterPublish() {
		// The toast text is built from whichever rewards are positive. For example, jifen 5 and
		// empiric 10 give "发帖成功,获得5个" followed by the points name and "增加10经验". When both are
		// zero, a generic success message is shown instead.
		if (!isDestroyed) {
			StringBuilder builder = new StringBuilder();
			builder.append("发帖成功,");
			if (jifen > 0) {
				builder.append("获得");
				builder.append(jifen);
				builder.append("个");
				builder.append(UploadPaths.getPointsName());
			}
			if (empiric > 0) {
				builder.append("增加");
				builder.append(empiric);
				builder.append("经验");
			}
			if (jifen > 0 || empiric > 0) {
				AppToast.showShort(mContext, builder.toString());
			} else {
				AppToast.showShort(mContext, Messages.publishSuccess());
			}
			// The caller gets proId and termId back with RESULT_OK.
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("KEY_PROID", proId);
			bundle.putString("KEY_TERMID", termId);
			intent.putExtras(bundle);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	private void camera() {//申请相机权限
		// Runs only after the camera permission is granted. A denial does nothing.
		PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				File saveDir = FileUtils2.getPhotoDir(mContext, false);
				if (saveDir != null) {
					Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
					// The capture file is named after the current time in milliseconds. Its path
					// is kept in filePath so onActivityResult (request 1001) can load the photo
					// the camera wrote.
					String originalName = System.currentTimeMillis() + ".png";
					File captureImage = new File(saveDir, originalName);
					filePath = captureImage.getPath();
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						Uri fileUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", captureImage);
						getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
					} else {
						getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureImage));
					}
					startActivityForResult(getImageByCamera, 1001);
				} else {
					AppToast.showShort(mContext, Messages.storageInsufficient());
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	private void closeKeyBoard() {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// getCurrentFocus() can return null when nothing has focus. The resulting exception is
			// logged and ignored.
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			Logger.logError(e.toString());
		}
	}
	
	private void dismissCustomProcessDialog() {
		if (processDialog != null && processDialog.isShowing())
			processDialog.dismiss();
	}

	private void checkLoginThenPublish() {
		closeKeyBoard();
		// Returns without any message of its own when isNetwork() reports no connection.
		if (!isNetwork())
			return;
		LoginActivity.loginWithListener(mContext, new LoginCallback() {
			@Override
			public void onLogin(LoginBean user) {
				OneShoppingPublishCommentActivity.this.user=user;
				// Users with forbid equal to 1 are stopped before anything is sent.
				if (OneShoppingPublishCommentActivity.this.user.forbid==1){//被禁止操作
					AppToast.showShort(mContext, Messages.forbiddenHint());
					return;
				}
				// Publishing needs non-blank text and more than one adapter item. With the
				// placeholder present, that means at least one photo.
				if (!TextTimeUtils.isEmptyOrNull(binding.oneshopPublishPostContent.getText().toString().trim())
						&& imgAdapter.getItems().size() > 1) {
					showCustomProcessDialog();
					publishComment();
				} else {
					AppToast.showShort(mContext, CartToasts.sharePostContentPrompt());
				}
			}
		});
	}

	/**
	 * 功能： 初始化网格视图
	 */
	private void initGridLayout() {
		initGridView();
	}

	/**
	 * 跳转图片浏览界面
	 */
	private void gotoShowImgs(int position) {
		ActivityLauncher.showForumImages(this, imgList, position);
	}
	private void goupload(TaskInfoEntity entity) {
		Intent intent = new Intent(this, UploadImgService.class);
		intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
		startService(intent);
	}

	/**
	 * 功能： 初始化GridView
	 */
	private void initGridView() {
		// Seeds the list with the placeholder, so a fresh grid shows only the add button.
		ForumPublishContentImgsItem model = new ForumPublishContentImgsItem();
		imgList.add(model);
		imgAdapter = new PublishImageAdapter(this, imgList, new IntPair(itemWidth, itemWidth));
		imgAdapter.setDeleteListener(this);
		binding.oneshopPublishPostGridview.setAdapter(imgAdapter);
		binding.oneshopPublishPostGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				closeKeyBoard();
				// Tapping an entry with an empty local path (the placeholder) opens the source
				// menu. Tapping any other entry opens the image viewer at that position.
				if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) imgAdapter.getItems().get(position)).getLocalPic())) {
					showAddPicPop();
				} else {
					gotoShowImgs(position);
				}
			}
		});
	}

	private void initParams() {
		proId = getIntent().getStringExtra("KEY_PROID");
		termId = getIntent().getStringExtra("KEY_TERMID");
		// Four equal columns after taking 40dp from the screen width. Example: a 1080px screen
		// where 40dp converts to 120px gives (1080 - 120) / 4 = 240px.
		itemWidth = (NavigationBarUtils.getScreenWidth(mContext) - AppHelper.dpToPx(this, 40.0F)) / 4;
	}

	/**
	 * 功能：初始化TitleBar  动态显示标题
	 */
	private void initTitleBar() {
		setTitle("晒单发表");
		setRightTxt("确定");
		setmOnRightClickListener(new TitleRightClickListener() {
			@Override
			public void onClick(View v) {
				checkLoginThenPublish();
			}
		});
		setmOnLeftClickListener(new TitleLeftClickListener() {

			@Override
			public void onClick() {
					// Edits are confirmed before leaving. Otherwise the activity closes at once.
					if (isUpdateInfo()) {
						showDelDialog();
					} else {
						finish();
					}
			}
		});
	}

	/**
	 * 判断用户是否编辑过内容，或者至少添加了1张图片（不包括默认的添加图片按钮）
	 */
	private boolean isUpdateInfo() {
		// Uses the same tests as publishing but joined with OR: either non-blank text or any photo
		// counts as an edit.
		if (!TextTimeUtils.isEmptyOrNull(binding.oneshopPublishPostContent.getText().toString().trim())
				|| imgAdapter.getItems().size() > 1)
			return true;

		return false;
	}

	/**
	 * 提交重试
	 */
	private void postFailure(UploadItem result) {
		dismissCustomProcessDialog();
		showPostFailureDialog(result);
	}

	/**
	 * 上传成功后返回结果并结束
	 */
	private void postSuccess(PublishSetBean item) {
		dismissCustomProcessDialog();
		finishAfterPublish();
	}

	/**
	 * 上传晒单图片
	 */
	private void pulishImgs(String taskSubId, String newTaskId) {
		// Does nothing when only the placeholder is left, so no task is stored or started.
		if (imgList.size() > 1) {
			processDialog.showProgressView();
			// taskId is set before the service starts so uploadReceiver accepts the first
			// broadcasts for this task.
			taskId=newTaskId;
			TaskInfoEntity taskInfo = new TaskInfoEntity();
			taskInfo.setStarttime(System.currentTimeMillis());
			taskInfo.setTaskId(newTaskId);
			// The task row holds the post text, the term id passed as taskSubId, the user, the
			// ONESHOP type and status 0. UploadImgService receives this entity in goupload.
			taskInfo.setTaskInfo(binding.oneshopPublishPostContent.getText().toString());
			taskInfo.setTaskSubId(taskSubId);
			taskInfo.setStarttime(System.currentTimeMillis());
			taskInfo.setUserId(user.id);
			taskInfo.setTasktype(TaskType.ONESHOP.b());
			taskInfo.setTaskStatus(0);
			TaskInfoDB.getInstance(OneShoppingPublishCommentActivity.this).save(taskInfo);
			for (ForumPublishContentImgsItem item : imgList) {
				// The placeholder has no local path, so it produces no upload row.
				if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
					UploadImgEntity entity = new UploadImgEntity();
					entity.setLocalPic(item.getLocalPic());
					entity.setLocalThumbPic(item.getLocalthbPic());
					// The server URLs were already computed in resultForImages from the image hash
					// and size. Each row is linked to the task through newTaskId as its record id.
					entity.setServerPicUrl(item.getPic());
					entity.setServerThumbPicUrl(item.getThbpic());
					entity.setPh(item.getPh());
					entity.setPw(item.getPw());
					entity.setTime(System.currentTimeMillis());
					entity.setRecordeId(newTaskId);
					entity.setUploadStatus(0);
					entity.setRecordeType(TaskType.ONESHOP.b());
					ImgUploadDB.getInstance(OneShoppingPublishCommentActivity.this).save(entity);
				}
			}
			goupload(taskInfo);
		}
	}

	private void removeItem(ForumPublishContentImgsItem item) {
		imgList.remove(item);
		// After a deletion, a placeholder is appended only when there are fewer than four entries
		// and none of them has an empty local path. Example: deleting one of four photos leaves
		// three, so a placeholder is added at the end.
		if (imgList.size() < 4) {
			// 列表中已有添加按钮时不再追加
			boolean isAddd = false;
			for (ForumPublishContentImgsItem im : imgList) {
				if (TextTimeUtils.isEmptyOrNull(im.getLocalPic())) {
					isAddd = true;
					break;
				}
			}
			if (!isAddd) {
				ForumPublishContentImgsItem t = new ForumPublishContentImgsItem();
				imgList.add(t);
			}
		}
		// The adapter is reassigned to the grid so it redraws from the changed list.
		binding.oneshopPublishPostGridview.setAdapter(imgAdapter);
	}

	private void resultForImages(LocalImageHelper.LocalFile file) {
		if (file == null)
			return;
		ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
		item.setLocalPic(file.getOriginalUri());
		item.setLocalthbPic(file.getThumbnailUri());
		// inJustDecodeBounds reads only the width and height and loads no pixels. Those sizes are
		// stored with the photo and used in its server file name.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getOriginalUri(),options);
		item.setPw(options.outWidth);
		item.setPh(options.outHeight);
		// Uses index 0 and the literal "1001" as the user id when nobody is logged in. The
		// thumbnail name is derived from the full-size name.
		String name = AppHelper.buildImagePath(0, user!=null?user.id:"1001", GifUtils.getMd5Key(file.getOriginalUri()), options.outWidth, options.outHeight);
		item.setPic(name);
		item.setThbpic(AppHelper.toThumbnailName(name));
		imgList.add(0, item);
		// Inserting at index 0 pushes the placeholder to index 4 once four photos exist, so
		// removing index 4 drops it. Example: three photos plus the placeholder, add one, size 5,
		// and the placeholder is removed.
		if (imgList.size() > 4) {
			imgList.remove(4);
		}
		binding.oneshopPublishPostGridview.setAdapter(imgAdapter);
	}

	private void selectPhoto() {
		PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				// Remaining slots are 5 minus the current entry count. With only the placeholder
				// that gives 4. With two photos plus the placeholder it gives 2.
				int maxSize = 5 - imgAdapter.getItems().size();
				PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, maxSize, new PhotoSelectDialog.SelectCallback() {
					@Override
					public void onGetSuccess(List<LocalImageHelper.LocalFile> data) {
						if (data == null || data.isEmpty()) return;
						resultForImages(data);
					}
				});
				dialog.show();
			}

			@Override
			public void onFailed() {
			}
		});
	}

	/**
	 * 功能： 显示选择图像来源的菜单
	 */
	private void showAddPicPop() {
		addPicPopup = new BottomMenuDialog.Builder(this)
				.addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectPhoto();
						addPicPopup.dismiss();
					}
				})
				.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						camera();
						addPicPopup.dismiss();
					}
				})
				.create();
		addPicPopup.show();
	}

	/**
	 * 功能： 显示自定义进度条对话框
	 */
	private void showCustomProcessDialog() {
		// A new dialog is created on each publish or retry. Touches outside the dialog do not
		// close it.
		processDialog = new ProgressDialog2(this);
		processDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		processDialog.setCanceledOnTouchOutside(false);
		processDialog.show();
	}

	/**
	 * 确认放弃编辑并退出
	 */
	private void showDelDialog() {
		// Any dialog still showing is dismissed before a new one replaces the field. The confirm
		// callback discards the edits and finishes. The other callback only closes the dialog.
		if (delDialog != null && delDialog.isShowing()) {
			delDialog.dismiss();
		}
		delDialog = DialogHelper.Dialogs.confirmEditInfoSave(mContext, new VoidCallback() {
			@Override
			public void onCallBack() {
				delDialog.dismiss();
				finish();
			}
		}, new VoidCallback() {
			@Override
			public void onCallBack() {
				delDialog.dismiss();
			}
		});
	}

	/**
	 * 发表失败
	 */
	private void showPostFailureDialog(final UploadItem result) {
		if (failDialog != null && failDialog.isShowing()) {
			failDialog.dismiss();
		}
		failDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
			@Override
			public void onCallBack() {
				// Retry does nothing without a network connection and leaves the dialog open.
				// Otherwise it reloads the stored task by task id, user id and type, and restarts
				// the upload service with it.
				if (isNetwork()) {
					failDialog.dismiss();
					showCustomProcessDialog();
					processDialog.showProgressView();
					TaskInfoEntity taskInfo = TaskInfoDB.getInstance(OneShoppingPublishCommentActivity.this).queryObjByTaskId(result.getTaskId(), result.getUserId(), result.getType());
					goupload(taskInfo);
				}
			}
		}, new VoidCallback() {
			@Override
			public void onCallBack() {
				failDialog.dismiss();
				finish();
			}
		});
		failDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Consumes the back key, so this dialog can only be left through its two buttons.
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
	}

	@Override
	public void LoadingFarlureClickCallBack() {
	}

	@Override
	public void dispatchNetResponse(String responseStatus, int reqType, String resultFormServer, Object baseJavaBeanObject) {
		switch (reqType) {
			case 5397:
				cancelProgressDialog();
				// A response status of "500" is the branch that reads the result. Its msg field
				// holds a nested JSON object with the new post id and the rewards.
				if ("500".equals(responseStatus)) {
					try {
						JSONObject json = new JSONObject(resultFormServer);
						String msg = json.optString("msg");
						if(msg!=null && msg.startsWith("{")){
							json = new JSONObject(msg);
							int id = json.optInt("id");
							String addJifen = json.optString("add_jifen");
							empiric = json.optInt("add_empiric");
							// add_jifen arrives as a string. It is stored only when it parses to a
							// positive number and is reset to 0 otherwise.
							if (!TextUtils.isEmpty(addJifen) && Integer.valueOf(addJifen) > 0) {
								jifen = Integer.valueOf(addJifen);
							} else {
								jifen = 0;
							}
							// With photos, the returned id becomes the upload task id and termId
							// is passed as the sub id. Without photos the flow finishes at once.
							if(imgList.size()>1) {
								pulishImgs(termId,String.valueOf(id));
							}else {
								dismissCustomProcessDialog();
								finishAfterPublish();
							}
						}
					} catch (JSONException e) {
						Logger.logError(e.toString());
						dismissCustomProcessDialog();
						AppToast.showShort(mContext, Messages.publishFailed());
					}
				} else {
					dismissCustomProcessDialog();
					AppHelper.showJsonMessageToast(mActivity, "", resultFormServer);
					cancelProgressDialog();
				}
				break;
		}
	}

	/**
	 * 功能： 连网上传晒单评论
	 */
	public final void publishComment() {
		String txt = binding.oneshopPublishPostContent.getText().toString().trim();
		// The request result comes back in dispatchNetResponse with request type 5397.
		OneShoppingRequestHelper.publishOneShoppingCmt(this, user.id, proId, termId, txt, imgList);
	}

	@Override
	public void initData() {
		super.initData();
		initParams();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
		intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
		LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);
	}

	@Override
	public void initWidget() {
		initTitleBar();
		initGridLayout();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1001:
					if (filePath == null) return;
					IntPair intPair = new IntPair();
					intPair.setSecond(itemWidth);
					intPair.setFirst(itemWidth);
					// The camera photo is given an itemWidth by itemWidth thumbnail size before it
					// joins the list like a gallery pick.
					LocalImageHelper.LocalFile localFile = BitmapUtils.createLocalFile(filePath, intPair);
					resultForImages(localFile);
					break;
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Edited content asks for confirmation first. Otherwise back is ignored while the progress
		// dialog or the failure dialog is showing.
		if (isUpdateInfo()) {
			showDelDialog();
		} else {
			if (processDialog != null && processDialog.isShowing()) {
				return;
			}
			if (failDialog != null && failDialog.isShowing()) {
				return;
			}
			finish();
			System.gc();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isDestroyed = true;
		LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// filePath and the list are restored only when filePath is still empty, so a value set in
		// this instance is kept. The adapter is then pointed at the restored list.
		if (TextUtils.isEmpty(filePath)) {
			filePath = savedInstanceState.getString("filePath");
			imgList = savedInstanceState.getParcelableArrayList("fileList");
			imgAdapter.setItems(imgList);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("filePath", filePath);
		// The cast holds because imgList only ever holds an ArrayList, either from its initializer
		// or from getParcelableArrayList.
		outState.putParcelableArrayList("fileList", (ArrayList<ForumPublishContentImgsItem>) imgList);
	}

	@Override
	public void setRootView() {
		binding = OneshopCommentPublishBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	/**
	 * 功能： button响应函数
	 */
	@Override
	public void widgetClick(View v) {
		super.widgetClick(v);
		// The delete control stores the item to remove as its tag under R.id.selected_view.
		if (v.getId() == R.id.forum_grid_item_delete) {// 删除图片
			ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) v
					.getTag(R.id.selected_view);
			removeItem(item);
		}
	}

	private void resultForImages(List<LocalImageHelper.LocalFile> data) {
		if (data == null || data.isEmpty()) return;
		// Each pick is inserted at index 0, so the last picked photo ends up first. Its position i
		// in the selection is passed to buildImagePath.
		for (int i = 0; i < data.size(); i++) {
			LocalImageHelper.LocalFile file = data.get(i);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(file.getOriginalUri(), options);
			ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
			item.setLocalPic(file.getOriginalUri());
			item.setLocalthbPic(file.getThumbnailUri());
			item.setPw(options.outWidth);
			item.setPh(options.outHeight);
			String name = AppHelper.buildImagePath(i, user != null ? user.id : "1001", GifUtils.getMd5Key(file.getOriginalUri()), options.outWidth, options.outHeight);
			item.setPic(name);
			item.setThbpic(AppHelper.toThumbnailName(name));
			imgList.add(0, item);
		}
		// Only one entry is removed here. This is enough because selectPhoto limits the pick
		// count, so at most five entries exist before the cut, and index 4 is then the
		// placeholder.
		if (imgList.size() > 4) {
			imgList.remove(4);
		}
		binding.oneshopPublishPostGridview.setAdapter(imgAdapter);
	}
}

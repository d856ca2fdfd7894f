/*
 * Runs a screen for writing a reply to a forum post with text and a grid of at most nine pictures.
 * initData reads the forum id, draft text and preselected pictures from the Intent and registers a
 * local broadcast receiver. The title bar's right button logs in, validates the input and calls
 * submitPost. dispatchNetResponse reads the new reply id and either finishes at once or writes an
 * upload task to the databases and starts UploadImgService, whose broadcasts drive the progress
 * dialog and end in postSuccess or postFailure. imgList, canPost and taskId are shared by all of
 * these steps.
 */
package com.talsara.wodeshaoyang.activity.forum;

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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.find.CommentEntity;
import com.talsara.wodeshaoyang.data.forum.ForumDetailImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import forum.adapter.PublishImageAdapter;

import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.binding.ForumReplyMainpostBinding;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import file.FileUtils2;
import app.image.IntPair;
import app.prefs.AppPrefs;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.CommentEvents;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.PermissionUtils;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumReplyMainPostActivity
  extends BaseTitleBarActivity2
  implements TextWatcher
{
  public BottomMenuDialog addPicPopup;
  public ForumReplyMainpostBinding binding;
  public String cameraFilePath;
  public String content;
  public Dialog delDialog;
  public Dialog failureDialog = null;
  public String forumId;
  public int floor;
  public PublishImageAdapter imgAdapter;
  /**
   * Picture items with an empty trailing item that serves as the add slot; new pictures are
   * inserted at index 0 so that slot stays last until nine pictures push it out.
   */
  public List<ForumPublishContentImgsItem> imgList = new ArrayList();
  public String initContent;
  public int itemHeight;
  public int itemSize;
  /**
   * Set to false by markDestroyed in onDestroy.
   */
  public boolean active = true;
  /**
   * Stays null until pulishImgs assigns the reply id, so the receiver ignores every upload
   * broadcast before that.
   */
  public String taskId;
  public String picPath;
  public List<LocalImageHelper.LocalFile> picFiles;
  public ProgressDialog2 processDialog;
  public String replyId;
  /**
   * Cleared after submitPost so a second tap shows a hint instead of posting twice; it is set back
   * to true only on the "-1" and other error branches of dispatchNetResponse.
   */
  public boolean canPost = true;
  /**
   * Registered in initData and unregistered in onDestroy; it reacts only to broadcasts whose task
   * id equals taskId and whose type is BBS_POST.
   */
  public final BroadcastReceiver uploadReceiver = new BroadcastReceiver()
  {
    @Override
    public void onReceive(Context context, Intent intent)
    {
      String action = intent.getAction();
      if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action))
      {
        UploadItem taskItem = (UploadItem)intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
        if ((ForumReplyMainPostActivity.this.taskId != null) && (ForumReplyMainPostActivity.this.taskId.equals(taskItem.getTaskId())) && (TaskType.BBS_POST.getCode() == taskItem.getType()))
        {
          // Status 2 ends in postSuccess and status 3 in postFailure; any other task status is
          // ignored.
          if (taskItem.getStatus() == 2) {
            ForumReplyMainPostActivity.this.postSuccess(taskItem.getBean());
          } else if (taskItem.getStatus() == 3) {
            ForumReplyMainPostActivity.this.postFailure(taskItem);
          }
        }
      }
      else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action))
      {
        UploadItem imgItem = (UploadItem)intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
        if ((ForumReplyMainPostActivity.this.taskId != null) && (ForumReplyMainPostActivity.this.taskId.equals(imgItem.getTaskId())) && (TaskType.BBS_POST.getCode() == imgItem.getType()))
        {
          // Status 1 updates the progress dialog, and any other image status is only logged.
          if (imgItem.getStatus() == 1)
          {
            // The last grid slot is the "add" placeholder unless the grid is full of pictures
            int total;
            // The counter excludes the add slot. For example, four pictures plus the slot gives
            // size 5 and total 4, and a leftcount of 1 shows 3/4. With nine entries the last one
            // is checked, because it is the slot only when its local path is empty.
            if (ForumReplyMainPostActivity.this.imgList.size() < 9)
            {
              total = ForumReplyMainPostActivity.this.imgList.size() - 1;
            }
            else
            {
              total = ForumReplyMainPostActivity.this.imgList.size();
              if ((ForumReplyMainPostActivity.this.imgList.size() == 9) && (TextTimeUtils.isEmptyOrNull(ForumReplyMainPostActivity.this.imgList.get(ForumReplyMainPostActivity.this.imgList.size() - 1).getLocalPic()))) {
                total = ForumReplyMainPostActivity.this.imgList.size() - 1;
              }
            }
            ForumReplyMainPostActivity.this.processDialog.setProgress(imgItem.getProcess());
            ForumReplyMainPostActivity.this.processDialog.setMessage("正在上传图片" + (total - imgItem.getLeftcount()) + "/" + total);
            Logger.logDebugWithTag("test", "上传图片process=" + imgItem.getProcess());
          }
          else
          {
            Logger.logDebugWithTag("test", "图片上传成功了" + imgItem.getStatus() + "&" + imgItem.getTasksubId());
          }
        }
      }
    }
  };
  public LoginBean loginBean;
  
  private void camera()
  {
    PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback()
    {
      @Override
      public void onSuccess()
      {
        File imageDir = FileUtils2.getImageDirectory(mContext, false);
        if (imageDir != null)
        {
          Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
          File photoFile = new File(imageDir, System.currentTimeMillis() + ".png");
          cameraFilePath = photoFile.getPath();
          Uri outputUri;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            outputUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", photoFile);
          } else {
            outputUri = Uri.fromFile(photoFile);
          }
          // "output" is the key MediaStore.EXTRA_OUTPUT uses, so the camera writes the full image
          // to photoFile; 1001 is the request code onActivityResult checks.
          captureIntent.putExtra("output", outputUri);
          startActivityForResult(captureIntent, 1001);
        }
        else
        {
          AppToast.showShort(mContext, Messages.storageInsufficient());
        }
      }
      
      @Override
      public void onFailed() {}
    });
  }
  
  /**
   * getCurrentFocus can return null when no view has focus; the resulting exception is caught and
   * logged. Flag 2 is HIDE_NOT_ALWAYS.
   */
  private void closeKeyBoard()
  {
    try
    {
      ((InputMethodManager)getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
    }
    catch (Exception exception)
    {
      Logger.logError(exception.toString());
    }
  }
  
  private void dismissCustomProcessDialog()
  {
    Dialog dialog = processDialog;
    if ((dialog != null) && (dialog.isShowing())) {
      processDialog.dismiss();
    }
  }
  
  private void gotoShowImgs(int position)
  {
    ActivityLauncher.showForumImages(this, imgList, position);
  }
  
  /**
   * Passes the task entity to UploadImgService as a serializable extra; the receiver later reports
   * that service's progress.
   */
  private void goupload(TaskInfoEntity taskInfo)
  {
    Intent intent = new Intent(this, UploadImgService.class);
    intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", taskInfo);
    startService(intent);
  }
  
  /**
   * Must run before any resultForImages call, because those inserts rely on the add slot already
   * being the last entry.
   */
  private void initGridView()
  {
    // Empty item acts as the "add picture" slot
    ForumPublishContentImgsItem addItem = new ForumPublishContentImgsItem();
    imgList.add(addItem);
    imgAdapter = new PublishImageAdapter(this, imgList, new IntPair(itemSize, itemHeight));
    imgAdapter.setDeleteListener(this);
    binding.gridView.setAdapter(imgAdapter);
    binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        closeKeyBoard();
        // An empty local path marks the add slot, so tapping it opens the picture menu; tapping a
        // real picture opens the viewer at that index.
        if (TextTimeUtils.isEmptyOrNull(imgList.get(position).getLocalPic())) {
          showAddPicPop();
        } else {
          gotoShowImgs(position);
        }
      }
    });
  }
  
  /**
   * Square cells: the screen width minus AppHelper.dpToPx(55), divided by 3 with integer division.
   * For example, a width of 1080 and a value of 165 give 915/3 = 305.
   */
  private void initParams()
  {
    int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
    itemSize = ((screenWidth - AppHelper.dpToPx(this, 55.0F)) / 3);
    itemHeight = itemSize;
  }
  
  private void initTitleBar()
  {
    setTitle("回帖");
    setRightTxt("发表");
    setmOnLeftClickListener(new BaseTitleBarActivity2.TitleLeftClickListener()
    {
      @Override
      public void onClick()
      {
        if (isUpdateInfo()) {
          showDelDialog();
        } else {
          finish();
        }
      }
    });
    setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Posting happens only inside the login callback, so loginBean is always set before
        // submitPost and finishPost read its id.
        LoginActivity.loginWithListener(mContext, new LoginCallback()
        {
          @Override
          public void onLogin(LoginBean bean)
          {
            loginBean = bean;
            closeKeyBoard();
            if (loginBean.forbid == 1) {
              AppToast.showShort(mContext, Messages.forbiddenHint());
              return;
            }
            if (canPost)
            {
              // replyId is reset so that the value from this post's response is the one used.
              replyId = null;
              content = binding.contentEt.getText().toString();
              // A size of 1 or less means the list holds only the add slot, so blank text with no
              // pictures is rejected.
              if ((TextTimeUtils.isBlankString(content)) && (imgList.size() <= 1)) {
                AppToast.showShort(mContext, ToastMessages.contentEmptyHint());
                return;
              }
              if (!binding.checkIv.isChecked()) {
                AppToast.showShort(mContext, Messages.agreementNotAccepted());
                return;
              }
              submitPost();
              canPost = false;
            }
            else
            {
              AppToast.showShort(mContext, Messages.publishingHint());
            }
          }
        });
      }
    });
  }
  
  /**
   * Returns true when the text is not blank or at least one picture is present (a size above 1).
   * The back handlers use it to decide whether to confirm before leaving.
   */
  private boolean isUpdateInfo()
  {
    boolean blankText = TextTimeUtils.isBlankString(binding.contentEt.getText().toString());
    boolean updated = true;
    if (blankText)
    {
      if (imgList.size() <= 1) {
        updated = false;
      }
      return updated;
    }
    return true;
  }
  
  private void initContentView()
  {
    initGridView();
    // initContent comes from the KEY_CONTNET extra; the cursor is then placed at its end.
    binding.contentEt.setText(initContent);
    if (!TextTimeUtils.isEmptyOrNull(initContent)) {
      binding.contentEt.setSelection(initContent.length());
    }
  }
  
  /**
   * Starts this screen for a result with one picture path; initWidget gives that path priority
   * over a picture list.
   */
  public static void launchWithPhotoPath(Activity activity, String forumId, int requestCode, String content, String picPath)
  {
    Intent intent = new Intent(activity, ForumReplyMainPostActivity.class);
    intent.putExtra("KEY_ID", forumId);
    intent.putExtra("KEY_PIC", picPath);
    intent.putExtra("KEY_CONTNET", content);
    activity.startActivityForResult(intent, requestCode);
  }
  
  /**
   * Starts this screen for a result with a parcelable list of LocalFile items under
   * KEY_PICFILE_LIST.
   */
  public static void launchWithPhotos(Activity activity, String forumId, int requestCode, String content, ArrayList picFileList)
  {
    Intent intent = new Intent(activity, ForumReplyMainPostActivity.class);
    intent.putExtra("KEY_ID", forumId);
    intent.putParcelableArrayListExtra("KEY_PICFILE_LIST", picFileList);
    intent.putExtra("KEY_CONTNET", content);
    activity.startActivityForResult(intent, requestCode);
  }
  
  private void markDestroyed()
  {
    active = false;
  }
  
  private void postFailure(UploadItem item)
  {
    dismissCustomProcessDialog();
    showPostFailureDialog(item);
  }
  
  /**
   * The toast uses the application context, so it can still show after finish. A null bean only
   * closes the dialog and leaves the screen open; otherwise finishPost runs with the server
   * status.
   */
  private void postSuccess(PublishSetBean bean)
  {
    if (bean != null)
    {
      if ("1".equals(bean.status))
      {
        int addJifen = bean.add_jifen;
        int addEmpiric = bean.add_empiric;
        AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.publishSuccessMessage(addJifen, addEmpiric));
      }
      else if ("0".equals(bean.status))
      {
        AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.commentAuditHint());
      }
    }
    dismissCustomProcessDialog();
    if (bean != null) {
      finishPost(bean.status);
    }
  }
  
  /**
   * Runs only when pictures exist. taskId is set first, so broadcasts for this reply pass the
   * receiver's check. One TaskInfoEntity and one UploadImgEntity per real picture are saved, all
   * keyed by newTaskId, before the service starts. The add slot is skipped by its empty local
   * path.
   */
  private void pulishImgs(String taskSubId, String newTaskId)
  {
    if (imgList.size() > 1)
    {
      processDialog.showProgressView();
      taskId = newTaskId;
      TaskInfoEntity taskInfo = new TaskInfoEntity();
      taskInfo.setStarttime(System.currentTimeMillis());
      taskInfo.setTaskId(newTaskId);
      taskInfo.setTaskSubId(taskSubId);
      taskInfo.setTaskInfo(binding.contentEt.getText().toString());
      TaskType taskType = TaskType.BBS_POST;
      taskInfo.setTasktype(taskType.getCode());
      taskInfo.setStarttime(System.currentTimeMillis());
      taskInfo.setUserId(loginBean.id);
      taskInfo.setTasktype(taskType.getCode());
      taskInfo.setTaskStatus(0);
      TaskInfoDB.getInstance(this).save(taskInfo);
      for (ForumPublishContentImgsItem imgItem : imgList)
      {
        if (!TextTimeUtils.isEmptyOrNull(imgItem.getLocalPic()))
        {
          UploadImgEntity uploadImg = new UploadImgEntity();
          uploadImg.setLocalPic(imgItem.getLocalPic());
          uploadImg.setLocalThumbPic(imgItem.getLocalthbPic());
          uploadImg.setServerPicUrl(imgItem.getPic());
          uploadImg.setServerThumbPicUrl(imgItem.getThbpic());
          uploadImg.setPh(imgItem.getPh());
          uploadImg.setPw(imgItem.getPw());
          uploadImg.setTime(System.currentTimeMillis());
          uploadImg.setRecordeId(newTaskId);
          uploadImg.setUploadStatus(0);
          uploadImg.setRecordeType(TaskType.BBS_POST.getCode());
          ImgUploadDB.getInstance(this).save(uploadImg);
        }
      }
      goupload(taskInfo);
    }
  }
  
  /**
   * Bounds-only decoding fills outWidth and outHeight without allocating pixels. The server name
   * combines the index, the user id (or "1001" when not logged in), the file hash and the size.
   * Each item goes to index 0, so the last file ends up first. Setting the adapter again refreshes
   * the grid.
   */
  private void resultForImages(List<LocalImageHelper.LocalFile> files)
  {
    if ((files == null) || (files.isEmpty())) {
      return;
    }
    for (int i = 0; i < files.size(); i++)
    {
      LocalImageHelper.LocalFile file = files.get(i);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(file.getOriginalUri(), options);
      ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
      imgItem.setLocalPic(file.getOriginalUri());
      imgItem.setLocalthbPic(file.getThumbnailUri());
      imgItem.setPw(options.outWidth);
      imgItem.setPh(options.outHeight);
      LoginBean user = loginBean;
      String userId;
      if (user != null) {
        userId = user.id;
      } else {
        userId = "1001";
      }
      String picName = AppHelper.buildImagePath(i, userId, GifUtils.getFileHash(file.getOriginalUri()), options.outWidth, options.outHeight);
      imgItem.setPic(picName);
      imgItem.setThbpic(AppHelper.toThumbnailName(picName));
      imgList.add(0, imgItem);
    }
    // Only one entry is trimmed. For example, the add slot plus nine new pictures gives 10
    // entries, and removing index 9 drops the slot and leaves nine pictures.
    if (imgList.size() > 9) {
      imgList.remove(9);
    }
    binding.gridView.setAdapter(imgAdapter);
  }
  
  private void selectPhoto()
  {
    PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback()
    {
      @Override
      public void onSuccess()
      {
        // The limit is 10 minus the adapter's item count. If getItems() holds 4 entries, 6 more
        // may be picked.
        int maxCount = 10 - imgAdapter.getItems().size();
        new PhotoSelectDialog(mContext, maxCount, new PhotoSelectDialog.SelectCallback()
        {
          @Override
          public void onGetSuccess(List list)
          {
            resultForImages(list);
          }
        }).show();
      }
      
      @Override
      public void onFailed() {}
    });
  }
  
  private void showAddPicPop()
  {
    addPicPopup = new BottomMenuDialog.Builder(this).addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        selectPhoto();
        addPicPopup.dismiss();
      }
    }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        camera();
        addPicPopup.dismiss();
      }
    }).create();
    addPicPopup.show();
  }
  
  /**
   * Creates a new dialog on every call, replacing the processDialog reference; touches outside it
   * do not close it.
   */
  private void showCustomProcessDialog()
  {
    processDialog = new ProgressDialog2(this);
    processDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
    {
      @Override
      public void onDismiss(DialogInterface dialog) {}
    });
    processDialog.setCanceledOnTouchOutside(false);
    processDialog.show();
  }
  
  /**
   * Any confirm dialog already showing is closed before a new one is built. The first callback
   * closes the screen, and the second only closes the dialog.
   */
  private void showDelDialog()
  {
    Dialog dialog = delDialog;
    if ((dialog != null) && (dialog.isShowing())) {
      delDialog.dismiss();
    }
    delDialog = DialogHelper.Dialogs.confirmEditInfoSave(mContext, new VoidCallback()
    {
      @Override
      public void onCallBack()
      {
        delDialog.dismiss();
        finish();
      }
    }, new VoidCallback()
    {
      @Override
      public void onCallBack()
      {
        delDialog.dismiss();
      }
    });
  }
  
  /**
   * Retry does nothing without a network. With a network it reloads the saved task by task id,
   * user id and type, and restarts the upload, so no new reply is requested.
   */
  private void showPostFailureDialog(final UploadItem item)
  {
    Dialog dialog = failureDialog;
    if ((dialog != null) && (dialog.isShowing())) {
      failureDialog.dismiss();
    }
    failureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback()
    {
      @Override
      public void onCallBack()
      {
        if (isNetwork())
        {
          failureDialog.dismiss();
          showCustomProcessDialog();
          processDialog.showProgressView();
          TaskInfoEntity taskInfo = TaskInfoDB.getInstance(ForumReplyMainPostActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
          goupload(taskInfo);
        }
      }
    }, new VoidCallback()
    {
      @Override
      public void onCallBack()
      {
        failureDialog.dismiss();
        finish();
      }
    });
    // Swallow the back key while the failure dialog is shown
    failureDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
    {
      @Override
      public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event)
      {
        // Returning true consumes the back key, so the failure dialog can only
        // be closed through its buttons.
        return keyCode == KeyEvent.KEYCODE_BACK;
      }
    });
  }
  
  @Override
  public void LoadingFarlureClickCallBack() {}
  
  @Override
  public void afterTextChanged(Editable editable) {}
  
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {}
  
  /**
   * Only request 16662 is handled. On code "500" the "msg" field is itself a JSON string and is
   * parsed a second time to read replyid, floor and status.
   */
  @Override
  public void dispatchNetResponse(String code, int requestId, String response, Object extra)
  {
    switch (requestId)
    {
    default: 
      break;
    case 16662: 
      if ("500".equals(code))
      {
        try
        {
          JSONObject msgObject = new JSONObject(new JSONObject(response).optString("msg"));
          replyId = msgObject.optString("replyid");
          floor = msgObject.optInt("floor");
          String status = msgObject.optString("status");
          // With pictures, the reply id becomes the upload task id, and finishing waits for the
          // receiver. Without pictures, the post is finished here.
          if (imgList.size() > 1)
          {
            pulishImgs(forumId, replyId);
          }
          else
          {
            binding.contentEt.setText(null);
            dismissCustomProcessDialog();
            finishPost(status);
          }
        }
        catch (JSONException exception)
        {
          Logger.logError(exception.toString());
          AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), response);
        }
      }
      else if ("-1".equals(code))
      {
        // Both failure branches close the dialog and set canPost back to true, so the user can
        // send again.
        dismissCustomProcessDialog();
        canPost = true;
        AppToast.showShort(mContext, Messages.networkError());
      }
      else
      {
        dismissCustomProcessDialog();
        canPost = true;
        AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), response);
      }
      break;
    }
  }
  
  /**
   * The text is cleared first, so onDestroy stores an empty draft. Status "1" builds a
   * CommentEntity from the login data and local picture paths, publishes it through CommentEvents,
   * returns RESULT_OK and clears imgList. Status "0" only shows the review hint. Every path calls
   * finish.
   */
  public final void finishPost(String status)
  {
    binding.contentEt.setText(null);
    if ("0".equals(status))
    {
      AppToast.showShort(mContext, Messages.commentAuditHint());
    }
    else if ("1".equals(status))
    {
      CommentEntity comment = new CommentEntity();
      comment.setForumId(forumId);
      comment.setId(replyId);
      comment.setFloor(floor);
      comment.setUserid(loginBean.id);
      comment.setNickname(loginBean.nickname);
      comment.setHeadimage(loginBean.headimage);
      comment.setTime(DateUtils2.formatDateTime(System.currentTimeMillis()));
      comment.setContent(content);
      comment.setLevel(loginBean.level);
      comment.setLc(loginBean.lc);
      comment.setLevel_pic(loginBean.level_pic);
      comment.setMedal_pic(loginBean.medal_pic);
      comment.setMtitle(loginBean.mtitle);
      List<ForumDetailImagsEntity> images = new ArrayList<>();
      // Only items with a local path are copied, so the add slot is left out; the local file paths
      // serve as the image URLs.
      for (ForumPublishContentImgsItem imgItem : imgList)
      {
        if (!TextTimeUtils.isEmptyOrNull(imgItem.getLocalPic()))
        {
          ForumDetailImagsEntity image = new ForumDetailImagsEntity();
          image.setId(imgItem.getId());
          image.setPh(imgItem.getPh());
          image.setPw(imgItem.getPw());
          image.setPic(imgItem.getLocalPic());
          image.setTh(imgItem.getTh());
          image.setThbpic(imgItem.getLocalthbPic());
          image.setTw(imgItem.getTw());
          images.add(image);
        }
      }
      comment.setImages(images);
      CommentEvents.updateReplyCount(comment, true, false);
      AppToast.showShort(mContext, ToastMessages.replySuccess());
      Intent resultIntent = new Intent();
      resultIntent.putExtra("id", replyId);
      // The caller receives the new reply id under "id".
      setResult(Activity.RESULT_OK, resultIntent);
      imgList.clear();
    }
    finish();
  }
  
  /**
   * Reads the launch extras and registers uploadReceiver for both upload actions before any post
   * can be sent.
   */
  @Override
  public void initData()
  {
    super.initData();
    forumId = getIntent().getStringExtra("KEY_ID");
    picPath = getIntent().getStringExtra("KEY_PIC");
    picFiles = getIntent().getParcelableArrayListExtra("KEY_PICFILE_LIST");
    initContent = getIntent().getStringExtra("KEY_CONTNET");
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
    filter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
    LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, filter);
  }
  
  @Override
  public void initWidget()
  {
    super.initWidget();
    ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);
    initParams();
    initTitleBar();
    // initContentView adds the add slot before the preselected pictures are inserted, so that slot
    // stays last.
    initContentView();
    // A single picture path takes priority over the list; the list is used only when it is
    // non-null and non-empty.
    if (!TextTimeUtils.isEmptyOrNull(picPath))
    {
      IntPair size = new IntPair();
      size.setSecond(itemSize);
      size.setFirst(itemSize);
      resultForImages(BitmapUtils.decodeImageFiles(picPath, size));
    }
    else
    {
      List<LocalImageHelper.LocalFile> files = picFiles;
      if ((files != null) && (!files.isEmpty())) {
        resultForImages(picFiles);
      }
    }
    binding.sortTv.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        closeKeyBoard();
      }
    });
    binding.serveInfoTv.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        Intent intent = new Intent(ForumReplyMainPostActivity.this, WebViewActivity.class);
        intent.putExtra("uri_key", UrlBuilder.contractUrl());
        intent.putExtra("name", getString(R.string.title_webview_server_info));
        intent.putExtra("shareflag", false);
        startActivity(intent);
      }
    });
  }
  
  /**
   * Shows a progress dialog first, because every branch of dispatchNetResponse for this request
   * closes it.
   */
  public final void submitPost()
  {
    showCustomProcessDialog();
    ForumRequestHelper.bbsFourmReply(this, loginBean.id, forumId, content, imgList);
  }
  
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful capture from the camera request 1001 with a known output path
    // adds a picture.
    if (resultCode != Activity.RESULT_OK) {
      return;
    }
    if (requestCode != 1001) {
      return;
    }
    if (cameraFilePath == null) {
      return;
    }
    IntPair size = new IntPair();
    size.setSecond(itemSize);
    size.setFirst(itemSize);
    resultForImages(BitmapUtils.decodeImageFiles(cameraFilePath, size));
  }
  
  /**
   * With unsaved input, a confirmation is shown. Otherwise the screen closes only when neither the
   * progress dialog nor the failure dialog is showing.
   */
  @Override
  public void onBackPressed()
  {
    if (isUpdateInfo()) {
      showDelDialog();
    } else {
      if (((processDialog == null) || (!processDialog.isShowing())) && ((failureDialog == null) || (!failureDialog.isShowing()))) {
        finish();
      }
    }
  }
  
  /**
   * The trimmed text is saved as the draft for forumId. The receiver is unregistered here to
   * balance its registration in initData.
   */
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    String text = binding.contentEt.getText().toString().trim();
    AppPrefs.getInstance().setForumComment(forumId, text);
    LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    markDestroyed();
  }
  
  /**
   * Restores the camera path and the picture list only when cameraFilePath is still empty, then
   * gives the restored list to the adapter.
   */
  @Override
  public void onRestoreInstanceState(Bundle bundle)
  {
    super.onRestoreInstanceState(bundle);
    if (TextUtils.isEmpty(cameraFilePath))
    {
      cameraFilePath = bundle.getString("filePath");
      imgList = bundle.getParcelableArrayList("fileList");
      imgAdapter.setItems((ArrayList)imgList);
    }
  }
  
  /**
   * Saves the pending camera path and the picture list, including the add slot, so they survive
   * recreation.
   */
  @Override
  public void onSaveInstanceState(Bundle bundle)
  {
    super.onSaveInstanceState(bundle);
    bundle.putString("filePath", cameraFilePath);
    bundle.putParcelableArrayList("fileList", (ArrayList)imgList);
  }
  
  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {}
  
  /**
   * Inflates the view binding; binding is null until this runs.
   */
  @Override
  public void setRootView()
  {
    ForumReplyMainpostBinding replyBinding = ForumReplyMainpostBinding.inflate(getLayoutInflater());
    binding = replyBinding;
    setContentView(replyBinding.getRootView());
  }
  
  /**
   * Adds a single file the same way as the list variant, always with index 0 in the server name,
   * and trims to nine entries.
   */
  private void resultForImages(LocalImageHelper.LocalFile file)
  {
    if (file == null) {
      return;
    }
    ForumPublishContentImgsItem imgItem = new ForumPublishContentImgsItem();
    imgItem.setLocalPic(file.getOriginalUri());
    imgItem.setLocalthbPic(file.getThumbnailUri());
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(file.getOriginalUri(), options);
    imgItem.setPw(options.outWidth);
    imgItem.setPh(options.outHeight);
    LoginBean user = loginBean;
    String userId;
    if (user != null) {
      userId = user.id;
    } else {
      userId = "1001";
    }
    String picName = AppHelper.buildImagePath(0, userId, GifUtils.getFileHash(file.getOriginalUri()), options.outWidth, options.outHeight);
    imgItem.setPic(picName);
    imgItem.setThbpic(AppHelper.toThumbnailName(picName));
    imgList.add(0, imgItem);
    if (imgList.size() > 9) {
      imgList.remove(9);
    }
    binding.gridView.setAdapter(imgAdapter);
  }
}

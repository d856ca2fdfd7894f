/*
 * Runs the forum vote-post screen. The user enters a title, a body, an end date and at least two
 * choices, each of which may carry a picture. publishVote checks login and the inputs, then sends
 * the post through ForumRequestHelper, and the reply arrives in dispatchNetResponse. Text-only
 * votes finish there. For picture votes, the pictures are recorded in TaskInfoDB and ImgUploadDB
 * and handed to UploadImgService, whose local broadcasts to uploadReceiver update the progress
 * dialog and end in postSuccess or postFailure. canSubmit blocks a second submission until a reply
 * resets it, and taskId ties incoming broadcasts to this post.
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
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.DateTimeSettingActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishVoteChoicesItem;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;
import com.talsara.wodeshaoyang.utils.DateUtils;

import forum.adapter.ForumCategoryConditionAdapter;
import forum.adapter.ItemGridAdapter;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;

import app.timer.ListPopup;

import app.binding.PublishVoteBinding;

import app.callback.LoginCallback;
import app.callback.VoidCallback;

import app.image.IntPair;

import app.strings.Messages;
import app.strings.ToastMessages;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.util.PopupWindowUtils;
import app.util.UrlBuilder;
import app.util.ViewStyles;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import files.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发帖-投票
 *
 */
public class ForumPublishVoteActivity extends BaseTitleBarActivity2 implements TextWatcher {

    /**
     * Dropdown opened from the title text for switching the category. A new one is built on each
     * open by showCategoryPopupAt.
     */
    private ListPopup categoryPopup;
    /**
     * Local copy of the app-wide forum categories. Removing the id-0 entry from this copy in
     * initData leaves the source list in the home result untouched.
     */
    private List categoryList;
    /**
     * Points from the server reply. A non-numeric or non-positive value is stored as 0, so the
     * success toast never shows a negative amount.
     */
    private int addJifen = 0;
    private int addEmpiric = 0;
    private BottomMenuDialog addPicDialog;
    /**
     * Set from the radio group only after validation passes, just before the request.
     * dispatchNetResponse reads it to decide between uploading pictures (1) and finishing at once
     * (0).
     */
    private int publishType = 1;//1:文字和图片，0:文字
    private PublishVoteBinding binding;

    private void closeActivity() {
        finish();
    }

    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The file name is the current time in millis with a .png suffix. The path is kept
                // in filePath so onActivityResult can find the photo after the camera returns.
                File savedir = FileUtils2.getSaveDir(mContext, false);
                if (savedir != null) {
                    Intent startCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File file = new File(savedir, fileName);
                    // Stored in a field and also in the saved instance state, because the activity
                    // may be recreated while the external camera app is in front.
                    filePath = file.getPath();
                    Uri imageUri;
                    //通过FileProvider创建一个content类型的Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file);
                    } else {
                        imageUri = Uri.fromFile(file);
                    }
                    startCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // The result comes back to onActivityResult under request code 1001, which
                    // builds local files from filePath.
                    startActivityForResult(startCamera, 1001);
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
     * 关闭小键盘
     */
    private void closeKeyBoard() {
        // getCurrentFocus can return null when no view holds focus. The resulting exception is
        // caught and logged, so closing the keyboard never aborts a submit.
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * 取消显示加载框
     */
    private void dismissCustomProcessDialog() {
        // The dialog field is null until the first submit or retry creates it, hence the null
        // check.
        if (null != processDialog && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * 上传后台发帖图片
     *
     * @param entity
     */
    private void goupload(TaskInfoEntity entity) {
        // The entity goes to the service as an extra. Progress and results come back as local
        // broadcasts handled by uploadReceiver.
        Intent mIntent = new Intent(this, UploadImgService.class);
        mIntent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
        startService(mIntent);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // forumCategory must already be set by initData, since its title is read here without a
        // null check.
        setTitle(forumCategory.getTitle());
        setRightTxt("发表");
        setLeftBtn("取消");
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                publishVote();
            }
        });

        // Bounds are set to the drawable's intrinsic size before it is attached beside the title
        // text.
        Drawable drawable = getDrawable(R.mipmap.ssdk_recomm_plats_more);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        setTitleTxtDrawable(drawable);
        setmOnCenterClickListener(new TitleCenterClickListener() {

            public void onClick(View v) {
                // The popup is anchored to the title's parent view rather than the text itself, so
                // it drops down from the whole title area.
                View sourceView = (View) v.getParent();
                showCategoryPopupAt(sourceView);
            }
        });
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // Leaving with any typed title, body or date asks for confirmation first. Edited
                // choices alone do not count.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    closeActivity();
                }
            }
        });
    }

    /***
     * 判断是否需要保存
     * @return
     */
    private boolean isUpdateInfo() {
        String mTitle = binding.title.getText().toString();
        String mContent = binding.content.getText().toString();
        String timeText = binding.validTime.getText().toString();

        // The check is true when any one of the three fields is non-blank. For example, an empty
        // title and body with a chosen date still count as edited.
        return !TextTimeUtils.isBlankString(mTitle) ||
                !TextTimeUtils.isBlankString(mContent) ||
                !TextTimeUtils.isBlankString(timeText);
    }

    private void initInputs() {
        //设置帖子内容长度
        InputFilter[] ifs = new InputFilter[1];
        // The LengthFilter caps the body at ColorHelper.contentMaxLength(). Typing beyond the cap
        // is dropped silently, with no toast, unlike the title.
        ifs[0] = new InputFilter.LengthFilter(ColorHelper.contentMaxLength());
        binding.content.setFilters(ifs);

        //设置帖子标题输入框的长度
        InputFilter[] ifs1 = new InputFilter[1];
        ifs1[0] = new InputFilter.LengthFilter(ColorHelper.titleMaxLength());
        binding.title.setFilters(ifs1);

        // The activity itself is the TextWatcher. onTextChanged shows a toast when the title
        // reaches its cap.
        binding.title.addTextChangedListener(this);

        // initChoices must run before bindTypeListener, because the radio listener calls
        // setLockMode on choicesAdapter, which initChoices creates.
        initChoices();
        bindTypeListener();

        binding.validTime.setFocusable(true);
        binding.validTime.setFocusableInTouchMode(true);
    }

    /**
     * 发表投票
     */
    private void publishVote() {
        /*输入框焦点修正*/
        binding.validTime.requestFocus();

        // The checks run only after the login callback supplies a LoginBean. loginBean.id is later
        // sent with the post and stored in the upload task.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean login) {
                loginBean = login;
                // canSubmit is false while a request is in flight, so repeated taps on the title
                // bar cannot send a second post.
                if (canSubmit) {
                    if (!isNetwork()) {
                        return;
                    }
                    closeKeyBoard();
                    // An account with forbid equal to 1 is stopped here, before any input is
                    // checked.
                    if (loginBean.forbid == 1) {
                        AppToast.showShort(mContext, Messages.forbiddenHint());
                        return;
                    }
                    String title = binding.title.getText().toString();
                    String message = binding.content.getText().toString();
                    String timeText = binding.validTime.getText().toString();

                    // Checks run in a fixed order and stop at the first failure: body, end date,
                    // terms checkbox, choice count, then each choice. The title is not required.
                    if (TextTimeUtils.isBlankString(message)) {
                        AppToast.showShort(mContext, ToastMessages.contentEmptyHint());
                        return;
                    }

                    if (TextTimeUtils.isBlankString(timeText)) {
                        AppToast.showShort(mContext, ToastMessages.validTimeEmptyHint());
                        return;
                    }
                    //转换时间戳
                    timeText = timeText + " 23:59:59";

                    if (!binding.checkIv.isChecked()) {
                        AppToast.showShort(mContext, Messages.agreeTermsHint());
                        return;
                    }
                    /*活动结束时间(秒)*/
                    long timeStamp = DateUtils.parseToMillis(timeText) / 1000;
                    int isMult = binding.multiple.isChecked() ? 1 : 0;
                    /*投票类型:1.图文；0.文字*/
                    int type = binding.typeGroup.getCheckedRadioButtonId() == R.id.forum_publish_vote_type_img ? 1 : 0;

                    if (choicesList.isEmpty()) {
                        AppToast.showShort(mContext, ToastMessages.choicesEmptyHint());
                        return;
                    }
                    // Deleting choices can leave fewer than two, so the minimum is rechecked here
                    // at submit time.
                    if (choicesList.size() < 2) {
                        AppToast.showShort(mContext, ToastMessages.choicesTooFewHint());
                        return;
                    }

                    // Picture votes need both a thumbnail name and a description for every choice,
                    // while text votes need only the description. The index i is passed to the
                    // hint, for example i = 1 for the second choice.
                    if (type == 1) {
                        for (int i = 0; i < choicesList.size(); i++) {
                            ForumPublishVoteChoicesItem item = (ForumPublishVoteChoicesItem) choicesList.get(i);
                            // getThbpic is only non-empty after resultForImages has named a picked
                            // picture, so this catches choices whose picture was never chosen.
                            if (TextTimeUtils.isEmptyOrNull(item.getThbpic())) {
                                AppToast.showShort(mContext, ToastMessages.choiceImageMissingHint(i));
                                return;
                            }
                            if (TextTimeUtils.isEmptyOrNull(item.getDesc())) {
                                AppToast.showShort(mContext, ToastMessages.choiceDescMissingHint(i));
                                return;
                            }
                        }
                    } else {
                        for (int i = 0; i < choicesList.size(); i++) {
                            ForumPublishVoteChoicesItem item = (ForumPublishVoteChoicesItem) choicesList.get(i);
                            if (TextTimeUtils.isEmptyOrNull(item.getDesc())) {
                                AppToast.showShort(mContext, ToastMessages.choiceDescMissingHint(i));
                                return;
                            }
                        }
                    }


                    publishType = type;

                    //禁止提交防止频繁提交
                    canSubmit = false;
                    showCustomProcessDialog();

                    // The full choices list goes with the request. The reply is handled by
                    // dispatchNetResponse under its action code.
                    ForumRequestHelper.bbsFourmVoteCreate(ForumPublishVoteActivity.this, title, message, forumCategory.getId(),
                            loginBean.id, null, null, null,
                            String.valueOf(timeStamp), isMult, type, choicesList);

                } else {
                    AppToast.showShort(mContext, Messages.agreeTermsHint());
                }
            }
        });
    }

    @Override
    public void dispatchNetResponse(String responseCode, int action, String responseStr, Object param) {
        switch (action) {
            case 16656:
                // Here "500" is the path that carries the created post. The "msg" field holds a
                // second JSON document as a string, which is parsed again, e.g.
                // {"msg":"{\"id\":12,\"status\":\"1\"}"}. If either parse fails, the dialog is
                // closed, canSubmit is reset and a toast is shown.
                if ("500".equals(responseCode)) {
                    JSONObject obj = null;
                    try {
                        JSONObject objMsg = new JSONObject(responseStr);
                        String msg = objMsg.optString("msg");
                        obj = new JSONObject(msg);
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        canSubmit = true;
                        dismissCustomProcessDialog();
                        AppHelper.showJsonMessageToast(mContext, Messages.parseErrorMessage(), responseStr);
                        return;
                    }
                    String status = null;
                    String jifen = null;
                    int thisid = obj.optInt("id");
                    // For example, add_jifen "5" stores 5, while an empty string or "0" stores 0.
                    jifen = obj.optString("add_jifen");
                    addEmpiric = obj.optInt("add_empiric");
                    status = obj.optString("status");
                    if (!TextUtils.isEmpty(jifen) && Integer.valueOf(jifen) > 0) {
                        addJifen = Integer.valueOf(jifen);
                    } else {
                        addJifen = 0;
                    }
                    try {
                        // A missing "coupons" key makes opt return null, and toString then throws.
                        // The catch logs this, and the post still proceeds.
                        List couponPackageList = JsonUtils.fromJsonArray(obj.opt("coupons").toString(), CouponPackageBean.class);
                        if (couponPackageList != null && !couponPackageList.isEmpty()) {
                            // Saved under APP_COUPON_MESSAGE_KEY for the coupon window that
                            // onDestroy asks the next activity to show.
                            BaseApplication.getInstance().getUserInfoStore(mContext).saveList(couponPackageList, "APP_COUPON_MESSAGE_KEY");
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }

                    // For picture votes, the dialog stays open in progress mode and canSubmit
                    // stays false until the upload broadcast ends in postSuccess or postFailure.
                    if (publishType == 1) {
                        processDialog.showProgressView();
                        // The server's post id becomes the upload task id. uploadReceiver compares
                        // broadcasts against it.
                        pulishImgs(thisid + "");
                    } else {
                        canSubmit = true;
                        dismissCustomProcessDialog();

                        // Status "1" means published, with points shown, and "0" shows the review
                        // hint. Any other status closes without a toast.
                        if ("1".equals(status)) {
                            AppToast.showShort(mContext, Messages.publishSuccessMessage(addJifen, addEmpiric));
                        } else if ("0".equals(status)) {
                            AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.commentAuditHint());
                        }
                        closeActivity();
                    }

                } else if ("-1".equals(responseCode)) {
                    dismissCustomProcessDialog();
                    canSubmit = true;
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    canSubmit = true;
                    AppHelper.showJsonMessageToast(mActivity, Messages.publishFailed(), responseStr);
                }

                break;
        }

    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    @Override
    public void initData() {
        super.initData();
        forumCategory = (AppForumCategoryEntity) getIntent().getSerializableExtra("forumSortEntity");
        categoryList = new ArrayList();
        // Copies the categories so the id-0 entry can be removed below. Only the first entry with
        // id 0 is removed, because the loop breaks after one removal.
        categoryList.addAll(BaseApplication.getInstance().getHomeResult().getmForumCategory());
        //移除id为0的分类
        for (int i = 0; i < categoryList.size(); i++) {
            if (((AppForumCategoryEntity) categoryList.get(i)).getId() == 0) {
                categoryList.remove(i);
                break;
            }
        }
        // A missing category, or one with id 0, falls back to the first remaining category. With
        // an empty list, forumCategory stays as it was, possibly null.
        if (forumCategory == null || "0".equals(forumCategory.getId() + "")) {
            if (!categoryList.isEmpty()) {
                forumCategory = (AppForumCategoryEntity) categoryList.get(0);
            }
        }
        //注册图片上传广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        // Registered here and unregistered in onDestroy. Both upload actions are received for the
        // lifetime of the screen.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfo);
        initTitleBar();
        initInputs();

        //日期选择
        binding.validTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDateTimeSetting();
            }
        });

        //用户服务协议
        binding.serveInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ForumPublishVoteActivity.this, WebViewActivity.class);
                // Opens the service agreement in the in-app web view with sharing turned off.
                intent.putExtra("uri_key", UrlBuilder.contractUrl());
                intent.putExtra("name", getString(R.string.title_webview_server_info));
                intent.putExtra("shareflag", false);
                startActivity(intent);
            }
        });
    }

    public final void openDateTimeSetting() {
        Intent intent = new Intent(this, DateTimeSettingActivity.class);
        Bundle bundle = new Bundle();
        String text = binding.validTime.getText().toString();
        // The current date text goes out under the key "birthday". The chosen date comes back
        // under the same key, with result code 841 and request code 101.
        bundle.putString("birthday", text);
        bundle.putInt("request_code", 101);
        intent.putExtras(bundle);
        startActivityForResult(intent, 101);
    }

    private ItemGridAdapter choicesAdapter;
    private List choicesList;
    private int thumbSize;
    private ForumPublishVoteChoicesItem pendingChoice;

    public final void initChoices() {
        // Thumbnail edge is 60dp in pixels. It is used for the adapter's image size and for the
        // camera thumbnails in onActivityResult.
        thumbSize = NavigationBarUtils.dpToPx(this, 60);

        choicesList = new ArrayList<>();
        // Starts with the two choices a vote requires, with ids "0" and "1".
        for (int i = 0; i < 2; i++) {
            ForumPublishVoteChoicesItem item = new ForumPublishVoteChoicesItem();
            item.setId(i + "");
            choicesList.add(item);
        }

        View addView = LayoutInflater.from(this).inflate(R.layout.forum_publish_vote_choices_footview, null);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishVoteChoicesItem item = new ForumPublishVoteChoicesItem();
                // The id is the list size when the choice is added. For example, the third choice
                // gets "2". resultForImages parses this id as an int to build the image name.
                item.setId(choicesList.size() + "");
                choicesList.add(item);
                // Setting the adapter again, instead of notifying it, rebuilds the list so the new
                // row appears above the footer.
                binding.choices.setAdapter(choicesAdapter);
            }
        });

        // The footer is added before setAdapter is first called on the list.
        binding.choices.addFooterView(addView);

        // The same list object is shared with the adapter, so removals and additions made here are
        // what the adapter shows.
        choicesAdapter = new ItemGridAdapter(this, choicesList, new IntPair(thumbSize, thumbSize));
        choicesAdapter.setClickListener(new ChoiceClickListener());
        binding.choices.setAdapter(choicesAdapter);
    }

    public class ChoiceClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.forum_publish_choics_vote_item_delete) {
                // The choice for the clicked row is read from the view's tag under selected_view.
                // Removal is by object, so rows with equal ids are still told apart.
                ForumPublishVoteChoicesItem item = (ForumPublishVoteChoicesItem) v.getTag(R.id.selected_view);
                choicesList.remove(item);
                choicesAdapter.notifyDataSetChanged();
            } else if (id == R.id.forum_publish_vote_choics_item_img) {
                ForumPublishVoteChoicesItem item = (ForumPublishVoteChoicesItem) v.getTag(R.id.selected_view);
                // Remembers which choice the picture is for, because the photo picker or camera
                // answers asynchronously. resultForImages writes to this item.
                pendingChoice = item;
                showAddPicPop();
            }
        }
    }

    public final void bindTypeListener() {
        binding.typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching between the picture and text types changes the adapter's lock mode
                // only. Existing pictures stay on the choices until submit decides what to send.
                if (checkedId == R.id.forum_publish_vote_type_img) {
                    choicesAdapter.setLockMode(1);
                } else if (checkedId == R.id.forum_publish_vote_type_txt) {
                    choicesAdapter.setLockMode(0);
                }
            }
        });
    }

    private void resultForImages(LocalImageHelper.LocalFile file) {
        if (file != null && pendingChoice != null) {
            ForumPublishVoteChoicesItem item = pendingChoice;
            item.setLocalPic(file.getOriginalUri());
            item.setLocalthbPic(file.getThumbnailUri());

            BitmapFactory.Options opts;
            opts = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the width and height, without loading the pixels. The
            // size is stored on the choice and passed to buildImageName.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), opts);
            item.setPw(opts.outWidth);
            item.setPh(opts.outHeight);

            // Without a logged-in user yet, the literal "1001" is used as the uid in the image
            // name.
            String uid = loginBean != null ? loginBean.id : "1001";
            String p = GifUtils.getImageType(file.getOriginalUri());
            String imgname = AppHelper.buildImageName(Integer.parseInt(item.getId()), uid, p, opts.outWidth, opts.outHeight);
            item.setPic(imgname);
            // Setting thbpic is what lets this choice pass the picture check in publishVote.
            item.setThbpic(AppHelper.toThumbName(imgname));
            choicesAdapter.notifyDataSetChanged();
        }
    }

    private void resultForImages(List<LocalImageHelper.LocalFile> files) {
        if (files == null || files.isEmpty()) {
            return;
        }

        // Only the first file is used, whether it comes from the camera or the picker, since each
        // choice holds one picture.
        LocalImageHelper.LocalFile file = files.get(0);

        if (pendingChoice != null) {
            ForumPublishVoteChoicesItem item = pendingChoice;
            item.setLocalPic(file.getOriginalUri());
            item.setLocalthbPic(file.getThumbnailUri());

            BitmapFactory.Options opts;
            opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getOriginalUri(), opts);
            item.setPw(opts.outWidth);
            item.setPh(opts.outHeight);

            String uid = loginBean != null ? loginBean.id : "1001";
            String p = GifUtils.getImageType(file.getOriginalUri());
            String imgname = AppHelper.buildImageName(Integer.parseInt(item.getId()), uid, p, opts.outWidth, opts.outHeight);
            item.setPic(imgname);
            item.setThbpic(AppHelper.toThumbName(imgname));
            choicesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Two flows share this method. Camera returns arrive with RESULT_OK and code 1001, and the
        // date picker returns with result code 841 and code 101.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                // filePath is null if the camera was never started in this instance, or if it was
                // not restored.
                if (filePath == null) {
                    return;
                }

                IntPair size = new IntPair();
                size.setFirst(thumbSize);
                size.setSecond(thumbSize);

                // Wraps the saved photo as local files with a thumbnail of thumbSize by thumbSize,
                // then reuses the picker path to attach it to pendingChoice.
                List<LocalImageHelper.LocalFile> list = BitmapUtils.createLocalFiles(filePath, size);
                resultForImages(list);
            }
        } else if (resultCode == 841) {
            if (requestCode == 101) {
                String result = data.getStringExtra("birthday");
                binding.validTime.setText(result);
            }
        }
    }

    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, 1, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List result) {
                        // The picker's result goes to the list overload, which takes the first
                        // file.
                        resultForImages(result);
                    }
                });
                dialog.show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void showAddPicPop() {
        addPicDialog = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag),
                        v -> {
                            // The dialog is dismissed after the action starts. addPicDialog is
                            // rebuilt each time showAddPicPop runs.
                            selectPhoto();
                            addPicDialog.dismiss();
                        })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag),
                        v -> {
                            camera();
                            addPicDialog.dismiss();
                        })
                .create();
        addPicDialog.show();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // State is restored only when filePath is empty, which means the fields were lost with the
        // process. If fields survived, the live values are kept.
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");

            // The restored list replaces the adapter's items. pendingChoice is found again by its
            // index, because the parcelled items are new objects.
            choicesList = savedInstanceState.getParcelableArrayList("fileList");
            choicesAdapter.setItems(choicesList);
            int pendingIndex = savedInstanceState.getInt("pendingChoice", -1);
            // An index of -1, saved when no choice was pending, or one out of range, leaves
            // pendingChoice null, so a later picture result is ignored.
            if (pendingIndex >= 0 && pendingIndex < choicesList.size()) {
                pendingChoice = (ForumPublishVoteChoicesItem) choicesList.get(pendingIndex);
            }

            forumCategory = (AppForumCategoryEntity) savedInstanceState.getSerializable("seltypeobj");
            // Assumes forumCategory was saved non-null. The title is refreshed because it is not
            // part of the restored view state.
            setTitle(forumCategory.getTitle());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        // The cast holds because initChoices and restore both supply an ArrayList. The items must
        // be Parcelable for this Bundle call.
        outState.putParcelableArrayList("fileList", (ArrayList) choicesList);
        // indexOf returns -1 when pendingChoice is null or no longer in the list.
        outState.putInt("pendingChoice", choicesList.indexOf(pendingChoice));
        outState.putSerializable("seltypeobj", forumCategory);
    }

    @Override
    public void onBackPressed() {
        // Edited content always leads to the discard prompt first. Otherwise, back is ignored
        // while the progress or failure dialog is showing.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDialog != null && processDialog.isShowing()) {
                //发表中不能退出
            } else if (postFailureDialog != null && postFailureDialog.isShowing()) {
                //发表失败中不能退出
            } else {
                closeActivity();
            }
        }
    }

    private Dialog postFailureDialog = null;

    private void showPostFailureDialog(final UploadItem uploadItem) {
        if (null != postFailureDialog && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }
        postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Retry does nothing while offline, and the failure dialog stays up. Online, it
                // reloads the task by task id, user id and type, then restarts the service with
                // it.
                if (isNetwork()) {
                    postFailureDialog.dismiss();
                    showCustomProcessDialog();
                    processDialog.showProgressView();
                    //发起任务
                    TaskInfoDB db = TaskInfoDB.getInstance(ForumPublishVoteActivity.this);
                    // The task was saved by pulishImgs, so the lookup finds the same record that
                    // the failed upload used.
                    TaskInfoEntity entity = db.queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
                    goupload(entity);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                postFailureDialog.dismiss();
                // The second button gives up and closes the screen. The post itself was already
                // created on the server.
                closeActivity();
            }
        });
        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming the back key keeps the dialog up, so the user must choose retry or
                // give up.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return false;
            }
        });
    }

    private void showDelDialog() {
        if (null != delDialog && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        // The first callback discards the edits and closes. The second only closes the dialog and
        // keeps editing.
        delDialog = DialogHelper.Dialogs.confirmEditInfoSave(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                delDialog.dismiss();
                closeActivity();
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                delDialog.dismiss();
            }
        });
    }

    private void postSuccess(PublishSetBean publishSetBean) {
        if (publishSetBean != null) {
            String status = publishSetBean.status;
            if ("1".equals(status)) {
                // These locals shadow the fields and take the values the upload service reported,
                // not those from the create reply.
                int addJifen = publishSetBean.add_jifen;
                int addEmpiric = publishSetBean.add_empiric;
                // The toast uses the application context, which outlives this activity as it
                // finishes just below.
                AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.publishSuccessMessage(addJifen, addEmpiric));
            } else if ("0".equals(status)) {
                AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.commentAuditHint());
            }
        }
        dismissCustomProcessDialog();
        // Closes even when the bean is null, in which case no toast is shown.
        ForumPublishVoteActivity.this.finish();
    }

    private void postFailure(UploadItem uploadItem) {
        // The progress dialog is closed before the failure dialog opens, so onBackPressed sees the
        // failure dialog and blocks back.
        dismissCustomProcessDialog();
        showPostFailureDialog(uploadItem);
    }

    @Override
    public void setRootView() {
        binding = PublishVoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field's length, not the changed span. Because the LengthFilter caps the title,
        // the toast fires once the length equals the maximum.
        final int length = binding.title.getText().length();
        if (length >= ColorHelper.titleMaxLength()) {
            AppToast.showShort(mContext, ToastMessages.titleTooLongHint());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    //公共参数
    private Dialog delDialog;//丢弃弹出框
    private ProgressDialog2 processDialog;//发表loading
    /**
     * Holds the post id of the current picture upload. It stays null until pulishImgs runs, so
     * uploadReceiver ignores every broadcast before then.
     */
    private String taskId;
    private String filePath;

    private LoginBean loginBean;
    private AppForumCategoryEntity forumCategory;

    /**
     * Set to false only after validation passes and the request is sent. It is set back to true on
     * each reply except a picture vote that succeeded.
     */
    private boolean canSubmit = true;//是否允许提交
    private boolean alive = true;

    // 上传图片广播
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(intent.getAction())) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Only broadcasts for this post's task id with the BBS_POST type are handled.
                // Status 2 ends in success and status 3 in failure, and other statuses are
                // ignored.
                if (null != taskId &&
                        taskId.equals(uploadItem.getTaskId()) &&
                        TaskType.BBS_POST.getCode() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 2) {
                        postSuccess(uploadItem.getBean());
                    } else if (uploadItem.getStatus() == 3) {
                        postFailure(uploadItem);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(intent.getAction())) {
                UploadItem uploadItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (null != taskId &&
                        taskId.equals(uploadItem.getTaskId()) &&
                        TaskType.BBS_POST.getCode() == uploadItem.getType()) {
                    if (uploadItem.getStatus() == 1) {
                        // For example, 3 choices with leftcount 1 shows 正在上传图片2/3. The total
                        // counts every choice, including those without a picture.
                        int size = choicesList.size();
                        processDialog.setProgress(uploadItem.getProcess());
                        processDialog.setMessage("正在上传图片" + (size - uploadItem.getLeftcount()) + "/" + size);
                        Logger.logDebugWithTag("test", "上传图片process=" + uploadItem.getProcess());
                    } else {
                        // Any status other than 1 on a per-picture broadcast resets the bar to 0
                        // for the next picture.
                        processDialog.setProgress(0);
                        Logger.logDebugWithTag("test", "图片上传成功了" + uploadItem.getStatus() + "&" + uploadItem.getTasksubId());
                    }
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        /* 广播解除注册 */
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);

        try {
            ((BaseActivity) ActivityStack.getInstance().currentActivity()).showCouponMessageWindow();
        } catch (Exception e) {

        }
        alive = false;
    }

    private void showCustomProcessDialog() {
        // A new dialog replaces the field on each submit or retry. It cannot be closed by an
        // outside touch, which together with onBackPressed keeps the user on screen while posting.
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
     * 批量上传图片
     */
    private void pulishImgs(String requestId) {
        // Validation in publishVote already requires at least two choices, so the task is created
        // whenever a picture vote reaches this point.
        if (choicesList.size() > 1) {
            this.taskId = requestId;
            TaskInfoEntity entity = new TaskInfoEntity();
            entity.setStarttime(System.currentTimeMillis());//开始时间
            entity.setTaskId(requestId);
            String mTitle = binding.title.getText().toString();
            entity.setTaskInfo(mTitle);
            entity.setTasktype(TaskType.BBS_POST.getCode());
            entity.setStarttime(System.currentTimeMillis());
            entity.setUserId(loginBean.id);
            entity.setTasktype(TaskType.BBS_POST.getCode());
            entity.setTaskStatus(0);
            // The task row is saved with status 0 before the images. The retry path in
            // showPostFailureDialog reads this row back by task id, user id and type.
            TaskInfoDB.getInstance(this).save(entity);

            for (int i = 0; i < choicesList.size(); i++) {
                ForumPublishVoteChoicesItem item = (ForumPublishVoteChoicesItem) choicesList.get(i);
                // Only choices with a local picture get an upload row. Each row is linked to the
                // post through recordeId, which is the post id.
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    UploadImgEntity uploadImgEntity = new UploadImgEntity();
                    uploadImgEntity.setLocalPic(item.getLocalPic());
                    uploadImgEntity.setLocalThumbPic(item.getLocalthbPic());
                    uploadImgEntity.setServerPicUrl(item.getPic());
                    uploadImgEntity.setServerThumbPicUrl(item.getThbpic());
                    uploadImgEntity.setPh(item.getPh());
                    uploadImgEntity.setPw(item.getPw());
                    uploadImgEntity.setTime(System.currentTimeMillis());//时间
                    uploadImgEntity.setRecordeType(TaskType.BBS_POST.getCode());
                    uploadImgEntity.setRecordeId(requestId);
                    uploadImgEntity.setUploadStatus(0);
                    ImgUploadDB imgUploadDB = ImgUploadDB.getInstance(this);
                    imgUploadDB.save(uploadImgEntity);
                }
            }
            // Starts the service with the task entity. Per-image progress and the final result
            // come back through uploadReceiver.
            goupload(entity);
        }
    }

    private void showCategoryPopupAt(View parentView) {
        // The adapter is given the current category id so it can mark the current selection.
        ForumCategoryConditionAdapter adapter = new ForumCategoryConditionAdapter(mContext, categoryList, forumCategory.getId());
        categoryPopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                // Picking an entry switches the category used on submit and updates the title. The
                // new forumCategory is also what onSaveInstanceState stores.
                forumCategory = adapter.getItem(i);
                setTitle(forumCategory.getTitle());
                categoryPopup.dismiss();
            }
        }, adapter, -1);

        PopupWindowUtils.showAsDropDownHack(categoryPopup, parentView, 0, 0);
    }
}

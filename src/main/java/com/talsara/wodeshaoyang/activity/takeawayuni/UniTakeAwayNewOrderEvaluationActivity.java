/*
 * Lets the user rate a finished takeaway order: scores for goods quality and shop service, an
 * optional delivery-person section with its own score, comment and arrival-time choice, a text
 * comment, an anonymity flag and up to four photos. Publishing goes through app login, then the
 * uni account lookup, then UniTakeAwayRequestHelper.outShopCmtSubmit, and dispatchNetResponse
 * handles the replies. When photos are attached, the returned record id becomes taskId. The
 * comment and photos are then saved to TaskInfoDB and ImgUploadDB, and UploadImgService is
 * started. Its local broadcasts, filtered by taskId, drive the progress dialog and end either by
 * finishing the screen or by offering a retry. imageList is shared by the grid, both pickers, the
 * receiver and the upload step, and keeps an empty placeholder entry at its end until four photos
 * fill it.
 */
package com.talsara.wodeshaoyang.activity.takeawayuni;

import adapter.LabelAdapter2;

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
import android.text.Editable;
import android.text.Html;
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
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniLoginInfoBean;
import com.talsara.wodeshaoyang.activity.ebusinessuni.UniServerBean;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.EbussinessHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.UniTakeAwayRequestHelper;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeAwayDiscussTimeEntity;
import com.talsara.wodeshaoyang.data.takeawayuni.UniTakeawayOrderBean;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.utils.DateUtils;

import forum.adapter.PublishImageAdapter;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.dialog.TimeSelectDialog;

import file.FileUtils2;

import app.binding.TakeawayOrderEvaluationBinding2;

import app.event.BatteryPublishRecord;

import app.image.IntPair;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.ActivityLauncher;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.JsonUtils;
import app.util.PermissionUtils;
import app.util.UploadPaths;

import app.callback.LoginCallback;
import app.callback.UniLoginInfoCallback;
import app.callback.VoidCallback;

import app.navigation.UniLoginHelper;

import app.config.AppConfig;

import app.strings.Messages;
import app.strings.OrderToasts;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UniTakeAwayNewOrderEvaluationActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    /**
     * Path the camera is asked to write its photo to. It is set just before the camera starts,
     * kept across activity recreation, and read in onActivityResult; while it is null, camera
     * results are ignored.
     */
    private String filePath;
    private LoginBean loginBean;
    /**
     * Side of one grid cell in pixels. gridSize is both the adapter's cell size and the target
     * size when a camera photo is scaled.
     */
    private int gridWidth, gridSize;
    private PublishImageAdapter imageAdapter;
    /**
     * Chosen photos, newest first, followed by at most one placeholder item with an empty local
     * picture that opens the add-photo menu. Adding trims the list back to four entries, so four
     * photos leave no placeholder.
     */
    private List imageList = new ArrayList();
    private LabelAdapter2 attitudeAdapter, serviceAdapter;
    private BottomMenuDialog addPicPop;
    private UniTakeawayOrderBean orderBean;
    private ProgressDialog2 processDialog;
    /**
     * Server id of the posted comment, set only in pulishImgs. Until then it is null, so the
     * upload receiver ignores every broadcast.
     */
    private String taskId;
    private String plannedTime, finishTime;
    private TimeSelectDialog sendTimePicker;
    /**
     * Index into the time picker's slot list. It starts at 0 to match the picker's initial
     * selection and is read only when the late-delivery checkbox is checked.
     */
    private int selectedTimeIndex;
    /**
     * Retry/give-up dialog shown after a failed upload. It is kept in a field so that a later
     * failure can close the earlier dialog before opening a new one.
     */
    private Dialog failureDialog = null;
    private TakeawayOrderEvaluationBinding2 binding;
    /**
     * Account returned by the uni login step in submitEvaluation. Its id is the user id for the
     * request, the saved upload task and generated image paths; it stays null until the first
     * publish attempt.
     */
    UniLoginInfoBean uniLoginInfo;

    @Override
    public void setRootView() {
        binding = TakeawayOrderEvaluationBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initData() {
        // Both upload-service actions are registered before any upload can start. The receiver
        // itself checks taskId and type, and onDestroy unregisters it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("评价订单");
        setRightTxt("发表");
        // The right title button publishes. The left one goes through onBackPressed, so the prompt
        // about losing points also applies to it.
        setmOnRightClickListener(new TitleRightClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        // Requests the server description. The branch of dispatchNetResponse that parses a
        // UniServerBean stores the result in preferences and in BaseApplication.
        getUniServer();
        // The caller must pass the order under "entity". The next two lines read it directly, and
        // initSendTimePicker and initSenderScore depend on those values later.
        orderBean = (UniTakeawayOrderBean) getIntent().getSerializableExtra("entity");
        plannedTime = orderBean.planned_time;
        finishTime = orderBean.finish_time;
        // If the order finished no later than its planned time, the late-delivery row is hidden.
        // initSendTimePicker can also hide it when no time slots can be built.
        if (DateUtils.isBeforeOrEqual(finishTime, plannedTime)) {
            binding.notimeSendLayout.setVisibility(View.GONE);
        }
        // Four cells fit in the screen width after a 40dp margin. Example: a 1080 px screen at
        // density 3 gives (1080 - 120) / 4 = 240 px per cell.
        gridWidth = gridSize = (NavigationBarUtils.getScreenWidth(mContext) - AppHelper.dpToPx(this, 40.0F)) / 4;
        // The list starts with just the placeholder entry, so the grid first shows only the add
        // cell.
        ForumPublishContentImgsItem postImagesItem = new ForumPublishContentImgsItem();
        imageList.add(postImagesItem);
        imageAdapter = new PublishImageAdapter(this, imageList, new IntPair(gridSize, gridSize));
        binding.takeawayOrderPostGridview.setAdapter(imageAdapter);
        // Each cell's delete button reports to this activity's onClick, which recognises
        // R.id.forum_grid_item_delete and reads the item from the view's R.id.selected_view tag.
        imageAdapter.setDeleteListener(this);
        binding.takeawayOrderPostGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                // A cell with no local picture is the placeholder and opens the add menu. Any
                // other cell opens the image viewer at that position.
                if (TextTimeUtils.isEmptyOrNull(((ForumPublishContentImgsItem) imageAdapter.getItems().get(position)).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
        binding.qualityScoreView.setNameTv("商品质量");
        binding.storeScoreView.setNameTv("店家服务");
        binding.takeawaySenderScoreView.setNameTv("配送服务");
        // initSendTimePicker relies on plannedTime and finishTime being set above, and
        // initSenderScore reads orderBean, so these calls must stay after the order is read.
        initAttitudeLabels();
        initServiceLabels();
        // On-time arrival is the default choice. The user can switch to a late slot through the
        // checkboxes or the time picker.
        binding.cbOkTime.setChecked(true);
        initSendTimePicker();
        initScores();
        initSenderScore();
        binding.cbOkLayout.setOnClickListener(this);
        binding.noSendCheckLayout.setOnClickListener(this);
        binding.anonymousLayout.setOnClickListener(this);
        binding.sendTimeTv.setOnClickListener(this);
    }

    public final void getUniServer() {
        EbussinessHelper.getServerUni(this);
    }

    @Override
    public void dispatchNetResponse(String resultCode, int method, String result, Object obj) {
        super.dispatchNetResponse(resultCode, method, result, obj);
        switch (method) {
            // In this branch "500" marks a successful comment. Its msg field is itself a JSON
            // string, which is parsed a second time to get points, experience and the new record
            // id.
            case 5649:
                if (resultCode.equals("500")) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String resultStr = jsonObject.getString("msg");
                        JSONObject jsonMsg = new JSONObject(resultStr);
                        int addJifen = jsonMsg.getInt("add_jifen");
                        int addEmpiric = jsonMsg.getInt("add_empiric");
                        String updateId = jsonMsg.optString("id");
                        // Example: add_jifen 5 and add_empiric 0 produce "获得5" followed by the
                        // points name. When both are zero the text is "评论成功!".
                        StringBuilder toastMsg = new StringBuilder();
                        if (addJifen > 0 || addEmpiric > 0) {
                            toastMsg.append("获得");
                            if (addJifen > 0) {
                                toastMsg.append(addJifen).append(UploadPaths.getPointsName());
                            }
                            if (addEmpiric > 0) {
                                toastMsg.append(addEmpiric).append("经验");
                            }
                        } else {
                            toastMsg.append("评论成功!");
                        }
                        // A size above one means at least one real photo, since the placeholder
                        // alone gives size one. With photos, the dialog stays up and the upload
                        // flow finishes the screen; the points toast is not shown on that path.
                        if (imageList.size() > 1) {
                            pulishImgs(orderBean.orderid, updateId);
                        } else {
                            AppToast.showShort(mContext, toastMsg.toString());
                            dismissCustomProcessDialog();
                            // Subscribers get the order id through this EventBus event.
                            // postSuccess posts the same event after an upload, so subscribers see
                            // one event whether or not photos were attached.
                            EventBus.getDefault().post(new BatteryPublishRecord(4115, orderBean.orderid));
                            finish();
                        }
                    } catch (JSONException e) {
                        dismissCustomProcessDialog();
                        AppToast.showShort(mContext, Messages.commentFailed());
                    }
                } else if ("-1".equals(resultCode)) {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.commentFailed());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showToastOrFallback(mContext, Messages.commentFailed(), obj);
                }
                break;
            case 1151079:
                // The server description is stored both in preferences under APP_UNI_SERVER_KEY
                // and in the application object, so both places hold the same instance.
                if ("500".equals(resultCode)) {
                    String tempError = "";
                    tempError = AppHelper.getJsonMessageOr(mContext, tempError, result);
                    UniServerBean uniServerBean = (UniServerBean) JsonUtils.fromJson2(tempError, UniServerBean.class);
                    mUserPreference.putObject(uniServerBean, "APP_UNI_SERVER_KEY");
                    BaseApplication.getInstance().setUniServer(uniServerBean);
                } else if ("-1".equals(resultCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), result);
                }
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Called only after the comment request succeeded. refId is the new record id and taskSubId is
     * the order id. It relies on processDialog and uniLoginInfo, which submitEvaluation set before
     * sending the request.
     */
    private void pulishImgs(String taskSubId, String refId) {
        if (imageList.size() > 1) {
            processDialog.showProgressView();
            // taskId must be set before the service starts; otherwise the receiver would drop the
            // service's first broadcasts.
            taskId = refId;
            TaskInfoEntity entity = new TaskInfoEntity();
            entity.setStarttime(System.currentTimeMillis());
            entity.setTaskId(refId);
            entity.setTaskSubId(taskSubId);
            entity.setTaskInfo(binding.takeawayCommentEdit.getText().toString());
            entity.setStarttime(System.currentTimeMillis());
            entity.setUserId(uniLoginInfo.getId());
            entity.setTasktype(TaskType.TAKEAWAY_ORDER.getCode());
            entity.setTaskStatus(0);
            TaskInfoDB.getInstance(this).save(entity);
            // The placeholder is skipped. Each real photo becomes one ImgUploadDB row keyed by
            // refId and the takeaway task type, which the service and a later retry use to find
            // it.
            for (ForumPublishContentImgsItem item : (List<ForumPublishContentImgsItem>) imageList) {
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    continue;
                }
                UploadImgEntity imgEntity = new UploadImgEntity();
                imgEntity.setLocalPic(item.getLocalPic());
                imgEntity.setLocalThumbPic(item.getLocalthbPic());
                imgEntity.setServerPicUrl(item.getPic());
                imgEntity.setServerThumbPicUrl(item.getThbpic());
                imgEntity.setPh(item.getPh());
                imgEntity.setPw(item.getPw());
                imgEntity.setTime(System.currentTimeMillis());
                imgEntity.setRecordeId(refId);
                imgEntity.setUploadStatus(0);
                imgEntity.setRecordeType(TaskType.TAKEAWAY_ORDER.getCode());
                ImgUploadDB.getInstance(this).save(imgEntity);
            }
            // The saved task entity is handed to UploadImgService. Results come back as local
            // broadcasts to uploadReceiver.
            goupload(entity);
        }
    }

    /**
     * Also used by the retry button, with the task re-read from TaskInfoDB instead of the entity
     * built in pulishImgs.
     */
    private void goupload(TaskInfoEntity entity) {
        Intent intent = new Intent(this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
        startService(intent);
    }

    /**
     * The whole list, placeholder included, is passed, so position matches the tapped grid index.
     */
    private void gotoShowImgs(int position) {
        ActivityLauncher.showForumImages(this
                , imageList, position);
    }

    /**
     * Offers the album or the camera. Each choice starts its action and then closes the menu.
     */
    private void showAddPicPop() {
        addPicPop = new BottomMenuDialog.Builder(this).addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
                addPicPop.dismiss();
            }
        }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 调用照相机
                camera();
                addPicPop.dismiss();
            }
        }).create();
        addPicPop.show();
    }

    /**
     * Removes a photo and restores the placeholder when the list has room but none is present.
     * Example: [a,b,c,d] minus b gives [a,c,d], which has no placeholder, so it becomes
     * [a,c,d,placeholder].
     */
    private void removeItem(ForumPublishContentImgsItem postImagesItem) {

        imageList.remove(postImagesItem);
        if (imageList.size() < 4) {
            boolean isFull = false;
            for (Object o : imageList) {
                postImagesItem = (ForumPublishContentImgsItem) o;
                if (TextTimeUtils.isEmptyOrNull(postImagesItem.getLocalPic())) {
                    isFull = true;
                    break;
                }
            }
            if (!isFull) {
                postImagesItem = new ForumPublishContentImgsItem();
                imageList.add(postImagesItem);
            }
        }
        // Setting the adapter again rebinds the grid to the changed list.
        binding.takeawayOrderPostGridview.setAdapter(imageAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forum_grid_item_delete) {
            removeItem((ForumPublishContentImgsItem) v
                    .getTag(R.id.selected_view));
        } else if (v.getId() == R.id.cb_ok_layout) {
            if (binding.cbOkTime.isChecked()) {
                binding.cbOkTime.setChecked(false);
                if (binding.nookTimeCbx.isChecked()) {
                    binding.nookTimeCbx.setChecked(true);
                }
            } else {
                binding.cbOkTime.setChecked(true);
                if (binding.nookTimeCbx.isChecked()) {
                    binding.nookTimeCbx.setChecked(false);
                }
            }
        } else if (v.getId() == R.id.no_send_check_layout) {
            if (binding.nookTimeCbx.isChecked()) {
                binding.nookTimeCbx.setChecked(false);
                if (binding.cbOkTime.isChecked()) {
                    binding.cbOkTime.setChecked(true);
                }
            } else {
                binding.nookTimeCbx.setChecked(true);
                if (binding.cbOkTime.isChecked()) {
                    binding.cbOkTime.setChecked(false);
                }
            }
        } else if (v.getId() == R.id.anonymous_layout) {
            binding.anonymousCbx.setChecked(!binding.anonymousCbx.isChecked());
        } else if (v.getId() == R.id.send_time_tv) {
            sendTimePicker.show();
        }
    }

    /**
     * Attitude labels are appended to the main comment box, not to the delivery comment box.
     */
    private void initAttitudeLabels() {
        List<String> attitudeList = new ArrayList<>();
        attitudeList.add("态度很好");
        attitudeList.add("主动联系");
        attitudeAdapter = new LabelAdapter2(mContext, attitudeList.toArray(new String[0]));
        binding.takeawayCommentLabelGv.setAdapter(attitudeAdapter);
        binding.takeawayCommentLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                attitudeAdapter.setSelectedPosition(position);
                String selectLabel = attitudeAdapter.getLabels()[position];
                StringBuilder preStr = new StringBuilder();
                // Example: with "好吃" already typed, tapping "态度很好" makes "好吃,态度很好". With an empty
                // box the label alone is used.
                if (TextUtils.isEmpty(binding.takeawayCommentEdit.getText().toString())) {
                    preStr.append(selectLabel);
                } else {
                    preStr.append(binding.takeawayCommentEdit.getText().toString()).append(",").append(selectLabel);
                }
                // If the joined text would go over 100 characters, the box is left unchanged and
                // only a toast is shown.
                if (preStr.toString().length() <= 100) {
                    binding.takeawayCommentEdit.setText(preStr.toString());
                    binding.takeawayCommentEdit.setSelection(preStr.toString().length());
                    binding.takeawayCommentEdit.setFocusable(true);
                    binding.takeawayCommentEdit.setFocusableInTouchMode(true);
                    binding.takeawayCommentEdit.requestFocus();
                } else {
                    AppToast.showShort(mContext, "最多100字哦~");
                }
            }
        });
        binding.takeawayCommentEdit.addTextChangedListener(commentWatcher);
        // When AppConfig.buildCode equals 875 only the grid is hidden. Its adapter, click handler
        // and the text watcher are still set up.
        if (875 == AppConfig.buildCode) {
            binding.takeawayCommentLabelGv.setVisibility(View.GONE);
        } else {
            binding.takeawayCommentLabelGv.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Delivery-service labels are appended to the delivery comment box, with the same
     * comma-joining and 100-character rule as the attitude labels.
     */
    private void initServiceLabels() {
        List<String> attitudeList = new ArrayList<>();
        attitudeList.add("风雨无阻");
        attitudeList.add("送货及时");
        attitudeList.add("礼貌热情");
        attitudeList.add("仪表整洁");
        attitudeList.add("包装精美");
        attitudeList.add("安全专业");
        attitudeList.add("餐品完整");
        serviceAdapter = new LabelAdapter2(mContext, attitudeList.toArray(new String[0]));
        binding.takeawayCommentSenderLabelGv.setAdapter(serviceAdapter);
        binding.takeawayCommentSenderLabelGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                serviceAdapter.setSelectedPosition(position);
                String selectLabel = serviceAdapter.getLabels()[position];
                StringBuilder preStr = new StringBuilder();
                if (TextUtils.isEmpty(binding.takeawaySenderCommentEdit.getText().toString())) {
                    preStr.append(selectLabel);
                } else {
                    preStr.append(binding.takeawaySenderCommentEdit.getText().toString()).append(",").append(selectLabel);
                }
                if (preStr.toString().length() <= 100) {
                    binding.takeawaySenderCommentEdit.setText(preStr.toString());
                    binding.takeawaySenderCommentEdit.setSelection(preStr.toString().length());
                    binding.takeawaySenderCommentEdit.setFocusable(true);
                    binding.takeawaySenderCommentEdit.setFocusableInTouchMode(true);
                    binding.takeawaySenderCommentEdit.requestFocus();
                } else {
                    AppToast.showShort(mContext, "最多100字哦~");
                }
            }
        });
        binding.takeawaySenderCommentEdit.addTextChangedListener(commentWatcher);
    }

    /**
     * Shared by both comment boxes. It only shows a toast once the text reaches 100 characters and
     * does not shorten the text.
     */
    private final TextWatcher commentWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if (s.length() >= 100) {
                AppToast.showShort(mContext, "最多100字哦~");
            }
        }
    };

    /**
     * Flow: hide the keyboard, check the network, log in to the app, stop if the account is
     * forbidden, then load the uni account. After that it validates the form and sends one of two
     * request variants, depending on whether the delivery section is visible.
     */
    private void submitEvaluation() {
        closeKeyBoard();
        if (!isNetwork()) {
            return;
        }
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                UniTakeAwayNewOrderEvaluationActivity.this.loginBean = loginBean;
                // A forbid value of 1 ends the attempt with a toast, before the uni login is
                // requested.
                if (UniTakeAwayNewOrderEvaluationActivity.this.loginBean.forbid == 1) {
                    AppToast.showShort(UniTakeAwayNewOrderEvaluationActivity.this.mContext, Messages.forbiddenHint());
                    return;
                }
                UniLoginHelper.login(UniTakeAwayNewOrderEvaluationActivity.this.mContext, UniTakeAwayNewOrderEvaluationActivity.this.loginBean.mobile, new UniLoginInfoCallback() {
                    @Override
                    public void onLoginInfoLoaded(UniLoginInfoBean uniLoginInfoBean) {
                        UniTakeAwayNewOrderEvaluationActivity.this.uniLoginInfo = uniLoginInfoBean;
                        // The uni account is saved under APP_UNI_USER_KEY, and the field is set
                        // before any request, which pulishImgs and resultForImages read.
                        UniTakeAwayNewOrderEvaluationActivity.this.mUserPreference.putObject(UniTakeAwayNewOrderEvaluationActivity.this.uniLoginInfo, "APP_UNI_USER_KEY");
                        int qualityScore = UniTakeAwayNewOrderEvaluationActivity.this.binding.qualityScoreView.getScore();
                        int storeScore = UniTakeAwayNewOrderEvaluationActivity.this.binding.storeScoreView.getScore();
                        String comment = UniTakeAwayNewOrderEvaluationActivity.this.binding.takeawayCommentEdit.getText().toString();
                        // The main comment is required in both request variants. An empty one
                        // stops here, before any dialog is shown.
                        if (TextTimeUtils.isEmptyOrNull(comment)) {
                            AppToast.showShort(mContext, OrderToasts.enterComment());
                            return;
                        }
                        // Anonymous is sent as 1 and named as 2. initScores checks the anonymous
                        // box by default.
                        int isAnonymity = 2;
                        if (UniTakeAwayNewOrderEvaluationActivity.this.binding.anonymousCbx.isChecked()) {
                            isAnonymity = 1;
                        } else {
                            isAnonymity = 2;
                        }
                        // initSenderScore set this visibility. If the section is hidden, the other
                        // branch sends delivery score "0", time offset "0", a null delivery
                        // comment and false.
                        if (UniTakeAwayNewOrderEvaluationActivity.this.binding.takeawaySenderScoreLayout.getVisibility() == View.VISIBLE) {
                            int senderScore = UniTakeAwayNewOrderEvaluationActivity.this.binding.takeawaySenderScoreView.getScore();
                            String senderComment = UniTakeAwayNewOrderEvaluationActivity.this.binding.takeawaySenderCommentEdit.getText().toString();
                            // One of the two arrival checkboxes must be checked before the
                            // delivery rating can be sent.
                            if (UniTakeAwayNewOrderEvaluationActivity.this.binding.cbOkTime.isChecked()
                                    || UniTakeAwayNewOrderEvaluationActivity.this.binding.nookTimeCbx.isChecked()) {

                            } else {
                                AppToast.showShort(mContext, OrderToasts.selectArrivalConfirm());
                                return;
                            }
                            // An empty delivery comment only shows a toast. No request is sent and
                            // no progress dialog appears.
                            if (TextTimeUtils.isEmptyOrNull(senderComment)) {
                                AppToast.showShort(mContext, OrderToasts.enterCommentForXiaoge());
                            } else {
                                // 所选送达时间与预计送达时间相差的分钟数
                                int timestep = 0;
                                DateFormat plannedDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                                try {
                                    // The time offset is computed only for a late arrival; on-time
                                    // arrival sends 0. Example: planned 12:30 with a chosen slot
                                    // 20 minutes later gives 1,200,000 ms / 60000 = 20.
                                    if (UniTakeAwayNewOrderEvaluationActivity.this.binding.nookTimeCbx.isChecked()) {
                                        Date plannedDate = plannedDateFormat.parse(UniTakeAwayNewOrderEvaluationActivity.this.plannedTime);
                                        UniTakeAwayDiscussTimeEntity discussTimeEntity = (UniTakeAwayDiscussTimeEntity) UniTakeAwayNewOrderEvaluationActivity.this.sendTimePicker.getTimeList()
                                                .get(UniTakeAwayNewOrderEvaluationActivity.this.selectedTimeIndex);
                                        // Integer division drops partial minutes, so 90 seconds
                                        // counts as 1.
                                        timestep = (int)((discussTimeEntity.millisecond - plannedDate.getTime())/60000L);
                                    }
                                    // The dialog is created before the request because both reply
                                    // handling and pulishImgs use processDialog.
                                    UniTakeAwayNewOrderEvaluationActivity.this.showCustomProcessDialog();
                                    UniTakeAwayRequestHelper.outShopCmtSubmit(UniTakeAwayNewOrderEvaluationActivity.this,
                                            uniLoginInfo.getId(),
                                            orderBean.orderid,
                                            qualityScore+"",
                                            senderScore+"",
                                            comment,
                                            timestep+"",
                                            imageList,
                                            isAnonymity,
                                            storeScore,
                                            senderComment,
                                            true);
                                } catch (ParseException e) {
                                    // A plannedTime that does not match "yyyy-MM-dd HH:mm" ends up
                                    // here. Nothing is sent, and the dialog has not been opened
                                    // yet.
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Request variant for orders without a delivery section. Only the
                            // quality and store scores, the comment, the photos and the anonymity
                            // flag carry user input.
                            UniTakeAwayNewOrderEvaluationActivity.this.showCustomProcessDialog();
                            UniTakeAwayRequestHelper.outShopCmtSubmit(UniTakeAwayNewOrderEvaluationActivity.this,
                                    uniLoginInfo.getId(),
                                    orderBean.orderid,
                                    qualityScore+"",
                                    "0",
                                    comment,
                                    "0",
                                    imageList,
                                    isAnonymity,
                                    storeScore,
                                    null,
                                    false);
                        }
                    }
                });
            }
        });

    }

    /**
     * getCurrentFocus() returns null when no view has focus. The catch absorbs the resulting
     * exception, so callers need not check focus first.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager inm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a fresh dialog and replaces the field. Touching outside does not close it,
     * so only dismissCustomProcessDialog does.
     */
    private void showCustomProcessDialog() {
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
     * Works before any dialog exists and after it has closed, so each reply and failure path can
     * call it.
     */
    private void dismissCustomProcessDialog() {
        if (processDialog != null && processDialog.isShowing()) {
            processDialog.dismiss();
        }
    }

    /**
     * Builds the late-arrival slots from the planned and finish times. Empty times or a null slot
     * list hide the late-delivery row. The picker is created even with no slots.
     */
    private void initSendTimePicker() {
        List<UniTakeAwayDiscussTimeEntity> tempList = new ArrayList<>();
        if (!TextUtils.isEmpty(plannedTime) && !TextUtils.isEmpty(finishTime)) {
            List<UniTakeAwayDiscussTimeEntity> uniTakeAwayDiscussTimeList = DateUtils.buildUniTimeSlots(plannedTime, finishTime);
            if(uniTakeAwayDiscussTimeList != null) {
                tempList.addAll(uniTakeAwayDiscussTimeList);
            } else {
                binding.notimeSendLayout.setVisibility(View.GONE);
            }
        } else {
            binding.notimeSendLayout.setVisibility(View.GONE);
        }
        if (tempList.size() > 0) {
            // The first slot is shown as the default label, matching the initial index 0.
            binding.sendTimeTv.setText(Html.fromHtml(AppHelper.buildColoredText("送达时间: ", tempList.get(0).time, getResources().getColor(R.color.order_price))));
        }
        sendTimePicker = new TimeSelectDialog(this, tempList, 0);
        sendTimePicker.setListener(new TimeSelectDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String time, int index) {
                selectedTimeIndex = index;
                binding.nookTimeCbx.setChecked(true);
                if (binding.cbOkTime.isChecked()) {
                    binding.cbOkTime.setChecked(false);
                }
                binding.sendTimeTv.setText(Html.fromHtml(AppHelper.buildColoredText("送达时间: ", time, getResources().getColor(R.color.order_price))));
                if (sendTimePicker != null
                        && sendTimePicker.isShowing()) {
                    sendTimePicker.dismiss();
                }
            }
        });
    }

    /**
     * Both shop scores start at 10 and the anonymous box starts checked.
     */
    private void initScores() {
        binding.qualityScoreView.setCheckInScore(10);
        binding.storeScoreView.setCheckInScore(10);
        binding.anonymousCbx.setChecked(true);
    }

    private void initSenderScore() {
        // sendType 1 or sendFlag 1 hides the whole delivery section. submitEvaluation reads this
        // visibility to pick the request variant.
        if (orderBean.sendType == 1 || orderBean.sendFlag == 1) {
            binding.takeawaySenderScoreLayout.setVisibility(View.GONE);
        } else {
            binding.takeawaySenderScoreLayout.setVisibility(View.VISIBLE);
            binding.takeawaySenderScoreView.setCheckInScore(10);
        }
    }

    /**
     * Handles UploadImgService broadcasts, but only those whose task id equals taskId and whose
     * type is the takeaway order type.
     */
    private final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem receiverTaskItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (taskId != null && taskId.equals(receiverTaskItem.getTaskId()) && TaskType.TAKEAWAY_ORDER.getCode() == receiverTaskItem.getType()) {
                    // Task status 2 finishes the screen and status 3 opens the retry dialog. Other
                    // task statuses are ignored.
                    if (receiverTaskItem.getStatus() == 2) {
                        postSuccess(receiverTaskItem.getBean());
                    } else if (receiverTaskItem.getStatus() == 3) {
                        postFailure(receiverTaskItem);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem receiverachItem = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(receiverachItem.getTaskId()) && TaskType.TAKEAWAY_ORDER.getCode() == receiverachItem.getType()) {
                    // Image status 1 carries progress. Any other image status is only logged.
                    if (receiverachItem.getStatus() == 1) {
                        int totalCount = 0;
                        // Below four entries the last one is the placeholder. Example:
                        // [a,b,placeholder] gives a total of 2.
                        if (imageList.size() < 4) {
                            totalCount = imageList.size() - 1;
                        } else if (imageList.size() == 4) {
                            int count = imageList.size();
                            ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) imageList.get(imageList.size() - 1);
                            if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                                totalCount = count - 1;
                            } else {
                                totalCount = count;
                            }
                        } else {
                            totalCount = imageList.size();
                        }
                        processDialog.setProgress(receiverachItem.getProcess());
                        // Example: 3 photos with 1 left shows "正在上传图片2/3".
                        processDialog.setMessage("正在上传图片" + (totalCount - receiverachItem.getLeftcount()) + "/" + totalCount);
                        Logger.logDebugWithTag("test", "上传图片process=" + receiverachItem.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + receiverachItem.getStatus() + "&" + receiverachItem.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * The progress dialog is closed first so the retry dialog is not hidden behind it.
     */
    private void postFailure(UploadItem receiverAchItem) {
        dismissCustomProcessDialog();
        showPostFailureDialog(receiverAchItem);
    }

    /**
     * Offers a retry or giving up after a failed upload task.
     */
    private void showPostFailureDialog(UploadItem receiverAchItem) {
        if (failureDialog != null && failureDialog.isShowing()) {
            failureDialog.dismiss();
        }
        failureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                // Without a network the retry tap does nothing and the dialog stays open.
                if (isNetwork()) {
                    failureDialog.dismiss();
                    showCustomProcessDialog();
                    processDialog.showProgressView();
                    // Re-reads the saved task by the task id, user id and type from the broadcast,
                    // then starts the service again with it.
                    TaskInfoEntity taskInfoEntity = TaskInfoDB.getInstance(UniTakeAwayNewOrderEvaluationActivity.this)
                            .queryObjByTaskId(receiverAchItem.getTaskId(),
                                    receiverAchItem.getUserId(),
                                    receiverAchItem.getType());
                    goupload(taskInfoEntity);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                failureDialog.dismiss();
                finish();
            }
        });
        // Returning true for the back key consumes it, so the dialog closes only through its two
        // buttons.
        failureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Completes the photo path of a publish: closes the dialog, posts the same order event as the
     * no-photo path, and finishes the screen.
     */
    private void postSuccess(PublishSetBean newBean) {
        dismissCustomProcessDialog();
        EventBus.getDefault().post(new BatteryPublishRecord(4115, orderBean.orderid));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Only orders that award points for commenting ask before leaving. Example: add_jifen_cmt
        // 5 gives a title of "确定放弃5" plus the points name, with the 5 highlighted in the message.
        if (orderBean != null && orderBean.add_jifen_cmt > 0) {
            DialogHelper.Dialogs.showCustomDialog(mContext, "确定放弃" + orderBean.add_jifen_cmt + UploadPaths.getPointsName(), TextTimeUtils.highlightFirst(mContext, "现在离开将无法获得" + orderBean.add_jifen_cmt +UploadPaths.getPointsName(), "" + orderBean.add_jifen_cmt),
                    "放弃" + UploadPaths.getPointsName(), "继续评价", new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            finish();
                        }
                    }, new VoidCallback() {
                        @Override
                        public void onCallBack() {

                        }
                    });
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData; afterwards upload broadcasts no longer reach
        // this activity.
        super.onDestroy();
        //解注册
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
    }

    /**
     * After camera permission is granted, asks the camera app to write a new file in the image
     * cache and waits for request code 1001.
     */
    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File cacheDir = FileUtils2.getImageCacheDir(mContext,false);
                if (cacheDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String fileName = System.currentTimeMillis() + ".png";
                    File outFile = new File(cacheDir, fileName);
                    // The path is stored before launching so onActivityResult can find the photo.
                    // On Android N and later a content URI from the FileProvider authority is
                    // passed, because file URIs shared with another app are rejected there.
                    filePath = outFile.getPath();
                    // 把文件地址转换成Uri格式
                    Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            ? FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", outFile)
                            : Uri.fromFile(outFile);
                    // 激活相机
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    // 开启一个带有返回值的activity
                    startActivityForResult(intent, 1001);
                } else {
                    // Without a cache directory the camera is not started and only a toast is
                    // shown.
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }
            @Override
            public void onFailed() {
            }
        });
    }

    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "选择图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // The limit counts the placeholder. Example: [placeholder] allows 4 and
                // [a,b,placeholder] allows 2, so the list never holds more than four photos.
                int maxSelectImgNumber = 5 - imageAdapter.getItems().size();
                PhotoSelectDialog dialog = new PhotoSelectDialog(mContext, maxSelectImgNumber, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List files) {
                        if (files != null && !files.isEmpty()) {
                            resultForImages(files);
                        }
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
     * Only request code 1001 with RESULT_OK is handled, so a cancelled camera adds nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK
                && requestCode == 1001) {
            if (filePath == null) {
                return;
            }
            IntPair intPair = new IntPair();
            intPair.setSecond(gridSize);
            intPair.setFirst(gridSize);
            // The photo is scaled to the grid cell size before it is added.
            LocalImageHelper.LocalFile bitmap = BitmapUtils.scaleImage(filePath, intPair);
            resultForImages(bitmap);
        }
    }

    /**
     * Adds album picks to the front of imageList and recomputes each one's server and thumbnail
     * names.
     */
    private void resultForImages(List files) {
        if (files == null || files.isEmpty()) return;
        for (int i = 0; i < files.size(); ++i) {
            LocalImageHelper.LocalFile localFile = (LocalImageHelper.LocalFile) files.get(i);
            // 获取bitmap尺寸
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Reading bounds only fills outWidth and outHeight without loading pixels; these sizes
            // go into the item and the generated path.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(localFile.getOriginalUri(),
                    options);
            ForumPublishContentImgsItem imagesItem = new ForumPublishContentImgsItem();
            imagesItem.setLocalPic(localFile.getOriginalUri());
            imagesItem.setLocalthbPic(localFile.getThumbnailUri());
            imagesItem.setPw(options.outWidth);
            imagesItem.setPh(options.outHeight);
            // Until submitEvaluation has loaded the uni account, "1001" is passed as the user id.
            // The batch index i keeps names distinct within one pick.
            String finalUri = AppHelper.buildImagePath(i, uniLoginInfo != null ? uniLoginInfo.getId() : "1001", GifUtils.toFileKey(localFile.getOriginalUri()),
                    options.outWidth, options.outHeight);
            imagesItem.setPic(finalUri);
            imagesItem.setThbpic(AppHelper.toThumbnailName(finalUri));
            // Each insert goes to the front, so a batch ends up in reverse order. Example: picking
            // x then y onto [placeholder] gives [y,x,placeholder].
            imageList.add(0, imagesItem);
        }
        // Only one entry is trimmed. Example: [d,c,b,a,placeholder] loses the placeholder, leaving
        // four photos.
        if (imageList.size() > 4) {
            imageList.remove(4);
        }
        binding.takeawayOrderPostGridview.setAdapter(imageAdapter);
    }

    /**
     * Single-photo version used for the camera result. It always uses index 0 in the generated
     * path.
     */
    private void resultForImages(LocalImageHelper.LocalFile localFile) {
        if (localFile == null) return;
        ForumPublishContentImgsItem imagesItem = new ForumPublishContentImgsItem();
        imagesItem.setLocalPic(localFile.getOriginalUri());
        imagesItem.setLocalthbPic(localFile.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(localFile.getOriginalUri(), options);
        imagesItem.setPw(options.outWidth);
        imagesItem.setPh(options.outHeight);
        String finalUri = AppHelper.buildImagePath(0, uniLoginInfo != null ? uniLoginInfo.getId() : "1001", GifUtils.toFileKey(localFile.getOriginalUri()),
                options.outWidth, options.outHeight);
        imagesItem.setPic(finalUri);
        imagesItem.setThbpic(AppHelper.toThumbnailName(finalUri));
        imageList.add(0, imagesItem);
        // Same trim as the list version: a fifth entry, which is the placeholder, is dropped once
        // four photos are present.
        if (imageList.size() > 4) {
            imageList.remove(4);
        }
        binding.takeawayOrderPostGridview.setAdapter(imageAdapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // filePath must survive recreation while the camera app is in front; otherwise
        // onActivityResult would find it null and drop the photo.
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        outState.putParcelableArrayList("fileList",
                (ArrayList) imageList);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera target path before onActivityResult can need it after recreation.
        filePath = savedInstanceState.getString("filePath");
    }
}

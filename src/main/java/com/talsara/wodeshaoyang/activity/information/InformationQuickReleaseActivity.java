/*
 * Runs a quick-publish form for several kinds of classified listing, chosen by the integer "type"
 * extra. The form takes a description, up to ten pictures plus one recorded video, contact
 * details, a source tag, an optional paid promotion plan and an agreement checkbox. submitPublish
 * validates the form, uploads a video's cover and file first if one is present, then publishByType
 * sends a type-specific create request. dispatchNetResponse handles the reply: pictures go to
 * UploadImgService through startUpload, and uploadReceiver waits for the broadcast matching
 * pendingTaskId. On success the screen opens either the promotion payment screen (when
 * batteryPublish is set) or the success screen, then finishes.
 */
package com.talsara.wodeshaoyang.activity.information;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import ch.ielse.view.SwitchView;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.activity.pelranex.GardenVideoSecretMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.battery.BatteryPublishEntity;
import com.talsara.wodeshaoyang.data.battery.ClassificationInfoBean;
import com.talsara.wodeshaoyang.data.battery.PromotionPlanBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumPostEntity;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.HouseRequestHelper;
import com.talsara.wodeshaoyang.data.helper.InformationHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.UsedRequestHelper;
import com.talsara.wodeshaoyang.data.information.InformationCarPublishParamsEntity;
import com.talsara.wodeshaoyang.data.information.InformationHouseSalePublishParamsEntity;
import com.talsara.wodeshaoyang.data.information.InformationPublishParamsBean;
import com.talsara.wodeshaoyang.data.information.InformationQuickPublishParamsEntity;
import com.talsara.wodeshaoyang.data.information.InformationReleaseUserBuyBean;
import com.talsara.wodeshaoyang.data.information.InformationUsedPublishParamsEntity;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;

import app.binding.InformationQuickReleaseBinding;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.file.FileUtils2;
import app.image.IntPair;
import app.list.adapter.PromotionPlanAdapter;
import app.list.adapter.PublishImageAdapter;
import app.map.MessageUtils;
import menu.MenuDialog;
import app.popup.NoticePopupHelper;
import app.prefs.AppPrefs;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.ImageUploader;
import app.util.LocationUtils;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.StorageUtils;
import app.util.UploadPaths;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Uses the base class's mContext and mActivity for toasts, dialogs and launches, and receives
 * every network reply through the dispatchNetResponse override.
 */
public class InformationQuickReleaseActivity extends BaseTitleBarActivity2 {

    /**
     * Inflated in setRootView. initData and initWidget read views through it, so setRootView has
     * to run before either of them.
     */
    public InformationQuickReleaseBinding binding;

    /**
     * Read from the "fromBattery" extra. When true, setupVideoSwitch opens the promotion switch,
     * and toggleToOff forces it back on, so the user cannot turn it off.
     */
    public boolean fromBattery;

    /**
     * Built anew each time showPhotoMenu runs. Each item's handler dismisses it only after its own
     * count check passes.
     */
    public BottomMenuDialog photoMenu;

    /**
     * Stays null until showCustomProcessDialog creates it. uploadThumbnail, startUpload and
     * uploadReceiver call it directly, so a publish has to open the dialog before any upload
     * starts.
     */
    public ProgressDialog2 progressDialog;

    public PublishImageAdapter imageAdapter;

    public PromotionPlanAdapter planAdapter;
    /**
     * True while the custom-amount panel is open. togglePlanPanel flips it, and a preset-plan
     * selection in setupPlanList closes the panel and clears it.
     */
    public boolean planExpanded = false;
    /**
     * Replaced in initData by the classification's plan list. Both planAdapter and submitPublish
     * index into it with selectedPlanIndex.
     */
    public List promotePlans = new ArrayList<>();
    /**
     * Encodes the promotion choice. -2 means no promotion, so submitPublish clears batteryPublish.
     * -1 means the custom amount and headcount entered in the plan panel. Any index from 0 up to
     * the list size minus one selects that preset plan from promotePlans.
     */
    public int selectedPlanIndex = -2;

    /**
     * Computed once in setupImageGrid from the screen width. It sizes the grid cells and is also
     * passed as the size hint when a camera photo is loaded.
     */
    public int itemWidth;
    public int itemHeight;
    /**
     * Holds the grid's media entries followed by an "add" placeholder, which is an entry with an
     * empty localPic. The adapter shares this list, so every change must be followed by a notify
     * or a setItems call.
     */
    public List imageItems = new ArrayList<>();
    /**
     * Limits pictures only. Videos are limited separately to one by countVideos in showPhotoMenu.
     */
    public final int maxImageCount = 10;
    public final int cameraRequestCode = 1;
    /**
     * Set by camera() just before the capture intent starts. onActivityResult loads the photo from
     * this path and adds nothing if the field is null.
     */
    public String cameraFilePath;
    /**
     * Equals 11: ten pictures plus the placeholder. A list that reaches this size gets no
     * placeholder appended.
     */
    public final int maxSlotCount = maxImageCount + 1;
    /**
     * Holds the most recent successful create reply. postSuccess reads it after the background
     * picture upload finishes, to open the success screen.
     */
    public ForumPostEntity forumPost;
    /**
     * Prefilled media passed in through the "forum" extra. If non-empty, setupImageGrid replaces
     * the grid contents with it.
     */
    public List forumList;
    public String presetTitle;
    /**
     * Handled codes are 2, 3, 5, 6, 7, 8 and 9. They set the title in initWidget and choose the
     * request in publishByType, the task type in toTaskType and the charge type in toChargeType.
     */
    public int infoType;
    public String infoTypeName;
    public Dialog delDialog;
    public Dialog postFailDialog = null;

    public LoginBean loginUser;
    public TencentLocation currentLocation;
    public ClassificationInfoBean classificationInfo;
    /**
     * Set by the cover upload's initUpload callback. While it is still 0, progress callbacks skip
     * the percentage, which avoids a division by zero.
     */
    public int imageUploadSize;
    public int videoUploadSize;
    /**
     * Starts non-null. submitPublish sets it to null for "no promotion" or fills it from the
     * chosen plan, and success handling branches on whether it is null.
     */
    public BatteryPublishEntity batteryPublish = new BatteryPublishEntity();
    /**
     * Stored by showPublishCount so that a top-up result (request code 5) can add the purchased
     * count to publish_num and redraw the tip.
     */
    public InformationReleaseUserBuyBean userBuyBean;

    /**
     * Set by startUpload to the created record's id. uploadReceiver ignores any broadcast whose
     * task id does not equal it.
     */
    public String pendingTaskId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are dropped before the switch. That includes request 5, so
        // reading data's "cnt" only happens for a RESULT_OK reply.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case cameraRequestCode:
                // 拍照
                if (cameraFilePath == null) {
                    return;
                }

                // IntPair takes the width as second and the height as first. Both are the grid
                // cell size, so the loaded photo matches a cell.
                IntPair size = new IntPair();
                size.setSecond(itemWidth);
                size.setFirst(itemHeight);
                List localFiles = new ArrayList();

                // Wraps the single captured photo in a list so it goes through the same
                // resultForImages path as an album selection.
                localFiles.add(BitmapUtils.loadLocalFile(cameraFilePath, size));
                resultForImages(localFiles);
                break;
            case 3:
                finish();
                break;
            case 4:
                // Request code 4 is the one dispatchNetResponse uses to open the charge screen
                // after a "501-11" reply. Returning OK from there re-runs the whole publish.
                commit();
                break;
            case 5:
                // 充值后累加可发布次数
                int changeCount = data.getIntExtra("cnt", 0);
                if (changeCount > 0 && userBuyBean != null) {
                    userBuyBean.publish_num += changeCount;
                    showPublishCount(userBuyBean);
                }
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            EntityVideo video = (EntityVideo) intent.getSerializableExtra("video");
            if (video != null) {
                // 返回视频结果
                resultForVideo(video);
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the classification passed by launch or startWithLogin. When it is absent,
        // promotePlans keeps its empty list and the promotion layout is left as inflated.
        classificationInfo = (ClassificationInfoBean) this.getIntent().getSerializableExtra("ClassificationInfoBean");
        if (classificationInfo != null) {
            promotePlans = classificationInfo.getList();
            // The promotion block is hidden only when both promoteFlag and customFlag differ from
            // "1". For example, promoteFlag "1" with customFlag "0" keeps the block visible but
            // hides the custom-amount layout.
            if (!"1".equals(classificationInfo.getPromoteFlag()) && !"1".equals(classificationInfo.getCustomFlag())) {
                // 隐藏推广
                binding.batteryLayout.setVisibility(View.GONE);
            } else {
                if ("1".equals(classificationInfo.getCustomFlag())) {
                    binding.plan.customPlanLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.plan.customPlanLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        Logger.logError("===========InformationQuickReleaseActivity============");
        // Maps the "type" extra to a title. A value outside 2, 3, 5, 6, 7, 8 and 9 leaves
        // infoTypeName null and the title unchanged.
        infoType = getIntent().getIntExtra("type", 0);
        if (infoType == 2) {
            infoTypeName = getString(R.string.task_type_house_rent_str);
            setTitle(infoTypeName);
        } else if (infoType == 3) {
            infoTypeName = getString(R.string.task_type_house_sale_str);
            setTitle(infoTypeName);
        } else if (infoType == 9) {
            infoTypeName = getString(R.string.task_type_business_transfer_str);
            setTitle(infoTypeName);
        } else if (infoType == 8) {
            infoTypeName = getString(R.string.task_type_store_transfer_str);
            setTitle(infoTypeName);
        } else if (infoType == 6) {
            infoTypeName = getString(R.string.task_type_shop_rental_str);
            setTitle(infoTypeName);
        } else if (infoType == 5) {
            infoTypeName = "车辆";
            setTitle(infoTypeName);
        } else if (infoType == 7) {
            infoTypeName = "二手市场";
            setTitle(infoTypeName);
        }

        // Because isUpdateInfo returns true, the title-bar back button always opens the
        // leave-confirmation dialog.
        setmOnLeftClickListener(new TitleLeftClickListener() {

            @Override
            public void onClick() {
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });

        ViewStyles.styleCheckBox(binding.checkIv, binding.serveInfoTv);

        // May be null if the application holds no login. fillUserInfo and requestPublishParams
        // both skip their user-dependent work in that case.
        loginUser = BaseApplication.getInstance().getLoginBean();

        // These extras must be read before setupImageGrid runs, because it uses forumList and
        // presetTitle to prefill the grid and the description.
        fromBattery = getIntent().getBooleanExtra("fromBattery", false);
        forumList = (List) getIntent().getSerializableExtra("forum");
        presetTitle = getIntent().getStringExtra("title");
        setupDescWatcher();
        setupImageGrid();
        setupVideoSwitch();
        fillUserInfo();
        // 广播注册
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the upload-task and per-image progress actions. The receiver is unregistered
        // in onDestroy, so registration and removal stay paired with this screen's lifetime.
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(uploadReceiver, intentFilter);

        // Runs after infoType is known, because the request's charge type is derived from it.
        requestPublishParams();
        requestLocation();
        setupPlanList();
        binding.plan.customPlanSelectIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlanPanel();
            }
        });
        binding.batteryNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示提示信息
                NoticePopupHelper.showBatteryNotice(mContext, binding.descEt);
            }
        });
        binding.bottomBar.identityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选择来源
                showTagMenu();
            }
        });
        binding.releaseBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发布
                commit();
            }
        });
        binding.serveInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 查看服务协议
                openServerInfo();
            }
        });
        binding.tip.addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去充值
                InformationReleaseCountChargeActivity.start22(InformationQuickReleaseActivity.this, 8, 5);
            }
        });
    }

    @Override
    public void setRootView() {
        // Builds the view tree from the generated binding and makes it the content view.
        binding = InformationQuickReleaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onBackPressed() {
        // Since isUpdateInfo returns true, the system back key also opens the leave-confirmation
        // dialog.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (progressDialog != null && progressDialog.isShowing()) {
                return;
            }
            if (postFailDialog != null && postFailDialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    private boolean isUpdateInfo() {
        // Returns true unconditionally, so both back paths lead to showDelDialog.
        return true;
    }

    /**
     * 启动页面
     */
    public static void launcherTop(Context context, EntityVideo video) {
        // Runs only after the login flow reports a user. It then starts this screen with CLEAR_TOP
        // and NEW_TASK, carrying the recorded video under "video".
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                Intent intent = new Intent(context, InformationQuickReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("video", video);
                context.startActivity(intent);
            }
        });
    }

    public static void launch(Context context, int type, ClassificationInfoBean classificationInfo) {
        // Starts a normal publish with a classification and no prefilled media or title.
        // fromBattery is false.
        startWithLogin(context, type, false, null, null, classificationInfo);
    }

    public static void launchWithForum(Context context, int type, List dynamic, String title) {
        // Starts a publish prefilled with media and a description text. No classification is
        // passed, so initData leaves the promotion block as inflated.
        startWithLogin(context, type, false, dynamic, title, null);
    }

    public static void startWithLogin(Context context, int type, boolean fromBattery, List dynamic, String title,
                                      ClassificationInfoBean classificationInfo) {
        // Every extra written here is read back in initData or initWidget under the same key.
        // Changing a key on one side breaks the prefill.
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                Intent intent = new Intent(context, InformationQuickReleaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("fromBattery", fromBattery);
                intent.putExtra("type", type);
                intent.putExtra("forum", (Serializable) dynamic);
                intent.putExtra("title", title);
                intent.putExtra("ClassificationInfoBean", classificationInfo);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void dispatchNetResponse(String code, int requestCode, String msg, Object entity) {
        // Code "500" is treated as success, "-1" as a network failure, and any other code as a
        // server message. The three create replies share the same flow and differ only in the
        // promotion type and charge type.
        switch (requestCode) {
            case 602118:
                // On success, reads the user's publish allowance from getUset and shows it in the
                // tip bar. A null result shows nothing.
                if ("500".equals(code)) {
                    InformationPublishParamsBean result = (InformationPublishParamsBean) entity;
                    if (result != null) {
                        showPublishCount(result.getUset());
                    }
                } else {
                    if ("-1".equals(code)) {
                        AppToast.showShort(mContext, Messages.networkError());
                    } else {
                        AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), msg);
                    }
                }
                break;
            case 524292:
                // Stamps the reply with the local type and name, links batteryPublish to the new
                // record id, then finishes at once or starts the picture upload.
                if ("500".equals(code)) {
                    try {
                        forumPost = (ForumPostEntity) entity;
                        if (forumPost != null) {
                            forumPost.setInfotype(infoType);
                            forumPost.setInfotypeName(infoTypeName);
                            if (batteryPublish != null) {
                                batteryPublish.setPid(forumPost.getId());
                                // Types 2, 3, 9, 8 and 6 map to promotion types "5", "6", "12",
                                // "11" and "9". Any other type leaves the promotion type
                                // unchanged.
                                if (infoType == 2) {
                                    batteryPublish.setType("5");
                                } else if (infoType == 3) {
                                    batteryPublish.setType("6");
                                } else if (infoType == 9) {
                                    batteryPublish.setType("12");
                                } else if (infoType == 8) {
                                    batteryPublish.setType("11");
                                } else if (infoType == 6) {
                                    batteryPublish.setType("9");
                                }
                            }
                            // With no pictures, this completes right away: toast, then the payment
                            // or success screen, then finish. Otherwise the pictures go to
                            // startUpload, and postSuccess completes later from the broadcast.
                            List imageItems = getPictureItems();
                            if (imageItems == null || imageItems.isEmpty()) {
                                dismissCustomProcessDialog();
                                // Status "1" shows the points and experience gained. Status "0"
                                // shows the awaiting-review hint. Any other status shows no toast.
                                if (forumPost != null && "1".equals(forumPost.getStatus())) {
                                    AppToast.showShort(mContext,
                                            Messages.publishSuccessMessage(forumPost.getJifen(), forumPost.getEmpiric()));
                                } else if (forumPost != null && "0".equals(forumPost.getStatus())) {
                                    AppToast.showShort(mContext, Messages.commentAuditHint());
                                }
                                if (batteryPublish != null) {
                                    InformationBatteryPayActivity.start(mActivity, batteryPublish);
                                } else {
                                    InformationReleaseSuccessActivity.launch(mContext, forumPost);
                                }
                                finish();
                            } else {
                                // 图片入库并上传
                                startUpload(forumPost.getId(), false, toTaskType(infoType));
                            }
                        } else {
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.publishFailed());
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
                    }

                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), msg);
                    // "501-11" opens the charge screen with request code 4. A successful purchase
                    // then returns through onActivityResult and calls commit again.
                    if ("501-11".equals(code)) {
                        InformationReleaseCountChargeActivity.start22(this, toChargeType(infoType), 4);
                    }
                }
                break;
            // Same flow as the previous reply, except that any promotion is tagged with type "10".
            case 589828:
                if ("500".equals(code)) {
                    try {
                        forumPost = (ForumPostEntity) entity;
                        if (forumPost != null) {
                            forumPost.setInfotype(infoType);
                            forumPost.setInfotypeName(infoTypeName);
                            if (batteryPublish != null) {
                                batteryPublish.setPid(forumPost.getId());
                                batteryPublish.setType("10");
                            }
                            List imageItems = getPictureItems();
                            if (imageItems == null || imageItems.isEmpty()) {
                                dismissCustomProcessDialog();
                                if (forumPost != null && "1".equals(forumPost.getStatus())) {
                                    AppToast.showShort(mContext,
                                            Messages.publishSuccessMessage(forumPost.getJifen(), forumPost.getEmpiric()));
                                } else if (forumPost != null && "0".equals(forumPost.getStatus())) {
                                    AppToast.showShort(mContext, Messages.commentAuditHint());
                                }
                                if (batteryPublish != null) {
                                    InformationBatteryPayActivity.start(mActivity, batteryPublish);
                                } else {
                                    InformationReleaseSuccessActivity.launch(mContext, forumPost);
                                }
                                finish();
                            } else {
                                // 图片入库并上传
                                startUpload(forumPost.getId(), false, toTaskType(infoType));
                            }
                        } else {
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.publishFailed());
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
                    }

                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), msg);
                    if ("501-11".equals(code)) {
                        InformationReleaseCountChargeActivity.start22(this, toChargeType(infoType), 4);
                    }
                }
                break;
            // Same flow, with promotion type "8". On "501-11" it passes infoType as is to the
            // charge screen instead of going through toChargeType.
            case 602119:
                if ("500".equals(code)) {
                    try {
                        forumPost = (ForumPostEntity) entity;
                        if (forumPost != null) {
                            forumPost.setInfotype(infoType);
                            forumPost.setInfotypeName(infoTypeName);
                            if (batteryPublish != null) {
                                batteryPublish.setPid(forumPost.getId());
                                batteryPublish.setType("8");
                            }
                            List imageItems = getPictureItems();
                            if (imageItems == null || imageItems.isEmpty()) {
                                dismissCustomProcessDialog();
                                if (forumPost != null && "1".equals(forumPost.getStatus())) {
                                    AppToast.showShort(mContext,
                                            Messages.publishSuccessMessage(forumPost.getJifen(), forumPost.getEmpiric()));
                                } else if (forumPost != null && "0".equals(forumPost.getStatus())) {
                                    AppToast.showShort(mContext, Messages.commentAuditHint());
                                }
                                if (batteryPublish != null) {
                                    InformationBatteryPayActivity.start(mActivity, batteryPublish);
                                } else {
                                    InformationReleaseSuccessActivity.launch(mContext, forumPost);
                                }
                                finish();
                            } else {
                                // 图片入库并上传
                                startUpload(forumPost.getId(), false, toTaskType(infoType));
                            }
                        } else {
                            dismissCustomProcessDialog();
                            AppToast.showShort(mContext, Messages.publishFailed());
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                        dismissCustomProcessDialog();
                        AppToast.showShort(mActivity, Messages.feedbackSubmitFailed());
                    }

                } else if ("-1".equals(code)) {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), msg);
                    if ("501-11".equals(code)) {
                        InformationReleaseCountChargeActivity.start22(this, infoType, 4);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * 登录后提交发布
     */
    public void commit() {
        // Ensures a logged-in user first, and refreshes loginUser from the callback before
        // validating and submitting.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean user) {
                loginUser = user;
                submitPublish();
            }
        });
    }

    public void submitPublish() {

        // A user with forbid equal to 1 is stopped before any validation.
        if (loginUser.forbid == 1) {
            AppToast.showShort(mActivity, Messages.forbiddenHint());
            return;
        }
        // 验证输入信息
        String info = binding.descEt.getText().toString().trim();
        // Trimmed text must be at least 5 characters. For example, "  abc  " trims to 3 and is
        // rejected.
        if (info.length() < 5) {
            MessageUtils.showToastText(mContext, "信息描述至少5个字符");
            return;
        }
        // The plan branches set or clear batteryPublish, which later decides whether success leads
        // to the payment screen.
        if (selectedPlanIndex == -2) { // 不推广

            batteryPublish = null;

        } else if (selectedPlanIndex >= 0 && promotePlans != null && promotePlans.size() > 0
                && promotePlans.size() > selectedPlanIndex) {
            PromotionPlanBean planBean = (PromotionPlanBean) promotePlans.get(selectedPlanIndex);
            if (null != planBean) {
                if (batteryPublish == null) {
                    batteryPublish = new BatteryPublishEntity();
                }
                batteryPublish.setNum(Integer.parseInt(planBean.getNum()));
                batteryPublish.setName(planBean.getName());
                batteryPublish.setMoney(Double.parseDouble(planBean.getBounty()));
                batteryPublish.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
                batteryPublish.setSetid(planBean.getId());
            }
        } else {
            // Custom plan: a custom amount and headcount were entered. This branch is also taken
            // for index -1 or for an index past the end of promotePlans.
            double everyMoney = 0;
            String money = binding.plan.priceEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(money)) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }

            String count = binding.plan.personEt.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(count)) {
                MessageUtils.showToastText(mContext, "请填写推广人数。");
                return;
            }
            double leMoney;
            try {
                leMoney = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                MessageUtils.showToastText(mContext, "请填写推广金额。");
                return;
            }
            double leastPresentMoney;
            // The minimum total per person comes from the classification's minPrice. When that is
            // empty, it falls back to 0.01.
            if (!TextTimeUtils.isEmptyOrNull(classificationInfo.getMinPrice())) {
                leastPresentMoney = Double.parseDouble(classificationInfo.getMinPrice());
            } else {
                leastPresentMoney = 0.01;
            }
            int intCount;
            try {
                intCount = Integer.parseInt(count);
            } catch (NumberFormatException e) {
                // Unparsable headcount text becomes Integer.MAX_VALUE, so the range check below
                // rejects it with the headcount message.
                intCount = Integer.MAX_VALUE;
            }
            int leastPepole;
            if (!TextTimeUtils.isEmptyOrNull(classificationInfo.getMinNum())) {
                leastPepole = Integer.parseInt(classificationInfo.getMinNum());
            } else {
                leastPepole = 1;
            }
            // The amount must lie between the minimum per person and 99999 inclusive, and the
            // headcount between minNum (default 1) and 9999999.
            if (leMoney >= leastPresentMoney && leMoney <= 99999) {
            } else {
                MessageUtils.showToastText(mContext, "支付金额最小为" + leastPresentMoney + "，最大为99999。");
                return;
            }
            if (intCount >= leastPepole && intCount <= 9999999) {
            } else {
                MessageUtils.showToastText(mContext, "推广人数最小为" + leastPepole + "，最大为9999999。");
                return;
            }
            // For example, 50 yuan for 100 people gives 0.5 per person, which is stored as the
            // plan's money.
            everyMoney = leMoney / intCount;
            // BigDecimal avoids double rounding when checking that amount is at least minPrice
            // times headcount. With minPrice 0.5 and 100 people, 50 passes and 49.9 is rejected
            // with a toast asking for 50.
            if (BigDecimal.valueOf(leMoney).compareTo(
                    BigDecimal.valueOf(leastPresentMoney).multiply(BigDecimal.valueOf(intCount))) < 0) {
                Toast.makeText(mContext, "根据您要求的推广人数，支付的金额至少应该是"
                        + NumberFormats.formatDisplayPrice("" + (intCount * leastPresentMoney)) + "元哦！", Toast.LENGTH_LONG)
                        .show();
                return;
            } else {
                if (batteryPublish == null) {
                    batteryPublish = new BatteryPublishEntity();
                }
                batteryPublish.setNum(intCount);
                // The name concatenates the double as is, so 50 entered becomes "50.0元，推广给100人浏览".
                batteryPublish.setName(leMoney + "元，推广给" + intCount + "人浏览");
                batteryPublish.setMoney(everyMoney);
                batteryPublish.setOntime(DateUtils2.formatDateCn(System.currentTimeMillis()));
            }
        }

        // 验证协议中
        if (binding.checkIv.isChecked()) {
        } else {
            AppToast.showShort(mContext, Messages.agreementNotAccepted());
            return;
        }

        // 联系人
        String name = binding.bottomBar.contactEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(name)) {
            AppToast.showShort(mContext, "请填写联系人");
            return;
        }

        // 电话
        String mobile = binding.bottomBar.phoneEt.getText().toString().trim();
        if (TextTimeUtils.isEmptyOrNull(mobile)) {
            AppToast.showShort(mContext, "请填写电话");
            return;
        }

        // 来源（0：个人 1：中介）
        OMenuItem menu = (OMenuItem) binding.bottomBar.identityTv.getTag();
        if (menu == null) {
            MessageUtils.showToastText(mContext, "请选择来源");
            return;
        }

        String linkFrom = menu.getId();

        InformationQuickPublishParamsEntity params = new InformationQuickPublishParamsEntity();
        // Only picture entries go into the request. A video is sent through the separate video URL
        // fields that uploadVideo fills.
        params.setImgItems(getPictureItems());
        params.setDescription(info);
        params.setLink_man(name);
        params.setLink_mobile(mobile);
        params.setLink_from(linkFrom);
        params.setUserid(loginUser.id);
        // Coordinates are sent only if requestLocation has already delivered a fix. Otherwise they
        // stay unset.
        if (currentLocation != null) {
            params.setLatitude("" + currentLocation.getLatitude());
            params.setLongitude("" + currentLocation.getLongitude());
        }

        // The progress dialog must exist before either path runs. With a video present, the cover
        // upload, then the video upload, then publishByType run in sequence.
        ForumPublishContentImgsItem video = findFirstVideo(imageItems);
        showCustomProcessDialog();
        if (video != null) {
            // 先上传视频封面
            uploadThumbnail(video, params);
        } else {
            publishByType(params);
        }

    }

    public void publishByType(InformationQuickPublishParamsEntity params) {
        // Types 2 and 3 both use the house-sale request, with type 0 and 1 respectively. Shop
        // types 8, 9 and 6 use the shop-rent request with shopRentType 2, 4 and 1. Type 5 goes to
        // the car request and type 7 to the second-hand request, and neither of these copies the
        // battery field. Any other type sends nothing.
        if (infoType == 2) {
            InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
            entity.setType(0);
            entity.setImgItems(params.getImgItems());
            entity.setDescription(params.getDescription());
            entity.setLink_man(params.getLink_man());
            entity.setLink_mobile(params.getLink_mobile());
            entity.setLink_from(params.getLink_from());
            entity.setUserid(params.getUserid());
            entity.setBattery(params.getBattery());
            entity.setIslightning(1);
            entity.setLatitude(params.getLatitude());
            entity.setLongitude(params.getLongitude());
            entity.setVideoFGUrl(params.getVideoFGUrl());
            entity.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.houseSaleCreate(this, entity);
        } else if (infoType == 3) {
            InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
            entity.setType(1);
            entity.setImgItems(params.getImgItems());
            entity.setDescription(params.getDescription());
            entity.setLink_man(params.getLink_man());
            entity.setLink_mobile(params.getLink_mobile());
            entity.setLink_from(params.getLink_from());
            entity.setUserid(params.getUserid());
            entity.setBattery(params.getBattery());
            entity.setIslightning(1);
            entity.setLatitude(params.getLatitude());
            entity.setLongitude(params.getLongitude());
            entity.setVideoFGUrl(params.getVideoFGUrl());
            entity.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.houseSaleCreate(this, entity);
        } else if (infoType == 8) {
            InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
            entity.setShopRentType(2);
            entity.setImgItems(params.getImgItems());
            entity.setDescription(params.getDescription());
            entity.setLink_man(params.getLink_man());
            entity.setLink_mobile(params.getLink_mobile());
            entity.setLink_from(params.getLink_from());
            entity.setUserid(params.getUserid());
            entity.setBattery(params.getBattery());
            entity.setIslightning(1);
            entity.setLatitude(params.getLatitude());
            entity.setLongitude(params.getLongitude());
            entity.setVideoFGUrl(params.getVideoFGUrl());
            entity.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.shopRentCreate(this, entity);
        } else if (infoType == 9) {
            InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
            entity.setShopRentType(4);
            entity.setImgItems(params.getImgItems());
            entity.setDescription(params.getDescription());
            entity.setLink_man(params.getLink_man());
            entity.setLink_mobile(params.getLink_mobile());
            entity.setLink_from(params.getLink_from());
            entity.setUserid(params.getUserid());
            entity.setBattery(params.getBattery());
            entity.setIslightning(1);
            entity.setLatitude(params.getLatitude());
            entity.setLongitude(params.getLongitude());
            entity.setVideoFGUrl(params.getVideoFGUrl());
            entity.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.shopRentCreate(this, entity);
        } else if (infoType == 6) {
            InformationHouseSalePublishParamsEntity entity = new InformationHouseSalePublishParamsEntity();
            entity.setShopRentType(1);
            entity.setImgItems(params.getImgItems());
            entity.setDescription(params.getDescription());
            entity.setLink_man(params.getLink_man());
            entity.setLink_mobile(params.getLink_mobile());
            entity.setLink_from(params.getLink_from());
            entity.setUserid(params.getUserid());
            entity.setBattery(params.getBattery());
            entity.setIslightning(1);
            entity.setLatitude(params.getLatitude());
            entity.setLongitude(params.getLongitude());
            entity.setVideoFGUrl(params.getVideoFGUrl());
            entity.setVideoUrl(params.getVideoUrl());
            HouseRequestHelper.shopRentCreate(this, entity);
        } else if (infoType == 5) {
            InformationCarPublishParamsEntity entity = new InformationCarPublishParamsEntity();
            entity.setUserid(params.getUserid());
            entity.setImgItems(params.getImgItems());
            entity.setDescription(params.getDescription());
            entity.setLink_man(params.getLink_man());
            entity.setLink_mobile(params.getLink_mobile());
            entity.setLink_from(params.getLink_from());
            entity.setIslightning(1);
            entity.setLatitude(params.getLatitude());
            entity.setLongitude(params.getLongitude());
            entity.setVideoFGUrl(params.getVideoFGUrl());
            entity.setVideoUrl(params.getVideoUrl());
            InformationHelper.carSalesCreate(this, entity);
        } else if (infoType == 7) {
            InformationUsedPublishParamsEntity entity = new InformationUsedPublishParamsEntity();
            entity.setUserid(params.getUserid());
            entity.setImgItems(params.getImgItems());
            entity.setDescription(params.getDescription());
            entity.setLink_man(params.getLink_man());
            entity.setLink_mobile(params.getLink_mobile());
            entity.setLink_from(params.getLink_from());
            entity.setIslightning(1);
            entity.setLatitude(params.getLatitude());
            entity.setLongitude(params.getLongitude());
            entity.setVideoFGUrl(params.getVideoFGUrl());
            entity.setVideoUrl(params.getVideoUrl());
            UsedRequestHelper.UsedCreate(this, entity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the upload receiver and deletes the video cover file from the local disk.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(uploadReceiver);
        deleteThumbnailCache();
    }

    /**
     * Prefills the contact name and phone from the login user when one exists. It always sets the
     * source tag to "个人" with id "0", so submitPublish finds a tag unless it is later cleared.
     */
    public void fillUserInfo() {
        if (loginUser != null) {
            binding.bottomBar.contactEt.setText(loginUser.nickname);
            binding.bottomBar.phoneEt.setText(loginUser.mobile);
        }

        OMenuItem tag = new OMenuItem();
        tag.setName("个人");
        tag.setId("0");
        binding.bottomBar.identityTv.setTag(tag);
        binding.bottomBar.identityTv.setText(tag.getName());

        ViewStyles.applyTransparentBackground(binding.releaseBtnTv);
    }

    /**
     * Uploads the video's cover image through the shared ImageUploader singleton. setListener
     * replaces any previous listener, so this upload has to finish before uploadVideo installs its
     * own.
     */
    public void uploadThumbnail(final ForumPublishContentImgsItem video, final InformationQuickPublishParamsEntity entity) {
        progressDialog.showProgressView();
        ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setListener(new ImageUploader.UploadListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                // Callbacks may arrive after the screen is destroyed, and this guard stops them
                // from touching the UI.
                if (isDestoryed()) {
                    return;
                }
                InformationQuickReleaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUploadSize > 0) {
                            // For example, 512000 bytes sent of 2048000 gives progress 25.
                            int progress = (int) (uploadSize * 100f / imageUploadSize);
                            progressDialog.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int fileSize) {
                if (isDestoryed()) {
                    return;
                }
                imageUploadSize = fileSize;
                InformationQuickReleaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("正在上传图片" + StorageUtils.formatSize(fileSize, true));
                    }
                });
            }

            @Override
            public void onUploadFailed(int errorCode) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadError(String result) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadSucced(String result) {
                Logger.logInfo(result);
                if (isDestoryed()) {
                    return;
                }
                // A result of "1" is success. The cover's server path is rebuilt from the date and
                // img_name read back from the uploader's params, and it must be set on the video
                // before uploadVideo reads it as the cover URL.
                if ("1".equals(result)) {
                    String serverPath = UploadPaths.getSharePath() + imageUploader.getParams().get("date") + "/" + imageUploader.getParams().get("img_name");
                    if (video != null) {
                        video.setThbpic(serverPath);
                        uploadVideo(video, entity);
                    }
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "chat_file_specified");
        params.put("subdir", "share");
        params.put("check", "nocheck");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes bounds only, so the cover's width and height go into the file name without
        // loading the bitmap.
        options.inJustDecodeBounds = true;
        // 只读取图片尺寸
        BitmapFactory.decodeFile(video.getLocalthbPic(), options);
        // 生成新的文件名
        params.put("img_name", createFileName(options.outWidth, options.outHeight));
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
        imageUploader.uploadWithCompress(video.getLocalthbPic(), "Filedata", UploadPaths.getUploadUrl(), params);
    }

    /**
     * Uploads the video file after its cover. videoUploadSize is reset to 0 so no percentage is
     * shown until initUpload reports the new file's size.
     */
    public void uploadVideo(final ForumPublishContentImgsItem video, final InformationQuickPublishParamsEntity entity) {
        videoUploadSize = 0;
        ImageUploader imageUploader = ImageUploader.getInstance();
        imageUploader.setListener(new ImageUploader.UploadListener() {
            @Override
            public void onUploadProcess(final int uploadSize) {
                InformationQuickReleaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (videoUploadSize > 0) {
                            int progress = (int) (uploadSize * 100f / videoUploadSize);
                            progressDialog.setProgress(progress);
                        }
                    }
                });
            }

            @Override
            public void initUpload(final int fileSize) {
                InformationQuickReleaseActivity.this.videoUploadSize = fileSize;
                InformationQuickReleaseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setMessage("正在上传视频" + StorageUtils.formatSize(fileSize, true));
                    }
                });
            }

            @Override
            public void onUploadFailed(int errorCode) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadError(String result) {
                dismissCustomProcessDialog();
                AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
            }

            @Override
            public void onUploadSucced(String result) {
                if (isDestoryed()) {
                    return;
                }
                // On "1", stores the video's server path and its cover URL in the publish params,
                // then sends the create request through publishByType.
                if ("1".equals(result)) {
                    String serverPath = UploadPaths.getBbsVideoSharePath() + imageUploader.getParams().get("date") + "/"
                            + imageUploader.getParams().get("video_name");
                    video.setPic(serverPath);
                    entity.setVideoUrl(video.getPic());
                    entity.setVideoFGUrl(video.getThbpic());
                    publishByType(entity);
                } else {
                    dismissCustomProcessDialog();
                    AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
                }
            }
        });
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "bbs_video_specified");
        params.put("subdir", "bbsv");
        params.put("check", "nocheck");
        String gifFileHash = GifUtils.fileHash(video.getLocalPic());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 只读取封面尺寸
        BitmapFactory.decodeFile(video.getLocalthbPic(), options);
        File file = new File(video.getLocalPic());
        // The name encodes duration and size. For example, vtime 15300 and a 2097152-byte file
        // give "<millis>_15_2048_<w>_<h>.mp4".
        params.put("video_name",
                createVideoFileName(gifFileHash, video.getVtime(), file.length(), options.outWidth, options.outHeight));
        params.put("date", DateUtils2.today());
        params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);
        imageUploader.uploadFile(video.getLocalPic(), "Filedata", UploadPaths.getVideoUploadUrl(), params, false);
    }

    private void setupImageGrid() {
        int width = NavigationBarUtils.dpToPx(mContext, 10.0F);
        binding.releaseFilesGv.setHorizontalSpacing(width);
        binding.releaseFilesGv.setVerticalSpacing(width);
        binding.releaseFilesGv.setPadding(width, width, width, width);
        binding.releaseFilesGv.setNumColumns(4);
        int screenWidth = NavigationBarUtils.getScreenWidth(mContext);
        // Four columns with 10dp gaps: three inner gaps plus two padding edges. For example, a
        // 1080px screen with 30px gaps gives (1080 − 90 − 60) / 4 = 232px cells.
        itemWidth = (screenWidth - width * 3 - width * 2) / 4;
        itemHeight = itemWidth;
        // The grid starts with just the add placeholder.
        imageItems.add(new ForumPublishContentImgsItem());
        imageAdapter = new PublishImageAdapter(this, imageItems, new IntPair(itemWidth, itemHeight));
        imageAdapter.setOnDeleteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForumPublishContentImgsItem entity = (ForumPublishContentImgsItem) v.getTag(R.id.selected_view);
                removeItem(entity);
            }
        });
        binding.releaseFilesGv.setAdapter(imageAdapter);
        // A tap on an entry without a local path, meaning the placeholder, opens the photo menu. A
        // tap on any other entry opens the preview at that position.
        binding.releaseFilesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                ForumPublishContentImgsItem entity = (ForumPublishContentImgsItem) imageAdapter.getItems().get(position);
                if (TextTimeUtils.isEmptyOrNull(entity.getLocalPic())) {
                    showPhotoMenu();
                } else {
                    openPreview(imageItems, position);
                }
            }
        });
        // Prefilled media replace the initial placeholder. A new placeholder is appended only
        // while the list is below 11 entries.
        if (forumList != null && !forumList.isEmpty()) {
            imageItems.clear();
            imageItems.addAll(0, forumList);
            if (imageItems.size() < maxSlotCount) {
                // 未满时补上添加占位项
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.randomColorHex());
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColorHex()));
                imageItems.add(item);
            }
            imageAdapter.notifyDataSetChanged();
        }
        if (!TextTimeUtils.isEmptyOrNull(presetTitle)) {
            binding.descEt.setText(presetTitle);
        }
        showImageGrid();
    }

    public void setupDescWatcher() {
        // Shows a live character count against 500, updated on every text change.
        binding.descLength.setText("0/500");
        binding.descEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.descLength.setText(s.length() + "/500");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setupPlanList() {
        // The adapter receives promotePlans as it stands when this runs, and its selection
        // callback drives selectedPlanIndex.
        planAdapter = new PromotionPlanAdapter(mContext, promotePlans);
        binding.plan.promotionPlanList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        binding.plan.promotionPlanList.setAdapter(planAdapter);
        planAdapter.setListener(new PromotionPlanAdapter.OnSelectListener() {
            @Override
            public void onSelect(int position, boolean isChecked) {
                // Checking a plan selects its index. Unchecking it returns to -2, meaning no
                // promotion.
                if (isChecked) {
                    selectedPlanIndex = position;
                } else {
                    selectedPlanIndex = -2;
                }
                // Picking a preset plan closes an open custom panel, so the two choices never
                // apply together.
                if (binding.plan.customPlanContentLayout.getVisibility() == View.VISIBLE) {
                    planExpanded = false;
                    binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
                    binding.plan.customPlanContentLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public boolean isBatteryEnabled() {
        // Safely checks that the home result, its about section and the isBattery flag are
        // present, and that the flag equals 1.
        return BaseApplication.getInstance().getHomeResult() != null
                && BaseApplication.getInstance().getHomeResult().getAbout() != null
                && BaseApplication.getInstance().getHomeResult().getAbout().getIsBattery() == 1;
    }

    public boolean isPictureItem(ForumPublishContentImgsItem item) {
        // An entry counts as a picture when it has a local path not ending in ".mp4" or ".MP4".
        // Any other casing, such as ".Mp4", is counted as a picture.
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic()) && !item.getLocalPic().endsWith(".mp4")
                && !item.getLocalPic().endsWith(".MP4");
    }

    public boolean isVideoItem(ForumPublishContentImgsItem item) {
        // An entry counts as a video only with a local path ending in ".mp4" or ".MP4". The empty
        // placeholder is neither a picture nor a video.
        return !TextTimeUtils.isEmptyOrNull(item.getLocalPic())
                && (item.getLocalPic().endsWith(".mp4") || item.getLocalPic().endsWith(".MP4"));
    }

    public void setupVideoSwitch() {
        // When promotion is disabled app-wide, the whole block is hidden and the switch stays off,
        // regardless of the classification flags set in initData.
        if (!isBatteryEnabled()) {
            binding.batteryLayout.setVisibility(View.GONE);
            binding.batterySwitch.setOpened(false);
            return;
        }

        binding.batterySwitch.setOpened(false);
        binding.batterySwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                binding.batterySwitch.e(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Turning off while fromBattery is set is undone at once. Otherwise it turns off
                // and clears batteryPublish.
                if (fromBattery) {
                    binding.batterySwitch.setOpened(true);
                } else {
                    binding.batterySwitch.e(false);
                    batteryPublish = null;
                }
            }
        });
        if (fromBattery) {
            binding.batterySwitch.e(true);
            binding.batterySwitch.setOpened(true);
        }
    }

    public void togglePlanPanel() {
        // Collapsing the panel returns to no promotion (-2). Expanding it selects the custom
        // amount (-1) and passes -1 to the plan adapter's toggleSelection.
        if (planExpanded) {
            planExpanded = false;
            binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_normal);
            binding.plan.customPlanContentLayout.setVisibility(View.GONE);
            selectedPlanIndex = -2;
        } else {
            planExpanded = true;
            binding.plan.customPlanSelectIv.setImageResource(R.mipmap.takeaway_order_select);
            binding.plan.customPlanContentLayout.setVisibility(View.VISIBLE);
            if (promotePlans != null && promotePlans.size() > 0) {
                planAdapter.toggleSelection(-1);
            }
            selectedPlanIndex = -1;
        }
    }

    public void showTagMenu() {
        // 来源（0：个人 1：中介）
        OMenuItem currentTag = (OMenuItem) binding.bottomBar.identityTv.getTag();
        List data = new ArrayList<>();
        OMenuItem rent1 = new OMenuItem();
        rent1.setName("个人");
        rent1.setId("0");
        data.add(rent1);
        OMenuItem rent2 = new OMenuItem();
        rent2.setName("中介");
        rent2.setId("1");
        data.add(rent2);
        MenuDialog dialog = new MenuDialog(mContext, data, currentTag);
        dialog.show();
        dialog.setMenuItemListener(new MenuDialog.MenuItemListener() {
            @Override
            public void onTablewareBack(OMenuItem arg0) {
                binding.bottomBar.identityTv.setTag(arg0);
                binding.bottomBar.identityTv.setText(arg0.getName());
            }
        });
    }

    public void showPhotoMenu() {
        // A menu still showing is dismissed before a new one is built, so two never stack.
        if (photoMenu != null && photoMenu.isShowing()) {
            photoMenu.dismiss();
        }
        BottomMenuDialog.Builder builder = new BottomMenuDialog.Builder(mContext);
        builder.addItem(getResources().getString(R.string.dialog_item_photo_tag1), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Album selection is limited to the remaining picture slots. For example, with 7
                // pictures the picker allows 3.
                if (countPictures(imageItems) >= 10) {// 最多只能上传N张照片，否则提醒
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount + "张图片");
                } else {
                    openAlbum(maxImageCount - countPictures(imageItems));
                    photoMenu.dismiss();
                }
            }
        });

        builder.addItem(getResources().getString(R.string.dialog_item_take_video_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one video is allowed. Recording requires camera permission, and the video
                // is delivered through onNewIntent.
                if (countVideos(imageItems) >= 1) {
                    MessageUtils.showToastText(mContext, "只能上传1个视频");
                } else {
                    photoMenu.dismiss();

                    PermissionUtils.requestCameraPermission(InformationQuickReleaseActivity.this,
                            "录制视频需要您授权系统相机", new PermissionUtils.PermissionCallback() {
                                @Override
                                public void onSuccess() {
                                    GardenVideoSecretMainActivity.launcher(mActivity, 11);
                                }

                                @Override
                                public void onFailed() {
                                }
                            });
                }
            }
        });

        builder.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否大于最大数
                if (countPictures(imageItems) >= maxImageCount) {// 最多只能上传N张照片，否则提醒
                    MessageUtils.showToastText(mContext, "最多只能上传" + maxImageCount + "张图片");
                } else {
                    camera();
                    photoMenu.dismiss();
                }
            }
        });
        photoMenu = builder.create();
        photoMenu.show();
    }

    /**
     * Counts picture entries only, skipping videos and the placeholder. Returns 0 for a null or
     * empty list.
     */
    public int countPictures(List imageItems) {
        int count = 0;
        if (imageItems != null && !imageItems.isEmpty()) {
            Iterator iterator = imageItems.iterator();
            while (iterator.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iterator.next();
                if (isPictureItem(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    public int countVideos(List imageItems) {
        int count = 0;
        if (imageItems != null && !imageItems.isEmpty()) {
            Iterator iterator = imageItems.iterator();
            while (iterator.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iterator.next();
                if (isVideoItem(item)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * 返回选中的图片
     *
     * @param photo 选中的图片
     */
    private void resultForImages(List photo) {
        // Turns each picked file into a grid entry, including random colours, the pixel size from
        // a bounds-only decode, and precomputed server picture and thumbnail names.
        if (photo != null) {
            List dynamic = new ArrayList();
            for (int index = 0; index < photo.size(); ++index) {
                LocalImageHelper.LocalFile localFile = (LocalImageHelper.LocalFile) photo.get(index);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localFile.getOriginalUri(), options);

                ForumPublishContentImgsItem localImgsEntity = new ForumPublishContentImgsItem();
                localImgsEntity.setColorvalue(ColorHelper.randomColorHex());
                localImgsEntity.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColorHex()));
                localImgsEntity.setLocalPic(localFile.getOriginalUri());
                localImgsEntity.setLocalthbPic(localFile.getThumbnailUri());
                localImgsEntity.setPw(options.outWidth);
                localImgsEntity.setPh(options.outHeight);
                String path = localFile.getOriginalUri();
                String md5 = GifUtils.fileHash(path);
                // Without a login user, the path builder gets the fixed id "1001".
                String nameid = loginUser != null ? loginUser.id : "1001";
                String url = AppHelper.buildImagePath(index, nameid, md5, options.outWidth, options.outHeight);
                localImgsEntity.setPic(url);
                url = AppHelper.toThumbnailName(url);
                localImgsEntity.setThbpic(url);
                dynamic.add(localImgsEntity);
            }
            // The first new entry takes over the description and colours of the current last
            // entry, which is normally the placeholder.
            ForumPublishContentImgsItem last = (ForumPublishContentImgsItem) imageItems.get(imageItems.size() - 1);
            int index = imageItems.size() - 1;
            ((ForumPublishContentImgsItem) dynamic.get(0)).setDesc(last.getDesc());
            ((ForumPublishContentImgsItem) dynamic.get(0)).setDescTxtColor(last.getDescTxtColor());
            ((ForumPublishContentImgsItem) dynamic.get(0)).setColorvalue(last.getColorvalue());
            // For example, [placeholder] plus 3 photos becomes [p1, p2, p3, placeholder]. After
            // the old placeholder is removed it is [p1, p2, p3], and a fresh placeholder is
            // appended because 3 is below 11.
            imageItems.addAll(index, dynamic);

            // 移除末尾的添加占位项
            imageItems.remove(imageItems.size() - 1);
            if (imageItems.size() < maxSlotCount) {
                // 未满时补上添加占位项
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setColorvalue(ColorHelper.randomColorHex());
                item.setDescTxtColor(Color.parseColor("#" + ColorHelper.randomColorHex()));
                imageItems.add(item);
            }
            // Resets the adapter on the grid so it redraws with the rebuilt list.
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            showImageGrid();
        }
    }

    public void showImageGrid() {
        binding.releaseFilesGv.setVisibility(View.VISIBLE);
    }

    private void openAlbum(final int count) {
        // Opens the picker only after album permission is granted. count caps how many pictures
        // can be chosen.
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                new PhotoSelectDialog(mContext, count, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List photo) {
                        resultForImages(photo);
                    }
                }).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void camera() {
        // Writes the capture to a timestamped ".png" in the photo directory. Without a directory
        // it shows a storage toast instead of starting the camera.
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File picDir = FileUtils2.getPhotoDir(mContext, false);
                if (picDir != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String newName = System.currentTimeMillis() + ".png";
                    File out = new File(picDir, newName);
                    cameraFilePath = out.getPath();
                    Uri uri = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) // 如果在Android7.0以上,使用FileProvider获取Uri
                    {
                        uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", out);
                    } else {
                        uri = Uri.fromFile(out);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, cameraRequestCode);
                } else {
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void removeItem(ForumPublishContentImgsItem localImgsEntity) {
        // Removes the entry, then appends a placeholder only if the list is below 11 and no entry
        // with an empty local path remains.
        imageItems.remove(localImgsEntity);

        boolean showDefaultItem = true;
        if (imageItems.size() < maxSlotCount) {
            Iterator iterator = imageItems.iterator();
            while (iterator.hasNext()) {
                ForumPublishContentImgsItem item = (ForumPublishContentImgsItem) iterator.next();
                if (TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    showDefaultItem = false;
                    break;
                }
            }
            if (showDefaultItem) {
                // 补上添加占位项
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                imageItems.add(item);
            }
        }
        imageAdapter.notifyDataSetChanged();
        showImageGrid();
    }

    /** 返回录制的视频 */
    private void resultForVideo(EntityVideo tmp) {
        // Builds a video entry with file type 1, its duration, and its first frame as the cover,
        // using the cover's size for width and height.
        if (tmp != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(tmp.getFirstImgPath(), options);

            ForumPublishContentImgsItem localImgsEntity = new ForumPublishContentImgsItem();
            localImgsEntity.setLocalPic(tmp.getPath());
            localImgsEntity.setLocalthbPic(tmp.getFirstImgPath());
            localImgsEntity.setVtime(tmp.getDuration());
            localImgsEntity.setPw(options.outWidth);
            localImgsEntity.setPh(options.outHeight);
            localImgsEntity.setFileType(1);
            // Inserts before the last entry. For example, 10 pictures plus the placeholder grows
            // to 12 entries, and the trailing placeholder is then dropped to keep 11.
            int index = imageItems.size() - 1;
            imageItems.add(index, localImgsEntity);
            if (imageItems.size() > maxSlotCount) {
                imageItems.remove(imageItems.size() - 1);
            }
            imageAdapter.setItems(imageItems);
            binding.releaseFilesGv.setAdapter(imageAdapter);
            showImageGrid();
        }
    }

    private void closeKeyBoard() {
        // If no view has focus, getCurrentFocus returns null; the resulting exception is caught
        // and logged, and the keyboard is left as it is.
        try {
            // 关闭键盘
            InputMethodManager imm = (InputMethodManager) InformationQuickReleaseActivity.this
                    .getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(InformationQuickReleaseActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    public void openServerInfo() {
        // Opens the service agreement in the in-app web view, with sharing off.
        Intent serverInfo = new Intent(this, WebViewActivity.class);
        serverInfo.putExtra("uri_key", UrlBuilder.contractUrl());
        serverInfo.putExtra("name", getString(R.string.title_webview_server_info));
        serverInfo.putExtra("shareflag", false);
        startActivity(serverInfo);
    }

    private String createVideoFileName(String gifFileHash, long vtime, long vsize, int width, int height) {
        // The duration is divided by 1000 and the size by 1024, both with integer division.
        return System.currentTimeMillis() + "_" + vtime / 1000 + "_" + vsize / 1024 + "_" + width + "_" + height + ".mp4";
    }

    private String createFileName(int width, int height) {
        // Math.random()*9+1 lies in [1, 10), so randomNum is between 1000 and 9999. For example, a
        // 720x1280 cover becomes "<millis>_4821_720_1280.png".
        int randomNum = (int) ((Math.random() * 9 + 1) * 1000);
        return System.currentTimeMillis() + "_" + randomNum + "_" + width + "_" + height + ".png";
    }

    /**
     * Handles upload broadcasts only for this screen's pending task and listing type. A task
     * status of 2 completes the publish, 3 opens the retry dialog, and image status 1 updates the
     * progress.
     */
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                // 上传状态消息
                UploadItem up = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                // Both the task id and the task type code must match, so uploads of other records
                // or listing types are ignored.
                if (pendingTaskId != null && pendingTaskId.equals(up.getTaskId()) && toTaskType(infoType).getCode() == up
                        .getType()) {
                    if (up.getStatus() == 2) {
                        // 成功
                        postSuccess(up.getBean());
                    } else if (up.getStatus() == 3) {
                        // 失败
                        postFailure(up);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                // 上传状态消息
                UploadItem up = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (pendingTaskId != null && pendingTaskId.equals(up.getTaskId()) && toTaskType(infoType).getCode() == up
                        .getType()) {
                    if (up.getStatus() == 1) {
                        // The message shows pictures done out of the total. For example, 5
                        // pictures with leftcount 2 shows "3/5".
                        int totalCount = getPictureItems().size();
                        progressDialog.setProgress(up.getProcess());
                        progressDialog.setMessage("正在上传图片" + (totalCount - up.getLeftcount()) + "/" + totalCount);
                        Logger.logDebugWithTag("test", "上传图片process=" + up.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + up.getStatus() + "&" + up.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Does nothing without pictures. Otherwise it records one task row and one row per picture in
     * the local databases, then hands the task to UploadImgService.
     */
    public void startUpload(String entityId, boolean isUpdate, TaskType taskType) {
        List imgItems = getPictureItems();
        if (imgItems == null || imgItems.isEmpty()) {
            return;
        }
        progressDialog.showProgressView();
        // Set before the service starts, so no early broadcast is filtered out.
        pendingTaskId = entityId;

        // 记录上传任务
        TaskInfoEntity task = new TaskInfoEntity();
        task.setStarttime(System.currentTimeMillis());
        task.setTaskId(entityId);
        task.setTaskInfo(binding.descEt.getText().toString().trim());
        task.setUserId(loginUser.id);
        task.setTasktype(taskType.getCode());
        task.setTaskStatus(0);
        TaskInfoDB.getInstance(InformationQuickReleaseActivity.this).save(task);

        Iterator iterator = imgItems.iterator();
        while (iterator.hasNext()) {
            ForumPublishContentImgsItem localImgEntity = (ForumPublishContentImgsItem) iterator.next();
            if (!TextTimeUtils.isEmptyOrNull(localImgEntity.getLocalPic())) {
                UploadImgEntity it = new UploadImgEntity();
                it.setLocalPic(localImgEntity.getLocalPic());
                it.setLocalThumbPic(localImgEntity.getLocalthbPic());
                it.setServerPicUrl(localImgEntity.getPic());
                it.setServerThumbPicUrl(localImgEntity.getThbpic());
                it.setPh(localImgEntity.getPh());
                it.setPw(localImgEntity.getPw());
                it.setTime(System.currentTimeMillis());
                it.setRecordeId(entityId);
                it.setUploadStatus(0);
                it.setRecordeType(taskType.getCode());
                // 保存到数据库
                ImgUploadDB.getInstance(this).save(it);
            }
        }

        goupload(task);
    }

    private void goupload(TaskInfoEntity task) {
        // 发送服务进行上传
        Intent uploadIntent = new Intent(InformationQuickReleaseActivity.this, UploadImgService.class);
        uploadIntent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", task);
        startService(uploadIntent);
    }

    private void postSuccess(PublishSetBean bean) {
        // With a promotion, it goes to payment. Otherwise it opens the success screen with the
        // server's final status if one was sent. It finishes in both cases.
        dismissCustomProcessDialog();
        if (batteryPublish != null) {
            InformationBatteryPayActivity.start(mActivity, batteryPublish);
        } else if (forumPost != null) {
            forumPost.setInfotype(infoType);
            forumPost.setInfotypeName(infoTypeName);
            if (bean != null) {
                forumPost.setStatus(bean.status);
            }
            InformationReleaseSuccessActivity.launch(mContext, forumPost);
        }
        finish();
    }

    private void postFailure(UploadItem bean) {
        // Closes the progress dialog and offers retry or leave for the failed task.
        dismissCustomProcessDialog();
        showPostFailureDialog(bean);
    }

    public void requestLocation() {
        // With location permission, it fetches a fix straight away. Without it, the permission
        // prompt appears at most once per 24 hours.
        if (PermissionUtils.hasLocationPermission(this)) {
            LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                @Override
                public void Success(TencentLocation location) {
                    currentLocation = location;
                }

                @Override
                public void Error() {
                }
            });
        } else {
            long wasTime = AppPrefs.getInstance().getInfomationReleaseLbsTime();
            // 24*60*60*1000 = 86400000 ms. The time is stored whether the user grants or declines,
            // so a refusal suppresses the prompt for a day.
            if ((System.currentTimeMillis() - wasTime) > 24 * 60 * 60 * 1000) {
                PermissionUtils.requestLocationPermission(this, 1, "获取您的当前位置以便于为您推荐周边生活服务", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                currentLocation = location;
                            }

                            @Override
                            public void Error() {
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        AppPrefs.getInstance().setInfomationReleaseLbsTime(System.currentTimeMillis());
                    }
                });
            }
        }
    }

    private void showCustomProcessDialog() {
        // Creates a fresh dialog on each call, which cannot be dismissed by touching outside. The
        // field then points to the newest dialog.
        progressDialog = new ProgressDialog2(this);
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void showDelDialog() {
        // Dismisses any dialog still showing. Confirming finishes the screen, and cancelling just
        // closes the dialog.
        if (delDialog != null && delDialog.isShowing()) {
            delDialog.dismiss();
        }
        delDialog = DialogHelper.Dialogs.confirmInfoEditSave(mContext, new VoidCallback() {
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

    private void dismissCustomProcessDialog() {
        // Safe to call when no dialog was ever created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 发布失败 */
    private void showPostFailureDialog(final UploadItem uploadItem) {
        // Retry works only with a network connection. It reloads the task by id, user and type
        // from TaskInfoDB and resends it. Leaving finishes the screen.
        if (postFailDialog != null && postFailDialog.isShowing()) {
            postFailDialog.dismiss();
        }
        postFailDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                if (isNetwork()) {
                    postFailDialog.dismiss();
                    showCustomProcessDialog();
                    progressDialog.showProgressView();
                    TaskInfoEntity taskInfo = TaskInfoDB.getInstance(InformationQuickReleaseActivity.this)
                            .queryObjByTaskId(uploadItem.getTaskId(), uploadItem.getUserId(), uploadItem.getType());
                    goupload(taskInfo);
                }
            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                postFailDialog.dismiss();
                finish();
            }
        });
        postFailDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it, so the failure dialog can only be
                // left through its buttons.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    public TaskType toTaskType(int type) {
        // Maps the listing type to the upload task type, which is used in task records and in
        // broadcast filtering. Unknown values fall back to HOUSE.
        if (type == 2) {
            return TaskType.HOUSE;
        } else if (type == 3) {
            return TaskType.HOUSESELL;
        } else if (type == 9) {
            return TaskType.BUSINESSTRANS;
        } else if (type == 8) {
            return TaskType.SHOPTRANS;
        } else if (type == 6) {
            return TaskType.SHOPRENT;
        } else if (type == 5) {
            return TaskType.CAR;
        } else if (type == 7) {
            return TaskType.USED;
        }
        return TaskType.HOUSE;
    }

    public int toChargeType(int type) {
        // Maps the listing type to the charge type used for the allowance query and the top-up
        // screen. Type 1 maps to 8, and unknown values fall back to 2.
        if (type == 2) {
            return 2;
        } else if (type == 3) {
            return 1;
        } else if (type == 9) {
            return 5;
        } else if (type == 8) {
            return 4;
        } else if (type == 6) {
            return 3;
        } else if (type == 5) {
            return 6;
        } else if (type == 7) {
            return 7;
        } else if (type == 1) {
            return 8;
        }
        return 2;
    }

    private void deleteThumbnailCache() {
        // Deletes the first video's cover file, if it exists on disk.
        ForumPublishContentImgsItem item = findFirstVideo(imageItems);
        if (item != null && !TextTimeUtils.isEmptyOrNull(item.getLocalthbPic())) {
            File file = new File(item.getLocalthbPic());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public ForumPublishContentImgsItem findFirstVideo(List imageItems) {
        // Returns the first video entry in list order, or null for a null or empty list or when no
        // video is present.
        if (imageItems != null && !imageItems.isEmpty()) {
            Iterator iterator = imageItems.iterator();
            while (iterator.hasNext()) {
                ForumPublishContentImgsItem entity = (ForumPublishContentImgsItem) iterator.next();
                if (isVideoItem(entity)) {
                    return entity;
                }
            }
        }
        return null;
    }

    public List getPictureItems() {
        // Returns a new list of picture entries only. It is null only when imageItems itself is
        // null.
        List items = null;
        if (imageItems != null) {
            items = new ArrayList<>();
            Iterator iterator = imageItems.iterator();
            while (iterator.hasNext()) {
                ForumPublishContentImgsItem imgsEntity = (ForumPublishContentImgsItem) iterator.next();
                if (isPictureItem(imgsEntity)) {
                    items.add(imgsEntity);
                }
            }
        }
        return items;
    }

    public void openPreview(List imageItems, int position) {
        // Skips the placeholder and passes the tap position unchanged. This works because the
        // placeholder sits at the end, so earlier positions match the photo list.
        if (imageItems != null && imageItems.size() > position) {
            List photos = new ArrayList<>();
            Iterator iterator = imageItems.iterator();
            while (iterator.hasNext()) {
                ForumPublishContentImgsItem entity = (ForumPublishContentImgsItem) iterator.next();
                if (!TextTimeUtils.isEmptyOrNull(entity.getLocalPic())) {
                    PhotoItem photo = new PhotoItem();
                    if (isVideoItem(entity)) {
                        photo.setType(1);
                        photo.setVideo(entity.getLocalPic());
                        photo.setUrl(entity.getLocalthbPic());
                    } else {
                        photo.setType(0);
                        photo.setUrl(entity.getLocalPic());
                        photo.setThb_url(entity.getLocalthbPic());
                    }
                    photos.add(photo);
                }
            }
            VideoPictureBrowseActivity.start(mContext, photos, position, false);
        }
    }

    /** 显示剩余发布次数或到期时间 */
    public void showPublishCount(InformationReleaseUserBuyBean bean) {
        // Hidden by default. A positive endtime in seconds is multiplied by 1000 and shown as an
        // expiry date; otherwise a non-negative publish_num is shown as a count, and a negative
        // one keeps the tip hidden.
        binding.tip.tipLayout.setVisibility(View.GONE);
        userBuyBean = bean;
        if (bean != null) {
            if (bean.endtime > 0L) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                String tip = getString(R.string.information_releasecount_tip1_label,
                        DateUtils2.formatDate(bean.endtime * 1000L));
                binding.tip.releaseTipLabel.setText(tip);
            } else if (bean.publish_num >= 0) {
                binding.tip.tipLayout.setVisibility(View.VISIBLE);
                String tip = getString(R.string.information_releasecount_tip_label, "" + bean.publish_num);
                binding.tip.releaseTipLabel.setText(tip);
            }
        }
    }

    public void requestPublishParams() {
        // Skipped without a login user. Otherwise it queries the publish allowance for this
        // listing's charge type, and dispatchNetResponse shows the reply in the tip bar.
        if (loginUser != null) {
            Logger.logError("=============getPublishParams=========2222========");
            InformationHelper.getPublishParamsNew(this, toChargeType(infoType), 0, 0, 0, 1, 0, 0, loginUser.id);
        }
    }

}

/*
 * Collects the details of a forum activity post, validates them, sends a create request and, when
 * pictures were chosen, hands them to a background upload service. The screen edits a title,
 * content, up to nine pictures, a category, a tag, an address, start and end times, a participant
 * limit, cost items and an agreement checkbox. initData registers a local broadcast receiver,
 * picks a category and loads tags; initWidget wires the views; submitPost checks each field and
 * calls ForumRequestHelper.bbsFourmHDCreate. dispatchNetResponse reads the reply and either closes
 * the screen or calls pulishImgs, which stores an upload task plus one row per picture and starts
 * UploadImgService. The receiver then drives the progress dialog and ends in postSuccess or in a
 * retry dialog.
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
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.DateTimeSettingActivity;
import com.talsara.wodeshaoyang.activity.GLocationBBGMapActivity;
import com.talsara.wodeshaoyang.activity.LocationChooseActivity;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.core.ui.ActivityStack;
import com.talsara.wodeshaoyang.data.CommonPopItem;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PublishSetBean;
import com.talsara.wodeshaoyang.data.amap.LocationEntity;
import com.talsara.wodeshaoyang.data.coupon.CouponPackageBean;
import com.talsara.wodeshaoyang.data.database.ImgUploadDB;
import com.talsara.wodeshaoyang.data.database.TaskInfoDB;
import com.talsara.wodeshaoyang.data.entity.MapPoiEntity;
import com.talsara.wodeshaoyang.data.entity.TaskInfoEntity;
import com.talsara.wodeshaoyang.data.entity.UploadImgEntity;
import com.talsara.wodeshaoyang.data.entity.UploadItem;
import com.talsara.wodeshaoyang.data.forum.ForumCostItem;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;
import com.talsara.wodeshaoyang.enums.MapSelAddressType;
import com.talsara.wodeshaoyang.enums.TaskType;
import com.talsara.wodeshaoyang.service.UploadImgService;
import com.talsara.wodeshaoyang.utils.DateUtils;

import app.timer.ListPopup;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.ProgressDialog2;
import app.binding.ForumPublishBinding;
import app.config.AppConfig;
import app.image.IntPair;
import app.callback.VoidCallback;
import app.callback.LoginCallback;
import app.adapter2.CommonPopAdapter;
import app.adapter2.ForumSortAdapter;
import app.strings.Messages;
import app.strings.ToastMessages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.ColorHelper;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.PopupWindowUtils;
import app.util.UrlBuilder;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import forum.adapter.ForumCategoryConditionAdapter;
import forum.adapter.PublishImageAdapter;
import files.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher only so that onTextChanged can warn when the title reaches its length
 * limit; every other callback is empty.
 */
public class ForumPublishHDActivity extends BaseTitleBarActivity2 implements TextWatcher {

    /**
     * Starts as the intent's category or the first entry of categoryList; title-bar and sort
     * popups replace it, and submitPost refuses to send while it is null.
     */
    public AppForumCategoryEntity sortEntity;// 当前类别
    /**
     * Set by initParams, together with gridItemHeight, before initGridView passes both to the
     * adapter, so grid cells are square.
     */
    public int gridItemWidth;
    public int gridItemHeight;// 每个Grid Item的宽高
    public PublishImageAdapter imgAdapter;
    /**
     * Holds the chosen pictures newest first, plus at most one placeholder with an empty local
     * path that acts as the add button; with fewer than nine real pictures the placeholder sits at
     * the end.
     */
    public List<ForumPublishContentImgsItem> imgList;
    /**
     * Path of the file the camera writes to, set before the capture intent starts and read back
     * when request 1001 returns; it is kept in the saved instance state.
     */
    public String filePath;
    /**
     * Index of the last category picked in the sort grid; -1 highlights nothing.
     */
    public int selectedSort = -1;
    public LoginBean loginBean;
    public PopupWindow sortPopWindow;
    public View sortPopLayout;
    /**
     * Blocks repeat submissions: set false just before the create request and set true again by
     * each reply branch that does not go on to an upload.
     */
    public boolean canSubmit = true;
    public BottomMenuDialog addPicDialog;
    public Dialog postFailureDialog;
    /**
     * addJifen and addEmpiric are read from the create reply and shown in the success toast when
     * no pictures need uploading.
     */
    public int addJifen;
    public int addEmpiric;
    /**
     * Id of the post whose pictures are uploading; null until pulishImgs runs, so the receiver
     * ignores every broadcast before that.
     */
    public String taskId;
    /**
     * Filled from the result of ForumPublishCostSetActivity (request 2004); submitPost requires at
     * least one item.
     */
    public List<ForumCostItem> costItems;
    /**
     * Copy of the home result's forum categories, with the first id-0 entry removed.
     */
    public List<AppForumCategoryEntity> categoryList;
    public ListPopup categoryPopup;

    public ForumPublishBinding binding;
    public boolean canSubmitImages = true;
    /**
     * Tag choices shown by showTagPopup, filled from the cached home result or from the tag list
     * reply.
     */
    public List<CommonPopItem> popItems;

    /**
     * Inflates the view binding and makes it the content view; every binding field read elsewhere
     * depends on this having run.
     */
    @Override
    public void setRootView() {
        binding = ForumPublishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    // 接收上传任务广播
    public final BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        // Handles two local broadcasts from the upload service: task-level results that finish the
        // screen or offer a retry, and per-picture progress that updates the dialog. Broadcasts
        // whose task id differs from taskId, or whose type is not a forum post, are skipped, so
        // other uploads running at the same time do not touch this screen.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK_DATA");
                if (taskId != null && taskId.equals(item.getTaskId()) && TaskType.BBS_POST.getCode() == item.getType()) {
                    // 2: 任务成功, 3: 任务失败
                    if (item.getStatus() == 2) {
                        postSuccess(item.getBean());
                    } else if (item.getStatus() == 3) {
                        postFailure(item);
                    }
                }
            } else if ("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG".equals(action)) {
                UploadItem item = (UploadItem) intent.getSerializableExtra("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG_DATA");
                if (taskId != null && taskId.equals(item.getTaskId()) && TaskType.BBS_POST.getCode() == item.getType()) {
                    // 1: 上传中
                    if (item.getStatus() == 1) {
                        // Counts the real pictures so that the placeholder is left out. With fewer
                        // than nine entries the last one is assumed to be the placeholder (size 4
                        // gives 3); with nine entries the count drops to 8 only if the last one
                        // has no local path.
                        int count = 0;
                        if (imgList.size() < 9) {
                            count = imgList.size() - 1;
                        } else {
                            count = imgList.size();
                            if (imgList.size() == 9 && TextTimeUtils.isEmptyOrNull(imgList.get(imgList.size() - 1).getLocalPic())) {
                                count = imgList.size() - 1;
                            }
                        }
                        processDialog.setProgress(item.getProcess());
                        // Shows finished/total; for example a count of 3 with a leftcount of 1
                        // reads "正在上传图片2/3".
                        processDialog.setMessage("正在上传图片" + (count - item.getLeftcount()) + "/" + (count));
                        Logger.logDebugWithTag("test", "上传图片process=" + item.getProcess());
                    } else {
                        Logger.logDebugWithTag("test", "图片上传成功了" + item.getStatus() + "&" + item.getTasksubId());
                    }
                }
            }
        }
    };

    /**
     * Runs before initWidget. It registers the upload receiver, resolves the category and prepares
     * tags and grid sizes that the widgets read later.
     */
    @Override
    public void initData() {
        super.initData();
        // 注册广播通知
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_TASK");
        intentFilter.addAction("com.talsara.wodeshaoyang.UploadImgService.ACTION_UPLOAD_IMG");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(this.uploadReceiver, intentFilter);
        // A missing extra leaves sortEntity null, which the fallback below handles.
        sortEntity = (AppForumCategoryEntity) getIntent().getSerializableExtra("forumSortEntity");
        categoryList = new ArrayList<>();
        HomeResultBean resultBean = BaseApplication.getInstance().getHomeResult();
        categoryList.addAll(resultBean.getmForumCategory());
        // Removes only the first category whose id is 0; any later id-0 entries stay in the list.
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getId() == 0) {
                categoryList.remove(i);
                break;
            }
        }
        // The id is compared as text, so a passed-in category with id 0 is treated like no
        // category and replaced by the first remaining one; if the list is empty, sortEntity stays
        // as it was.
        if (sortEntity == null || "0".equals(sortEntity.getId() + "")) {
            if (!categoryList.isEmpty()) {
                sortEntity = categoryList.get(0);
            }
        }
        // popItems has to exist before loadActList, because both the cached path and the later
        // network reply add to it.
        popItems = new ArrayList<CommonPopItem>();
        loadActList();
        initParams();
    }

    private void initParams() {
        // Splits the screen width, less a margin of 20 converted by dpToPx, into three columns; on
        // a 1080-pixel screen where the margin comes to 60 pixels, each cell is (1080 - 60) / 3 =
        // 340.
        gridItemWidth = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(this, 20.0F)) / 3.0F);
        gridItemHeight = gridItemWidth;
    }

    @Override
    public void LoadingFarlureClickCallBack() {
    }

    /**
     * Styles the agreement checkbox, builds the title bar, input limits and picture grid, then
     * routes the clickable rows to onClick. initGridView creates imgList, which the receiver,
     * submitPost and onRestoreInstanceState all read.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        ViewStyles.styleCheckBox(binding.checkBox, binding.serveInfo);
        initTitleBar();
        initViews();
        initGridView();
        binding.categoryLayout.setOnClickListener(this);
        binding.serveInfo.setOnClickListener(this);
        binding.accendTimeLayout.setOnClickListener(this);
        binding.costLayout.setOnClickListener(this);
        binding.timeLayout.setOnClickListener(this);
        binding.tagLayout.setOnClickListener(this);
        binding.addressLayout.setOnClickListener(this);
    }

    private void initTitleBar() {
        // The title shows the current category; tapping it opens showCategoryPopup to change the
        // category.
        setTitle(sortEntity.getTitle());
        setRightTxt("发表");
        setLeftBtn("取消");
        setmOnRightClickListener(new BaseTitleBarActivity2.TitleRightClickListener() {
            @Override
            public void onClick(View view) {
                submitPost();
            }
        });

        // Sets the bounds to the drawable's own size so it can be placed next to the title text
        // with a visible size.
        Drawable drawable = getDrawable(R.mipmap.ssdk_recomm_plats_more);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        setTitleTxtDrawable(drawable);
        setmOnCenterClickListener(new TitleCenterClickListener() {
            @Override
            public void onClick(View view) {
                // The title view's parent is used as the drop-down anchor, so the list opens under
                // the whole title area.
                showCategoryPopup((View) view.getParent());
            }
        });
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                // Cancel asks for confirmation only when isUpdateInfo finds typed text; otherwise
                // the screen just closes.
                if (isUpdateInfo()) {
                    showDelDialog();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Returns true when any of title, content, address, start time, end time or tag is non-blank.
     * Pictures, cost items and the participant limit are not checked, so a form holding only
     * pictures closes without asking.
     */
    private boolean isUpdateInfo() {
        String actName = binding.title.getText().toString();
        String content = binding.content.getText().toString();
        String actAddress = "";
        // Reads the same address row that submitPost uses, chosen by which address layout
        // initViews made visible.
        if (binding.extraAddressLayoutSecond.getVisibility() == View.VISIBLE) {
            actAddress = binding.extraAddressNameSecond.getText().toString();
        } else {
            actAddress = binding.addressName.getText().toString();
        }
        String actStartTime = binding.time.getText().toString();// 开始时间
        String actAccendTime = binding.accendTime.getText().toString();
        String tag = binding.tagName.getText().toString();// 标签
        if (TextTimeUtils.isBlankString(actName) && TextTimeUtils.isBlankString(content)
                && TextTimeUtils.isBlankString(actAddress) && TextTimeUtils.isBlankString(actStartTime) && TextTimeUtils.isBlankString(actAccendTime)
                && TextTimeUtils.isBlankString(tag)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Unregisters the receiver that initData registered, then asks the activity now on top of
     * ActivityStack to show any coupon messages saved by dispatchNetResponse. The cast and the
     * call sit in a try block, so an exception there, for example from a top activity that is not
     * a BaseActivity, is ignored; the grid's bitmaps are released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(this.uploadReceiver);
        try {
            BaseActivity activity = (BaseActivity) ActivityStack.getInstance().getTopActivity();
            activity.showCouponMessageWindow();
        } catch (Exception e) {
        }
        // 回收图片
        releaseImages();
    }

    /**
     * Used after a create reply that needs no picture upload.
     */
    public final void closeActivity() {
        finish();
    }

    /**
     * Handles two replies, selected by request code: the create-post reply and the tag list reply.
     * In each case "-1" shows a network error and any other code other than "500" shows the server
     * message.
     */
    @Override
    public void dispatchNetResponse(String statusCode, int reqCode, String message, Object obj) {
        switch (reqCode) {
            // 发布活动
            case 16657:
                // On "500" the body is parsed twice because its "msg" field holds a JSON object as
                // a string, as in {"msg":"{\"id\":12,\"status\":\"1\"}"}. If either parse fails,
                // the dialog closes and canSubmit is restored.
                if ("500".equals(statusCode)) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(message);
                        jsonObject = new JSONObject(jsonObject.optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        canSubmit = true;
                        dismissCustomProcessDialog();
                        AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(), message);
                        return;
                    }
                    int id = jsonObject.optInt("id");
                    String addJifenStr = jsonObject.optString("add_jifen");
                    addEmpiric = jsonObject.optInt("add_empiric");
                    String status = jsonObject.optString("status");
                    // A positive add_jifen string becomes the reward; "" or "0" gives 0. For
                    // example "5" gives addJifen = 5.
                    if (!TextUtils.isEmpty(addJifenStr) && Integer.valueOf(addJifenStr) > 0) {
                        addJifen = Integer.valueOf(addJifenStr);
                    } else {
                        addJifen = 0;
                    }
                    try {
                        // opt returns null when "coupons" is absent, so the toString call throws
                        // and the catch only logs it; coupon storage never stops the publish flow.
                        String couponListStr = jsonObject.opt("coupons").toString();
                        List<CouponPackageBean> couponList = JsonUtils.fromJsonArray(couponListStr, CouponPackageBean.class);
                        if (couponList != null && !couponList.isEmpty()) {
                            BaseApplication.getInstance().getUserInfoStore(mContext).saveCouponMessages(couponList,
                                    "APP_COUPON_MESSAGE_KEY");
                        }
                    } catch (Exception e) {
                        Logger.logError(e.toString());
                    }
                    // imgList holds only the placeholder when no pictures were chosen, so a size
                    // above 1 means at least one real picture. On the upload path canSubmit stays
                    // false and the dialog stays open until the receiver reports a result.
                    if (imgList.size() > 1) {
                        // 上传图片
                        pulishImgs(id + "");
                    } else {
                        canSubmit = true;
                        dismissCustomProcessDialog();
                        // Status "1" shows the reward toast and "0" shows the review hint; any
                        // other status closes the screen without a toast. The review toast uses
                        // the application context because the activity closes right after.
                        if ("1".equals(status)) {
                            AppToast.showShort(mContext, Messages.publishSuccessMessage(addJifen, addEmpiric));
                        } else if ("0".equals(status)) {
                            AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.commentAuditHint());
                        }
                        closeActivity();
                    }
                } else if ("-1".equals(statusCode)) {
                    dismissCustomProcessDialog();
                    canSubmit = true;
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    dismissCustomProcessDialog();
                    canSubmit = true;
                    AppHelper.showJsonMessageToast(mActivity, Messages.feedbackSubmitFailed(), message);
                }
                break;

            // 活动标签列表
            case 16675:
                // The reply list is appended to popItems, the first id-0 entry is removed from
                // popItems, and the unfiltered list is stored on the home result so that the next
                // loadActList call can skip the request.
                if ("500".equals(statusCode)) {
                    if (obj != null && obj instanceof List) {
                        List<CommonPopItem> itemList = (List<CommonPopItem>) obj;
                        if (itemList.size() > 0) {
                            popItems.addAll(itemList);
                            for (int i = 0; i < popItems.size(); i++) {
                                if (popItems.get(i).getId() == 0) {
                                    popItems.remove(i);
                                    break;
                                }
                            }
                            mAppcation.getHomeResult().setAccTag(itemList);
                        }
                    }
                } else if ("-1".equals(statusCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), message);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 输入长度限制及地址输入方式
     */
    private void initViews() {
        // The length filters stop input beyond the configured maximums, so onTextChanged's warning
        // fires once the title is exactly at the limit.
        InputFilter[] filters1 = {new InputFilter.LengthFilter(ColorHelper.getContentMaxLength())};
        binding.content.setFilters(filters1);
        InputFilter[] filters2 = {new InputFilter.LengthFilter(ColorHelper.getTitleMaxLength())};
        binding.title.setFilters(filters2);
        // For these build codes the address row is swapped for a second address row, and that row
        // is given a point built from the about entity's latitude and longitude, so submitPost has
        // coordinates without a map pick.
        if (AppConfig.buildCode == 782 || AppConfig.buildCode == 184) {
            binding.addressLayout.setVisibility(View.GONE);
            binding.extraAddressLayoutSecond.setVisibility(View.VISIBLE);
            AppAboutEntity entity = BaseApplication.getInstance().getHomeResult().getAbout();
            MapPoiEntity poiEntity = new MapPoiEntity(Double.parseDouble(entity.latitude), Double.parseDouble(entity.longitude));
            binding.extraAddressNameSecond.setTag(poiEntity);
        } else {
            binding.addressLayout.setVisibility(View.VISIBLE);
            binding.extraAddressLayoutSecond.setVisibility(View.GONE);
        }
        binding.title.addTextChangedListener(this);
        // Whenever a category is already known, the separate category row is hidden and the title
        // bar popup is the only way to change it.
        if (sortEntity != null) {
            binding.categoryLayout.setVisibility(View.GONE);
        } else {
            binding.categoryLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Handles clicks on the grid's delete buttons (the item travels in the view tag under
     * R.id.selected_view), the agreement link and each form row.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forum_grid_item_delete) {
            removeItem((ForumPublishContentImgsItem) v.getTag(R.id.selected_view));
        } else if (v.getId() == R.id.serve_info_tv) {
            Intent intent = new Intent(ForumPublishHDActivity.this, WebViewActivity.class);
            intent.putExtra("uri_key", UrlBuilder.contractUrl());
            intent.putExtra("name", getString(R.string.title_webview_server_info));
            intent.putExtra("shareflag", false);
            startActivity(intent);
        } else if (v.getId() == R.id.forum_publish_category_ly) {
            closeKeyBoard();
            showSortPop();
        } else if (v.getId() == R.id.forum_publish_hd_accendtime_ly) {
            pickEndDate();
        } else if (v.getId() == R.id.forum_publish_hd_cost_ly) {
            openCostSet();
        } else if (v.getId() == R.id.forum_publish_hd_time_ly) {
            pickStartDate();
        } else if (v.getId() == R.id.forum_publish_hd_address_ly) {
            pickAddress();
        } else if (v.getId() == R.id.forum_publish_hd_tag_ly) {
            showTagPopup();
        }
    }

    /**
     * Starts the list with one empty item that the adapter shows as the add button. A tap on an
     * entry with no local path opens the add-picture menu; a tap on a real picture opens the
     * preview at that position.
     */
    private void initGridView() {
        imgList = new ArrayList<ForumPublishContentImgsItem>();
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        imgList.add(item);// 添加一个空元素，用来表示选取图片按钮
        imgAdapter = new PublishImageAdapter(this, imgList, new IntPair(gridItemWidth, gridItemHeight));
        imgAdapter.setDeleteListener(this);
        binding.gridView.setAdapter(imgAdapter);
        binding.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeKeyBoard();
                if (TextTimeUtils.isEmptyOrNull(imgList.get(position).getLocalPic())) {
                    showAddPicPop();
                } else {
                    gotoShowImgs(position);
                }
            }
        });
    }

    private void gotoShowImgs(int position) {
        ActivityLauncher.showForumImages(this, imgList, position);
    }

    /**
     * Removes the item by equality and, if fewer than nine entries remain and no placeholder is
     * left, adds one at the end. For example, deleting one of nine real pictures leaves eight and
     * brings the add button back, so the size is nine again.
     */
    private void removeItem(ForumPublishContentImgsItem item) {
        imgList.remove(item);
        if (imgList.size() < 9) {
            boolean isExistItem = false;
            for (ForumPublishContentImgsItem item1 : imgList) {
                if (TextTimeUtils.isEmptyOrNull(item1.getLocalPic())) {
                    isExistItem = true;
                    break;
                }
            }
            if (!isExistItem) {
                ForumPublishContentImgsItem item1 = new ForumPublishContentImgsItem();
                imgList.add(item1);
            }
        }
        // Setting the adapter again makes the grid redraw from the changed list.
        binding.gridView.setAdapter(imgAdapter);
    }

    /**
     * Runs only after LoginActivity.loginWithListener supplies a login, and stops for users whose
     * forbid flag is 1. Checks run in a fixed order (content or picture, category, tag, address
     * with coordinates, start time, cost items, cost counts against the limit, end time, time
     * order, agreement) and the first failure shows a toast and returns.
     */
    public final void submitPost() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                ForumPublishHDActivity.this.loginBean = loginBean;
                if (ForumPublishHDActivity.this.loginBean.forbid == 1) {
                    AppToast.showShort(ForumPublishHDActivity.this.mContext, Messages.forbiddenHint());
                    return;
                }
                if (canSubmit) {
                    if (!isNetwork())
                        return;
                    closeKeyBoard();
                    String actName = binding.title.getText().toString();// 活动主题
                    String content = binding.content.getText().toString();// 内容
                    String actAddress = "";
                    MapPoiEntity poiEntity = null;
                    if (binding.extraAddressLayoutSecond.getVisibility() == View.VISIBLE) {
                        actAddress = binding.extraAddressNameSecond.getText().toString();
                        if (binding.extraAddressNameSecond.getTag() != null) {
                            poiEntity = (MapPoiEntity) binding.extraAddressNameSecond.getTag();
                        }
                    } else {
                        actAddress = binding.addressName.getText().toString();
                        if (binding.addressName.getTag() != null) {
                            poiEntity = (MapPoiEntity) binding.addressName.getTag();
                        }
                    }
                    String quancount = binding.joinLimit.getText().toString();
                    String acctag = binding.account.getText().toString();
                    String actStartTime = binding.time.getText().toString();// 开始时间
                    String actAccendTime = binding.accendTime.getText().toString();
                    String tag = binding.tagName.getText().toString();// 标签
                    // Blank content is allowed only when at least one picture is attached.
                    if (TextTimeUtils.isBlankString(content) && imgList.size() <= 1) {
                        AppToast.showShort(mContext, ToastMessages.imageRequired());
                        return;
                    }
                    if (sortEntity == null) {
                        AppToast.showShort(mContext, ToastMessages.categoryRequired());
                        return;
                    }
                    if (TextTimeUtils.isBlankString(tag)) {
                        AppToast.showShort(mContext, ToastMessages.tagRequired());
                        return;
                    }
                    // A typed or picked address name is not enough; the point stored in the view's
                    // tag must exist too, because its coordinates are sent.
                    if (TextTimeUtils.isBlankString(actAddress) || poiEntity == null) {
                        if (binding.extraAddressLayoutSecond.getVisibility() == View.VISIBLE) {
                            AppToast.showShort(mContext, "请填写活动地点");
                        } else {
                            AppToast.showShort(mContext, "请选择活动地点");
                        }
                        return;
                    }
                    // A blank or non-positive participant limit is sent as 0, and the same rule
                    // applies to the account value below.
                    if (TextTimeUtils.isBlankString(quancount) || Integer.parseInt(quancount) <= 0) {
                        quancount = "0";
                    }

                    if (TextTimeUtils.isBlankString(acctag) || Integer.parseInt(acctag) <= 0) {
                        acctag = "0";
                    }
                    if (TextTimeUtils.isBlankString(actStartTime)) {
                        AppToast.showShort(mContext, ToastMessages.timeRequired());
                        return;
                    }

                    if (costItems == null || costItems.isEmpty()) {
                        AppToast.showShort(mContext, ToastMessages.costRequired());
                        return;
                    }

                    int qcount = Integer.parseInt(quancount);
                    // With a positive limit, any cost item whose count exceeds it is rejected;
                    // with a limit of 10, an item count of 12 shows costExceeded. A limit of 0
                    // skips this check.
                    if (qcount > 0) {
                        for (ForumCostItem item : costItems) {
                            String acount = item.getCount();
                            if (!TextTimeUtils.isEmptyOrNull(acount)) {
                                int int_acount = Integer.parseInt(acount);
                                if (int_acount > 0) {
                                    if (int_acount > qcount) {
                                        AppToast.showShort(mContext, ToastMessages.costExceeded());
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    if (TextTimeUtils.isBlankString(actAccendTime)) {
                        AppToast.showShort(mContext, ToastMessages.endTimeRequired());
                        return;
                    }
                    String everyActAccendTime = actAccendTime;
                    String[] times = actAccendTime.split(":");
                    if (times.length <= 0) {
                        everyActAccendTime = everyActAccendTime + " 23:59:59";
                    }
                    long actStartMill = DateUtils.parseToMillis(actStartTime);
                    long actAccendMill = DateUtils.parseToMillis(everyActAccendTime);
                    if (actAccendMill > actStartMill) {
                        AppToast.showShort(mContext, ToastMessages.endTimeBeforeStart());
                        return;
                    }

                    if (!binding.checkBox.isChecked()) {
                        AppToast.showShort(mContext, Messages.agreementNotAccepted());
                        return;
                    }
                    // The detail address is joined to the address name with no separator; "Park"
                    // plus "Gate 2" is sent as "ParkGate 2".
                    String detailAddress = binding.extraAddressName.getText().toString();
                    if (!TextTimeUtils.isEmptyOrNull(detailAddress)) {
                        actAddress = actAddress + detailAddress;
                    }
                    long actStartMill2 = DateUtils.parseToMillis(actStartTime);

                    long actAccendMill2 = DateUtils.parseToMillis(everyActAccendTime);

                    // canSubmit is cleared before the dialog opens, so taps made while the request
                    // is running reach the publishingHint branch.
                    canSubmit = false;
                    showCustomProcessDialog();

                    // Times go out as whole seconds (1,700,000,000,500 ms becomes "1700000000"),
                    // coordinates as strings, and the tag as the id that showTagPopup stored in
                    // the tag view's tag.
                    ForumRequestHelper.bbsFourmHDCreate(ForumPublishHDActivity.this, actName, content, sortEntity.getId(), loginBean.id, actAddress,
                            poiEntity.getLat() + "", poiEntity.getLng() + "", String.valueOf(actAccendMill2 / 1000), String.valueOf(actStartMill2 / 1000),
                            Integer.parseInt(quancount), binding.tagName.getTag().toString(), Integer.parseInt(acctag), costItems, imgList);

                } else {
                    AppToast.showShort(mContext, Messages.publishingHint());
                }
            }
        });

    }

    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File path = FileUtils2.getPhotoDir(mContext, false);
                if (path != null) {
                    Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 获取临时文件
                    File photoFile = new File(path, System.currentTimeMillis() + ".png");
                    filePath = photoFile.getPath();
                    Uri photoUri;
                    // 适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        photoUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", photoFile);
                    } else {
                        photoUri = Uri.fromFile(photoFile);
                    }
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(getImageByCamera, 1001);
                } else {
                    // getPhotoDir returned null, so no file can be created and the camera is not
                    // opened.
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Warns on every change while the title is at or above its maximum length.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (binding.title.getText().length() >= ColorHelper.getTitleMaxLength()) {
            AppToast.showShort(mContext, ToastMessages.getMaxLengthHint());
        }
    }

    /**
     * After album permission is granted, the picker limit is 10 minus the list size, which equals
     * 9 minus the real pictures because the placeholder is counted; with three pictures (size 4),
     * six more may be picked.
     */
    private void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                int selectImgCount = 10 - imgList.size();
                PhotoSelectDialog.SelectCallback selectCallback = new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List list) {
                        resultForImages(list);
                    }
                };
                new PhotoSelectDialog(mContext, selectImgCount, selectCallback).show();
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /**
     * Builds a two-item bottom menu (album or camera); each item starts its flow and then
     * dismisses the menu.
     */
    private void showAddPicPop() {
        addPicDialog = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        addPicDialog.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        addPicDialog.dismiss();
                    }
                })
                .create();
        addPicDialog.show();
    }

    /**
     * Builds one item per picked file. Decoding with inJustDecodeBounds reads only the width and
     * height, without loading pixels. The server path uses the loop index and the user id, or
     * "1001" when no login is known. Each item is inserted at index 0, so the selection order is
     * reversed and the placeholder stays last.
     */
    private void resultForImages(List images) {
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                LocalImageHelper.LocalFile file = (LocalImageHelper.LocalFile) images.get(i);
                ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
                item.setLocalPic(file.getOriginalUri());
                item.setLocalthbPic(file.getThumbnailUri());
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getOriginalUri(), options);
                item.setPw(options.outWidth);
                item.setPh(options.outHeight);
                String path = AppHelper.buildImagePath(i, loginBean != null ? loginBean.id : "1001", GifUtils.getFileName(file.getOriginalUri()), options.outWidth, options.outHeight);
                item.setPic(path);
                item.setThbpic(AppHelper.toThumbnailName(path));

                imgList.add(0, item);
            }
            // Only one entry is trimmed: when the list reaches ten, the entry at index 9 (the
            // placeholder) is dropped, so a full grid has no add button. This depends on
            // selectPhoto's limit keeping the total at ten or fewer.
            if (imgList.size() > 9) {
                imgList.remove(9);
            }
            imgAdapter.setItems(imgList);
            binding.gridView.setAdapter(imgAdapter);
        }
    }

    /**
     * Single-file form used for the camera result; it builds the item the same way, with index 0
     * in the server path, and applies the same ten-entry trim.
     */
    private void resultForImages(LocalImageHelper.LocalFile file) {
        if (file == null) {
            return;
        }
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(file.getOriginalUri());
        item.setLocalthbPic(file.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);
        String path = AppHelper.buildImagePath(0, loginBean != null ? loginBean.id : "1001", GifUtils.getFileName(file.getOriginalUri()), options.outWidth, options.outHeight);
        item.setPic(path);
        item.setThbpic(AppHelper.toThumbnailName(path));

        imgList.add(0, item);
        if (imgList.size() > 9) {
            imgList.remove(9);
        }
        imgAdapter.setItems(imgList);
        binding.gridView.setAdapter(imgAdapter);
    }

    /**
     * Saves one task row keyed by the post id, then one upload row for every entry with a local
     * path, linked by the same id and type, and starts the service. taskId is set first so that
     * the receiver starts matching this upload's broadcasts.
     */
    private void pulishImgs(String id) {
        if (imgList.size() > 1) {
            processDialog.showProgressView();
            this.taskId = id;
            TaskInfoEntity entity = new TaskInfoEntity();
            entity.setStarttime(System.currentTimeMillis());
            entity.setTaskId(id);
            entity.setTaskInfo(binding.title.getText().toString());
            entity.setTasktype(TaskType.BBS_POST.getCode());
            entity.setStarttime(System.currentTimeMillis());
            entity.setUserId(loginBean.id);
            entity.setTasktype(TaskType.BBS_POST.getCode());
            entity.setTaskStatus(0);
            // 保存任务
            TaskInfoDB.getInstance(this).save(entity);
            // 保存图片分任务
            for (ForumPublishContentImgsItem item : imgList) {
                if (!TextTimeUtils.isEmptyOrNull(item.getLocalPic())) {
                    UploadImgEntity uploadImgEntity = new UploadImgEntity();
                    uploadImgEntity.setLocalPic(item.getLocalPic());
                    uploadImgEntity.setLocalThumbPic(item.getLocalthbPic());
                    uploadImgEntity.setServerPicUrl(item.getPic());
                    uploadImgEntity.setServerThumbPicUrl(item.getThbpic());
                    uploadImgEntity.setPh(item.getPh());
                    uploadImgEntity.setPw(item.getPw());
                    uploadImgEntity.setTime(System.currentTimeMillis());
                    uploadImgEntity.setRecordeId(id);
                    uploadImgEntity.setRecordeType(TaskType.BBS_POST.getCode());
                    uploadImgEntity.setUploadStatus(0);
                    ImgUploadDB.getInstance(this).save(uploadImgEntity);
                }
            }
            goupload(entity);
        }
    }

    /**
     * Starts UploadImgService with the task entity as an intent extra; pulishImgs and the retry
     * button both come through here.
     */
    private void goupload(TaskInfoEntity entity) {
        Intent intent = new Intent(ForumPublishHDActivity.this, UploadImgService.class);
        intent.putExtra("com.talsara.wodeshaoyang.INTNET_PARAM_DATA_TASKID", entity);
        startService(intent);
    }

    /**
     * 上传失败通知
     */
    private void postFailure(UploadItem item) {
        // Closes the progress dialog before the retry dialog opens, so only the retry choice is on
        // screen.
        dismissCustomProcessDialog();
        showPostFailureDialog(item);
    }

    /**
     * 提交任务成功
     */
    private void postSuccess(PublishSetBean publishSetBean) {
        // Shows the same status-based toasts as the no-picture path, using the reward values from
        // the service's result; a null bean still closes the screen, without a toast.
        if (publishSetBean != null) {
            if ("1".equals(publishSetBean.status)) {
                int addJifen = publishSetBean.add_jifen;
                int addEmpiric = publishSetBean.add_empiric;
                AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.publishSuccessMessage(addJifen, addEmpiric));
            } else if ("0".equals(publishSetBean.status)) {
                AppToast.showShort(BaseApplication.getInstance().getBaseContext(), Messages.commentAuditHint());
            }
        }
        dismissCustomProcessDialog();
        finish();
    }

    /**
     * Creates a new dialog on every call and replaces the field, so the receiver's progress
     * updates go to the most recent one. Taps outside do not close it.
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
     * Safe to call before any dialog exists, because the field stays null until the first submit.
     */
    private void dismissCustomProcessDialog() {
        if (processDialog != null) {
            if (processDialog.isShowing()) {
                processDialog.dismiss();
            }
        }
    }

    /**
     * Needs sortPopWindow and sortPopLayout from showSortPop. Focusable, outside-touchable and a
     * background drawable let taps outside close the window. The layout then slides up from one
     * full height below its place to its place over 300 ms, and fillAfter keeps it in the final
     * position.
     */
    public final void showSortPopAnimated() {
        sortPopWindow.setFocusable(true);
        sortPopWindow.setOutsideTouchable(true);
        sortPopWindow.setBackgroundDrawable(new PaintDrawable(Color.TRANSPARENT));

        sortPopWindow.setAnimationStyle(R.style.multPopShowTheme);
        sortPopWindow.showAtLocation(binding.title, Gravity.BOTTOM, 0, 0);
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        sortPopLayout.startAnimation(animation);
    }

    /**
     * Each branch, including taps on grid cells that reach this listener, simply dismisses the
     * sort popup.
     */
    public View.OnClickListener sortPopClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.forum_publish_choose_sort_dismiss_ll) {
                dismissSortPop();
            } else if (id == R.id.forum_publish_choose_sort_cancel) {
                dismissSortPop();
            } else {
                dismissSortPop();
            }
        }
    };
    /**
     * Null until showCustomProcessDialog first runs; the receiver and dismissCustomProcessDialog
     * use whichever instance was created last.
     */
    public ProgressDialog2 processDialog;

    /**
     * 显示分类
     */
    public final void showSortPop() {

        // A new window is built on each call. It is shown before its listeners are attached, and
        // the grid highlights selectedSort. Picking a cell updates sortEntity and the category row
        // text.
        View pop = LayoutInflater.from(this).inflate(R.layout.csl_publish_choose_sort_pop, null);
        sortPopWindow = new PopupWindow(pop, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        sortPopLayout = (LinearLayout) pop.findViewById(R.id.forum_publish_choose_sort_pop_ll);
        showSortPopAnimated();
        pop.findViewById(R.id.forum_publish_choose_sort_dismiss_ll).setOnClickListener(sortPopClickListener);
        pop.findViewById(R.id.forum_publish_choose_sort_cancel).setOnClickListener(sortPopClickListener);
        GridView gv = (GridView) pop.findViewById(R.id.forum_publish_choose_sort_pop_gv);
        ForumSortAdapter adapter = new ForumSortAdapter(ForumPublishHDActivity.this, categoryList);
        adapter.setSelectedIndex(selectedSort);
        gv.setAdapter(adapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissSortPop();
                selectedSort = position;
                sortEntity = categoryList.get(position);
                binding.categoryName.setText(sortEntity.getTitle());
            }
        });
    }

    /**
     * getCurrentFocus can return null when nothing has focus; the NullPointerException that
     * follows is caught and only logged.
     */
    private void closeKeyBoard() {
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(ForumPublishHDActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            Logger.logError(e.toString());
        }
    }

    /**
     * The field is cleared only when the window was showing, so one that is already closed keeps
     * its reference.
     */
    public final void dismissSortPop() {
        if (sortPopWindow != null) {
            if (sortPopWindow.isShowing()) {
                sortPopWindow.dismiss();
                sortPopWindow = null;
            }
        }
    }

    /**
     * Selects by result code first, then by request code. RESULT_OK with 1001 is the camera; 3010
     * with 2001 is the address pick; 841 with 2002 or 2003 is a start or end time; 110 with 2004
     * is the cost list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    // 保存本地要发送的图片
                    if (this.filePath == null)
                        return;
                    // Both sizes are set to the grid cell width for the camera picture, which is
                    // then added through the single-file resultForImages.
                    IntPair pair = new IntPair();
                    pair.setSecond(gridItemWidth);
                    pair.setFirst(gridItemWidth);
                    resultForImages(BitmapUtils.buildImageList(filePath, pair));
                    break;
            }

        } else if (resultCode == 3010) {
            MapPoiEntity entity = null;
            switch (requestCode) {
                case 2001:
                    // The picked point is stored in the address view's tag, where submitPost reads
                    // the coordinates; the detail address is replaced only when the new one is
                    // non-empty.
                    entity = (MapPoiEntity) data.getExtras().getSerializable("RESULT_DATA_ARGS");
                    binding.addressName.setText(entity.getPoiname());
                    binding.addressName.setTag(entity);
                    if (!TextTimeUtils.isEmptyOrNull(entity.getDetailAddress())) {
                        binding.extraAddressName.setText(entity.getDetailAddress());
                    }
                    break;
            }
        } else if (resultCode == 841) {
            String message = null;
            switch (requestCode) {
                case 2003:
                    // The date screen returns its chosen text under the "birthday" extra for both
                    // requests.
                    message = data.getStringExtra("birthday");
                    binding.accendTime.setText(message);
                    break;
                case 2002:
                    message = data.getStringExtra("birthday");
                    binding.time.setText(message);
                    break;
                default:
                    break;
            }
        } else if (resultCode == 110) {
            switch (requestCode) {
                case 2004:
                    // The returned list replaces any earlier cost items, and the label only shows
                    // that costs are set.
                    costItems = data.getParcelableArrayListExtra("RESULT_DATA");
                    binding.cost.setText("已设置");
                    break;
            }
        }
    }

    /**
     * Saves the camera path, the picture list and the category. The cast works because
     * initGridView and onRestoreInstanceState both put an ArrayList into imgList.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", filePath);
        outState.putParcelableArrayList("fileList", (ArrayList<? extends Parcelable>) imgList);
        outState.putSerializable("seltypeobj", sortEntity);
    }

    /**
     * Restores only when filePath is still empty. The restored list becomes imgList and is passed
     * to the adapter with setItems. The title is reset from the restored category, which must be
     * non-null.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (TextUtils.isEmpty(filePath)) {
            filePath = savedInstanceState.getString("filePath");
            imgList = savedInstanceState.getParcelableArrayList("fileList");
            imgAdapter.setItems(imgList);
            sortEntity = (AppForumCategoryEntity) savedInstanceState.getSerializable("seltypeobj");
            setTitle(sortEntity.getTitle());
        }
    }

    /**
     * Edited forms always get the confirm dialog. Otherwise back does nothing while the progress
     * or upload-failure dialog is showing, so a running upload cannot be left that way.
     */
    @Override
    public void onBackPressed() {
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            if (processDialog != null && processDialog.isShowing()) {
                return;
            }
            if (postFailureDialog != null && postFailureDialog.isShowing()) {
                return;
            }
            finish();
        }
    }

    // 提示删除对话框
    public Dialog delDialog;

    /**
     * Any earlier dialog is closed first so that only one shows. The first callback discards the
     * input and closes the screen; the second only closes the dialog.
     */
    private void showDelDialog() {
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
     * 显示图片上传失败对话框
     */
    private void showPostFailureDialog(final UploadItem item) {
        // Retry reloads the stored task from TaskInfoDB by task id, user id and type, and restarts
        // the service with a new progress dialog, but only while the network is available;
        // otherwise the dialog stays. The second choice closes the screen. The key listener
        // consumes the back key, so the user has to pick one of the two buttons.
        if (postFailureDialog != null && postFailureDialog.isShowing()) {
            postFailureDialog.dismiss();
        }
        postFailureDialog = DialogHelper.Dialogs.showPostErrorDialog(mContext, new VoidCallback() {
            @Override
            public void onCallBack() {
                if (isNetwork()) {
                    postFailureDialog.dismiss();
                    showCustomProcessDialog();
                    processDialog.showProgressView();
                    // 重新上传
                    TaskInfoEntity entity = TaskInfoDB.getInstance(ForumPublishHDActivity.this).queryObjByTaskId(item.getTaskId(), item.getUserId(), item.getType());
                    goupload(entity);
                }

            }
        }, new VoidCallback() {
            @Override
            public void onCallBack() {
                postFailureDialog.dismiss();
                finish();
            }
        });
        postFailureDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
    }

    // 选择开始时间
    public final void pickStartDate() {
        // Opens the date screen with hours and minutes enabled and the current start text filled
        // in; the answer returns through request 2002.
        Intent intent = new Intent(ForumPublishHDActivity.this, DateTimeSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isshowhm", 1);
        bundle.putString("birthday", binding.time.getText().toString());
        bundle.putInt("request_code", 2002);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2002);
    }

    /**
     * For these build codes a map screen opens at the last known location, using 0.0 for both
     * coordinates when none is known. Other builds open the location chooser with the point picked
     * earlier. Both return through request 2001.
     */
    public final void pickAddress() {
        if (AppConfig.buildCode == 61 || AppConfig.buildCode == 337 || AppConfig.buildCode == 338 || AppConfig.buildCode == 157
                || AppConfig.buildCode == 343) {
            LocationEntity locationEntity = LocationUtils.getLastLocation();
            GLocationBBGMapActivity.start(ForumPublishHDActivity.this, String.valueOf(locationEntity == null ? 0.0 : locationEntity.getLat()),
                    String.valueOf(locationEntity == null ? 0.0 : locationEntity.getLng()), 2001);
        } else {
            MapPoiEntity poiEntity = null;
            if (binding.addressName.getTag() != null) {
                poiEntity = (MapPoiEntity) binding.addressName.getTag();
            }

            LocationChooseActivity.start2(this, poiEntity, 2001, MapSelAddressType.FORUMACTIVITY);
        }
    }

    // 选择结束时间
    public final void pickEndDate() {
        // Same as pickStartDate, but for the end time, and the answer returns through request
        // 2003.
        Intent intent = new Intent(ForumPublishHDActivity.this, DateTimeSettingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("isshowhm", 1);
        bundle.putString("birthday", binding.accendTime.getText().toString());
        bundle.putInt("request_code", 2003);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2003);
    }

    /**
     * Opens a full-screen list of popItems; a tap on the background closes it. Choosing a row
     * shows its title and stores its id in the tag view's tag, which submitPost sends as the tag
     * id.
     */
    public final void showTagPopup() {

        View mBackgroundDimLayout = LayoutInflater.from(mContext).inflate(R.layout.common_notitle_sellist_pop, null);
        final PopupWindow popup = new PopupWindow(mBackgroundDimLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        popup.setFocusable(true);
        popup.setOutsideTouchable(true);
        popup.update();
        popup.setBackgroundDrawable(new BitmapDrawable());
        mBackgroundDimLayout.findViewById(R.id.common_notilte_pop_main).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        ListView common_notilte_pop_list = (ListView) mBackgroundDimLayout.findViewById(R.id.common_notilte_pop_list);
        CommonPopAdapter adapter = new CommonPopAdapter(ForumPublishHDActivity.this, popItems);
        common_notilte_pop_list.setAdapter(adapter);
        common_notilte_pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonPopItem item = popItems.get(position);
                binding.tagName.setText(item.getTitle());
                binding.tagName.setTag(item.getId());
                binding.tagName.setVisibility(View.VISIBLE);
                popup.dismiss();
            }
        });

        popup.showAtLocation(binding.root, Gravity.CENTER, 0, 0);
    }

    /**
     * Uses the cached tag list when the home result has one, dropping the first id-0 entry;
     * otherwise it requests the list, and the reply arrives in dispatchNetResponse.
     */
    public final void loadActList() {
        HomeResultBean homeResultBean = mAppcation.getHomeResult();
        if (homeResultBean != null && homeResultBean.getAccTag() != null && homeResultBean.getAccTag().size() > 0) {
            popItems.addAll(homeResultBean.getAccTag());
            for (int i = 0; i < popItems.size(); i++) {
                if (popItems.get(i).getId() == 0) {
                    popItems.remove(i);
                    break;
                }
            }
        } else {
            ForumRequestHelper.getBbsActList(this);
        }
    }

    // 设置费用
    public final void openCostSet() {
        // Passes the current cost items so they can be edited; the result comes back with result
        // code 110 for request 2004.
        Intent intent = new Intent(ForumPublishHDActivity.this, ForumPublishCostSetActivity.class);
        if (costItems != null) {
            intent.putParcelableArrayListExtra("DATA_LIST", (ArrayList<? extends Parcelable>) costItems);
        }
        startActivityForResult(intent, 2004);
    }

    // 回收图片
    public final void releaseImages() {
        // Only grid cells that currently exist as child views are cleared; each picture view's
        // bitmap is set to null.
        canSubmitImages = false;
        for (int i = 0; i < binding.gridView.getChildCount(); i++) {
            View view = binding.gridView.getChildAt(i);
            ImageView img = (ImageView) view.findViewById(R.id.forum_grid_item_img);
            if (img != null) {
                img.setImageBitmap(null);
            }
        }
    }

    /**
     * 弹出分类选择列表
     */
    public final void showCategoryPopup(View v) {
        // Highlights the current category by id, so sortEntity must be non-null here. A pick
        // replaces sortEntity and the title, then closes the list.
        ForumCategoryConditionAdapter adapter = new ForumCategoryConditionAdapter(mContext, categoryList, sortEntity.getId());
        categoryPopup = new ListPopup(mContext, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortEntity = adapter.getItem(position);
                ForumPublishHDActivity.this.setTitle(sortEntity.getTitle());
                categoryPopup.dismiss();
            }
        }, adapter, ViewGroup.LayoutParams.MATCH_PARENT);
        PopupWindowUtils.showAsDropDownHack(categoryPopup, v, 0, 0);
    }
}

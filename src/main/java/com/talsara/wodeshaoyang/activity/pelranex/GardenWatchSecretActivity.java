/*
 * Shows a swipeable stack of secret-garden cards fetched for the logged-in user. loading()
 * requests the list, and dispatchNetResponse fills gardenList with it. That list is shared with
 * the adapter and the swipe callback. Whenever a card becomes the top card, currentSecret is set
 * to it, its background is drawn, it is marked read and any video is prepared. cardMode switches
 * between swiping and an expanded view with swiping turned off. Publishing starts from a popup
 * menu, and its photo path runs camera (100) or gallery (102), then crop (101), then the picture
 * editor (2011).
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.callback.CommentCallback;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CropImgActivity;
import com.talsara.wodeshaoyang.activity.ReportActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.database.GardenSecretTypeBgDB;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.GardenHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.pelranex.GardenLookSecretBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeDBBean;
import com.talsara.wodeshaoyang.enums.GardenBgType;
import com.talsara.wodeshaoyang.enums.ReportFromType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.widget.recyleview.CardSlideLayoutManager;
import com.talsara.wodeshaoyang.widget.recyleview.CardSwipeCallback;

import app.binding.WatchSecretLayoutBinding;
import app.callback.MenuItemCallback;
import app.image2.ImageLoader;
import app.popup.PublishTypePopup;
import app.pelranex.adapter.GardenSecretAdapter;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.BitmapUtils2;
import app.util.GardenBgUtils;
import app.util.PermissionUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import files.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import video.VideoPlayerManager;

/**
 * 查看秘密花园
 */
public class GardenWatchSecretActivity extends BaseActivity {

    /**
     * Assigned in setRootView; every other method reaches its views through it.
     */
    private WatchSecretLayoutBinding binding;
    /**
     * Raw list of GardenLookSecretBean. The same instance is given to the adapter and the swipe
     * callback, so it is only ever cleared and refilled, never reassigned.
     */
    private List gardenList;
    private GardenSecretAdapter cardAdapter;
    private CardSwipeCallback swipeHelper;
    /**
     * True while cards can be swiped. False while a card is expanded, which also shows the
     * complete buttons and hides the back buttons.
     */
    private boolean cardMode;
    /**
     * File path the camera writes to, kept here so the request-100 result can pass it on to
     * cropping.
     */
    private String photoPath;
    /**
     * The card at index 0 that the user is looking at. Set to null by loading() until a new list
     * arrives, so report is ignored meanwhile.
     */
    private GardenLookSecretBean currentSecret;
    /**
     * Read once in initData. When it is null, loading() and markRead() do nothing.
     */
    private LoginBean loginUser;

    /**
     * Receives the replies to the video count requests sent from onVideoPrepared.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            switch (netStatus.reponseTag) {
                // For tag 4153 the reply text sets the global forceLogout flag: "502" gives true,
                // "500" gives false, and any other text leaves it unchanged.
                case 4153:
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback, as the
            // Handler API defines.
            return false;
        }
    });

    @Override
    public void initData() {
        super.initData();
        // The user object stored under "APP_USER_KEY". Every request below needs its id.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
    }

    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();
        // Becomes the status bar height when the theme has a translucent status bar, else 0. It is
        // subtracted in the height sums below.
        int titleHeight = 0;
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            int statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            binding.looksecretTitlebarStatus.setVisibility(View.VISIBLE);
            binding.looksecretTitlebarStatus.getLayoutParams().height = statusBarHeight;
            changStatusIconCollor(false);
            binding.looksecretTitlebarStatus1.setVisibility(View.VISIBLE);
            binding.looksecretTitlebarStatus1.getLayoutParams().height = statusBarHeight;
            titleHeight = statusBarHeight;
        } else {
            binding.looksecretTitlebarStatus.setVisibility(View.GONE);
            binding.looksecretTitlebarStatus1.setVisibility(View.GONE);
            titleHeight = 0;
        }
        binding.loadDataView.hideAll();
        // Created before the adapter and swipe callback so that both hold this same list.
        gardenList = new ArrayList();
        //开启Card效果
        CardSlideLayoutManager.Installer.install(this);
        //item动画
        ((SimpleItemAnimator) binding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        cardAdapter = new GardenSecretAdapter(mContext, gardenList);
        binding.recycler.setAdapter(cardAdapter);
        //Card移动事件回调帮助类
        swipeHelper = new CardSwipeCallback(binding.recycler, cardAdapter, gardenList);
        //默认处于cardmode
        cardMode = true;
        // Swiping starts enabled because cardMode begins true.
        swipeHelper.setSwipeEnabled(cardMode);
        //计算高度
        int titlebarHeight = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 50);
        int bannerHeight = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 30);
        int bottomHeight = NavigationBarUtils.dpToPx(mContext, 170);
        // Whatever the list leaves after title bar, square banner and bottom area. Example: screen
        // 1080x2340 px, density 3, status bar 72, translucent: titlebar 72+150=222, banner
        // 1080-90=990, bottom 510, so 2340-222-990-510-72 = 546 px.
        int listHeight = BaseApplication.screenHeight - titlebarHeight - bannerHeight - bottomHeight - titleHeight;
        binding.cardBottom1Layout.getLayoutParams().height = listHeight;
        binding.cardBottom2Layout.getLayoutParams().height = listHeight;
        //滑动帮助类
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeHelper);
        binding.recycler.setLayoutManager(new CardSlideLayoutManager());
        itemTouchHelper.attachToRecyclerView(binding.recycler);
        // Same example values: 1080-60+360-72 = 1308 px tall, with top margin 180+72 = 252 px.
        int loadDataHeight = NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20) + NavigationBarUtils.dpToPx(mContext, 120) - titleHeight;
        binding.loadDataCv.getLayoutParams().height = loadDataHeight;
        // This is the same LayoutParams object as above, so the margin change applies without
        // calling setLayoutParams again.
        RelativeLayout.LayoutParams loadParams = (RelativeLayout.LayoutParams) binding.loadDataCv.getLayoutParams();
        loadParams.topMargin = NavigationBarUtils.dpToPx(mContext, 60) + titleHeight;
        swipeHelper.setListener(new CardSwipeCallback.SwipeListener() {
            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, Object o, boolean isEnd) {
                // A current index of 0 or more means a video from the previous card is in the
                // player, so it is released before the next card shows.
                if (VideoPlayerManager.getInstance().getCurrentIndex() >= 0) {
                    VideoPlayerManager.release();
                }
                // Once a card is swiped away, index 0 holds the new top card, which gets the same
                // setup as the first card after loading.
                if (gardenList.size() > 0) {
                    currentSecret = (GardenLookSecretBean) gardenList.get(0);
                    prepareVideo();
                    bindBackground(currentSecret);
                    markRead("" + currentSecret.id);
                }
            }

            @Override
            public void onSwipeProgress(RecyclerView.ViewHolder viewHolder, float progress, int direction) {

            }

            @Override
            public void onAllSwiped() {
                // The last card is gone: the report and bottom areas are hidden and a fresh list
                // is requested.
                showEmptyState();
                loading();
            }
        });
        cardAdapter.setPlayListener(new CommentCallback() {
            @Override
            public void onVideoPrepared(Object result, Object videoData) {
                // Only an explicit Boolean.TRUE counts as cancel. Null or any other object still
                // sends the view count.
                boolean cancel = Boolean.TRUE.equals(videoData);
                if (!cancel) {
                    // Reports a view of the current video secret with type 3. The reply comes back
                    // through messageHandler.
                    CommonRequestHelper.commonVideoCnt(mContext, 3, "" + currentSecret.id, currentSecret.video, messageHandler);
                }
            }
        });
        // "More" opens the expanded view. Swiping is turned off and the adapter redraws its items
        // uncollapsed.
        cardAdapter.setMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardMode = false;
                binding.titlebarCompleteTv.setVisibility(View.VISIBLE);
                binding.titlebarCompleteTv1.setVisibility(View.VISIBLE);
                binding.titlebarLeftIcon.setVisibility(View.GONE);
                binding.titlebarLeftIcon1.setVisibility(View.GONE);
                swipeHelper.setSwipeEnabled(cardMode);
                cardAdapter.setCollapsedAndRefresh(cardMode);
            }
        });
        // Tapping the picture goes back to card mode, with the same steps as enterCardMode.
        cardAdapter.setPicClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardMode = true;
                binding.titlebarCompleteTv.setVisibility(View.GONE);
                binding.titlebarCompleteTv1.setVisibility(View.GONE);
                binding.titlebarLeftIcon.setVisibility(View.VISIBLE);
                binding.titlebarLeftIcon1.setVisibility(View.VISIBLE);
                swipeHelper.setSwipeEnabled(cardMode);
                cardAdapter.setCollapsedAndRefresh(cardMode);
            }
        });
        // Both the empty view and the failure view retry by calling loading() again.
        binding.cardLoadDataView.setmNoDataClickCallBack(new LoadDataView.NoDataClickListener() {
            @Override
            public void onclick() {
                loading();
            }
        });
        binding.cardLoadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loading();
            }
        });
        styleTagText();
        // First request for the list. Its result arrives in dispatchNetResponse under tag 70148.
        loading();
        // Each bar exists twice (plain and "1" variants), so both get the same handler and are
        // matched in pairs in onClick.
        binding.titlebarLeftIcon.setOnClickListener(this);
        binding.titlebarCompleteTv.setOnClickListener(this);
        binding.titlebarReportTv.setOnClickListener(this);
        binding.cardLeftBtn.setOnClickListener(this);
        binding.cardRightBtn.setOnClickListener(this);
        binding.writeSecretTv.setOnClickListener(this);
        binding.titlebarLeftIcon1.setOnClickListener(this);
        binding.titlebarCompleteTv1.setOnClickListener(this);
        binding.titlebarReportTv1.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            Intent intent = null;
            switch (requestCode) {
                case 101:
                    // The crop screen returns its output file path. It is forwarded under
                    // "PICK_TYPE" to the picture editor, whose 2011 result is not handled here.
                    String str = data.getStringExtra("RESULT_DATA_FILEPATH");
                    if (str != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("PICK_TYPE", str);
                        ActivityLauncher.startActivityForResultWithBundle(this, GardenPutPicsSecretActivity.class, bundle, 2011);
                    } else {
                        AppToast.showShort(mContext, CommonToasts.photoProcessFailed());
                    }
                    break;
                case 100:
                    // Camera result: the intent data is not used. The path saved in takePhoto is
                    // sent to cropping.
                    if (!TextTimeUtils.isEmptyOrNull(photoPath)) {
                        intent = new Intent(this, CropImgActivity.class);
                        intent.putExtra("IMG_FILEPATH", photoPath);
                        startActivityForResult(intent, 101);
                    } else {
                        AppToast.showShort(mContext, CommonToasts.photoProcessFailed());
                    }
                    break;
                case 102:
                    //处理选择照片的返回
                    Uri uri = data.getData();
                    String picPath = null;
                    String[] proj = {MediaStore.Images.Media.DATA};
                    // Turns the picked content URI into a file path through the MediaStore DATA
                    // column. A null cursor or an empty result leaves picPath null, which shows
                    // the not-found toast.
                    Cursor cursor = getContentResolver().query(uri,
                            proj, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int column_index = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        picPath = cursor.getString(column_index);
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (!TextTimeUtils.isEmptyOrNull(picPath)) {
                        intent = new Intent(this, CropImgActivity.class);
                        intent.putExtra("IMG_FILEPATH", picPath);
                        startActivityForResult(intent, 101);
                    } else {
                        AppToast.showShort(mContext, CommonToasts.photoNotFound());
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Plain and "1" variants of each button share one case.
        switch (v.getId()) {
            case R.id.titlebar_left_icon:
            case R.id.titlebar_left_icon1:
                finish();
                break;
            case R.id.titlebar_complete_tv1:
            case R.id.titlebar_complete_tv:
                enterCardMode();
                break;
            case R.id.titlebar_report_tv:
            case R.id.titlebar_report_tv1:
                // Guarded because currentSecret is null while a list is loading.
                if (currentSecret != null) {
                    ReportActivity.launch(this, "" + currentSecret.id, ReportFromType.SECRECTGARDEN.getPosition());
                }
                break;
            // Unlike enterCardMode this uses setCollapsed rather than setCollapsedAndRefresh. It
            // then calls animateSwipe(250L) only when cards remain, so an empty stack is never
            // swiped.
            case R.id.card_left_btn:
                cardMode = true;
                binding.titlebarCompleteTv.setVisibility(View.GONE);
                binding.titlebarCompleteTv1.setVisibility(View.GONE);
                binding.titlebarLeftIcon.setVisibility(View.VISIBLE);
                binding.titlebarLeftIcon1.setVisibility(View.VISIBLE);
                swipeHelper.setSwipeEnabled(cardMode);
                cardAdapter.setCollapsed(cardMode);
                if (gardenList != null && gardenList.size() > 0) {
                    swipeHelper.animateSwipe(250L);
                }
                break;
            case R.id.card_right_btn:
                // With cards it opens the discussion of the top card. With no cards it falls back
                // to the same publish menu as the write button.
                if (gardenList != null && gardenList.size() > 0) {
                    GardenPutDiscussActivity.startWithDiscussId(mContext, "" + currentSecret.id);
                } else {
                    showPopupMenu(v);
                }
                break;
            case R.id.write_secret_tv:
                showPopupMenu(v);
                break;
        }
    }

    /**
     * The id is passed as a string, as built from currentSecret.id by the callers.
     */
    private void markRead(String id) {
        if (loginUser != null)
            GardenHelper.secretRead(this, loginUser.id, id);
    }

    private void loading() {
        if (loginUser != null) {
            // Clears the current card before the loading view is shown, so actions that need a
            // card wait for the new list.
            currentSecret = null;
            binding.cardLoadDataView.setVisibility(View.VISIBLE);
            binding.loadDataCv.setVisibility(View.VISIBLE);
            binding.cardNodataLayout.setVisibility(View.GONE);
            binding.cardLoadDataView.showLoading();
            GardenHelper.secretList(this, loginUser.id);
        }
    }

    private void enterCardMode() {
        cardMode = true;
        binding.titlebarCompleteTv.setVisibility(View.GONE);
        binding.titlebarCompleteTv1.setVisibility(View.GONE);
        binding.titlebarLeftIcon.setVisibility(View.VISIBLE);
        binding.titlebarLeftIcon1.setVisibility(View.VISIBLE);
        swipeHelper.setSwipeEnabled(cardMode);
        cardAdapter.setCollapsedAndRefresh(cardMode);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispatchNetResponse(String message, int reponseTag, String info, Object result) {
        super.dispatchNetResponse(message, reponseTag, info, result);
        switch (reponseTag) {
            case 70148:
                // "500" is the success reply. Any other message except "-1" shows the server's
                // message, or a default text, through getMessageOrDefault.
                if (message.equals("500")) {
                    binding.cardLoadDataView.hideAll();
                    List o = (List) result;
                    // Cleared before adding, so a reload replaces the stack and never appends to
                    // it.
                    gardenList.clear();
                    binding.cardBottom1Layout.setVisibility(View.VISIBLE);
                    binding.cardBottom2Layout.setVisibility(View.VISIBLE);
                    binding.titlebarReportTv.setVisibility(View.VISIBLE);
                    binding.titlebarReportTv1.setVisibility(View.VISIBLE);
                    if (o != null && o.size() > 0) {
                        binding.loadDataCv.setVisibility(View.GONE);
                        gardenList.addAll(o);
                        // The first item becomes the top card and gets background, video and read
                        // marking before the adapter is notified.
                        currentSecret = (GardenLookSecretBean) gardenList.get(0);
                        prepareVideo();
                        bindBackground(currentSecret);
                        markRead("" + currentSecret.id);
                        cardAdapter.notifyDataSetChanged();
                    } else {
                        // An empty success shows the no-data layout and hides report and bottom
                        // areas, like showEmptyState but with cardNodataLayout visible.
                        binding.loadDataCv.setVisibility(View.VISIBLE);
                        binding.cardNodataLayout.setVisibility(View.VISIBLE);
                        binding.titlebarReportTv.setVisibility(View.GONE);
                        binding.titlebarReportTv1.setVisibility(View.GONE);
                        binding.cardBottom1Layout.setVisibility(View.GONE);
                        binding.cardBottom2Layout.setVisibility(View.GONE);
                    }
                } else if (message.equals("-1")) { // 网络请求失败
                    showEmptyState();
                    binding.cardLoadDataView.showFailureMsg(Messages.networkError());
                } else {
                    showEmptyState();
                    binding.cardLoadDataView.showNoDataMsg(AppHelper.getMessageOrDefault(mContext, Messages.operationFailed(), result));
                }
                break;
        }
    }

    /**
     * Shared by the failure replies and onAllSwiped. Callers then set a message on
     * cardLoadDataView or start a new load.
     */
    private void showEmptyState() {
        binding.loadDataCv.setVisibility(View.VISIBLE);
        binding.titlebarReportTv.setVisibility(View.GONE);
        binding.titlebarReportTv1.setVisibility(View.GONE);
        binding.cardNodataLayout.setVisibility(View.GONE);
        binding.cardBottom1Layout.setVisibility(View.GONE);
        binding.cardBottom2Layout.setVisibility(View.GONE);
    }

    /**
     * 20 dp horizontal and 10 dp vertical padding around the write button, converted to pixels
     * with the screen density.
     */
    private void styleTagText() {
        int padding20 = NavigationBarUtils.dpToPx(mContext, 20);
        int padding10 = NavigationBarUtils.dpToPx(mContext, 10);
        ViewStyles.applyBackgroundWithPadding(binding.writeSecretTv, padding20, padding10, padding20, padding10);
        binding.writeSecretTv.setTextColor(getResources().getColor(android.R.color.white));
    }

    /**
     * Picks the full-screen background for a card. It uses a bundled image when the card has no
     * typePic, otherwise a locally cached download looked up by typeId.
     */
    private void bindBackground(GardenLookSecretBean bean) {
        // May be null for an unknown typeId, which falls back to garden_default_tag_bg.
        GardenBgType gardenBgType = GardenBgType.fromCode(bean.typeId);
        if (TextTimeUtils.isEmptyOrNull(bean.typePic)) {
            if (gardenBgType != null) {
                binding.looksecretRootIv.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext, gardenBgType.getIconRes()));
            } else {
                binding.looksecretRootIv.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext, R.mipmap.garden_default_tag_bg));
            }
        } else {
            // The local path the current typePic would be saved to. It is compared with the cached
            // row's path to see whether the cache is stale.
            String bgPath = GardenBgUtils.getBackgroundPath(bean.typePic);
            GardenTypeDBBean gardenTypeDBBean = GardenSecretTypeBgDB.getInstance(mContext).queryObjByTypeId(bean.typeId);
            boolean isBgExists;
            if (gardenTypeDBBean != null) {
                isBgExists = GardenBgUtils.isBackgroundFileExists(gardenTypeDBBean.getTypePic());
                // If the cached file fails to decode, the previous background stays on screen.
                if (isBgExists) {
                    Bitmap bitmap = BitmapUtils2.loadLocalBitmap(gardenTypeDBBean.getTypePic());
                    if (bitmap != null) {
                        binding.looksecretRootIv.setImageBitmap(bitmap);
                    }
                } else {
                    if (gardenBgType != null) {
                        binding.looksecretRootIv.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext, gardenBgType.getIconRes()));
                    } else {
                        binding.looksecretRootIv.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext, R.mipmap.garden_default_tag_bg));
                    }
                }
                // A new download starts when the cached path differs from bgPath or the file is
                // gone. Example: a cached "a.png" while bgPath names "b.png" shows a.png now and
                // fetches b.png for later cards.
                if (!gardenTypeDBBean.getTypePic().equals(bgPath) || !isBgExists) {
                    ImageLoader.getInstance().downloadAndSaveGardenType(mContext, bean.typePic, bean.typeId);
                }
            } else {
                // No cached row for this type yet: a bundled image is shown and a download is
                // always started.
                if (gardenBgType != null) {
                    binding.looksecretRootIv.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext, gardenBgType.getIconRes()));
                } else {
                    binding.looksecretRootIv.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext, R.mipmap.garden_default_tag_bg));
                }
                ImageLoader.getInstance().downloadAndSaveGardenType(mContext, bean.typePic, bean.typeId);
            }
        }
    }

    /**
     * Must run after currentSecret is set. Other types leave the adapter's current bean as it was.
     */
    private void prepareVideo() {
        // 3 = video secret
        if (currentSecret.type == 3) {
            cardAdapter.setCurrentBean(currentSecret);
        }
    }

    private void showPopupMenu(View view) {
        // View当前PopupMenu显示的相对View的位置
        PublishTypePopup popupMenu = new PublishTypePopup(this, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int posion) {
                // Menu type 1 opens the text editor, 2 the gallery, 3 the camera, and any other
                // value the video publishing screen.
                int type = item.getType();
                if (type == 1) {
                    ActivityLauncher.startActivityForResultWithBundle(GardenWatchSecretActivity.this, GardenPutSecretActivity.class, null, 2011);
                } else if (type == 2) {
                    openGallery();
                } else if (type == 3) {
                    takePhoto();
                } else {
                    GardenVideoSecretMainActivity.launcher(mContext);
                }
                return false;
            }
        });
        // Shows the menu anchored to the tapped view, either the write button or the right card
        // button.
        popupMenu.toggle(view);
    }

    /**
     * 打开相机
     */
    private void takePhoto() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // Null when the photo directory cannot be created, which shows a toast instead of
                // starting the camera.
                File mPhotoFile = FileUtils2.getPhotoDir(mContext, false);
                if (mPhotoFile != null) {
                    Intent mIntentCamera = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The file name is the current time in milliseconds, so each shot gets a new
                    // file.
                    String photoName = System.currentTimeMillis() + ".png";
                    mPhotoFile = new File(mPhotoFile, photoName);
                    photoPath = mPhotoFile.getPath();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mIntentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", mPhotoFile));
                    } else {
                        mIntentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
                    }
                    startActivityForResult(mIntentCamera, 100);
                } else {
                    AppToast.showShort(mContext, Messages.createDirFailed());
                }
            }

            @Override
            public void onFailed() {

            }
        });

    }

    /**
     * 打开相册
     */
    private void openGallery() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Its result is handled under request code 102 in onActivityResult.
                startActivityForResult(intent, 102);
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the background bitmap from the view when the screen is destroyed.
        binding.looksecretRootIv.setImageBitmap(null);
        // The player is shared. It is released only when its current tag is "TAG".
        if (VideoPlayerManager.getInstance().getCurrentTag().equals("TAG")) {
            VideoPlayerManager.release();
        }
        // Removes pending count replies so none reach this screen after destruction.
        messageHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared player when leaving the screen, only if its current tag is "TAG".
        // onRestart resumes it.
        if (VideoPlayerManager.getInstance().getCurrentTag().equals("TAG")) {
            VideoPlayerManager.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so a pause that does not reach onStop is not resumed
        // here.
        if (VideoPlayerManager.getInstance().getCurrentTag().equals("TAG")) {
            VideoPlayerManager.resume();
        }
    }

    @Override
    public void setRootView() {
        // The binding is created here, and every other method reads its views through this field.
        binding = WatchSecretLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}

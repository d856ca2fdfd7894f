/*
 * Builds a share page for one task, offering a text mode that shares a link card and an image mode
 * that shares or saves a snapshot of an on-screen graphic card. start packs the task and image
 * list into the launch extras, initData reads them back with the logged-in user, and initWidget
 * sizes the card, fills in the task text and picks which modes the task type allows. The textMode
 * flag, flipped only by switchToImageMode and switchToTextMode, decides what the share buttons
 * send and whether saving to the album is shown. A successful text share reports the task as
 * joined.
 */
package com.talsara.wodeshaoyang.activity.battery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.battery.TaskListBean;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;

import app.binding.ShareBatteryBinding;
import app.dialog2.TaskRuleDialog;
import file.StorageDirs;
import app.image.ImageCallback;
import app.image2.ImageLoader;
import qrcode.QrCodeUtils;
import app.strings.Messages;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DrawableFactory;
import app.util.ActivityLauncher;
import app.util.NumberFormats;
import app.util.PermissionUtils;
import app.util.PriceFormatter;
import app.util.ShareHelper;
import app.util.SkinTheme;
import app.util.UrlBuilder;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BatteryShareActivity extends BaseTitleBarActivity2 implements View.OnClickListener {
    public ShareBatteryBinding binding;
    /**
     * Starts true, so the share buttons send a link card until the user switches to image mode.
     */
    public boolean textMode = true;
    public LoginBean loginBean;
    public TaskListBean taskBean;
    /**
     * Holds image URLs for the task; for some task types its first entry is shown as the card
     * picture.
     */
    public List images;
    /**
     * The gray drawable marks the unselected tab; imageBackground (theme color) marks the selected
     * one, whatever the field names suggest.
     */
    public GradientDrawable textBackground;
    public GradientDrawable imageBackground;
    /**
     * Set only after album permission is granted; holds the path of the last saved snapshot.
     */
    public String savedImagePath;

    @Override
    public void setRootView() {
        binding = ShareBatteryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Both values must be Serializable because initData reads them back from the same "bean" and
     * "images" keys.
     */
    public static void start(Context context, TaskListBean taskBean, List images) {
        Bundle b = new Bundle();
        b.putSerializable("bean", taskBean);
        b.putSerializable("images", (Serializable) images);
        ActivityLauncher.startActivityWithBundle(context, BatteryShareActivity.class, b);
    }

    /**
     * Needs taskBean and loginBean already set, since the QR code is built from the task's share
     * URL and the user id.
     */
    public final void setupShareCard() {
        int primaryColor = SkinTheme.getInstance().getThemeColor();
        int grayColor = getResources().getColor(R.color.gray_d9);
        float radius = NavigationBarUtils.dpToPx(mContext, 5f);
        // Only two corners get the 5dp radius; the rest stay square.
        imageBackground = DrawableFactory.createRoundDrawable(primaryColor, 0, 0, 0, 0, radius, radius, 0, 0);
        textBackground = DrawableFactory.createRoundDrawable(grayColor, 0, 0, 0, 0, radius, radius, 0, 0);
        // Highlights the text tab, matching the initial textMode of true.
        binding.imageSharingText.setBackgroundDrawable(textBackground);
        binding.textSharingText.setBackgroundDrawable(imageBackground);
        // Card width is the screen width less 120dp of margin; for example 1080px less 360px at
        // density 3 gives 720px, making the picture 720x720, the QR code 288px and the input 400px
        // tall.
        int screenWidth = BaseApplication.screenWidth - NavigationBarUtils.dpToPx(mContext, 120f);
        binding.graphicCard.getLayoutParams().width = screenWidth;
        binding.sharePictures.getLayoutParams().height = screenWidth;
        binding.sharePictures.getLayoutParams().width = screenWidth;
        int qrcodeScreenWidth = (int) (screenWidth / 2.5);
        // Encodes the same parameterised share URL that a text share sends; if no bitmap comes
        // back, the QR view keeps whatever it showed before.
        Bitmap qrcodeBitmap = QrCodeUtils.createQrCode(UrlBuilder.appendChanceParams(taskBean.getShareUrl(), "1", loginBean.id, 1), qrcodeScreenWidth, qrcodeScreenWidth);
        if (qrcodeBitmap != null) {
            binding.qrCode.setImageBitmap(qrcodeBitmap);
        }
        int editTextHeight = (int) (screenWidth / 1.8);
        binding.textSharingInput.getLayoutParams().height = editTextHeight;
    }

    /**
     * Swaps tab highlights, shows the card and the save button, hides the input and its counter,
     * then closes the keyboard.
     */
    public final void switchToImageMode() {
        binding.textSharingText.setBackgroundDrawable(textBackground);
        binding.imageSharingText.setBackgroundDrawable(imageBackground);
        binding.saveAlbumText.setVisibility(View.VISIBLE);
        textMode = false;
        binding.textSharingInput.setVisibility(View.GONE);
        binding.graphicCard.setVisibility(View.VISIBLE);
        binding.count.setVisibility(View.GONE);
        // Focus is cleared before hiding the keyboard so the hidden input does not keep it.
        binding.textSharingInput.clearFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.textSharingInput.getApplicationWindowToken(), 0);
    }

    /**
     * Unlike switchToImageMode, this leaves the keyboard alone.
     */
    public final void switchToTextMode() {
        binding.imageSharingText.setBackgroundDrawable(textBackground);
        binding.textSharingText.setBackgroundDrawable(imageBackground);
        binding.saveAlbumText.setVisibility(View.GONE);
        textMode = true;
        binding.graphicCard.setVisibility(View.GONE);
        binding.textSharingInput.setVisibility(View.VISIBLE);
        binding.count.setVisibility(View.VISIBLE);
    }

    // Text mode shares a link card; image mode shares a snapshot of the graphic card.
    public final void shareToPlatform(String platformName) {
        if (textMode) {
            ShareObj shareObject = new ShareObj();
            // Surrounding whitespace is trimmed, so a blank input falls back to the task's default
            // description.
            String inputText = binding.textSharingInput.getText().toString().trim();
            if (TextTimeUtils.isEmptyOrNull(inputText)) {
                shareObject.setContent(taskBean.getShareDesc());
            } else {
                shareObject.setContent(inputText);
            }
            shareObject.setImgUrl(taskBean.getShareImg());
            shareObject.setShareUrl(UrlBuilder.appendChanceParams(taskBean.getShareUrl(), "1", loginBean.id, 1));
            shareObject.setTitle(taskBean.getShareTitle());
            shareObject.setUserId(loginBean.id);
            shareObject.setPlatform(platformName);
            // Only this text-mode callback reports a completed share to the server; image shares
            // pass a null callback and report nothing.
            ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, shareObject, new ShareHelper.ShareCallback() {
                @Override
                public void onSuccess() {
                    BatteryRequestHelper.joinTaskOk((BaseActivity) mContext, loginBean.id, taskBean.getId(), taskBean.getType());
                }
            }, false);
        } else {
            // If capturing the card fails, a toast is shown and nothing is shared.
            Bitmap shareBitmap = BitmapUtils.captureView(binding.graphicCard, false);
            if (shareBitmap == null) {
                AppToast.showShort(mContext, "分享失败");
                return;
            }
            // Rounds the snapshot's corners by the same 5dp as the tab drawables.
            shareBitmap = BitmapUtils.toRoundCorner(shareBitmap, NavigationBarUtils.dpToPx(mContext, 5f));
            ShareObj shareObject = new ShareObj();
            shareObject.setImageData(shareBitmap);
            shareObject.setShareContentType(1);
            shareObject.setPlatform(platformName);
            ShareHelper.getInstance().shareWithCallback((BaseActivity) mContext, shareObject, null, false);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // getExtras() must not be null here, so the activity has to be opened through start.
        loginBean = BaseApplication.getInstance().getLoginBean();
        taskBean = (TaskListBean) getIntent().getExtras().getSerializable("bean");
        images = (List) getIntent().getExtras().getSerializable("images");
        ImageLoader.getInstance().loadImageAdaptive(binding.userIcon, loginBean.headimage);
        String nameText = loginBean.nickname;
        // Keeps the first eight characters; for example a ten-character nickname shows only its
        // first eight. The nickname must be non-null.
        if (nameText.length() > 8) {
            nameText = nameText.substring(0, 8);
        }
        binding.nameText.setText("专属推荐 | " + nameText);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle("分享");
        // A flag value of 1 hides the friends share button; any other value, or a missing task,
        // keeps it visible.
        if (taskBean != null && taskBean.getBattery_wxshare() == 1) {
            binding.shareWxText.setVisibility(View.GONE);
        } else {
            binding.shareWxText.setVisibility(View.VISIBLE);
        }
        setupShareCard();
        // The watcher is added before the description is filled in below, so the counter already
        // shows the description's length, for example "37/100个字" for a 37-character text.
        binding.textSharingInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null) {
                    binding.count.setText("0/100个字");
                } else {
                    binding.count.setText(s.toString().length() + "/100个字");
                }
            }
        });
        if (taskBean != null) {
            binding.textSharingInput.setText(taskBean.getShareDesc());
            binding.shareTitle.setText(taskBean.getShareTitle());
            binding.revenueText.setText("您的单次佣金预计收入为: " + PriceFormatter.formatPrice(NumberFormats.formatTwoDecimals(taskBean.getBounty())));
            // Without a picture to show, only text sharing is offered.
            switch (taskBean.getType()) {
                // These types take the card picture from the first entry of the images list.
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    // With no images, the mode tabs are hidden and text mode is forced.
                    if (images == null || images.isEmpty()) {
                        binding.shareTypeLayout.setVisibility(View.GONE);
                        switchToTextMode();
                    } else {
                        ImageLoader.getInstance().loadImageAdaptive(binding.sharePictures, (String) images.get(0));
                    }
                    break;
                // Type 1 takes its picture from the task's own image field instead.
                case 1:
                    if (TextTimeUtils.isEmptyOrNull(taskBean.getImg())) {
                        binding.shareTypeLayout.setVisibility(View.GONE);
                        switchToTextMode();
                    } else {
                        ImageLoader.getInstance().loadImageAdaptive(binding.sharePictures, taskBean.getImg());
                    }
                    break;
                // These types never offer image sharing. Types not listed keep both tabs and load
                // no picture.
                case 2:
                case 3:
                case 4:
                case 7:
                case 13:
                case 15:
                    binding.shareTypeLayout.setVisibility(View.GONE);
                    switchToTextMode();
                    break;
            }
        }
        binding.taskRuleText.setOnClickListener(this);
        binding.textSharingText.setOnClickListener(this);
        binding.imageSharingText.setOnClickListener(this);
        binding.shareWxText.setOnClickListener(this);
        binding.shareWxfText.setOnClickListener(this);
        binding.saveAlbumText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The two tab clicks do nothing when that mode is already active.
        if (v.getId() == R.id.task_rule_tv) {
            TaskRuleDialog dialog = new TaskRuleDialog(mContext);
            dialog.show();
        } else if (v.getId() == R.id.text_sharing_tv) {
            if (!textMode) {
                switchToTextMode();
            }
        } else if (v.getId() == R.id.image_sharing_tv) {
            if (textMode) {
                switchToImageMode();
            }
        } else if (v.getId() == R.id.share_wx_tv) {
            shareToPlatform(Wechat.NAME);
        } else if (v.getId() == R.id.share_wxf_tv) {
            shareToPlatform(WechatMoments.NAME);
        } else if (v.getId() == R.id.save_album_tv) {
            // Captures and rounds the card before asking for permission, so a failed capture never
            // triggers a permission prompt.
            Bitmap saveBitmap = BitmapUtils.captureView(binding.graphicCard, false);
            if (saveBitmap == null) {
                AppToast.showWithAppContext(Messages.saveFailed(), 2000);
                return;
            }
            saveBitmap = BitmapUtils.toRoundCorner(saveBitmap, NavigationBarUtils.dpToPx(mContext, 5f));
            // A separate variable is needed because saveBitmap is reassigned and the anonymous
            // callback can only capture an effectively final local.
            Bitmap finalBitmap = saveBitmap;
            PermissionUtils.requestAlbumPermission(this, "保存图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
                @Override
                public void onSuccess() {
                    showProgressDialog(Messages.processingHint());
                    // The file name is the local time to the second, so two saves in the same
                    // second write to the same path.
                    String strtime = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
                    savedImagePath = StorageDirs.getPictureDir().getPath() + File.separator + strtime + ".png";
                    // Both outcomes close the progress dialog opened just above, then show a
                    // toast.
                    ImageLoader.getInstance().saveBitmapAndScan(mContext, savedImagePath, finalBitmap, new ImageCallback() {
                        @Override
                        public void onFailure(Exception e) {
                            super.onFailure(e);
                            cancelProgressDialog();
                            AppToast.showWithAppContext(Messages.saveFailed(), 2000);
                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            super.onSuccess(bitmap);
                            cancelProgressDialog();
                            AppToast.showWithAppContext(Messages.savedToAlbum(), 2000);
                        }
                    });
                }

                // A denied permission ends the save with no message.
                @Override
                public void onFailed() {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

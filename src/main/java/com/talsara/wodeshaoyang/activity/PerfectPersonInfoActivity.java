/*
 * Shows and edits the signed-in user's profile, which covers avatar, nickname, signature, sex,
 * birthday and city, and sends the edited values to the server. initData reads the cached login
 * and member objects, initWidget wires the rows and starts a fetch, and dispatchNetResponse fills
 * the form from the fetched PersonalBean, which then becomes the baseline for change detection.
 * Row taps open dialogs or child screens; their results arrive in onActivityResult and are written
 * straight into the bound views. Avatar images go from camera or album to cropping and then to
 * ImageUploader, whose callback stores the uploaded URL. Saving compares the form with the
 * baseline, may show a review notice, and on success stores both objects, sends a local broadcast
 * and closes the screen.
 */
package com.talsara.wodeshaoyang.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.ebusiness.EBussinessAddressListActivity;
import com.talsara.wodeshaoyang.activity.user.SelectDefaultIconActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.CityBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.PersonalBean;
import com.talsara.wodeshaoyang.data.ProviceBean;
import com.talsara.wodeshaoyang.data.WheelItem;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;

import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.binding.PerfectPersonInfoBinding;
import app.dialog.AreaSelectDialog2;
import app.dialog.BottomMenuDialog;
import app.dialog.DateSelectDialog;
import dialog.DialogHelper;
import app.strings.CommonToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import helper.ImageUploader;
import app.util.NumberFormats;
import util.PermissionUtils;
import helper.PhoneUtils;
import app.util.UploadPaths;
import app.image2.ImageLoader;
import app.util2.TextTimeUtils;
import files.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own upload callback and as the click listener for every profile row except the copy
 * button. The fields below are shared by the fetch, edit, upload and save paths.
 */
public class PerfectPersonInfoActivity extends BaseTitleBarActivity2 implements ImageUploader.UploadCallback, View.OnClickListener {

    /**
     * Cached login object. syncLoginUser copies profile fields into it so the copy written back to
     * preferences matches the latest server data. When it is null or its id is blank, requests
     * send "0" as the user id.
     */
    public LoginBean loginUser;
    /**
     * Last profile taken from preferences or returned by the server. saveInfo and isUpdateInfo
     * compare the form against it, so only server responses replace it, never form edits.
     */
    public PersonalBean personalInfo;

    /*头像路径*/
    public String cameraFilePath;
    /*上传头像返回URL*/
    public String uploadedIconUrl = "";
    /**
     * Display labels indexed by sex code: entries 0, 1 and 2 map to codes "0", "1" and "2" in both
     * directions, so the array needs at least three entries.
     */
    public String[] sexOptions;

    /**
     * Shared by the sex menu and the avatar menu. Each item listener dismisses whichever dialog
     * this field holds at that moment.
     */
    public BottomMenuDialog selectDialog;
    /**
     * City chosen in the picker during this visit; its parent id is the province id. While it is
     * null, saving and change checks use the ids stored in personalInfo.
     */
    public CityBean selectedCity;

    /**
     * Pending review state sent with the update: 0 nothing new, 1 new avatar, 2 new nickname, 3
     * both, changed like two independent bits. For example, a cropped photo turns 0 into 1, a
     * later nickname edit turns 1 into 3, and then picking a default icon turns 3 into 2.
     */
    public int updateFlag = 0;

    public PerfectPersonInfoBinding binding;

    @Override
    public void setRootView() {
        // Every other method reaches the views through this binding.
        binding = PerfectPersonInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Reads each value from the views, maps the sex label back to a code through sexOptions, and
     * takes the province and city ids from the picker or the baseline. It rejects an empty
     * nickname and stops with a toast when all values equal personalInfo. Nothing happens until a
     * profile is available.
     */
    public final void saveInfo() {
        if (personalInfo == null) return;

        //获取信息
        String userId = (loginUser != null && !TextTimeUtils.isBlankString(loginUser.id)) ? loginUser.id : "0";
        // When nothing was uploaded in this visit, the request carries an empty icon string.
        String iconString = TextTimeUtils.isBlankString(uploadedIconUrl) ? "" : uploadedIconUrl;
        String nickName = binding.nicknameSettingTv.getText().toString().trim();
        String isign = binding.signContentTv.getText().toString().trim();
        if (nickName.isEmpty()) {
            AppToast.showShort(mContext, CommonToasts.nicknameEmpty());
            return;
        }
        String sexString = binding.sexNameTv.getText().toString().trim();
        String sex;

        // Any label other than sexOptions[1] or sexOptions[2], including sexOptions[0] or
        // unexpected text, becomes code "0".
        if (sexString.equals(sexOptions[1])) {
            sex = "1";
        } else if (sexString.equals(sexOptions[2])) {
            sex = "2";
        } else {
            sex = "0";
        }
        String birth = binding.ageSettingTv.getText().toString();

        String addr_province, addr_city;

        // A picker choice made in this visit overrides the stored province and city ids.
        if (selectedCity != null) {
            addr_province = selectedCity.getNparentid();
            addr_city = selectedCity.getNid();
        } else {
            addr_province = personalInfo.province_id;
            addr_city = personalInfo.city_id;
        }

        //去重
        if (iconString.equals(personalInfo.headimage) && nickName.equals(personalInfo.nickname)
                && isign.equals(personalInfo.isign) && sex.equals(String.valueOf(personalInfo.sex))
                && birth.equals(personalInfo.birthday) && addr_province.equals(personalInfo.province_id)
                && addr_city.equals(personalInfo.city_id)) {
            // Reached only when all seven values match. Sex is compared as text, so a stored sex
            // of 1 matches only the code "1".
            AppToast.showShort(mContext, CommonToasts.noInfoChanged());
            return;
        }

        //是否需要审核
        if (BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() == 1) {
            // When the server settings ask for review (getMembersSetinfo() equals 1) and a new
            // avatar or nickname is pending, the user must acknowledge a non-cancelable notice.
            // The request is sent only from its callback, and the return stops the direct call
            // below from sending a second request.
            if (updateFlag != 0) {
                DialogHelper.showNonCancelableDialog(mContext, "审核提醒", "知道了",
                        "为杜绝非法、不良信息的传播。平台已启动头像昵称审核机制。您的头像或昵称将在审核通过后才展示出来。在此之前，系统将为您分配默认的头像。", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                                updateInfo(userId, iconString, nickName, isign, sex, birth, addr_province, addr_city);
                            }
                        });
                return;
            }
        }
        // Reached when review is off or nothing is pending, so the request goes out at once.
        updateInfo(userId, iconString, nickName, isign, sex, birth, addr_province, addr_city);
    }

    /**
     * 加载重试
     */
    @Override
    public void LoadingFarlureClickCallBack() {
        // Retrying from the loading-failure view repeats the same fetch.
        loadPersonInfo();
    }

    @Override
    public void initUpload(int type) {
    }

    /**
     * @param url 仅限内部头像上传时调用
     */
    @Override
    public void onUploadSucced(String url) {
        // A returned URL is accepted only if it contains "upload". Only then is uploadedIconUrl
        // set and shown; otherwise the previous icon stays and the failure toast appears.
        if (url.contains("upload")) {
            uploadedIconUrl = url;
            ImageLoader.getInstance().loadImageAdaptive(binding.selfHeadImg, uploadedIconUrl);
            AppToast.showShort(mContext, CommonToasts.mineSelfUploadSuccess());
        } else {
            AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
        }
    }

    @Override
    public void onUploadError(String error) {
        // Upload errors only show a toast. uploadedIconUrl keeps its old value, while updateFlag
        // was already raised when the crop result started the upload.
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadProcess(int process) {
    }

    @Override
    public void onUploadFailed(int error) {
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    /**
     * Starts the profile fetch. loading() shows the loading state, and the reply arrives in
     * dispatchNetResponse as event 4097. Like saveInfo, it sends "0" when no usable login id
     * exists.
     */
    public final void loadPersonInfo() {
        String userId = (loginUser != null && !TextTimeUtils.isBlankString(loginUser.id)) ? loginUser.id : "0";
        // 获取个人资料
        loading();
        MineRemoteRequestHelper.getPersonInfo(this,userId);

    }

    /**
     * The right action saves. The left action goes through onBackPressed, so the unsaved-changes
     * prompt also covers the title-bar back button.
     */
    private void initTitleBar() {
            setTitle("我的资料");
        setRightTxt(getResources().getString(R.string.opeartor_save));
        setmOnRightClickListener(new TitleRightClickListener() {

            @Override
            public void onClick(View v) {
                saveInfo();
            }
        });
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Leaving with unsaved edits asks whether to save; with no edits the screen closes at
        // once.
        if (isUpdateInfo()) {
            showDelDialog();
        } else {
            finish();
        }
    }

    /**
     * Returns true when any form value differs from personalInfo, using the same mapping as
     * saveInfo. The avatar falls back to the stored headimage when nothing was uploaded, so an
     * untouched avatar counts as unchanged. Returns false before a profile is available.
     */
    private boolean isUpdateInfo() {
        if (personalInfo == null) return false;

        String userId = (loginUser != null && !TextTimeUtils.isBlankString(loginUser.id)) ? loginUser.id : "";
        String headImg = personalInfo.headimage;

	if (!TextTimeUtils.isBlankString(uploadedIconUrl)) {
            headImg = uploadedIconUrl;
	}

        String nickName = binding.nicknameSettingTv.getText().toString().trim();
        String isign = binding.signContentTv.getText().toString().trim();
        String sexString = binding.sexNameTv.getText().toString().trim();
        String sex = "";

        // Same label-to-code mapping as saveInfo, so both methods agree on which sex counts as
        // changed.
        if (sexString.equals(sexOptions[1])) {
            sex = "1";
        } else if (sexString.equals(sexOptions[2])) {
            sex = "2";
        } else {
            sex = "0";
        }
        String birth = binding.ageSettingTv.getText().toString();

        String addr_province="", addr_city="";

        if(selectedCity != null) {
            addr_province = selectedCity.getNparentid();
            addr_city = selectedCity.getNid();
        } else {
            if(personalInfo != null) {
                addr_province = personalInfo.province_id;
                addr_city = personalInfo.city_id;
            }
        }

        // One differing value is enough. For example, editing only the birthday makes birth differ
        // from personalInfo.birthday and returns true.
        if (!headImg.equals(personalInfo.headimage) || !nickName.equals(personalInfo.nickname)
                || !isign.equals(personalInfo.isign) || !sex.equals(String.valueOf(personalInfo.sex))
                || !birth.equals(personalInfo.birthday) || !addr_province.equals(personalInfo.province_id) || !addr_city.equals(personalInfo.city_id)) {
            return true;
        }
        return false;
    }

    /**
     * The save choice runs saveInfo, which can still stop on an empty nickname or unchanged data
     * and leave the screen open. The other choice closes the screen without saving.
     */
    private void showDelDialog() {
        PhoneUtils.Dialogs.confirmUserInfoSave(mContext,
                new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        saveInfo();
                    }
                }, new VoidCallback() {
                    @Override
                    public void onCallBack() {
                        finish();
                    }
                }
        );
    }

    /**
     * When review is off, the flag is reset to 0 before sending, so the request carries 0 whatever
     * was edited. The reply arrives in dispatchNetResponse as event 4098.
     */
    public final void updateInfo(final String userId, final String iconString, final String nickName, final String isign, final String sex, final String birth, final String addr_province, final String addr_city) {
        if (BaseApplication.getInstance().getHomeResult().getAbout().getMembersSetinfo() != 1) {
            updateFlag=0;
        }
        MineRemoteRequestHelper.updatePersonInfo(this,userId, iconString, nickName, isign, sex, birth, addr_province, addr_city,updateFlag);
    }

    /**
     * Writes the server profile into the views. Blank values, and the literal text "null" for
     * signature and nickname, are skipped, so those views keep their earlier text. A sex value
     * outside 0 to 2 leaves the label unchanged. The method then computes completion and applies
     * the review styling.
     */
    public final void fillPersonInfo(PersonalBean personalBean) {//填充个人资料数据
        if (!TextTimeUtils.isBlankString(personalBean.headimage)) {
            ImageLoader.getInstance().loadImageAdaptive(binding.selfHeadImg, personalBean.headimage);
        }
        if (!TextTimeUtils.isBlankString(personalBean.isign) && !personalBean.isign.equals("null")) {
            binding.signContentTv.setText(personalBean.isign);
        }

        if (!TextTimeUtils.isBlankString(personalBean.nickname) && !personalBean.nickname.equals("null")) {
            binding.nicknameSettingTv.setText(personalBean.nickname);
        }

        switch (personalBean.sex) {
            case 0:
                binding.sexNameTv.setText(sexOptions[0]);
                break;
            case 1:
                binding.sexNameTv.setText(sexOptions[1]);
                break;
            case 2:
                binding.sexNameTv.setText(sexOptions[2]);
                break;
        }
        if (!TextTimeUtils.isBlankString(personalBean.birthday)) {
            binding.ageSettingTv.setText(personalBean.birthday);
        }

        if (!TextTimeUtils.isBlankString(personalBean.province) && !TextTimeUtils.isBlankString(personalBean.city)) {
            binding.citySettingTv.setText(personalBean.province + "-" + personalBean.city);
        }

        // Counts how many of the six completion flags equal 1. The percentage formatter gets that
        // count over 6.00; for example, four set flags pass 4 of 6.
        int percet=0;
        if(personalBean.hiFlag==1){
            percet+=1;
        }
        if(personalBean.nnFlag==1){
            percet+=1;
        }
        if(personalBean.isFlag==1){
            percet+=1;
        }
        if(personalBean.seFlag==1){
            percet+=1;
        }
        if(personalBean.bdFlag==1){
            percet+=1;
        }
        if(personalBean.ctFlag==1){
            percet+=1;
        }

        // When a points reward is available, the hint explains it. Otherwise the hint is cleared
        // and the progress text is set here, but the block below overwrites that text whenever
        // fewer than six items are complete.
        if(personalBean.profileJifen>0){
            binding.bottomHintTv.setText("提示: 完善部分资料即可获取相应" + UploadPaths.getPointsName() + "奖励。每人最多可获取" + personalBean.profileJifen + UploadPaths.getPointsName() + "。每个用户仅限一次。");
        }else{
            binding.bottomHintTv.setText("");
            binding.infoProgressTv.setText(String.format(getString(R.string.forum_myself_info_finish),
                    NumberFormats.formatPercent(percet, 6.00, 2)) + UploadPaths.getPointsName());
        }

        // The progress line is hidden only when no reward remains and all six items are complete.
        // In every other case it is rebuilt from the count, with the reward phrase added when
        // profileJifen is positive.
        if(personalBean.profileJifen <=0 && percet==6 ){
            binding.infoProgressTv.setVisibility(View.GONE);
        }else{
            binding.infoProgressTv.setVisibility(View.VISIBLE);
            StringBuffer buffer = new StringBuffer();
            buffer.append("资料完成度"+NumberFormats.formatPercent(percet, 6.00, 2));
            if(personalBean.profileJifen > 0){
                buffer.append("完成个人资料即可获取");
                buffer.append(UploadPaths.getPointsName());
            }
            binding.infoProgressTv.setText(buffer);
        }

        // checkFlag uses the same encoding as updateFlag: 0 nothing under review, 1 avatar, 2
        // nickname, 3 both. Rows under review lose their arrow and use the dimmer text color.
        // Values outside 0 to 3 leave the views as they are.
        switch (personalBean.checkFlag) {
            case 0:
                binding.rightIv2.setVisibility(View.VISIBLE);	//审核通过的头像或昵称，有向右的箭头
                binding.arrowItem1.setVisibility(View.VISIBLE);
                binding.nicknameTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                binding.headPortraitTv.setTextColor(getResources().getColor(R.color.base_txt_one_color));
                break;

            case 1:
                //只是头像在审核中
                binding.arrowItem1.setVisibility(View.INVISIBLE);      //头像审核中，头像右边不显示箭头
                binding.headPortraitTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));		//保持审核中的状态显示
                break;

            case 2:
                //只是昵称在审核中
                binding.rightIv2.setVisibility(View.INVISIBLE);
                binding.nicknameTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));		//保持审核中的状态显示
                break;

            case 3:
                //头像、昵称都在审核中
                binding.rightIv2.setVisibility(View.INVISIBLE);
                binding.arrowItem1.setVisibility(View.INVISIBLE);
                binding.nicknameTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));		//保持审核中的状态显示
                binding.headPortraitTv.setTextColor(getResources().getColor(R.color.base_txt_three_color));		//保持审核中的状态显示
                break;
        }
    }

    @Override
    public void initData() {
        // Loads the cached objects so a baseline and a login id exist before the network reply.
        // sexOptions must be loaded before fillPersonInfo runs or any label is mapped to a code.
        super.initData();
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        personalInfo = (PersonalBean) mUserPreference.getObject("APP_MEMBER_KEY");
        sexOptions = getResources().getStringArray(R.array.self_sex);
    }

    @Override
    public void initWidget() {
        // Sets up the title bar, starts the fetch, and then registers this activity as the
        // listener for each editable row.
        super.initWidget();
        initTitleBar();
        loadPersonInfo();

        binding.nicknameItem.setOnClickListener(this);
        binding.signItem.setOnClickListener(this);
        binding.ageItem.setOnClickListener(this);
        binding.cityItem.setOnClickListener(this);
        binding.addressShowRl.setOnClickListener(this);
        binding.sexItem.setOnClickListener(this);
        binding.headItem.setOnClickListener(this);

        binding.copyInfoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the stored profile, not unsaved form edits, to the clipboard as plain
                // text. A missing signature, birthday or city becomes a not-set label. Sex 0 shows
                // unknown, 1 shows male, and any other value shows female.
                if(personalInfo == null)
                    return;

                ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                StringBuilder builder = new StringBuilder();
                builder.append("手机号:").append(personalInfo.mobile).append("\n");
                builder.append("头像:").append(personalInfo.headimage).append("\n");
                builder.append("昵称:").append(personalInfo.nickname).append("\n");
                builder.append("个性签名:").append(TextTimeUtils.isEmptyOrNull(personalInfo.isign) ? "未设置" : personalInfo.isign).append("\n");
                builder.append("性别:").append(personalInfo.sex == 0 ? "未知" : (personalInfo.sex == 1 ? "男" : "女")).append("\n");
                builder.append("生日:").append(TextTimeUtils.isEmptyOrNull(personalInfo.birthday) ? "未设置" : personalInfo.birthday).append("\n");
                if (!TextTimeUtils.isEmptyOrNull(personalInfo.province) && !TextTimeUtils.isEmptyOrNull(personalInfo.city)) {
                    builder.append("城市:").append(personalInfo.province);
                    //直辖市
                    if (!personalInfo.province.equals(personalInfo.city)) {
                        // For municipalities the province and city names are equal, so the name is
                        // written only once.
                        builder.append(personalInfo.city);
                    }
                } else {
                    builder.append("城市:").append("未设置");
                }
                ClipData clipData = ClipData.newPlainText("个人资料", builder.toString());
                manager.setPrimaryClip(clipData);
                AppToast.showShort(mContext, "已复制到剪切板");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 100, 101 and 102 are handled only on RESULT_OK. The default-icon,
        // signature and nickname screens are told apart by their result codes 201, 306 and 606,
        // not by request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100: {  // 拍照
                    // The camera wrote to the path chosen in captureImage, which may have been
                    // restored from saved state if the activity was recreated. The photo then goes
                    // to cropping under request 101.
                    if (!TextTimeUtils.isEmptyOrNull(cameraFilePath)) {
                        Intent intent = new Intent(this, CropImgActivity.class);
                        intent.putExtra("IMG_FILEPATH", cameraFilePath);
                        startActivityForResult(intent, 101);

                    } else {
                        AppToast.showShort(mContext, CommonToasts.mineSelfUpdatePathError());
                    }
                    break;
                }
                case 101: {  // 裁剪
                    // A crop result starts the upload at once and marks the avatar as pending
                    // review: 0 becomes 1 and 2 becomes 3, while 1 and 3 stay the same.
                    String filePath = data.getStringExtra("RESULT_DATA_FILEPATH");
                    if (filePath != null) {
                        uploadAvatar(filePath);
                        if (updateFlag == 0) {
                            updateFlag=1;		//你的头像在审核中
                        } else if (updateFlag == 2) {
                            updateFlag=3;		//你的头像和昵称都在审核中
                        }
                    }else{
                        AppToast.showShort(mContext, CommonToasts.mineSelfUpdatePathError());
                    }
                    break;
                }
                case 102: {  // 相册
                    // Turns the picked content Uri into a file path through the MediaStore DATA
                    // column. The cursor is closed in finally, and a null cursor or empty result
                    // leaves path null, which shows a toast.
                    String path = null;
                    Uri uri = data.getData();
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor actualImageCursor = getContentResolver().query(uri, proj, null, null, null);
                    try {
                        if (actualImageCursor != null && actualImageCursor.moveToFirst()) {
                            int actual_image_column_index = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            path = actualImageCursor.getString(actual_image_column_index);
                        }
                    } finally {
                        if (actualImageCursor != null) {
                            actualImageCursor.close();
                        }
                    }

                    if (!TextTimeUtils.isEmptyOrNull(path)) {
                        Intent intent = new Intent(this, CropImgActivity.class);
                        intent.putExtra("IMG_FILEPATH", path);
                        startActivityForResult(intent, 101);
                    } else {
                        AppToast.showShort(mContext, CommonToasts.fetchImageFailed());
                    }
                    break;
                }
            }
        } else if (resultCode == 201) {  // 选择默认头像
            // A chosen default icon is used directly as the icon URL without any upload. It clears
            // the avatar-pending bit: 1 becomes 0 and 3 becomes 2.
            String iconContent = data.getStringExtra("content_icon");
            if (!TextTimeUtils.isEmptyOrNull(iconContent)) {
                uploadedIconUrl = iconContent;
                //如果之前是头像在审核中,现在重新选择了个系统默认图片,那么即时显示出来
                ImageLoader.getInstance().loadImageAdaptive(binding.selfHeadImg, uploadedIconUrl);
                if (updateFlag == 1) {
                    updateFlag=0;
                } else if (updateFlag == 3) {
                    updateFlag=2;
                }

            } else {
                AppToast.showShort(mContext, CommonToasts.fetchImageFailed());
            }
        } else if (resultCode == 306) {    // 个性签名
            // The returned signature replaces the view text; review flags stay unchanged.
            String content = data.getExtras().getString("content");
            binding.signContentTv.setText(content);
        } else if (resultCode == 606) {    // 你的昵称
            // A new nickname sets the nickname-pending bit: 0 becomes 2 and 1 becomes 3.
            String content = data.getExtras().getString("real_name");
            binding.nicknameSettingTv.setText(content);
            if (updateFlag == 0) {
                updateFlag=2;
            } else if (updateFlag == 1) {
                updateFlag=3;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar row is blocked while checkFlag is 1 or 3, and the nickname row below while it
        // is 2 or 3, because the server still reports that item under review.
        if (v.getId() == R.id.head_item) {
            if (personalInfo != null && (personalInfo.checkFlag == 1 || personalInfo.checkFlag == 3)) {
                DialogHelper.showNonCancelableDialog(mContext, "头像在审核中", "知道了",
                        "您的头像还在审核中。审核结果出来后，您才能修改头像。", null);

            } else {
                showAvatarDialog();
            }
        } else if (v.getId() == R.id.nickname_item) {
            if (personalInfo != null && (personalInfo.checkFlag == 2 || personalInfo.checkFlag == 3)) {
                DialogHelper.showNonCancelableDialog(mContext, "昵称在审核中", "知道了",
                        "您的昵称还在审核中。审核结果出来后，您才能修改昵称。", null);

            } else {
                // The editor starts with the current nickname. Its answer comes back under result
                // code 606 in onActivityResult.
                Intent intent = new Intent(this, PhoneSettingActivity.class);
                intent.putExtra("flag", 606);
                intent.putExtra("content", binding.nicknameSettingTv.getText().toString().trim());
                startActivityForResult(intent, 606);
            }
        } else if (v.getId() == R.id.sign_item) {
            // The signature editor starts with the current text, and its answer comes back under
            // result code 306.
            Intent intent = new Intent(this, SignSettingActivity.class);
            String content = binding.signContentTv.getText().toString().trim();
            if(content == null)
                content = "";

            intent.putExtra("content", content);
            startActivityForResult(intent, 306);
        } else if (v.getId() == R.id.age_item) {
            // The date dialog starts from the current text, and an empty selection is ignored.
            DateSelectDialog dlg = new DateSelectDialog(mContext, binding.ageSettingTv.getText().toString(), new DateSelectDialog.OnDateSelectListener() {

                @Override
                public void onDateSelected(String date) {
                    if (!TextTimeUtils.isEmptyOrNull(date)) {
                        binding.ageSettingTv.setText(date);
                    }
                }
            });
            dlg.show();
        } else if (v.getId() == R.id.city_item) {

            // The picker preselects this visit's choice first, then the stored ids. Both stay null
            // when neither is known, so nothing is preselected.
            String provinceId = null;
            String cityId = null;

            if (selectedCity != null) {
                provinceId = selectedCity.getNparentid();
                cityId = selectedCity.getNid();
            } else if (personalInfo != null) {
                provinceId = personalInfo.province_id;
                cityId = personalInfo.city_id;
            }
            showCityPicker(provinceId, cityId);

        } else if (v.getId() == R.id.address_show_rl) {
            //登录后进入地址列表
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // The address list opens only from the login callback, so the user must be
                    // signed in first.
                    ActivityLauncher.startActivityClearTop(mContext, EBussinessAddressListActivity.class);
                }
            });
        } else if (v.getId() == R.id.sex_item) {
            // Only two choices are offered. The label text is stored and mapped back to a code on
            // save, so a choice yields code 1 or 2 only if its label equals sexOptions[1] or
            // sexOptions[2].
            selectDialog = new BottomMenuDialog.Builder(this)
                    .setTitle(this.getResources().getString(R.string.dialog_item_sex_update_tag))
                    .addItem(this.getResources().getString(R.string.dialog_item_boy_tag), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            binding.sexNameTv.setText(PerfectPersonInfoActivity.this.getResources().getString(R.string.dialog_item_boy_tag));
                            selectDialog.dismiss();
                        }
                    })
                    .addItem(this.getResources().getString(R.string.dialog_item_girl_tag), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            binding.sexNameTv.setText(PerfectPersonInfoActivity.this.getResources().getString(R.string.dialog_item_girl_tag));
                            selectDialog.dismiss();
                        }
                    })
                    .create();
            selectDialog.show();
        }
    }

    /**
     * Builds a three-item menu. Default icons use request 103 and answer with result code 201; the
     * album uses request 102 and the camera request 100.
     */
    private void showAvatarDialog() {
        selectDialog = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_select_default), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityLauncher.startActivityForResultWithBundle(PerfectPersonInfoActivity.this, SelectDefaultIconActivity.class,
                                null, 103);
                        selectDialog.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickFromAlbum();
                        selectDialog.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        captureImage();
                        selectDialog.dismiss();
                    }
                })
                .create();
        selectDialog.show();
    }

    private void pickFromAlbum() {
        // The album opens only after permission is granted; a denial is ignored without any
        // message.
        PermissionUtils.requestAlbumPermission(PerfectPersonInfoActivity.this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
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

    private void captureImage() {
        PermissionUtils.requestCameraPermission(PerfectPersonInfoActivity.this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                // A null storage directory means no file can be created, so the user gets a
                // storage toast instead.
                File cameraFile = FileUtils2.getStorageDir(mContext, false);

                if (cameraFile != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The time-based name gives each capture a new file. The path is stored before
                    // launch so onActivityResult and onSaveInstanceState can find it.
                    String filename = System.currentTimeMillis() + ".png";
                    File myCaptureFile = new File(cameraFile, filename);
                    cameraFilePath = myCaptureFile.getPath();

                    Uri imageUri;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // 通过 FileProvider 提供文件 Uri
                        imageUri = FileProvider.getUriForFile(PerfectPersonInfoActivity.this.mContext, "com.talsara.wodeshaoyang.provider", myCaptureFile);
                    } else {
                        imageUri = Uri.fromFile(myCaptureFile);
                    }

                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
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

    /**
     * 上传头像
     *
     * @param localPath 文件路径
     */
    private void uploadAvatar(String localPath) {
        // The uploader is a shared instance, so the callback is set again before each upload to
        // route the result back to this activity. The request parameters and the file field name
        // are fixed.
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadCallback(this);
        Map<String, String> params = new HashMap<>();
        params.put("account_id", String.valueOf(ServerIds.appIdA));
        params.put("fr", "chat_icon");
        params.put("check", "nocheck");
        uploader.uploadWithCompress(localPath, "Filedata", UploadPaths.getUploadUrl(), params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Fills the path only when the field is still empty, taking the value onSaveInstanceState
        // stored.
        if (TextUtils.isEmpty(cameraFilePath)) {
            cameraFilePath = savedInstanceState.getString("filePath");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path if the activity is recreated while the camera app is open.
        outState.putString("filePath", cameraFilePath);
    }

    @Override
    public void dispatchNetResponse(String actionId, int event, String responseDesc, Object resultObj) {
        super.dispatchNetResponse(actionId, event, responseDesc, resultObj);
        // Every response, success or failure, dismisses the progress dialog before branching on
        // the event.
        cancelProgressDialog();

        switch (event) {
            case 4097 : {  //获取个人资料
                // An actionId of "500" is the branch that keeps the result. It becomes the new
                // baseline, the login object is synced, the form is filled, and both objects are
                // stored under the same keys initData reads.
                if ("500".equals(actionId)) {
                    personalInfo = (PersonalBean) resultObj;
                    loadSuccess();
                    if (personalInfo != null) {
                        //同步登录信息并保存
                        syncLoginUser();
                        fillPersonInfo(personalInfo);
                        mUserPreference.putObject(loginUser, "APP_USER_KEY");
                        mUserPreference.putObject(personalInfo, "APP_MEMBER_KEY");
                        mAppcation.setLoginBean(loginUser);
                    }
                } else if ("-1".equals(actionId)) {
                    // An actionId of "-1" shows a network toast and the failure view. Any other
                    // value shows the server message or a default text.
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure();
                } else {
                    String msg = AppHelper.getMessageOrDefault(this, Messages.loadDataFailed(), resultObj);
                    loadFailure(msg);
                }

                break;
            }
            case 4098 : {  //更新个人资料
                // Here actionId is compared as a number. On "500" the returned bean becomes the
                // new baseline, and the success toast gets points and experience appended when
                // they are positive.
                if (Integer.parseInt(actionId) == 500) {
                    personalInfo = (PersonalBean) resultObj;
                    if (personalInfo != null) {
                        syncLoginUser();
                    }

                    StringBuilder builder = new StringBuilder();
                    builder.append(getString(R.string.toast_update_success));

                    // addJIfen is parsed with Double.valueOf, so "0" or a negative value adds
                    // nothing to the toast.
                    if(personalInfo != null && !TextTimeUtils.isEmptyOrNull(personalInfo.addJIfen) && Double.valueOf(personalInfo.addJIfen) > 0){
                        builder.append(",").append("获得").append(personalInfo.addJIfen).append(UploadPaths.getPointsName()) ;
                    }

                    if(personalInfo != null && !TextTimeUtils.isEmptyOrNull(personalInfo.addEmpiric) && Double.valueOf(personalInfo.addEmpiric) > 0){
                        builder.append(",").append("获得").append(personalInfo.addEmpiric).append("经验") ;
                    }

                    AppToast.showShort(mContext, builder.toString());

                    //刷新登录数据,刷新会员卡数据
                    mUserPreference.putObject(loginUser, "APP_USER_KEY");
                    mUserPreference.putObject(personalInfo, "APP_MEMBER_KEY");
                    mAppcation.setLoginBean(loginUser);

                    // The local broadcast goes out only after both objects are stored and the
                    // application's login bean is updated; then the screen closes.
                    Intent broad = new Intent("csl.loginchangstate.broadcast");
                    //发送登录状态变更广播
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(broad);

                    finish();
                } else if ("-1".equals(actionId)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(this, Messages.operationFailed(), resultObj);
                }
                break;
            }
        }
    }

    /**
     * Copies the profile fields shared with the login object. It does nothing when loginUser is
     * null. Only these nine fields are copied.
     */
    public final void syncLoginUser() {
        // Called after each fetch or update that keeps a result, before loginUser is written to
        // preferences and handed to the application.
        if (loginUser == null) return;
        loginUser.headimage = personalInfo.headimage;
        loginUser.nickname = personalInfo.nickname;
        loginUser.isign = personalInfo.isign;
        loginUser.sex = personalInfo.sex;
        loginUser.birthday = personalInfo.birthday;
        loginUser.province_id = personalInfo.province_id;
        loginUser.city_id = personalInfo.city_id;
        loginUser.city = personalInfo.city;
        loginUser.forbid = personalInfo.forbid;
    }

    public final void showCityPicker(String provinceId, String cityId) {
        // Turns the application's area list into wheel items: one item per province, and for each
        // province a city list keyed by the province id. Items that match the passed ids are
        // marked selected. A null or empty area list passes null lists to the dialog.
        List<ProviceBean> pcarr = BaseApplication.getInstance().getAreaList();

        List<WheelItem> proviceList = null;
        Map<String, List<WheelItem>> cityMap = null;

        if (pcarr != null && !pcarr.isEmpty()) {
            cityMap = new HashMap<>();
            proviceList = new ArrayList<>();
            for (ProviceBean item : pcarr) {
                WheelItem wp = new WheelItem();
                wp.setId(item.getNid());
                wp.setValue(item.getFullname());
                if (provinceId != null && provinceId.equals(item.getNid())) {
                    wp.setIssel(true);
                }
                proviceList.add(wp);

                List<CityBean> cities = item.getCity();
                if (cities != null && !cities.isEmpty()) {
                    List<WheelItem> citeList = new ArrayList<>();
                    for (CityBean city : cities) {
                        WheelItem wc = new WheelItem();
                        wc.setId(city.getNid());
                        wc.setValue(city.getFullName());
                        if (cityId != null && cityId.equals(city.getNid())) {
                            wc.setIssel(true);
                        }
                        citeList.add(wc);
                    }
                    // A province with no cities gets no entry in the map.
                    cityMap.put(wp.getId(), citeList);
                }
            }
        }

        AreaSelectDialog2 areaSd = new AreaSelectDialog2(mContext, new AreaSelectDialog2.OnAreaSelectedListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onAreaSelected(WheelItem province, WheelItem city, WheelItem area) {
                // The choice is kept only in selectedCity and the label, and nothing is sent until
                // save. The province id goes into nparentid, which saveInfo and isUpdateInfo read
                // back as the province.
                CityBean cityBean = new CityBean();
                cityBean.setNid(city.getId());
                cityBean.setNparentid(province.getId());
                cityBean.setFullName(city.getValue());
                selectedCity = cityBean;
                binding.citySettingTv.setText(province.getValue() + "-" + city.getValue());
            }
        }, proviceList, cityMap, null);
        areaSd.show();
    }
}

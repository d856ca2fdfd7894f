/*
 * Runs the company-certification screen for recruiting. It loads the signed-in user's stored
 * certification record, fills the form, and lets the user submit or resubmit it. initWidget wires
 * the views and calls initStatusViews, which draws the screen for certType through
 * refreshStatusView and then requests the record. dispatchNetResponse receives both the read reply
 * and the submit reply, keyed by request id. submit validates the form, then either uploads a
 * newly picked licence picture through ImageUploader, whose onUploadSucced goes on to
 * submitCertification, or posts at once when licensePicPath already holds an uploaded path.
 * imageItems and licensePicPath together decide whether an upload is still needed, and areaIndex,
 * sizeIndex and selectedJobLabels carry the picker choices into the request.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.KeFuActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.forum.ForumPublishContentImgsItem;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitCertificationBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.widget.BottomSingItemEntity;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.dialog.RecruitJobLabelDialog;
import app.dialog.SingleSelectDialog;

import app.binding.RecruitCertificationInfoLayoutBinding;
import app.callback.VoidCallback;
import app.config.ServerIds;
import app.event.KeyedObject;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.storage.FileUtils2;
import app.strings.CommonToasts;
import app.strings.JobPostToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.DialogHelper;
import app.util.GifUtils;
import app.util.ImageUploader;
import app.util.PermissionUtils;
import app.util.RecruitListHelper;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;


import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
/**
 * Implements ImageUploader.UploadListener because uploadLicenseImage registers this activity on
 * the uploader, so upload results come back through the onUpload callbacks at the end of the
 * class.
 */
public class RecruitCertificationInfoActivity extends BaseTitleBarActivity2 implements ImageUploader.UploadListener {
    /**
     * Assigned in setRootView; initWidget and every later method reach the views only through it.
     */
    public RecruitCertificationInfoLayoutBinding binding;
    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Read from the "certfification_type" intent extra with a default of 0, and changed to 1 after
     * a successful submission. refreshStatusView and bindServiceClick branch on its current value.
     */
    public int certType;//状态，0未认证，1审核中，2已通过，其他为未通过

    /**
     * Set from the read reply. submitCertification passes its id, so a submission needs the read
     * request to have succeeded first.
     */
    public RecruitCertificationBean certification;
    /**
     * Inflated only when certType is 0; for any other state it stays uninflated.
     */
    public ViewStub noLayoutStub;

    public LoginBean loginUser;

    /**
     * Holds at most one locally picked licence image, newest at index 0. Being non-empty while
     * licensePicPath is null means submit must upload it first.
     */
    public List imageItems = new ArrayList<>();
    public List selectedJobLabels = new ArrayList<>();//选中的行业
    /**
     * Stays null until the read reply arrives, and showAreaPicker does nothing while it is null or
     * empty.
     */
    public List areaItems;
    /**
     * Starts as an empty list in initWidget and is replaced from the read reply.
     */
    public List sizeItems;
    public List industryItems;//所有行业标签
    /**
     * -1 means no region is chosen, and submit refuses to continue in that case. It is otherwise
     * an index into areaItems, set by the picker or by matching the stored record.
     */
    public int areaIndex = -1;
    /**
     * Not checked by submit; it is sent as is and stays -1 when no size was chosen or matched.
     */
    public int sizeIndex  = -1;

    /**
     * Kept in a field so the dialog's own item listeners can dismiss it after starting the camera
     * or the album.
     */
    public BottomMenuDialog photoDialog;
    /**
     * Set just before the camera is launched and read back in onActivityResult to locate the
     * captured file.
     */
    public String cameraImagePath;
    /**
     * A quarter of the screen width, for example 1080 / 4 = 270. It is used both as the licence
     * thumbnail's side and as the target size for scaling a camera photo.
     */
    public int imageSize;

    /**
     * These values are captured by submit after validation so submitCertification, possibly called
     * later from onUploadSucced, sends exactly what was checked.
     */
    public String companyName;//公司名称
    public String licenseNumber;//营业执照号
    public String licensePicPath;//营业执照图片路径
    public String address;//地址
    public String contactName;//联系人名称
    public String contactPhone;//联系人号码
    /**
     * Company description taken from the limit layout; submit does not validate it, so it may be
     * empty.
     */
    public String contentText;


    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getString(R.string.recruit_compay_auth_title));
        setmOnLeftClickListener(new TitleLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
        initTheme();
        // The key must match the one written in launch, spelling included.
        certType = getIntent().getIntExtra("certfification_type", 0);
        sizeItems = new ArrayList<>();
        industryItems = new ArrayList<>();
        // May be null. loadCertification then sends no request, and the image helpers fall back to
        // a fixed file name.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        imageSize = BaseApplication.screenWidth / 4;
        binding.recruitBusinessLicencePictureIv.getLayoutParams().width = imageSize;
        binding.recruitBusinessLicencePictureIv.getLayoutParams().height = imageSize;
        // The form starts hidden. initStatusViews shows it at once for non-zero states, or after
        // the apply button is tapped for state 0.
        binding.recruitCertificationYesLayout.setVisibility(View.GONE);
        noLayoutStub = (ViewStub) findViewById(R.id.recruit_certification_no_layout);
        binding.recruitCompanyDescriptionLayout.setLimitLayoutBgColor(getResources().getColor(android.R.color.white));
        // The description input is capped at 500 characters.
        binding.recruitCompanyDescriptionLayout.setMaxInputNum(500);
        binding.recruitCompanyDescriptionLayout.setEditTextWidth(BaseApplication.screenWidth);
        binding.recruitCompanyDescriptionLayout.setEditTextColor(getResources().getColor(R.color.base_txt_one_color));
        binding.recruitCompanyDescriptionLayout.setEditHintText(getResources().getString(R.string.recruit_company_description_hint));
        binding.recruitCompanyDescriptionLayout.setEditHintTextColor(getResources().getColor(R.color.base_txt_three_color));
        limitViewWidths();
        // Runs after the views are configured because it may enable or disable them and also fires
        // the network load.
        initStatusViews();

        binding.recruitCompanyAddressAreaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker();
            }
        });
        binding.recruitCompanyAddressAreaEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaPicker();
            }
        });
        binding.recruitCompanyIndustryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIndustryPicker();
            }
        });
        binding.recruitCompanyIndustryEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIndustryPicker();
            }
        });
        binding.recruitCertificationSubmitBtnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        binding.recruitCompanySizeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSizePicker();
            }
        });
        binding.recruitCompanyEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSizePicker();
            }
        });
        binding.recruitBusinessLicencePictureIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoDialog();
            }
        });
    }

    /**
     * Converts 10 dp to pixels and passes it in the second and fourth padding slots of the submit
     * button's rounded background.
     */
    private void initTheme(){
        int dp10 = NavigationBarUtils.dpToPx(this, 10);
        ViewStyles.applyBackgroundPaddedRadius(binding.recruitCertificationSubmitBtnTv, 0, dp10, 0, dp10);
    }

    //初始状态
    private void initStatusViews() {
        // For an unverified user the apply prompt is inflated from the stub, and its button
        // reveals the form. onBackPressed can hide the form again.
        if (certType == 0) {//需要加载此view
            noLayoutStub.inflate();
            ((TextView) findViewById(R.id.recruit_apply_certification_btn_tv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.recruitCertificationYesLayout.setVisibility(View.VISIBLE);
                }
            });
            binding.recruitCertificationSubmitBtnTv.setVisibility(View.VISIBLE);
        } else {
            binding.recruitCertificationSubmitBtnTv.setVisibility(View.GONE);
            binding.recruitCertificationYesLayout.setVisibility(View.VISIBLE);
        }
        // refreshStatusView resets the submit button's visibility again, so the visibility set
        // above matters only where that method leaves it alone.
        refreshStatusView();
        loadCertification();
    }

    //载入信息
    private void loadCertification() {
        // Without a signed-in user, no loading state is shown and no request is made.
        if (loginUser != null) {
            loading();
            // The reply arrives in dispatchNetResponse under id 593939.
            RecruiRequestHelper.recruitWorkCompanyRead(this, loginUser.id);
        }
    }

    /**
     * Starts this activity with certType in the bundle under the same key initWidget reads.
     */
    public static void launch(Context context, int certType) {
        Bundle bundle = new Bundle();
        bundle.putInt("certfification_type", certType);
        ActivityLauncher.startActivityWithBundle(context, RecruitCertificationInfoActivity.class, bundle);
    }

    //从相机获得照片
    private void camera() {
        // After camera permission is granted, creates a file named from the current time in
        // milliseconds in the photo directory, records its path, and launches the capture with
        // request code 1001, which onActivityResult handles.
        PermissionUtils.requestCameraPermission(RecruitCertificationInfoActivity.this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                File pictureParentFile = FileUtils2.getPhotoDir(mContext, false);
                if (pictureParentFile != null) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    String picutrFileName = System.currentTimeMillis() + ".png";
                    File picutreFile = new File(pictureParentFile, picutrFileName);
                    cameraImagePath = picutreFile.getPath();
                    Uri imageUri;
                    // From Android N on, a FileProvider content URI is used because plain file
                    // URIs cannot be shared with another app there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", picutreFile);
                    } else {
                        imageUri = Uri.fromFile(picutreFile);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    startActivityForResult(intent, 1001);
                } else {
                    // A null photo directory leads to a storage toast and no launch.
                    AppToast.showShort(mContext, Messages.storageInsufficient());
                }
            }

            // A denied permission is ignored without any message.
            @Override
            public void onFailed() {

            }
        });
    }

    //从相册选择图片
    private void selectPhoto() {
        // After album permission is granted, opens the photo picker with the argument 1 and hands
        // whatever it returns to the list overload of resultForImages.
        PermissionUtils.requestAlbumPermission(RecruitCertificationInfoActivity.this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                PhotoSelectDialog photoSelectDialog = new PhotoSelectDialog(mContext, 1, new PhotoSelectDialog.SelectCallback() {
                    @Override
                    public void onGetSuccess(List files) {
                        resultForImages(files);
                    }
                });
                photoSelectDialog.show();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    @Override
    public void LoadingFarlureClickCallBack() {
        loadCertification();
    }

    //显示选择照片弹框
    public void showPhotoDialog() {
        // The builder's listeners close the dialog through the photoDialog field, so the field
        // must be assigned before any item is tapped.
        photoDialog = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectPhoto();
                        photoDialog.dismiss();
                    }
                })
                .addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        camera();
                        photoDialog.dismiss();
                    }
                })
                .create();
        photoDialog.show();
    }

    //选择地区
    public void showAreaPicker() {
        // A no-op until fillCertificationData has built the area list from the read reply.
        if (areaItems == null || areaItems.size() == 0) {
            return;
        }
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(mContext, areaItems, getResources().getString(R.string.recruit_company_address_area), new SingleSelectDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int selIndex) {
                // The index is stored because submit maps it back to the area's id, not to the
                // displayed name.
                areaIndex = selIndex;
                binding.recruitCompanyAddressAreaEdit.setText(((BottomSingItemEntity) areaItems.get(selIndex)).itemName);
            }
        });
        singleSelectDialog.show();
    }

    //选择行业
    public void showIndustryPicker() {
        // industryItems is filled only from a read reply with a non-empty industry list, so the
        // picker cannot open before that.
        if (industryItems.size() == 0) {
            return;
        }
        RecruitJobLabelDialog labelSelectDialog = new RecruitJobLabelDialog(mContext, industryItems, new RecruitJobLabelDialog.OnJobLabelSelectListener() {
            @Override
            public void onJobLabelsSelected(List list) {
                // The dialog's list replaces the current selection outright and is then rendered
                // by refreshJobLabelText.
                selectedJobLabels = list;
                refreshJobLabelText();
            }
        }, 3);
        labelSelectDialog.show();
    }

    //选择公司规模
    public void showSizePicker() {
        // Unlike the area picker there is no empty check, so before the read reply the dialog
        // opens on the empty list from initWidget.
        SingleSelectDialog singleSelectDialog = new SingleSelectDialog(mContext, sizeItems, getString(R.string.recruit_company_size), new SingleSelectDialog.ItemSelectListener() {
            @Override
            public void onItemSelected(int selIndex) {
                sizeIndex = selIndex;
                binding.recruitCompanyEdit.setText(((BottomSingItemEntity)sizeItems.get(selIndex)).itemName);
            }
        });
        singleSelectDialog.show();
    }

    @Override
    public void dispatchNetResponse(String result, int id, String errorLog, Object bodyObject) {
        super.dispatchNetResponse(result, id, errorLog, bodyObject);
        switch (id){
            case 593938://提交认证信息
                // The progress dialog opened in submit closes on every outcome of the post.
                cancelProgressDialog();
                if (result.equals("500")){
                    // Posts a KeyedObject with a null payload and key 1052695 on the default
                    // EventBus so subscribers elsewhere can react to the submission.
                    EventBus.getDefault().post(new KeyedObject(null, 1052695));
                    DialogHelper.Dialogs.showReviewSuccess(mContext, new VoidCallback() {
                        @Override
                        public void onCallBack() {
                            // The state moves to 1 only when the dialog callback fires;
                            // refreshStatusView then draws the read-only in-review screen.
                            certType = 1;
                            refreshStatusView();
                        }
                    });
                }else if (result.equals("-1")){
                    AppToast.showShort(mContext, Messages.loadFailedCheckNetwork());
                }else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), bodyObject);
                }
                break;
            case 593939://读取认证信息
                if (result.equals("500")){
                    loadSuccess();
                    // The cast requires the read reply's body to be a RecruitCertificationBean.
                    certification = (RecruitCertificationBean) bodyObject;
                    fillCertificationData();
                }else if(result.equals("-1")){
                    loadFailure(Messages.loadFailedCheckNetwork());
                }else {
                    loadFailure();
                }
                break;
        }
    }

    //绑定点击事件
    public final void bindServiceClick() {
        binding.recruitRemindRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 opens customer service. In state 1 the right text is hidden, so this
                // branch serves only the approved and rejected states.
                if (certType == 0) {
                    //进入客服页面
                    ActivityLauncher.startActivityClearTop(mContext, KeFuActivity.class);
                } else {
                    //进入编辑状态
                    binding.recruitCompanyDescriptionLayout.setLimitNumVisibleBoolean(true);
                    // Editing is entered without changing certType, so the label, arrows and form
                    // are switched by hand here.
                    setArrowsVisible(true);
                    binding.recruitCertificationSubmitBtnTv.setVisibility(View.VISIBLE);
                    binding.recruitRemindLayout.setVisibility(View.GONE);
                    enableForm();
                }
            }
        });
    }

    //刷新界面
    public final void refreshStatusView() {
        binding.recruitRemindLayout.setVisibility(View.VISIBLE);
        binding.recruitCertificationSubmitBtnTv.setVisibility(View.GONE);
        switch (certType) {
            case 0:
                enableForm();
                binding.recruitCertificationSubmitBtnTv.setVisibility(View.VISIBLE);
                binding.recruitRemindTv.setText("填写资料太麻烦?联系客服帮你搞定");
                binding.recruitRemindStateTv.setVisibility(View.GONE);
                // The state label is hidden in this case, yet its background is still reset.
                binding.recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                binding.recruitRemindRightTv.setVisibility(View.VISIBLE);
                binding.recruitRemindRightTv.setText("联系客服");
                binding.recruitCompanyDescriptionLayout.setLimitNumVisibleBoolean(true);
                setArrowsVisible(true);
                break;
            case 1:
                disableForm();
                binding.recruitRemindTv.setText("您的资料正在");
                binding.recruitRemindStateTv.setText("审核中");
                binding.recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                binding.recruitRemindRightTv.setVisibility(View.GONE);
                binding.recruitCompanyDescriptionLayout.setLimitNumVisibleBoolean(false);
                setArrowsVisible(false);
                break;
            case 2:
                disableForm();
                binding.recruitRemindTv.setText("您的资料审核");
                binding.recruitRemindStateTv.setText("已通过");
                binding.recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.green_15));
                binding.recruitRemindRightTv.setVisibility(View.VISIBLE);
                binding.recruitRemindRightTv.setText("变更");
                binding.recruitCompanyDescriptionLayout.setLimitNumVisibleBoolean(false);
                setArrowsVisible(false);
                break;
            default:
                disableForm();
                binding.recruitRemindTv.setText("您的资料审核");
                binding.recruitRemindStateTv.setText("未通过");
                binding.recruitRemindStateTv.setBackgroundColor(mContext.getResources().getColor(R.color.base_txt_three_color));
                binding.recruitRemindRightTv.setVisibility(View.VISIBLE);
                binding.recruitRemindRightTv.setText("修改");
                binding.recruitCompanyDescriptionLayout.setLimitNumVisibleBoolean(false);
                setArrowsVisible(false);
                break;
        }
        bindServiceClick();
    }

    //给view赋值
    private void fillCertificationData() {
        if (certification != null) {
            areaItems = RecruitListHelper.buildNonZeroAreaItems(certification.workarealist);
            sizeItems = RecruitListHelper.buildIndexItems(certification.scalelist);
            //赋值公司地区
            if (certification.workarea != null && certification.workarea.size() > 0) {
                for (int a = 0; a < certification.workarea.size(); a++) {
                    for (int b = 0; b < areaItems.size(); b++) {
                        // Stored area ids are strings and item ids are turned into strings by
                        // adding "", so the comparison is on text.
                        if (certification.workarea.get(a).i.equals(((BottomSingItemEntity)areaItems.get(b)).id+"")) {
                            areaIndex = b;
                            binding.recruitCompanyAddressAreaEdit.setText(((BottomSingItemEntity)areaItems.get(b)).itemName);
                            break;
                        }
                    }
                }
            }

            //公司规模
            if (!TextTimeUtils.isEmptyOrNull(certification.scale)) {
                // The stored size is matched by display name, not by id, and the match is flagged
                // isCheck on its entry.
                for (int a = 0; a < sizeItems.size(); a++) {
                    if (((BottomSingItemEntity)sizeItems.get(a)).itemName.equals(certification.scale)) {
                        sizeIndex = a;
                        ((BottomSingItemEntity)sizeItems.get(a)).isCheck = true;
                        binding.recruitCompanyEdit.setText(((BottomSingItemEntity)sizeItems.get(sizeIndex)).itemName);
                        break;
                    }
                }
            }

            //行业标签
            List mSubLists = new ArrayList();
            if (certification.industrychild != null && certification.industrychild.size() > 0) {
                mSubLists.addAll(certification.industrychild);
            }
            if (certification.industrylist != null && certification.industrylist.size() > 0) {
                // The selection is rebuilt from every sub-label the server marked tmpselected,
                // across all parent labels.
                selectedJobLabels = new ArrayList();
                for (RecruitJobLabelBean mItem : certification.industrylist) {
                    if (mItem.subs != null) {
                        for (RecruitJobLabelSubBean mItem2 : mItem.subs) {
                            if (mItem2.tmpselected) {
                                selectedJobLabels.add(mItem2);
                            }
                        }
                    }
                }
                industryItems.addAll(certification.industrylist);
                // industryItems is appended to and then replaced by filterLabelsWithSubs, whose
                // result is what the industry picker receives.
                industryItems = RecruitListHelper.filterLabelsWithSubs(industryItems);
                refreshJobLabelText();
            }

            //公司名称
            if (!TextTimeUtils.isEmptyOrNull(certification.companyName)){
                binding.recruitCetfinfoCompanyNameEdit.setText(certification.companyName);
            }
            //营业执照号
            if (!TextTimeUtils.isEmptyOrNull(certification.licenseNumber)){
                binding.recruitBusinessNumRegitEdit.setText(certification.licenseNumber);
            }
            //地址
            if (!TextTimeUtils.isEmptyOrNull(certification.address)){
                binding.recruitCompanyDetailAddressEdit.setText(certification.address);
            }
            //联系人
            if (!TextTimeUtils.isEmptyOrNull(certification.contactname)){
                binding.recruitCetfinfoContactsEdit.setText(certification.contactname);
            }
            //联系方式
            if (!TextTimeUtils.isEmptyOrNull(certification.mobile)){
                binding.recruitCetfinfoContactsPhoneEdit.setText(certification.mobile);
            }
            //公司介绍
            if (!TextTimeUtils.isEmptyOrNull(certification.content)){
                binding.recruitCompanyDescriptionLayout.setEditText(certification.content);
            }
            //营业执照图片
            if (!TextTimeUtils.isEmptyOrNull(certification.licensePic)){
                imageLoader.loadImageAdaptive(binding.recruitBusinessLicencePictureIv, certification.licensePic);
                // Holding the server path makes submit skip the upload unless a newly picked image
                // clears it.
                licensePicPath = certification.licensePic;
            }
        }
    }

    //设置编辑状态
    private void enableForm(){
        setFormEnabled(true);
    }

    //设置表单的可用性
    public final void disableForm() {
        setFormEnabled(false);
    }

    /**
     * The description layout is toggled through setEditFocus; the other views use setEnabled.
     */
    public final void setFormEnabled(boolean enabled) {
        binding.recruitCetfinfoCompanyNameEdit.setEnabled(enabled);
        binding.recruitBusinessNumRegitEdit.setEnabled(enabled);
        binding.recruitBusinessLicencePictureIv.setEnabled(enabled);
        binding.recruitCompanyAddressAreaLayout.setEnabled(enabled);
        binding.recruitCompanyDetailAddressEdit.setEnabled(enabled);
        binding.recruitCetfinfoContactsEdit.setEnabled(enabled);
        binding.recruitCetfinfoContactsPhoneEdit.setEnabled(enabled);
        binding.recruitCompanyEdit.setEnabled(enabled);
        binding.recruitCompanySizeLayout.setEnabled(enabled);
        binding.recruitCompanyIndustryEdit.setEnabled(enabled);
        binding.recruitCompanyIndustryLayout.setEnabled(enabled);
        binding.recruitCompanyAddressAreaEdit.setEnabled(enabled);
        binding.recruitCompanyDescriptionLayout.setEditFocus(enabled);
    }

    //根据选中的行业刷新显示
    private void refreshJobLabelText() {
        // Joins each selected positionName followed by a space, so labels A and B display as "A B
        // " with a trailing space.
        if (selectedJobLabels == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // The unchecked cast requires every selected entry to be a RecruitJobLabelSubBean.
        for (RecruitJobLabelSubBean item : (List<RecruitJobLabelSubBean>) selectedJobLabels) {
            sb.append(item.positionName);
            sb.append(" ");
        }
        binding.recruitCompanyIndustryEdit.setText(sb.toString());
    }

    //限制某些控件的宽度
    public final void limitViewWidths() {
        // Two thirds of the screen width, for example 1080 * 2 / 3 = 720, applied as the maximum
        // width of the text fields.
        int dpWidth = (BaseApplication.getInstance().screenWidth * 2) / 3;
        binding.recruitCetfinfoCompanyNameEdit.setMaxWidth(dpWidth);
        binding.recruitBusinessNumRegitEdit.setMaxWidth(dpWidth);
        binding.recruitCompanyDetailAddressEdit.setMaxWidth(dpWidth);
        binding.recruitCetfinfoContactsEdit.setMaxWidth(dpWidth);
        binding.recruitCetfinfoContactsPhoneEdit.setMaxWidth(dpWidth);
        binding.recruitCompanyIndustryEdit.setMaxWidth(dpWidth);
    }

    //提交数据
    private void submit() {
        // Checks run in a fixed order on trimmed text. The first failure shows its toast and
        // returns, so the rest is neither read nor checked.
        companyName = binding.recruitCetfinfoCompanyNameEdit.getText().toString().trim();//公司名称
        if (TextTimeUtils.isEmptyOrNull(companyName)){
            AppToast.showShort(mContext, JobPostToasts.fillCompanyName());
            return;
        }
        licenseNumber = binding.recruitBusinessNumRegitEdit.getText().toString().trim();//营业执照号
        if (TextTimeUtils.isEmptyOrNull(licenseNumber)){
            AppToast.showShort(mContext, JobPostToasts.fillWorkerNumber());
            return;
        }
        // Passes when either a picked image waits in imageItems or the stored record already
        // supplied a licence path.
        if (imageItems.size() == 0 && TextTimeUtils.isEmptyOrNull(licensePicPath)){
            AppToast.showShort(mContext, JobPostToasts.selectBusinessLicense());
            return;
        }
        if (areaIndex == -1){
            AppToast.showShort(mContext, JobPostToasts.selectCompanyRegion());
            return;
        }
        address = binding.recruitCompanyDetailAddressEdit.getText().toString().trim();//地址
        if (TextTimeUtils.isEmptyOrNull(address)){
            AppToast.showShort(mContext, JobPostToasts.fillCompanyAddress());
            return;
        }
        contactName = binding.recruitCetfinfoContactsEdit.getText().toString().trim();//联系人
        if (TextTimeUtils.isEmptyOrNull(contactName)){
            AppToast.showShort(mContext, JobPostToasts.enterContactName());
            return;
        }
        contactPhone = binding.recruitCetfinfoContactsPhoneEdit.getText().toString().trim();//电话
        if (TextTimeUtils.isEmptyOrNull(contactPhone)){
            AppToast.showShort(mContext, JobPostToasts.enterContactPhone());
            return;
        }
        contentText = binding.recruitCompanyDescriptionLayout.getEditTextContent();//公司介绍


        // The progress dialog is closed by the upload failure callbacks or by the submit reply.
        showProgressDialog();
        if (TextTimeUtils.isEmptyOrNull(licensePicPath)) {//未上传
            // The licence check above guarantees imageItems is non-empty whenever licensePicPath
            // is empty, so index 0 exists here.
            uploadLicenseImage(((ForumPublishContentImgsItem)imageItems.get(0)).getLocalPic());
        } else {//已上传
            submitCertification();
        }
    }

    //设置三个选择项是否有箭头
    public final void setArrowsVisible(boolean visibility) {
        // One Drawable instance serves all three views. Its bounds are set by hand because
        // setCompoundDrawables draws with the drawable's existing bounds.
        if (visibility) {
            Drawable enableArrowDraw = getDrawable(R.mipmap.cs_pub_arrow);
            enableArrowDraw.setBounds(0, 0, enableArrowDraw.getMinimumWidth(), enableArrowDraw.getMinimumHeight());
            binding.recruitCompanyAddressAreaEdit.setCompoundDrawables(null, null, enableArrowDraw, null);
            binding.recruitCompanyEdit.setCompoundDrawables(null, null, enableArrowDraw, null);
            binding.recruitCompanyIndustryEdit.setCompoundDrawables(null, null, enableArrowDraw, null);
        } else {
            binding.recruitCompanyAddressAreaEdit.setCompoundDrawables(null, null, null, null);
            binding.recruitCompanyEdit.setCompoundDrawables(null, null, null, null);
            binding.recruitCompanyIndustryEdit.setCompoundDrawables(null, null, null, null);
        }
    }

    //图片上传
    private void uploadLicenseImage(String path) {
        // Registers this activity on the uploader's shared instance, so the outcome arrives in
        // onUploadSucced, onUploadError or onUploadFailed. The file goes under the form field
        // "Filedata" with fixed extra parameters.
        ImageUploader uploader = ImageUploader.getInstance();
        uploader.setUploadListener(this);
        Map<String, String> mapParams = new HashMap<String, String>();
        mapParams.put("account_id", String.valueOf(ServerIds.appIdA));
        mapParams.put("fr", "com_pic");
        mapParams.put("check", "nocheck");
        uploader.uploadFile(path, "Filedata",
                UploadPaths.getUploadUrl(), mapParams, false);
    }

    //提交认证信息
    private void submitCertification() {
        // Builds comma-separated parent ids and child ids, one pair per selected label, then
        // strips the trailing comma. For example, children 12 and 13 under parent 5 give "5,5" and
        // "12,13". No labels gives two empty strings.
        StringBuilder parentSB = new StringBuilder();
        StringBuilder childrenSB = new StringBuilder();
        if (selectedJobLabels != null) {
            for (RecruitJobLabelSubBean mItem : (List<RecruitJobLabelSubBean>) selectedJobLabels) {
                parentSB.append(mItem.parentId);
                parentSB.append(",");
                childrenSB.append(mItem.id);
                childrenSB.append(",");
            }
        }
        String parentIds = "", childrenIds = "";
        if (parentSB.length() > 0) {
            parentIds = parentSB.substring(0, parentSB.length() - 1);
        }
        if (childrenSB.length() > 0) {
            childrenIds = childrenSB.substring(0, childrenSB.length() - 1);
        }
        // Needs loginUser and certification to be non-null and areaIndex to be a valid index; the
        // area is sent as its id.
        RecruiRequestHelper.recruitWorkCompanyPost(this, loginUser.id, certification.id,
                companyName, licenseNumber, licensePicPath, ((BottomSingItemEntity) areaItems.get(areaIndex)).id + "",
                address, contactName, contactPhone, sizeIndex, parentIds, childrenIds, contentText);
    }

    //处理从相册选取的图片
    private void resultForImages(List images) {
        // Reads each image's size with inJustDecodeBounds, which fills outWidth and outHeight
        // without decoding pixels. It records the local and thumbnail paths plus the names built
        // by AppHelper, and inserts the item at the front.
        if (images == null || images.isEmpty()) {
            return;
        }
        // Clearing the stored path makes the next submit upload this picture instead of reusing
        // the server one.
        licensePicPath = null;
        for (int a = 0; a < images.size(); a++) {
            LocalImageHelper.LocalFile mItem = (LocalImageHelper.LocalFile) images.get(a);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(mItem.getOriginalUri(), options);
            ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
            item.setLocalPic(mItem.getOriginalUri());
            item.setLocalthbPic(mItem.getThumbnailUri());
            item.setPw(options.outWidth);
            item.setPh(options.outHeight);
            // "1001" is used as the name only when no user is signed in.
            String fileName = loginUser != null ? loginUser.id : "1001";
            //原始文件路径
            String fileNamePath = AppHelper.buildImagePath(a,fileName, GifUtils.getFileName(mItem.getOriginalUri()),options.outWidth,options.outHeight);
            item.setPic(fileNamePath);
            //缩略图
            String bitmapTag = AppHelper.toThumbnailName(fileNamePath);
            item.setThbpic(bitmapTag);
            imageItems.add(0, item);
        }
        // Trims the list after the inserts. With one new file, [new, old] becomes [new], keeping
        // only the latest pick.
        if (imageItems.size() > 1) {
            imageItems.remove(1);
        }
        imageLoader.loadImageAdaptive(binding.recruitBusinessLicencePictureIv, ((ForumPublishContentImgsItem)imageItems.get(0)).getLocalPic());
    }

    //处理相机拍摄得到的图片
    private void resultForImages(LocalImageHelper.LocalFile mItem) {
        if (mItem == null) {
            return;
        }
        licensePicPath = null;
        ForumPublishContentImgsItem item = new ForumPublishContentImgsItem();
        item.setLocalPic(mItem.getOriginalUri());
        item.setLocalthbPic(mItem.getThumbnailUri());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mItem.getOriginalUri(), options);
        item.setPw(options.outWidth);
        item.setPh(options.outHeight);
        String fileName = loginUser != null ? loginUser.id : "1001";
        //原始文件路径
        String fileNamePath = AppHelper.buildImagePath(0,fileName, GifUtils.getFileName(mItem.getOriginalUri()),options.outWidth,options.outHeight);
        item.setPic(fileNamePath);
        //缩略图
        String bitmapTag = AppHelper.toThumbnailName(fileNamePath);
        item.setThbpic(bitmapTag);
        imageItems.add(0, item);
        if (imageItems.size() > 1) {
            imageItems.remove(1);
        }
        imageLoader.loadImageAdaptive(binding.recruitBusinessLicencePictureIv, item.getLocalPic());
    }

    @Override
    public void setRootView() {
        binding = RecruitCertificationInfoLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 1001, the camera capture, is handled;
        // anything else is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001: {
                    if (cameraImagePath == null) {
                        return;
                    }
                    IntPair sizePair = new IntPair();
                    // Both sides of the pair are set to imageSize, so the captured photo is loaded
                    // scaled toward the thumbnail's square size.
                    sizePair.setSecond(imageSize);
                    sizePair.setFirst(imageSize);
                    LocalImageHelper.LocalFile mItem = BitmapUtils.loadScaled(cameraImagePath, sizePair);
                    resultForImages(mItem);
                    break;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In state 0 with the form open, Back calls softHideDimmiss and hides the form, returning
        // to the apply prompt instead of leaving the screen.
        if (certType == 0 && binding.recruitCertificationYesLayout.getVisibility() == View.VISIBLE) {
            softHideDimmiss();
            binding.recruitCertificationYesLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onUploadError(String errorMsg) {
        cancelProgressDialog();
        //上传失败
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void onUploadFailed(int responseCode) {
        cancelProgressDialog();
        //上传失败
        AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
    }

    @Override
    public void initUpload(int count) {

    }

    @Override
    public void onUploadProcess(int uploadSize) {

    }

    @Override
    public void onUploadSucced(String result) {
        // A result containing "upload" is taken as the stored file path and kept in
        // licensePicPath, so a later retry of submit skips the upload. Any other result counts as
        // a failure.
        if (result.contains("upload")) {
            licensePicPath = result;
            submitCertification();
        } else {
            cancelProgressDialog();
            //上传失败
            AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
        }
    }

}

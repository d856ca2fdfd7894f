/*
 * Lets the signed-in user fill in or edit a job-seeking profile and send it to the server.
 * initWidget reads the cached LoginBean and requests the existing resume. dispatchNetResponse
 * stores the reply and fillResume fills the option lists and form fields from it. The choose*
 * dialogs and the sex radio group then write into shared selection fields (selectedAreas,
 * salaryIndex, jobStateIndex, selectedJobLabels, sex), which submit checks in a fixed order before
 * posting. An avatar can come from a default icon, the album or the camera; onActivityResult
 * chains the photo through cropping to upload, and the result is kept in avatarUrl.
 */
package com.talsara.wodeshaoyang.activity.recruit;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.CropImgActivity;
import com.talsara.wodeshaoyang.activity.user.SelectDefaultIconActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RecruiRequestHelper;
import com.talsara.wodeshaoyang.data.recruit.RecruitAreaBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitJobLabelSubBean;
import com.talsara.wodeshaoyang.data.recruit.RecruitWorkObtainResuBean;
import com.talsara.wodeshaoyang.data.widget.BottomSingItemEntity;

import app.dialog.AreaSelectDialog;
import app.dialog.BottomMenuDialog;
import app.dialog.DateSelectDialog;
import app.dialog.JobLabelDialog2;
import app.dialog.SingleSelectDialog;

import files.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.RecruitJobInfoBinding;
import app.config.ServerIds;
import app.event.KeyedObject;
import app.event.PagedPayload;
import app.image2.ImageLoader;
import app.span.MaxLengthWatcher;
import app.strings.CommonToasts;
import app.strings.JobPostToasts;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import util.ImageUploader;
import app.util.PermissionUtils;
import app.util.RecruitListHelper;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import bus.EventBus;

public class RecruitPerfectJobInfoActivity extends BaseTitleBarActivity2 {

	private RecruitJobInfoBinding binding;
	/**
	 * Set only from a loaded resume that has an id; while it is empty, submit sends updateFlag 0
	 * and a successful submit posts one extra event.
	 */
	private String resumeId;
	/**
	 * Path of the file the camera is told to write to; it is set before the camera starts so that
	 * result 100 can pass it on to cropping.
	 */
	private String photoPath;

	/**
	 * 拍照
	 */
	private void openCamera() {
		// The file name is the current time in milliseconds plus ".png", so each capture gets a
		// new file in the cache directory.
		PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new
				PermissionUtils.PermissionCallback() {
					@Override
					public void onSuccess() {
						File file = FileUtils2.getCacheDirectory(mContext, false);
						if (file != null) {
							Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
							String name = "" + System.currentTimeMillis() + ".png";
							File file1 = new File(file, name);
							photoPath = file1.getPath();
							Uri uri;
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								uri = FileProvider.getUriForFile(mContext, "com.talsara.wodeshaoyang.provider", file1);
							} else {
								uri = Uri.fromFile(file1);
							}
							camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
							startActivityForResult(camera, 100);
						} else {
							AppToast.showShort(mContext, Messages.storageInsufficient());
						}
					}

					@Override
					public void onFailed() {
					}
				}
		);
	}

	// 头像路径
	private String avatarUrl = "";
	/**
	 * Kept in a field so each menu item's click handler can dismiss the dialog after starting its
	 * action.
	 */
	private BottomMenuDialog actionDialog;

	private LoginBean loginUser;

	private RecruitWorkObtainResuBean resume;

	// 期望工资
	private List salaryOptions;
	// 期望区域
	private List workAreas;

	//已选区域集合
	private List selectedAreas = new ArrayList<>();

	//求职状态
	private List jobStateOptions;

	//本地记录，职能
	private List<RecruitJobLabelBean> positionLabels;
	private List<RecruitJobLabelBean> positionPartLabels;

	//已选职能
	private List selectedJobLabels;

	/**
	 * -1 means nothing chosen yet; submit rejects the form while salaryIndex stays below zero.
	 */
	private int salaryIndex = -1;
	private int jobStateIndex = -1;

	/**
	 * 0 until a radio button is checked, then 1 or 2; submit treats 0 as no gender chosen.
	 */
	private int sex;

	@Override
	public void setRootView() {
		binding = RecruitJobInfoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	/**
	 * 打开相册
	 */
	private void openAlbum() {
		// The picked image comes back as requestCode 102, where its file path is looked up before
		// cropping.
		PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new
				PermissionUtils.PermissionCallback() {
					@Override
					public void onSuccess() {
						Intent albumIntent = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(albumIntent, 102);
					}

					@Override
					public void onFailed() {

					}
				}
		);
	}

	/**
	 * Joins the area names with a space after each one, for example "A B ", and does nothing while
	 * the list is null.
	 */
	private void refreshAreaText() {
		if (selectedAreas == null) return;
		StringBuilder sb = new StringBuilder();
		for (Object o : selectedAreas) {
			RecruitAreaBean bean = (RecruitAreaBean) o;
			sb.append(bean.areaName).append(" ");
		}
		binding.expectedAreaText.setText(sb.toString());
	}

	private void initTheme() {
		ViewStyles.applyTransparentBackground(binding.completeBtnText);
	}

	/**
	 * Needs a cached user; with none, no request is made and the form keeps only what initWidget
	 * set.
	 */
	private void loadData() {
		if (loginUser != null) {
			loading();
			RecruiRequestHelper.getRecruitObtainResume(RecruitPerfectJobInfoActivity.this, loginUser.id);
		}
	}

	@Override
	public void LoadingFarlureClickCallBack() {
		loadData();
	}

	/**
	 * 展示已选择的职能标签
	 *
	 * @param selectedItems
	 */
	private void showJobLabels(List selectedItems) {
		// The list is stored even when it is null or empty, so submit's check sees the latest
		// selection and not an older one.
		this.selectedJobLabels = selectedItems;
		binding.jobLabelFlowLayout.removeAllViews();
		if (selectedItems == null || selectedItems.isEmpty()) return;
		for (Object selectedItem : selectedItems) {
			RecruitJobLabelSubBean selectedModel = (RecruitJobLabelSubBean) selectedItem;
			// 如果已经选择了
			if (selectedModel.selected == 1) {
				// Falls back to positionName when fillResume or the dialog left selPositionName
				// empty.
				String name = TextTimeUtils.isEmptyOrNull(selectedModel.selPositionName) ? selectedModel.positionName : selectedModel.selPositionName;
				addJobLabelView(name, selectedModel.id, selectedModel.parentId);
			}
		}
	}

	private void addJobLabelView(String label, String id, String parentId) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.recruit_item_job_label_layout, null);
		TextView labelTv = view.findViewById(R.id.job_label_name_tv);
		ImageView deleteImg = view.findViewById(R.id.job_label_delete_iv);
		LinearLayout rootLayout = view.findViewById(R.id.job_label_root_layout);
		// 30dp height with a 15dp corner radius gives each chip fully rounded ends.
		rootLayout.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext, 30);
		rootLayout.setPadding(NavigationBarUtils.dpToPx(mContext, 10), 0, NavigationBarUtils.dpToPx(mContext, 10), 0);
		int bgColor = Color.parseColor("#F1F1F1");
		float radius = NavigationBarUtils.dpToPx(BaseApplication.getInstance(), 15);
		rootLayout.setBackground(DrawableFactory.createRoundDrawable(bgColor, 0, bgColor, 0, 0, radius, radius, radius, radius));
		labelTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		labelTv.setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
		labelTv.setText(label);
		// The delete icon is hidden, so chips can only be changed by reopening the label dialog.
		deleteImg.setVisibility(View.GONE);
		binding.jobLabelFlowLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 选择期望区域
	 */
	public void chooseAreas() {
		// Stays silent until fillResume has loaded the area list from the resume reply.
		if (workAreas == null || workAreas.size() == 0) {
			return;
		}
		// The current selectedAreas list goes in as the preselection, and the listener swaps in
		// whatever list the dialog returns.
		AreaSelectDialog dialog = new AreaSelectDialog(mContext, workAreas, "", new AreaSelectDialog.OnAreaSelectListener() {
			@Override
			public void onSelected(List items) {
				selectedAreas = items;
				refreshAreaText();
			}
		}, selectedAreas);
		dialog.show();
	}

	/**
	 * 选择期望工资
	 */
	public void chooseSalary() {
		if (salaryOptions == null || salaryOptions.size() == 0) {
			return;
		}
		SingleSelectDialog dialog = new SingleSelectDialog(mContext, salaryOptions, getString(R.string.recruit_pjobi_expected_salary),
                position -> {
					// The dialog gives back the list position; submit later sends this position,
					// not an item id.
					salaryIndex = position;
					binding.expectedSalaryText.setText(((BottomSingItemEntity) salaryOptions.get(position)).itemName);
				});
		dialog.show();
	}

	public void chooseJobLabels() {
		// Does nothing until fillResume has loaded at least one label group.
		if (positionLabels.size() == 0) return;
		JobLabelDialog2 dialog = new JobLabelDialog2(mContext, positionLabels, positionPartLabels, selectedItems -> {
			showJobLabels(selectedItems);
		});
		dialog.show();
	}

	/**
	 * 选择工作状态
	 */
	public void chooseJobState() {
		if (jobStateOptions.size() == 0) return;
		SingleSelectDialog dialog = new SingleSelectDialog(mContext, jobStateOptions, getString(R.string.recruit_pjobi_job_state),
                position -> {
					jobStateIndex = position;
					binding.jobStateText.setText(((BottomSingItemEntity) jobStateOptions.get(position)).itemName);
				});
		dialog.show();
	}

	public void chooseBirthday() {
		// The text already shown is passed in as the starting date, and an empty result leaves the
		// field as it was.
		DateSelectDialog dialog = new DateSelectDialog(mContext, binding.birthdayText.getText().toString(), date -> {
			if (!TextTimeUtils.isEmptyOrNull(date)) {
				binding.birthdayText.setText(date);
			}
		});
		dialog.show();
	}

	private void submit() {

		// 验证真实姓名
		String realName = binding.realNameEdit.getText().toString().trim();
		if (TextTimeUtils.isEmptyOrNull(realName)) {
			AppToast.showShort(mContext, JobPostToasts.enterRealName());
			return;
		}

		// 验证是否选择性别
		if (sex == 0) {
			AppToast.showShort(mContext, JobPostToasts.selectGender());
			return;
		}

		// 验证是否选择出生年月
		String birthday = binding.birthdayText.getText().toString();
		if (TextTimeUtils.isEmptyOrNull(birthday)) {
			AppToast.showShort(mContext, JobPostToasts.selectBirthDate());
			return;
		}

		// 验证手机号码
		String phoneNo = binding.phoneEdit.getText().toString();
		if (TextTimeUtils.isEmptyOrNull(phoneNo)) {
			AppToast.showShort(mContext, JobPostToasts.enterPhoneNumber());
			return;
		}

		// 验证是否选择意向职能
		if (selectedJobLabels == null || selectedJobLabels.size() == 0) {
			AppToast.showShort(mContext, JobPostToasts.selectJobIntention());
			return;
		}

		// 验证期望地区
		if (selectedAreas == null || selectedAreas.size() == 0) {
			AppToast.showShort(mContext, JobPostToasts.selectExpectedArea());
			return;
		}

		// Builds a comma-separated id list. With areas 3 and 7 the builder holds "3,7," and the
		// substring drops the last comma to give "3,7"; the earlier empty check keeps the length
		// at least 2 here.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < selectedAreas.size(); i++) {
			RecruitAreaBean bean = (RecruitAreaBean) selectedAreas.get(i);
			sb.append(bean.id).append(",");
		}
		String area = sb.substring(0, sb.length() - 1);

		// 验证期望工资
		if (salaryIndex < 0) {
			AppToast.showShort(mContext, JobPostToasts.selectExpectedSalary());
			return;
		}

		// 验证求职状态
		for (int i = 0; i < jobStateOptions.size(); i++) {
			BottomSingItemEntity entity = (BottomSingItemEntity) jobStateOptions.get(i);
			if (entity.isCheck) {
				jobStateIndex = i;
				break;
			}
		}
		if (jobStateIndex < 0) {
			AppToast.showShort(mContext, JobPostToasts.selectCurrentStatus());
			return;
		}

		if (loginUser != null) {
			showProgressDialog(JobPostToasts.submittingJobInfo());
			// 1 when a resume id was loaded, so the request updates that resume; otherwise 0.
			int updateFlag = 0;
			if (!TextTimeUtils.isEmptyOrNull(resumeId)) {
				updateFlag = 1;
			}
			RecruiRequestHelper.getRecruitWorkResume(RecruitPerfectJobInfoActivity.this,
					resumeId,
					loginUser.id,
					realName,
					sex,
					birthday,
					phoneNo,
					area,
					selectedJobLabels,
					"" + salaryIndex,
					Integer.parseInt(((BottomSingItemEntity) jobStateOptions.get(jobStateIndex)).id),
					binding.limitEditLayout.getEditTextContent(),
					updateFlag,
					avatarUrl);
		}
	}


	@Override
	public void dispatchNetResponse(String code, int what, String msg, Object data) {
		super.dispatchNetResponse(code, what, msg, data);
		// In this handler code "500" takes the success path and "-1" the network-error path, for
		// both request kinds.
		switch (what) {
			// 提交求职信息
			case 593922:
				cancelProgressDialog();
				if (code.equals("500")) {
					loadSuccess();
					AppToast.showShort(mContext, JobPostToasts.profileSubmitSuccess());
					// These events go out before the user flag is saved and the screen finishes;
					// the one in the following if goes only on a first submit, when no resume id
					// was loaded.
					EventBus.getDefault().post(new KeyedObject(null, 1052697));
					EventBus.getDefault().post(new PagedPayload(1052934));
					if (TextTimeUtils.isEmptyOrNull(resumeId)) {
						EventBus.getDefault().post(new KeyedObject(null, 1052704));
					}
					// The updated user is saved to preferences and set on the application, so
					// later reads of either one show that a resume exists.
					loginUser.resumeFlag = 1;
					mUserPreference.saveObject(loginUser, "APP_USER_KEY");
					mAppcation.setLoginBean(loginUser);
					finish();
				} else if (code.equals("-1")) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, Messages.operationFailed(), data);
				}
				break;
			// 获取简历信息
			case 593924:
				if (code.equals("500")) {
					loadSuccess();
					// A "500" reply is treated as a resume bean; fillResume shows the failure
					// state if it is null.
					resume = (RecruitWorkObtainResuBean) data;

					fillResume();
				} else if (code.equals("-1")) {
					loadFailure();
				} else {
					loadFailure();
				}
				break;
		}
	}

	private void fillResume() {
		if (resume != null) {
			if (!TextTimeUtils.isEmptyOrNull(resume.avatar)) {
				avatarUrl = resume.avatar;
				ImageLoader.getInstance().loadImageAdaptive(binding.selfHeadImage, resume.avatar);
			}
			if (!TextTimeUtils.isEmptyOrNull(resume.id)) {
				resumeId = resume.id;
			}
			// 期望工资
			salaryOptions.addAll(RecruitListHelper.buildCheckedArrayItems(resume.salarylist, resume.salary));
			// 期望区域
			if (resume.workarealist != null) {
				workAreas.addAll(resume.workarealist);
			}
			if (resume.workarea != null&&resume.workarea.size()>0) {
				for (int i = 0; i < resume.workarea.size(); i++) {
					for (int j = 0; j < workAreas.size(); j++) {
						// Compares server area ids with the loaded areas. Each match is appended,
						// so repeated ids in resume.workarea add the same area more than once.
						if (Integer.valueOf(resume.workarea.get(i).i)==((RecruitAreaBean) workAreas.get(j)).id) {
							selectedAreas.add((RecruitAreaBean) workAreas.get(j));
						}
					}
				}
				refreshAreaText();
			}
			//求职状态
			jobStateOptions.addAll(RecruitListHelper.jobStatusOptions(resume.jobstate));
			//意向职能
			if (resume.positionlist != null) {
				positionLabels.addAll(resume.positionlist);
				// The helper's return value replaces the field, so later code and the label dialog
				// use the list it returns.
				positionLabels = RecruitListHelper.ensureSubLabels(positionLabels);
			}
			if (resume.positionpart != null) {
				positionPartLabels.addAll(resume.positionpart);
				positionPartLabels = RecruitListHelper.ensureSubLabels(positionPartLabels);
			}

			// Takes the first flagged state as the starting index and shows its name, so a user
			// who edits nothing can still submit.
			for (int i = 0; i < jobStateOptions.size(); i++) {
				BottomSingItemEntity entity = (BottomSingItemEntity) jobStateOptions.get(i);
				if (entity.isCheck) {
					jobStateIndex = i;
					binding.jobStateText.setText(entity.itemName);
					break;
				}
			}

			for (int i = 0; i < salaryOptions.size(); i++) {
				BottomSingItemEntity entity = (BottomSingItemEntity) salaryOptions.get(i);
				if (entity.isCheck) {
					salaryIndex = i;
					binding.expectedSalaryText.setText(entity.itemName);
					break;
				}
			}
			if (!TextTimeUtils.isEmptyOrNull(resume.realname)) {
				binding.realNameEdit.setText(resume.realname);
			}

			if (!TextTimeUtils.isEmptyOrNull(resume.mobile)) {
				binding.phoneEdit.setText(resume.mobile);
			}
			//简单介绍自己
			if (!TextTimeUtils.isEmptyOrNull(resume.present)) {
				binding.limitEditLayout.setEditText(resume.present);
			}
			if (resume.sex == 1) {
				binding.boyRadio.setChecked(true);
			} else if (resume.sex == 2) {
				binding.girlRadio.setChecked(true);
			}

			if (!TextTimeUtils.isEmptyOrNull(resume.birthday)) {
				binding.birthdayText.setText(resume.birthday);
			} else if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.birthday)) {
				binding.birthdayText.setText(loginUser.birthday);
			}

			// Collects every sub label marked selected across both groups, for display and as the
			// starting selection.
			List selects = new ArrayList<>();

			if (positionLabels != null && positionLabels.size() > 0) {
				for (int i = 0; i < positionLabels.size(); i++) {
					RecruitJobLabelBean model = positionLabels.get(i);
					for (int j = 0; j < model.subs.size(); j++) {
						RecruitJobLabelSubBean subModel = model.subs.get(j);
						// jobtype records which group a sub label came from: 1 for positionLabels,
						// 2 for positionPartLabels.
						subModel.jobtype = 1;
						// A sub whose id is "0" or equals its parentId takes the parent group's
						// name, so it shows as the whole group, not as a single position.
						if ("0".equals(subModel.id) || subModel.id.equals(subModel.parentId)) {
							subModel.selPositionName = model.positionName; //第一位岗位
						} else {
                            subModel.selPositionName = subModel.positionName;
                        }
						if (subModel.selected == 1) {
							selects.add(subModel);
						}
					}
				}
			}
			if (positionPartLabels != null && positionPartLabels.size() > 0) {
				for (int i = 0; i < positionPartLabels.size(); i++) {
					RecruitJobLabelBean model = positionPartLabels.get(i);
					for (int j = 0; j < model.subs.size(); j++) {
						RecruitJobLabelSubBean subModel = model.subs.get(j);
						subModel.jobtype = 2;
						if ("0".equals(subModel.id) || subModel.id.equals(subModel.parentId)) {
							subModel.selPositionName = model.positionName; //第一位岗位
						} else {
                            subModel.selPositionName = subModel.positionName;
                        }
						if (subModel.selected == 1) {
							selects.add(subModel);
						}
					}
				}
			}

			showJobLabels(selects);

			// Posted so the scroll runs after the filled fields are laid out; otherwise it could
			// run before the new content is measured.
			binding.scrollView.post(new Runnable() {

				@Override
				public void run() {
					binding.scrollView.fullScroll(ScrollView.FOCUS_UP);
				}
			});
		} else {
			loadFailure();
		}
	}

	private void uploadAvatar(String filePath) {
		// The uploader is a shared instance and this call replaces its listener, so only the
		// latest upload's callbacks update this screen.
		ImageUploader imageUploader = ImageUploader.getInstance();
		imageUploader.setUploadListener(new ImageUploader.UploadListener() {

			@Override
			public void initUpload(int fileSize) {
			}

			@Override
			public void onUploadProcess(int uploadSize) {
			}

			@Override
			public void onUploadSucced(String imgUrl) {
				// A reply counts as success only when the returned URL contains "upload"; any
				// other text shows the failure toast and keeps the old avatarUrl.
				if (imgUrl.contains("upload")) {
					avatarUrl = imgUrl;
					ImageLoader.getInstance().loadImageAdaptive(binding.selfHeadImage, avatarUrl);
					AppToast.showShort(mContext, CommonToasts.mineSelfUploadSuccess());
				} else {
					AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
				}
			}

			@Override
			public void onUploadFailed(int responseCode) {
				AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
			}

			@Override
			public void onUploadError(String errorMsg) {
				AppToast.showShort(mContext, CommonToasts.mineSelfUploadFail());
			}
		});
		Map<String, String> params = new HashMap<>();
		params.put("account_id", String.valueOf(ServerIds.appIdA));
		params.put("fr", "chat_icon");
		params.put("check", "nocheck");
		// The file is compressed before upload and sent as the form field "Filedata", together
		// with the three params above.
		imageUploader.uploadWithCompress(filePath, "Filedata", UploadPaths.getUploadUrl(), params);
	}

	/**
	 * 选择头像
	 */
	private void showAvatarOptions() {
		actionDialog = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_select_default), v -> {
					// The icon screen's reply arrives with resultCode 201, which onActivityResult
					// handles apart from RESULT_OK.
					ActivityLauncher.startActivityForResultWithBundle(this, SelectDefaultIconActivity.class, null, 103);
					actionDialog.dismiss();
				})
				.addItem(getResources().getString(R.string.dialog_item_photo_tag),
						v -> {
							openAlbum();
							actionDialog.dismiss();
						})
				.addItem(getResources().getString(R.string.dialog_item_take_photo_tag),
						v -> {
							openCamera();
							actionDialog.dismiss();
						})
				.create();
		actionDialog.show();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		setTitle(getResources().getString(R.string.recruit_pjobi_complete_job_info_title));
		initTheme();
		// The phone field is prefilled from the cached user. fillResume later overwrites it if the
		// resume has its own mobile.
		loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (loginUser != null && !TextTimeUtils.isEmptyOrNull(loginUser.mobile)) {
			binding.phoneEdit.setText(loginUser.mobile);
		}
		loadData();

		// The option lists start empty here; fillResume appends the server data to them.
		salaryOptions = new ArrayList<>();

		workAreas = new ArrayList<>();

		jobStateOptions = new ArrayList<>();

		positionLabels = new ArrayList<>();
		positionPartLabels = new ArrayList<>();
		binding.limitEditLayout.setLimitLayoutBgColor(getResources().getColor(android.R.color.white));
		// The self-introduction is capped at 300 characters and the real name at 16 through the
		// watcher.
		binding.limitEditLayout.setMaxInputNum(300);
		binding.limitEditLayout.setEditTextWidth(BaseApplication.ScreenWidth);
		binding.limitEditLayout.setEditTextColor(getResources().getColor(R.color.base_txt_one_color));
		binding.limitEditLayout.setEditHintText("简单介绍自己，也可不填写");
		binding.limitEditLayout.setEditHintTextColor(getResources().getColor(R.color.base_txt_three_color));
		binding.realNameEdit.addTextChangedListener(new MaxLengthWatcher(16, binding.realNameEdit));

		/**
		 * 性别的选择
		 */
		binding.sexRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checked) {
				if (checked == R.id.recruit_pjobi_boy_radioBtn) {
					sex = 1;
				} else if (checked == R.id.recruit_pjobi_gril_radioBtn) {
					sex = 2;
				}
			}
		});


		binding.selfHeadImage.setOnClickListener(v -> showAvatarOptions());

		binding.completeBtnText.setOnClickListener(v -> {
			submit();

		});

		binding.birthdayLayout.setOnClickListener(v -> chooseBirthday());

		binding.expectedSalaryLayout.setOnClickListener(v -> {
			chooseSalary();
		});

		binding.jobStateLayout.setOnClickListener(v -> chooseJobState());

		binding.expectedAreaLayout.setOnClickListener(v -> {
			chooseAreas();
		});

		binding.jobLabelText.setOnClickListener(v -> chooseJobLabels());
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Flow: camera (100) or album (102) leads to cropping (101), and a crop result leads to
		// upload. Only RESULT_OK enters this switch.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

				case 100: {// 拍照，跳转裁剪
					if (!TextTimeUtils.isEmptyOrNull(photoPath)) {
						Intent intent = new Intent(RecruitPerfectJobInfoActivity.this, CropImgActivity.class);
						intent.putExtra("IMG_FILEPATH", photoPath);
						startActivityForResult(intent, 101);
					} else {
						AppToast.showShort(mContext, CommonToasts.mineSelfUpdatePathError());
					}
					break;
				}
				case 101: {
					// The crop screen returns the path of the cropped file; a null path skips the
					// upload.
					String sdFilePath = data.getStringExtra("RESULT_DATA_FILEPATH");
					if (sdFilePath != null) {
						uploadAvatar(sdFilePath);
					} else {
						AppToast.showShort(mContext, CommonToasts.mineSelfUpdatePathError());
					}
					break;
				}

				case 102: {// 相册，跳转裁剪
					String sdFilePath;
					Uri selectedImage = data.getData();
					// Asks the media store for the DATA column, the picked image's file path. The
					// cursor is closed on both branches.
					String[] filePathColumn = {MediaStore.Images.Media.DATA};
					Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null,
							null, null);
					if (cursor != null && cursor.moveToFirst()) {
						int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
						sdFilePath = cursor.getString(columnIndex);
						cursor.close();
					} else {
						if (cursor != null) {
							cursor.close();
						}
						sdFilePath = null;
					}
					if (!TextTimeUtils.isEmptyOrNull(sdFilePath)) {
						Intent intent = new Intent(RecruitPerfectJobInfoActivity.this, CropImgActivity.class);
						intent.putExtra("IMG_FILEPATH", sdFilePath);
						startActivityForResult(intent, 101);
					} else {
						AppToast.showShort(mContext, CommonToasts.fetchImageFailed());
					}
					break;
				}
			}
		} else if (resultCode == 201) {// 选择默认图标
			String filename = data.getStringExtra("content_icon");
			if (!TextTimeUtils.isEmptyOrNull(filename)) {
				avatarUrl = filename;
				ImageLoader.getInstance().loadImageAdaptive(binding.selfHeadImage, avatarUrl);
			} else {
				AppToast.showShort(mContext, CommonToasts.fetchImageFailed());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}

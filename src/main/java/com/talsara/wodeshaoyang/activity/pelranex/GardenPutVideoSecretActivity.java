/*
 * Lets the user publish a short text post with a local video under a chosen secret tag. initWidget
 * prepares the screen: it makes sure the video has a cover image, fills the tag grid from the
 * app-wide cache or from the server, and wires the two publish buttons. Publishing runs as a chain
 * of asynchronous steps, each started by the one before it: the cover image is uploaded, then the
 * video, then the post itself is sent through GardenHelper, and dispatchNetResponse receives the
 * outcome. The ImageUploader singleton, the progressDialog field and selectedFlag carry state
 * between those steps.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.GardenSecrentPutNumDB;
import com.talsara.wodeshaoyang.data.database.GardenSecretTypeBgDB;
import com.talsara.wodeshaoyang.data.helper.GardenHelper;
import com.talsara.wodeshaoyang.data.pelranex.EntityVideo;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeDBBean;
import com.talsara.wodeshaoyang.enums.GardenBgType;

import app.dialog.ProgressDialog2;
import app.binding.PutSecretVideoBinding;
import app.pelranex.adapter.TagAdapter;

import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapIo;
import app.util.BitmapUtils2;
import app.util.DrawableFactory;
import app.util.GardenBgUtils;
import app.util.GifUtils;
import app.util.ImageUploader;
import app.util.StorageUtils;
import app.util.UploadPaths;

import app.util2.DateUtils2;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import app.strings.GardenDiscussToasts;
import app.strings.Messages;

import app.config.ServerIds;

import app.image2.ImageLoader;

import videoframe.VideoFrameCache;

import app.files.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Needs a non-null EntityVideo under the "video" extra, because initWidget dereferences it at
 * once; launcher supplies it.
 */
public class GardenPutVideoSecretActivity extends BaseTitleBarActivity2 {
	public PutSecretVideoBinding binding;
	public boolean whereComeIn;
	public TagAdapter tagAdapter;
	/**
	 * This is the same list object that is handed to tagAdapter, so appending to it and then
	 * calling notifyDataSetChanged updates the grid.
	 */
	public List tagList;
	public TextWatcher textWatcher;
	public EntityVideo video;
	public View coverView;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Holds the cache directory path. A cover frame taken from the video is saved here, and the
	 * directory is cleared after a successful post.
	 */
	public String tempImagePath;
	public LoginBean loginBean;//用户信息

	/**
	 * A new dialog is created on every publish attempt; the upload callbacks update and dismiss
	 * whichever instance this field holds at that moment.
	 */
	public ProgressDialog2 progressDialog;  //自定义进度条
	/**
	 * Set to true by publishNameText and to false by publishText. When the post is sent,
	 * uploadVideo turns it into the isanon value 1 or 0.
	 */
	public boolean selectedFlag;//发布按钮标识

	/**
	 * The binding must be inflated here because initWidget and every later method reach the views
	 * through it.
	 */
	@Override
	public void setRootView() {
		binding = PutSecretVideoBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
	}

	@Override
	public void initWidget() {
		super.initWidget();
		video = (EntityVideo) getIntent().getSerializableExtra("video");

		tempImagePath = FileUtils2.getCacheDir(mContext).getPath();
		// The file name is the current time in milliseconds, so each opening of the screen gets
		// its own png.
		String imagePath = tempImagePath + "/" + System.currentTimeMillis() + ".png";

		boolean coverIsNull = TextTimeUtils.isEmptyOrNull(video.getFirstImgPath());
		// Falls back to a video frame when the cover path is empty or names a file that no longer
		// exists. The saved path replaces the video's cover, so the preview and the upload both
		// use it.
		if (coverIsNull || !new File(video.getFirstImgPath()).exists()) {
			// 没有封面时取视频的一帧作为封面
			MediaMetadataRetriever mmr = new MediaMetadataRetriever();
			mmr.setDataSource(video.getPath());
			Bitmap bitmap = mmr.getFrameAtTime();
			BitmapIo.saveBitmap(bitmap, imagePath);
			video.setFirstImgPath(imagePath);
			try {
				mmr.release();
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}

		initTitleBar();

		int startColor = getResources().getColor(R.color.highlight_color_lightgreen);
		int endColor = getResources().getColor(R.color.order_price);
		float radius = NavigationBarUtils.dpToPx(mContext, 5.0F);

		GradientDrawable greenButtonDrawable = DrawableFactory.createRoundDrawable(startColor, 1, startColor, 0, 0, radius, radius, radius, radius);
		GradientDrawable barDrawable = DrawableFactory.createRoundDrawable(endColor, 1, endColor, 0, 0, radius, radius, radius, radius);
		binding.publishNameText.setBackground(greenButtonDrawable);
		binding.publishText.setBackground(barDrawable);
		whereComeIn = getIntent().getBooleanExtra("WHERE_COME_IN", false);
		//获取用户信息
		loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		binding.backgroundImage.setImageResource(R.mipmap.garden_default_tag_bg);

		// initTags must run before the adapter is built so that the adapter receives the filled
		// list. When the cache is empty, the list starts empty and is filled later by the 70147
		// response.
		initTags();
		tagAdapter = new TagAdapter(binding.tagGrid, tagList, BaseApplication.screenWidth);

		binding.tagGrid.setAdapter(tagAdapter);
		binding.tagGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selected position drives both the grid highlight and the background preview.
				// submitPublish refuses to publish while the adapter reports a negative position.
				tagAdapter.setSelectedPosition(position);
				updateTagBackground(position);
			}
		});
		initVideoCover();

		// The 40-character cap must match the "/40" counter text written in afterTextChanged.
		binding.secretEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});
		textWatcher = new TextWatcher() {
			int count;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}


			@Override
			public void afterTextChanged(Editable s) {
				count = s.length();
				binding.numText.setText(count + "/40");
				binding.secretEdit.setSelection(binding.secretEdit.getText().length());
			}
		};
		binding.secretEdit.addTextChangedListener(textWatcher);

		binding.publishNameText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedFlag = true;
				submitPublish(tagAdapter.getSelectedPosition());
			}
		});
		binding.publishText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedFlag = false;
				submitPublish(tagAdapter.getSelectedPosition());
			}
		});

	}

	private void initTitleBar() {
		setTitle(getResources().getString(R.string.garden_putsecret_putsecret_title));
		setmOnLeftClickListener(new TitleLeftClickListener() {

			@Override
			public void onClick() {
				// Leaving returns to GardenIndexActivity with the activities above it cleared,
				// which is the same exit used after a successful post.
				ActivityLauncher.startActivityClearTop(mContext, GardenIndexActivity.class);
				finish();
				overridePendingTransition(R.anim.garden_hold, R.anim.garden_hold);
			}
		});
	}

	public static void launcher(Context context,EntityVideo video) {
		Intent intent = new Intent(context, GardenPutVideoSecretActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets the launch work from a non-activity Context, and CLEAR_TOP
		// closes any screens above an existing instance.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("video",video);
		context.startActivity(intent);
	}

	/*发布按钮*/
	private void submitPublish(final int position) {
		// Only the tag choice is checked here. The text is read again in uploadVideo's success
		// callback when the post is sent. When loginBean is null, nothing happens.
		String content = binding.secretEdit.getText().toString().trim();
		int theTagIndex = tagAdapter.getSelectedPosition();
		if (theTagIndex < 0) {
			AppToast.showShort(mActivity, "请选择要发表的秘密标签!");
			return;
		}
		if (loginBean != null) {
			//手动导向上传图片
			showCustomProcessDialog();
			String path = video.getFirstImgPath();//上传封面
			// The dialog has to exist before this call, because uploadImage calls showProgressView
			// on the field right away.
			uploadImage(path);

		}
	}

	/**
	 * 显示加载框
	 */
	private void showCustomProcessDialog() {
		// A new dialog replaces any earlier reference. Touches outside it do not close it, so it
		// stays until an upload callback or the publish response dismisses it.
		progressDialog = new ProgressDialog2(this);
		progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
	}

	/**
	 * 取消加载框
	 */
	private void dismissCustomProcessDialog() {
		// Handles both a dialog that was never created and one already dismissed, so every failure
		// path and the publish response can call it.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}


	/**
	 * Chooses the preview background for a tag. A tag without a pic URL shows its bundled
	 * drawable. Otherwise, the locally stored copy recorded in GardenSecretTypeBgDB is shown if
	 * its file exists; if not, the bundled drawable is shown, or the default image when drawableId
	 * is not positive. A download starts when there is no record, when the file is missing, or
	 * when the stored path differs from the path derived from the current pic URL.
	 */
	private void updateTagBackground(int position) {
		final GardenTypeBean bean = (GardenTypeBean) tagList.get(position);
		if (TextTimeUtils.isEmptyOrNull(bean.pic)) {
			binding.backgroundImage.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext,  ((GardenTypeBean) tagList.get(position)).drawableId));
			return;
		}
		String localPath = GardenBgUtils.getBackgroundPath(bean.pic);
		GardenTypeDBBean dbBean = GardenSecretTypeBgDB.getInstance(mContext).queryObjByTypeId(bean.id);
		if (dbBean != null) {
			boolean exists = GardenBgUtils.isBackgroundFileExists(dbBean.getTypePic());
			if (exists) {
				Bitmap bitmap = BitmapUtils2.loadLocalBitmap(dbBean.getTypePic());
				if (bitmap != null) {
					binding.backgroundImage.setImageBitmap(bitmap);
				}
			} else {
				if (((GardenTypeBean) tagList.get(position)).drawableId > 0) {
					binding.backgroundImage.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext,  ((GardenTypeBean) tagList.get(position)).drawableId));
				} else {
					binding.backgroundImage.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext, R.mipmap.garden_default_tag_bg));
				}
			}
			if (!dbBean.getTypePic().equals(localPath) || !exists) {
				imageLoader.downloadAndSaveGardenType(mContext, bean.pic, bean.id);
			}
		} else {
			if (((GardenTypeBean) tagList.get(position)).drawableId > 0) {
				binding.backgroundImage.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext,  ((GardenTypeBean) tagList.get(position)).drawableId));
			} else {
				binding.backgroundImage.setImageBitmap(BitmapUtils2.loadRawBitmap(mContext, R.mipmap.garden_default_tag_bg));
			}
			imageLoader.downloadAndSaveGardenType(mContext, bean.pic, bean.id);
		}
	}

	/**
	 * Uses the app-wide tag list when it has entries, and gives each tag without a pic URL a
	 * bundled icon looked up by id through GardenBgType. A null or empty cache triggers a server
	 * request instead, and the list stays empty until the response arrives.
	 */
	private void initTags() {
		tagList = new ArrayList();
		List localTagList = BaseApplication.getInstance().getSelectedList();
		if (localTagList != null && localTagList.size() > 0) {
			for (int i = 0; i < localTagList.size(); i++) {
				GardenTypeBean bean = (GardenTypeBean) localTagList.get(i);
				if (TextTimeUtils.isEmptyOrNull(bean.pic)) {
					GardenBgType gardenBgType = GardenBgType.fromCode(bean.id);
					if (gardenBgType != null) {
						bean.drawableId = gardenBgType.getIconRes();
					}
				}
				tagList.add(bean);
			}

		} else {
			requestSecretType();
		}


	}

	public void requestSecretType() {
		GardenHelper.secretType(this);
	}


	/**
	 * The 70145 branch always closes the dialog first. Status "500" takes the success path, "-1"
	 * shows a network error, and any other status shows the failure text or the returned data.
	 */
	@Override
	public void dispatchNetResponse(String status, int mark, String errorNo, Object data) {
		super.dispatchNetResponse(status, mark, errorNo, data);
		switch (mark) {
			case 70145:
				dismissCustomProcessDialog();
				if (status.equalsIgnoreCase("500")) {
					GardenSecrentPutNumDB db = GardenSecrentPutNumDB.getInstance(mContext);
					// On success the post count is saved, the temporary cover directory is
					// cleared, result code 2011 is set, and the screen is replaced by
					// GardenIndexActivity.
					db.saveNum();
					AppToast.showShort(mActivity, GardenDiscussToasts.putSuccess());
					if (!TextUtils.isEmpty(tempImagePath)) {
						VideoFrameCache.clearDir(new File(tempImagePath));
					}
					setResult(2011);
					ActivityLauncher.startActivityClearTop(mContext, GardenIndexActivity.class);
					finish();
					overridePendingTransition(R.anim.garden_hold, R.anim.garden_hold);
				} else if (status.equalsIgnoreCase("-1")) {
					AppToast.showShort(mActivity, Messages.networkError());
				} else {
					AppHelper.showToastOrFallback(mContext, GardenDiscussToasts.putFailed(), data);
				}

				break;

			// Every received bean whose id maps to a GardenBgType gets a bundled icon, even if it
			// has a pic URL. The raw list is then cached app-wide, so later openings take the
			// cached path in initTags.
			case 70147://获取秘密类别
				if (status.equalsIgnoreCase("500")) {
					if (data != null && data instanceof List) {
						List secrets = (List) data;
						if (secrets.size() > 0) {
							for (int i = 0; i < secrets.size(); i++) {
								GardenTypeBean bean = (GardenTypeBean) secrets.get(i);
								GardenBgType gardenBgType = GardenBgType.fromCode(bean.id);
								if (gardenBgType != null) {
									bean.drawableId = gardenBgType.getIconRes();
								}
								tagList.add(bean);
							}
							BaseApplication.getInstance().setSelectedList(secrets);
							tagAdapter.notifyDataSetChanged();
						}
					}
				}
				break;
		}
	}

	/*上传封面*/
	private void uploadImage(String path) {
		// This is upload step one. Because the uploader is a shared singleton, the callback set
		// here is replaced by uploadVideo's own callback once the cover succeeds.
		progressDialog.showProgressView();
		final ImageUploader uploader = ImageUploader.getInstance();
		uploader.setUploadCallback(new ImageUploader.UploadCallback() {
			@Override
			public void initUpload(final int total) {
				if (!isDestoryed()) {
					imageUploadTotal = total;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.setMessage("正在上传图片" + StorageUtils.formatSize(total, true));
						}
					});
				}
			}

			@Override
			public void onUploadFailed(int statusCode) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadError(String error) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadProcess(final int progress) {
				if (!isDestoryed()) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (imageUploadTotal > 0) {
								// Example: progress 512 of a total of 2048 gives 512 * 100 / 2048
								// = 25 percent. The float multiply keeps progress * 100 from
								// overflowing int, and the check on the total avoids dividing
								// before initUpload has set it.
								int percent = (int) ((progress * 100f) / imageUploadTotal);
								progressDialog.setProgress(percent);
							}
						}
					});
				}
			}

			@Override
			public void onUploadSucced(String result) {
				Logger.logInfo(result);
				if (!isDestoryed()) {
					String response = result;
					// Only the response text "1" counts as success. The cover URL is the secret
					// image base path plus today's date and the img_name sent with this upload,
					// and it is handed on to the video upload.
					if ("1".equals(response)) {
						// 获取上传之后的图片路径
						String headImageUrl = UploadPaths.getSecretImagePath()
								+ DateUtils2.today()
								+ "/" + uploader.getParams().get("img_name");
						uploadVideo(headImageUrl, video.getPath());
					} else {
						dismissCustomProcessDialog();
						AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
					}
				}
			}
		});

		Map<String, String> params = new HashMap<String, String>();
		params.put("account_id", String.valueOf(ServerIds.appIdA));
		params.put("fr", "secret_pic_specified");
		params.put("subdir", "secreti");
		params.put("check", "nocheck");
		String name = path;
		String param_str = GifUtils.getNameKey(name);
		final BitmapFactory.Options orOpen = new BitmapFactory.Options();
		// Only the bounds are decoded, which gives the width and height for the file name without
		// loading the pixels.
		orOpen.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, orOpen);
		params.put("img_name", createImageFileName(param_str, orOpen.outWidth, orOpen.outHeight));
		params.put("date", DateUtils2.today());
		// The target folder comes from the cached home result, so that result must already be
		// loaded.
		params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder);
		uploader.uploadWithCompress(path, "Filedata", UploadPaths.getUploadUrl(), params);
	}

	private String createImageFileName(String nameKey, int width, int height) {
		// Math.random() is in [0,1); times 9 plus 1 gives [1,10), so the random part ranges from
		// 1000 to 9999. Example: a 720x1280 cover gives "<millis>_4321_720_1280.png".
		int random = (int) (1000 * (Math.random() * 9 + 1));
		long time = System.currentTimeMillis();
		String name = time + "_" + random + '_' + width
				+ "_" + height + ".png";
		return name;
	}

	/**
	 * Byte totals reported by initUpload. Until then they stay zero, which skips the percentage
	 * calculation.
	 */
	public int imageUploadTotal;
	public int videoUploadTotal;

	/**
	 * 上传第一张图片后，在上传视频
	 */
	public final void uploadVideo(final String coverPath, String videoPath) {

		// Reset so that progress from this upload is not divided by a stale total before
		// initUpload reports the new one.
		videoUploadTotal = 0;
		final ImageUploader uploader = ImageUploader.getInstance();
		uploader.setUploadCallback(new ImageUploader.UploadCallback() {
			@Override
			public void initUpload(final int total) {
				videoUploadTotal = total;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.setMessage("正在上传视频" + StorageUtils.formatSize(total, true));
					}
				});
			}

			@Override
			public void onUploadFailed(int statusCode) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadError(String error) {
				dismissCustomProcessDialog();
				AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
			}

			@Override
			public void onUploadProcess(final int progress) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (videoUploadTotal > 0) {
							int percent = (int) ((progress * 100f) / videoUploadTotal);
							progressDialog.setProgress(percent);
						}
					}
				});
			}

			@Override
			public void onUploadSucced(String result) {
				if (!isDestoryed()) {
					String response = result;
					// The video URL is built from the date and video_name params. The post is then
					// sent with the tag at the adapter's current position, the trimmed text, the
					// cover URL and an isanon value taken from selectedFlag.
					if ("1".equals(response)) {
						// 获取上传之后的视频路径
						String videoUrl = UploadPaths.getSecretVideoPath()
								+ uploader.getParams().get("date")
								+ "/" + uploader.getParams().get("video_name");
						Logger.logInfo(videoUrl);
						publishSecret("" + ((GardenTypeBean) tagList.get(tagAdapter.getCurrentPosition())).id,
								binding.secretEdit.getText().toString().trim(), coverPath, videoUrl, selectedFlag ? 1 : 0);//0.匿名、1.不匿名
					} else {
						dismissCustomProcessDialog();
						AppToast.showShort(mContext, Messages.feedbackSubmitFailed());
					}
				}
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		params.put("account_id", String.valueOf(ServerIds.appIdA));
		params.put("fr", "secret_video_specified");
		params.put("subdir", "secretv");
		params.put("check", "nocheck");
		String name = videoPath;
		String param_str = GifUtils.getNameKey(name);
		final BitmapFactory.Options orOpen = new BitmapFactory.Options();
		orOpen.inJustDecodeBounds = true;
		// The width and height here come from the cover image, not from the video file.
		BitmapFactory.decodeFile(video.getFirstImgPath(), orOpen);
		File file = new File(video.getPath());
		// file.length() gives the video size in bytes, which createVideoFileName converts to KB.
		params.put("video_name", createVideoFileName(param_str, video.getDuration(), file.length(), orOpen.outWidth, orOpen.outHeight));
		params.put("date", DateUtils2.today());
		params.put("dir", BaseApplication.getInstance().getHomeResult().getAbout().folder_video);

		uploader.uploadFile(videoPath, "Filedata", UploadPaths.getVideoUploadUrl(), params, false);
	}

	public final void initVideoCover() {
		// Example: on a 1080px-wide screen at density 3, 20dp is 60px, giving (1080 - 60) / 2 =
		// 510px. That value is used as both the width and height of the card and as the cover's
		// height.
		int itemWidth = (int) ((NavigationBarUtils.getScreenWidth(mContext) - NavigationBarUtils.dpToPx(mContext, 20.0F)) / 2f);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemWidth);

		binding.videoCard.setLayoutParams(params);

		binding.videoPlayer.setPlayTag("TAG");
		binding.videoPlayer.setPlayPosition(0);
		//音频焦点冲突时是否释放
		binding.videoPlayer.setReleaseWhenLossAudio(false);
		binding.videoPlayer.s0(video.getPath(), true, null);
		// 显示视频封面
		coverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, null, false);//加载视频封面

		ImageView imageView = coverView.findViewById(R.id.surface_iv);
		imageView.getLayoutParams().height = itemWidth;
		if (video.getFirstImgPath() != null) {
			imageLoader.loadImageAdaptive(imageView, video.getFirstImgPath());
		}
		TextView textView = coverView.findViewById(R.id.time_tv);

		// 时长
		textView.setText(DateUtils2.formatDurationCompact((int) (video.getDuration() / 1000)));

		binding.videoPlayer.setThumbImageView(coverView);
	}

	private String createVideoFileName(String nameKey, long duration, long size, int width, int height) {
		int random = (int) (1000 * (Math.random() * 9 + 1));
		// Example: a duration of 15500, a size of 2097152 bytes and a 720x1280 cover give
		// "<millis>_<random>_15_2048_720_1280.mp4"; integer division drops the remainders.
		long time = System.currentTimeMillis();
		String name = time + "_" + random + '_'
				+ duration / 1000 + "_" + size / 1024 + "_" + width + "_" + height + ".mp4";
		return name;
	}

	/**
	 * @param content   文字内容
	 * @param coverPath 图片上传后的 路径
	 */
	public final void publishSecret(String typeid, String content, String coverPath, String videoPath, int isanon) {
		// The cover URL is sent as a one-element image list alongside the video URL. loginBean is
		// set here, because submitPublish only starts the upload chain when it is non-null.
		List<String> imagesPath = new ArrayList<>();
		imagesPath.add(coverPath);
		GardenHelper.secretAdd(GardenPutVideoSecretActivity.this, loginBean.id, typeid, content, imagesPath, videoPath, isanon, 3);
	}

	@Override
	public void onResume() {
		super.onResume();
		binding.videoPlayer.m();

	}

	@Override
	public void onPause() {
		super.onPause();
		binding.videoPlayer.onVideoPause();
	}

	/**
	 * Clears the whole cache directory, not just the files from this screen, and ignores any
	 * failure. The text watcher is detached afterwards.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			File file = FileUtils2.getCacheDir(mContext);
			if (file != null) {
				VideoFrameCache.clearDir(file);
			}
		} catch (Exception e) {
		}

		binding.secretEdit.removeTextChangedListener(textWatcher);
	}


	@Override
	public void LoadingFarlureClickCallBack() {

	}

}

/*
 * Lets the user publish a secret under a chosen tag, either plainly or anonymously. initWidget
 * styles the buttons, loads the tag list from the application cache or requests it, and wires the
 * tag grid, a 220-character counter and both publish buttons. Picking a tag stores the selection
 * in the adapter and draws a preview background, using a locally saved file, a bundled drawable or
 * a default image, and starting a download when needed. publishSecret validates the input and
 * calls GardenHelper.secretAdd. dispatchNetResponse handles the publish result (70145) and a list
 * of tags (70147) that fills the grid.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.database.GardenSecrentPutNumDB;
import com.talsara.wodeshaoyang.data.database.GardenSecretTypeBgDB;
import com.talsara.wodeshaoyang.data.helper.GardenHelper;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenTypeDBBean;
import com.talsara.wodeshaoyang.enums.GardenBgType;

import java.util.ArrayList;
import java.util.List;

import app.pelranex.adapter.TagAdapter;
import app.binding.PutSecretActivityBinding;
import app.event.CountWrapper;
import app.image2.ImageLoader;
import app.strings.GardenDiscussToasts;
import app.strings.Messages;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils2;
import app.util.DrawableFactory;
import app.util.GardenBgUtils;

//后花园发布秘密页面
public class GardenPutSecretActivity extends BaseTitleBarActivity2 {

	/**
	 * Holds GardenTypeBean items filled by loadTypes or by the 70147 response, and is indexed by
	 * the adapter's selected position.
	 */
	public List gardenTypes;
	public TagAdapter typeAdapter;
	public ImageLoader picManager = ImageLoader.getInstance();

	/* 是否来自主页面 */
	public boolean cameFromIndex;
	public LoginBean loginUser;
	public PutSecretActivityBinding secretBinding;

	/* 初始化标题栏 */
	private void initTitleBar() {
		setTitle(getResources().getString(R.string.garden_putsecret_putsecret_title));
	}

	@Override
	public void setRootView() {
		secretBinding = PutSecretActivityBinding.inflate(getLayoutInflater());
		setContentView(secretBinding.getRoot());
	}

	@Override
	public void initWidget() {
		super.initWidget();
		initTitleBar();

		int hsdClr = getResources().getColor(R.color.highlight_color_lightgreen);
		int ttClr = getResources().getColor(R.color.order_price);

		GradientDrawable xmBg = DrawableFactory.createRoundDrawable(hsdClr, 1, hsdClr,
				GradientDrawable.RECTANGLE, 0, NavigationBarUtils.dpToPx(mContext, 5.0F),
				NavigationBarUtils.dpToPx(mContext, 5.0F),
				NavigationBarUtils.dpToPx(mContext, 5.0F),
				NavigationBarUtils.dpToPx(mContext, 5.0F));

		GradientDrawable grBg = DrawableFactory.createRoundDrawable(ttClr, 1, ttClr,
				GradientDrawable.RECTANGLE, 0, NavigationBarUtils.dpToPx(mContext, 5.0F),
				NavigationBarUtils.dpToPx(mContext, 5.0F),
				NavigationBarUtils.dpToPx(mContext, 5.0F),
				NavigationBarUtils.dpToPx(mContext, 5.0F));

		secretBinding.gardenPutSecrentPublishNm.setBackground(xmBg);
		secretBinding.gardenPutSecrentPublish.setBackground(grBg);

		// Defaults to false when the extra is missing; on success it decides between posting an
		// event and starting GardenIndexActivity.
		cameFromIndex = getIntent().getBooleanExtra("WHERE_COME_IN", false);
		loginUser = (LoginBean)mUserPreference.getObject("APP_USER_KEY");

		secretBinding.putsecretBgIv.setImageResource(R.mipmap.garden_default_tag_bg);

		/*----------------  标签分类  --------------------*/
		loadTypes();
		// loadTypes must run before this line because it assigns gardenTypes; otherwise the
		// adapter would be built with null.
		typeAdapter = new TagAdapter(secretBinding.gardenPutSecrentTagGv, gardenTypes,
				BaseApplication.screenWidth);
		secretBinding.gardenPutSecrentTagGv.setAdapter(typeAdapter);

		secretBinding.gardenPutSecrentTagGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The selection is stored in the adapter first, so publishSecret later reads the
				// same position the preview was drawn for.
				typeAdapter.setSelectedPosition(position);
				showTypeImage(position);
			}
		});
		/*----------------  标签分类  --------------------*/

		/*----------------  发布秘密和匿名发布秘密 ----------------*/
		secretBinding.gardenPutSecrentEdit.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(220)});

		// The LengthFilter above caps input at 220 characters, so the counter runs from 0/220 to
		// 220/220; typing 15 characters shows 15/220. Moving the cursor to the end after each
		// change keeps it after the last character.
		lengthWatcher = new TextWatcher() {
			public int length;

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				length = s.length();
				secretBinding.gardenPutNumTv.setText(length + "/220");
				secretBinding.gardenPutSecrentEdit.setSelection(
						secretBinding.gardenPutSecrentEdit.getText().length());
			}
		};
		secretBinding.gardenPutSecrentEdit.addTextChangedListener(lengthWatcher);
		/*----------------  发布秘密和匿名发布秘密 ----------------*/

		secretBinding.gardenPutSecrentPublishNm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				publishSecret(typeAdapter.getSelectedPosition(), 1);
			}
		});

		secretBinding.gardenPutSecrentPublish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				publishSecret(typeAdapter.getSelectedPosition(), 0);
			}
		});
	}

	/* 设置标签的背景图片 */
	private void showTypeImage(int position) {
		// Without a server picture, the bundled drawableId is shown. Otherwise the saved record
		// for bean.id decides: an existing local file is shown, else drawableId if positive, else
		// the default background. A download starts when there is no record, the file is missing,
		// or the stored path differs from the one derived from bean.pic. A matching path with an
		// existing file starts no download.
		GardenTypeBean bean = (GardenTypeBean)gardenTypes.get(position);
		if (TextTimeUtils.isEmptyOrNull(bean.pic)) {
			secretBinding.putsecretBgIv.
					setImageBitmap(BitmapUtils2.
							loadRawBitmap(mContext, ((GardenTypeBean)gardenTypes.get(
									position)).drawableId));
			return;
		}

		String backgroundPath = GardenBgUtils.getBackgroundPath(bean.pic);
		GardenTypeDBBean entity = GardenSecretTypeBgDB.getInstance(mContext).queryObjByTypeId(
				bean.id);
		if (entity != null) {

			boolean exist = GardenBgUtils.isBackgroundFileExists(entity.getTypePic());
			if (exist) {
				/* 直接显示图片 */
				Bitmap bitmap = BitmapUtils2.loadLocalBitmap(entity.getTypePic());
				// If the file exists but fails to decode, the previous image stays in place.
				if (bitmap != null) {
					secretBinding.putsecretBgIv.setImageBitmap(bitmap);
				}
			} else {
				if (((GardenTypeBean)gardenTypes.get(position)).drawableId > 0) {
					secretBinding.putsecretBgIv.setImageBitmap(
							BitmapUtils2.loadRawBitmap(
									mContext, ((GardenTypeBean)gardenTypes.get(
											position)).drawableId));
				} else {
					secretBinding.putsecretBgIv.setImageBitmap(
							BitmapUtils2.loadRawBitmap(mContext, R.mipmap.garden_default_tag_bg));
				}
			}

			/* 对比后台的图片名称和这里的是否一致 */
			if (!entity.getTypePic().equals(backgroundPath) || !exist) {
				picManager.downloadAndSaveGardenType(mContext, bean.pic, bean.id);
			}
		} else {

			if (((GardenTypeBean)gardenTypes.get(position)).drawableId > 0) {
				secretBinding.putsecretBgIv.setImageBitmap(
						BitmapUtils2.loadRawBitmap(mContext, ((GardenTypeBean)gardenTypes.get(
								position)).drawableId));
			} else {
				secretBinding.putsecretBgIv.setImageBitmap(
						BitmapUtils2.loadRawBitmap(mContext, R.mipmap.garden_default_tag_bg));
			}
			picManager.downloadAndSaveGardenType(mContext, bean.pic, bean.id);
		}
	}

	/* 初始化获取的数据 */
	private void loadTypes() {
		// Cached types are copied in, but only beans without a pic get a drawableId from
		// GardenBgType; a code with no match keeps its current value. With no cache the list stays
		// empty until a 70147 response appends to it.
		gardenTypes = new ArrayList();
		List types = BaseApplication.getInstance().getSelectedList();
		if (types != null && types.size() > 0) {

			for (int i = 0; i < types.size(); i++) {
				GardenTypeBean bean = (GardenTypeBean)types.get(i);
				if (TextTimeUtils.isEmptyOrNull(bean.pic)) {
					/* 说明没有标签图片,则设置本地的图片 */
					GardenBgType bgType = GardenBgType.fromCode(bean.id);
					if (bgType != null) {
						bean.drawableId = bgType.getIconRes();
					}
				}
				gardenTypes.add(bean);
			}
		} else {
			requestTypes();
		}
	}

	/* 获取后花园分类 */
	public void requestTypes() {
		GardenHelper.secretType(this);
	}

	/* 点发布后的执行事件 */
	public final void publishSecret(int typePosition, int nm) {
		/* 内容不能为空 */
		String secretStr = secretBinding.gardenPutSecrentEdit.getText().toString().trim();
		// Checks run in order: empty text, then fewer than 10 characters after trimming, then no
		// tag selected. For example, "  abc  " trims to 3 characters and is stopped by the second
		// check.
		if (TextTimeUtils.isEmptyOrNull(secretStr)) {
			AppToast.showShort(mActivity, "请发表您想要发布的秘密哦!");
			return;
		}

		if (secretStr.length() < 10) {
			AppToast.showShort( mActivity, "您想要发布的秘密不能少于10个字哦!");
			return;
		}

		/* 必须选择标签 */
		if (typeAdapter.getSelectedPosition() < 0) {
			AppToast.showShort(mActivity, "请选择要发表的秘密标签!");
			return;
		}

		/*--------------------  开始执行发布秘密操作  ------------------------*/
		if (loginUser != null) {
			showProgressDialog(getResources().getString(R.string.garden_put_secret_ing_toast));
			// typePosition indexes gardenTypes, and the bean's id becomes a string by
			// concatenation. nm is 1 from the anonymous publish button and 0 from the plain one.
			// Without a stored user, no dialog is shown and nothing is sent.
			GardenHelper.secretAdd(this, loginUser.id,
					((GardenTypeBean)gardenTypes.get(typePosition)).id + "", secretStr, null, null,
					nm, 1);
		}
	}

	@Override
	public void dispatchNetResponse(String status, int rspCode, String message, Object expData) {
		super.dispatchNetResponse(status, rspCode, message, expData);

		if (rspCode == 70145) {
			cancelProgressDialog();
			if (status.equalsIgnoreCase("500")) {
				/* 插入操作成功，则执行计数器更新方法 */
				GardenSecrentPutNumDB.getInstance(mContext).saveNum();
				AppToast.showShort(mActivity, GardenDiscussToasts.putSuccess());
				// The result is set before finish so the caller receives it. cameFromIndex then
				// chooses between posting CountWrapper(65555) and starting GardenIndexActivity.
				setResult(2011);
				if (cameFromIndex) {
					org.greenrobot.eventbus.EventBus.getDefault().post(new CountWrapper(65555));
				} else {
					ActivityLauncher.startActivity(mContext, GardenIndexActivity.class);
				}
				finish();
				// This call follows finish so that closing uses garden_hold for both the enter and
				// exit animations.
				overridePendingTransition(R.anim.garden_hold, R.anim.garden_hold);
			} else if (status.equalsIgnoreCase("-1")) {
				AppToast.showShort(mActivity, Messages.networkError());
			} else {
				AppHelper.showToastOrFallback(mContext, GardenDiscussToasts.putFailed(), expData);
			}
		} else if (rspCode == 70147) {
			if (status.equalsIgnoreCase("500")) {
				if (expData != null && expData instanceof List) {
					List list = (List)expData;
					if (list.size() > 0) {
						for (int i = 0; i < list.size(); i++) {
							GardenTypeBean bean = (GardenTypeBean)list.get(i);
							// Unlike loadTypes, every bean here gets a drawableId lookup, whether
							// or not its pic is set.
							GardenBgType bgType = GardenBgType.fromCode(bean.id);
							if (bgType != null) {
								bean.drawableId = bgType.getIconRes();
							}
							gardenTypes.add(bean);
						}
						// Storing the list in the application lets the next loadTypes use it
						// instead of requesting it again.
						BaseApplication.getInstance().setSelectedList(list);
						typeAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	public TextWatcher lengthWatcher;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the watcher that initWidget added to the edit field.
		secretBinding.gardenPutSecrentEdit.removeTextChangedListener(lengthWatcher);
	}

	@Override public void LoadingFarlureClickCallBack() {}
}

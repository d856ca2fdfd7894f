package app.forum.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MineSelfSettingActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumMainFragment;
import com.talsara.wodeshaoyang.activity.forum.ForumPublishPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSearchPostActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSearchTopicActivity;
import com.talsara.wodeshaoyang.activity.forum.ForumSendTopicActivity;
import com.talsara.wodeshaoyang.activity.forum2.Forum2SearchPostActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.HomeResultBean;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.data.home.AppForumCategoryEntity;

import app.adapter2.FragmentListPagerAdapter;
import app.binding.ForumIndexBinding;
import app.callback.ForumCategoryCallback;
import app.callback.LoginCallback;
import app.chat3.ChatManager;
import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;
import app.file.FileUtils2;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.popup.PostSendPopup;
import app.strings.Messages;
import app.util.ActivityNavigator;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.UploadPaths;
import app.util.ViewStyles;
import app.util2.Logger;
import app.util2.NavigationBarUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 社区总页面Fragment
 */
public class ForumIndexFragment2 extends BaseFragment implements ForumCategoryCallback {

	public Context context;

	public View rootView;

	public int selectedTab;

	public Fragment communityFragment;// 社区

	public Fragment topicFragment;// 话题

	public Fragment peopleFragment;// 达人

	public String imagePath;

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public int pageIndex = 0;// 基本页数

	public int photoStep;// 拍照步骤：1：选择拍照返回;

	public BottomMenuDialog actionDialog;// 图片来源选择

	public IntentFilter receiverFilter;

	public boolean indexJump;// 首页跳转

	public LoginBean loginBean;

	public AppForumCategoryEntity forumCategory;

	public PostSendPopup popupHelper;

	public ForumIndexBinding binding;

	@Override
	public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = ForumIndexBinding.inflate(inflater, null, false);
		rootView = binding.getRoot();
		context = rootView.getContext();
		return rootView;
	}

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		super.initData();
		receiverFilter = new IntentFilter();
		receiverFilter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_RESP");
		receiverFilter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH");
		receiverFilter.addAction("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG");
		LocalBroadcastManager.getInstance(context).registerReceiver(messageReceiver, receiverFilter);
	}

	/**
	 * 初始化组件信息
	 * 
	 * @param root
	 */
	@Override
	public void initWidget(View root) {
		super.initWidget(root);
		setupTabs();

		SkinTheme.getInstance().applyDefaultTopBarHeight(context, binding.topBar);

		ViewStyles.applyIconBackgrounds(binding.topBar, binding.topNavLine);

		if (getArguments() != null) {
			selectedTab = getArguments().getInt("selindex", 0);
			binding.viewPager.setCurrentItem(selectedTab);
			Logger.logError("===========initWidget==============selIndex=" + selectedTab);
			getArguments().putInt("selindex",-1);
			indexJump = getArguments().getBoolean("index_jump");
		}

		if (indexJump) {
			binding.topHeadLayout.setVisibility(View.GONE);
			binding.jumpLeftBackImage.setVisibility(View.VISIBLE);
			binding.jumpLeftBackImage.setImageDrawable(SkinTheme.getInstance().getTopLeftBackIcon());
		}

		mActivity.getWindow().getDecorView().post(new Runnable() {
			@Override
			public void run() {
				popupHelper = new PostSendPopup(context, BaseApplication.ScreenWidth);
				popupHelper.setListener(new PostSendPopup.PostActionListener() {
					@Override
					public void onSendPost() {
						publishPost();
					}
				});
			}
		});

		if (getArguments() != null) {
			if (getArguments().getInt("selphone") == 1) {//选择图库图片
				if (getArguments() != null && TextUtils.isEmpty(imagePath)) {
					imagePath = getArguments().getString("file");
				}
				sendPickedImage();// 发帖
			}
			getArguments().putInt("selphone", -1);
		}

		binding.topHeadLayout.setOnClickListener(this);
		binding.topPublishImage.setOnClickListener(this);
		binding.searchImage.setOnClickListener(this);
		binding.jumpLeftBackImage.setOnClickListener(this);
	}

	private void setupTabs() {
		if (communityFragment == null) {
			AppAboutEntity appEntity = BaseApplication.getInstance().getHomeResult().getAbout();
			if (appEntity != null) {
				if (UploadPaths.getBbsTemplateType() == 2) {
					if (appEntity.bbsTemplate == 0) {
						communityFragment = ForumMainFragment.newInstance(true);
					} else {
						communityFragment = app.forum.ForumMainFragment2.newInstanceWithHint(true);
					}
				} else {
					if (appEntity.bbsTemplate == 0) {
						communityFragment = ForumMainFragment2.newInstanceWithFloat(true);
					} else {
						communityFragment = app.forum.ForumMainFragment3.newInstanceHint(true);
					}
				}
			}
		}
		if (topicFragment == null) {
			topicFragment = TopicMainFragment.newFloatHintInstance(true);
		}
		if (peopleFragment == null) {
			peopleFragment = ForumIndexFragment.newInstanceWithArgs(null);
		}

		communityFragment = findTabFragment(0, communityFragment);
		topicFragment = findTabFragment(1, topicFragment);
		peopleFragment = findTabFragment(2, peopleFragment);

		List<Fragment> fragments = new ArrayList<>();
		if (communityFragment != null) {
			fragments.add(communityFragment);
		}
		if (topicFragment != null) {
			fragments.add(topicFragment);
		}
		if (peopleFragment != null) {
			fragments.add(peopleFragment);
		}

		FragmentListPagerAdapter viewPagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
		binding.viewPager.setAdapter(viewPagerAdapter);

		binding.viewPager.setOffscreenPageLimit(3);
		binding.tabLayout.setupWithViewPager(binding.viewPager);
		binding.tabLayout.setSelectedTabIndicatorColor(SkinTheme.getInstance().getContentTextColor());
		binding.tabLayout.setTabRippleColor(ColorStateList.valueOf(getContext().getResources().getColor(R.color.white)));
		binding.viewPager.setCurrentItem(0);

		// 创建多个TabItem（初始化Tab）
		for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
			TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
			if (tab != null) {
				View tabView = LayoutInflater.from(context).inflate(R.layout.forum_tablayout_title, null);
				TextView title = tabView.findViewById(R.id.tv_title);

				switch (i) {
				case 0:
					title.setText("社区");
					title.setTextColor(getResources().getColor(R.color.gray_23));
					title.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 21f)));
					break;
				case 1:
					title.setText("话题");
					title.setTextColor(getResources().getColor(R.color.gray_8d));
					title.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 18f)));
					break;
				case 2:
					title.setText("达人");
					title.setTextColor(getResources().getColor(R.color.gray_8d));
					title.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 18f)));
					break;

				}

				tab.setCustomView(tabView);
			}
		}

		// tab切换监听
		binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
				title.setTextColor(getResources().getColor(R.color.gray_23));
				title.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 21f)));
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				TextView title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
				title.setTextColor(getResources().getColor(R.color.gray_8d));
				title.setTextSize(NavigationBarUtils.pxToDp(context, NavigationBarUtils.dpToPx(context, 18f)));
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
		binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				selectedTab = position;
				switch (position) {
					case 0:
						binding.topPublishImage.setVisibility(View.VISIBLE);
						if(SkinTheme.getInstance().getTopEditIcon() !=null){
							binding.topPublishImage.setImageDrawable(SkinTheme.getInstance().getTopEditIcon());
						}
						Logger.logError("=============----------========SkinUtils.getInstance().getTopEditIcon()="+SkinTheme.getInstance().getTopEditIcon());
						binding.searchImage.setVisibility(View.VISIBLE);
						break;
					case 1:
						binding.topPublishImage.setVisibility(View.VISIBLE);
						if(SkinTheme.getInstance().getTopCameraIcon() !=null){
							binding.topPublishImage.setImageDrawable(SkinTheme.getInstance().getTopCameraIcon());
						}
						Logger.logError("=============----------========SkinUtils.getInstance().getTopCameraIcon()="+ SkinTheme.getInstance().getTopCameraIcon());

						binding.searchImage.setVisibility(View.VISIBLE);
						break;
					case 2:
						binding.topPublishImage.setVisibility(View.GONE);
						binding.searchImage.setVisibility(View.GONE);
						Logger.logError("=============----------===null=====");

						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * 初始化帖子板块分类
	 */
	private void fetchBbsTypeFlag() {
		showProgressDialog();
		ForumRequestHelper.getBBSTypeFlagMethod(this);

	}

	/**
	 * 获取帖子板块分类返回结果
	 *
	 * @param what
	 *            操作id
	 * @param msg
	 *            返回提示
	 * @param obj
	 *            返回数据
	 */
	@Override
	public void dispatchNetResponse(String code, int what, String msg,
			Object obj) {
		switch (what) {
		case 16737:
			cancelProgressDialog();
			if ("500".equalsIgnoreCase(code)) {
				if (obj != null && obj instanceof List) {
					List<AppForumCategoryEntity> ftList = (List<AppForumCategoryEntity>) obj;
					if (ftList.size() > 0) {
						mAppcation.getHomeResult().setmForumCategory(ftList);
						mPlateformPreference.saveObject(mAppcation.getHomeResult(),"APP_PLATEFORM_HOME_INDEX_KEY_NEW8");
						switch (selectedTab) {
						case 0:// 社区
							publishPost();
							break;
						case 1:// 话题
							showPhotoDialog();
							break;
						default:
							break;
						}
					} else {
						AppToast.showShort(context, "暂无论坛分类，无法发布帖子");
					}
				}
			} else {
				if ("-1".equals(code)) {
					AppToast.showShort(context, Messages.networkError());
				} else {
					AppHelper.showJsonMessageToast(mActivity,Messages.loadDataFailed(), msg);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 首页
	 *
	 * @param jump:跳转
	 *            ,默认false
	 * @return
	 */
	public static ForumIndexFragment2 newInstance(boolean jump) {
		ForumIndexFragment2 fragment = new ForumIndexFragment2();
		Bundle b = new Bundle();
		b.putBoolean("index_jump", jump);
		fragment.setArguments(b);
		return fragment;
	}

	private void updateMessageBadge() {
		if(indexJump){
			return;
		}
		if (ChatManager.getInstance().getTotalUnread() > 0) {// 系统消息和环信
			if (binding != null&&binding.topHeadLayout != null && binding.topHeadLayout.getVisibility() == View.VISIBLE){
				binding.topMessageNumberText.setVisibility(View.VISIBLE);
				binding.topMessageNumberText.setText("");
			}
		}else{
			if (binding != null&&binding.topHeadLayout != null && binding.topHeadLayout.getVisibility() == View.VISIBLE) {
				binding.topMessageNumberText.setVisibility(View.GONE);
			}
		}

	}
	public final BroadcastReceiver messageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
			} else if ("com.talsara.wodeshaoyang.MSG_ACTION_JPUSH".equals(action)) {
				updateMessageBadge();// 更新消息
			} else if ("com.talsara.wodeshaoyang.MSG_ACTION_EASE_MSG".equals(action)) {
				updateMessageBadge();// 环信
			}
		}
	};


	public Handler refreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 3://更新消息标签
				case 4:
					updateMessageBadge();
					break;
				default:
					break;
			}
		}
	};


	private void sendPickedImage() {
		photoStep = 0;
		if (imagePath == null) {
			return;
		}
		int toWidth = (NavigationBarUtils.getScreenWidth(context) - AppHelper.dpToPx(context, 20f)) / 4;
		IntPair size = new IntPair();
		size.setFirst(toWidth);
		size.setSecond(toWidth);

		LocalImageHelper.LocalFile file = BitmapUtils.toLocalFile(imagePath, size);
		List<LocalImageHelper.LocalFile> result = new ArrayList<>();
		result.add(file);
		ForumSendTopicActivity.launch(context, null, null, result);
	}

	/**
	 * 从相册获取图片
	 */
	private void pickAlbumImages() {
		PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				// 图库-拍照按钮，多选图片
				new PhotoSelectDialog(context, 9, new PhotoSelectDialog.SelectCallback() {
					@Override
					public void onGetSuccess(List<LocalImageHelper.LocalFile> result) {
						if (result != null && !result.isEmpty()) {
							ForumSendTopicActivity.launch(context, null, null, result);
						}
					}
				}).show();
			}

			@Override
			public void onFailed() {
				// 权限被拒
			}
		});
	}

	/**
	 * 发布帖子
	 */
	private void publishPost() {
		Bundle b = new Bundle();
		b.putParcelable("forumSortEntity", forumCategory);
		ActivityLauncher.startActivityWithBundle(context, ForumPublishPostActivity.class, b);
	}

	/**
	 * 拍照，相册相关操作
	 */
	private void showPhotoDialog() {
		actionDialog = new BottomMenuDialog.Builder(context)
				.addItem(getResources().getString(R.string.dialog_item_photo_tag), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 从相册选取图片
						pickAlbumImages();
						actionDialog.dismiss();
					}
				})
				.addItem(getResources().getString(R.string.dialog_item_take_photo_tag), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// 拍照
						camera();
						actionDialog.dismiss();
					}
				})
				.create();
		actionDialog.show();
	}

	/**
	 * 拍照
	 */
	private void camera() {
		// 拍照按钮，选择单张照片
		PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限", new PermissionUtils.PermissionCallback() {
			@Override
			public void onSuccess() {
				// 拍照
				// 判断文件是否存在
				File file = FileUtils2.getPictureDir(context, false);
				if (file != null) {
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					String filename = System.currentTimeMillis() + ".png";
					File data = new File(file, filename);
					imagePath = data.getPath();
					// 拍照图片存放位置
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//android7.0
						Uri uri = FileProvider.getUriForFile(context, "com.talsara.wodeshaoyang.provider", data);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
					} else {
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(data));
					}
					startActivityForResult(intent, 1001);
					photoStep = 1;
				} else {
					AppToast.showShort(context, Messages.storageInsufficient());
				}
			}

			@Override
			public void onFailed() {
				// 权限被拒
			}
		});
	}


	/**
	 * 发帖
	 */
	public void onPublishClick() {
		Logger.logError("========onPublishClick=========1===");
		LoginActivity.loginWithListener(context, new LoginCallback() {
			@Override
			public void onLogin(LoginBean loginBean) {
				Logger.logError("========onPublishClick========2====");
				setLoginBean(ForumIndexFragment2.this, loginBean);
				HomeResultBean homeResult = BaseApplication.getInstance().getHomeResult();
				Logger.logError("========onPublishClick======3======");

				if (homeResult != null&&homeResult.getmForumCategory()!=null) {
					Logger.logError("========onPublishClick=========4===");
					switch (selectedTabOf(ForumIndexFragment2.this)) {
						case 0:// 帖子
							publishPost();
							break;
						case 1:// 话题
							showPhotoDialog();
							break;
						default:
							break;
					}
				} else {
					fetchBbsTypeFlag();
				}
			}
		});
	}

	public String getImagePath() {
		return imagePath;
	}

	public int getPhotoStep() {
		return photoStep;
	}
	public int getSelectedTab() {
		return selectedTab;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1001:// 发帖
					sendPickedImage();
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.forum_index_top_head_layout) {
			LoginActivity.loginWithListener(context, new LoginCallback() {
				@Override
				public void onLogin(LoginBean loginBean) {
					setLoginBean(ForumIndexFragment2.this, loginBean);
					openActivity(ForumIndexFragment2.this, MineSelfSettingActivity.class);
				}
			});
		}else if (id == R.id.forum_index_top_publish_iv) {
			Logger.logError("===========forum_index_top_publish_iv=====================================");

			onPublishClick();
		}else if (id == R.id.iv_forum_search) {
			if (selectedTab == 0) {// 搜索帖子
				AppAboutEntity appEntity = BaseApplication.getInstance().getHomeResult().getAbout();
				if (appEntity != null) {

					if (appEntity.bbsTemplate == 0) {
						ActivityLauncher.startActivityClearTop(context,ForumSearchPostActivity.class);
					} else {
						ActivityLauncher.startActivityClearTop(context,Forum2SearchPostActivity.class);
					}
				}
			} else {// 搜索话题
				ActivityLauncher.startActivityClearTop(context,ForumSearchTopicActivity.class);
			}
		}else if (id == R.id.forum_jump_left_back) {
			getActivity().finish();
		}
	}

	/**
	 * 指定页面选项卡
	 */
	public static int selectedTabOf(ForumIndexFragment2 forumIndexFragment2) {
		return forumIndexFragment2.selectedTab;
	}

	public static void openActivity(ForumIndexFragment2 appContext,Class<?> pClass){
		appContext.startTargetActivity(pClass);
	}
	public final void startTargetActivity(Class<?> pClass){
		startActivity(new Intent(context, pClass));
	}

	public static ForumIndexBinding bindingOf(ForumIndexFragment2 fragment) {
		return fragment.binding;
	}

	public  static LoginBean setLoginBean(ForumIndexFragment2 forumIndexFragment2,LoginBean loginBean){
		return  forumIndexFragment2.loginBean = loginBean;
	}

	public static void triggerCamera(ForumIndexFragment2 forumIndexFragment2){
		forumIndexFragment2.camera();
	}

	public static  Context contextOf(ForumIndexFragment2 forumIndexFragment2){
		return  forumIndexFragment2.context;
	}
	public static BottomMenuDialog actionDialogOf(ForumIndexFragment2 forumIndexFragment2){
		return  forumIndexFragment2.actionDialog;
	}

	public static void triggerPublishDialog(ForumIndexFragment2 fragment){
		fragment.showPhotoDialog();
	}

	public static int setPhotoStep(ForumIndexFragment2 forumIndexFragment2,int photoStep){
		forumIndexFragment2.photoStep =  photoStep;
		return photoStep;
	}
	public static int setSelectedTab(ForumIndexFragment2 forumIndexFragment2,int selectedTab){
		forumIndexFragment2.selectedTab = selectedTab;
		return  selectedTab;
	}

	public static PostSendPopup popupHelperOf(ForumIndexFragment2 fragment){
		return  fragment.popupHelper;
	}
	public static PostSendPopup setPopupHelper(ForumIndexFragment2 fragment, PostSendPopup popup){
		fragment.popupHelper =  popup;
		return  popup;
	}

	public static BaseApplication appOf(ForumIndexFragment2 fragment){
		return  fragment.mAppcation;
	}

	public  static String setImagePath(ForumIndexFragment2 forumIndexFragment2,String imagePath){
		forumIndexFragment2.imagePath = imagePath;
		return  imagePath;
	}

	public static void triggerBbsFetch(ForumIndexFragment2 fragment){
		fragment.fetchBbsTypeFlag();
	}
	public static void triggerPublish(ForumIndexFragment2 fragment){
		fragment.publishPost();
	}
	public static void triggerAlbumPick(ForumIndexFragment2 fragment){
		fragment.pickAlbumImages();
	}

	public static void refreshMessageBadge(ForumIndexFragment2 fragment){
		fragment.updateMessageBadge();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		refreshHandler.removeCallbacksAndMessages(null);
		LocalBroadcastManager.getInstance(context).unregisterReceiver(messageReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		updateMessageBadge();

		loginBean = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
		if (loginBean != null) {
			imageLoader.loadImageAdaptive(binding.topHeadImage, loginBean.headimage);
		} else {
			binding.topHeadImage.setImageResource(R.mipmap.forum_head_title_icon);
		}
	}

	@Override
	public void onCategorySelected(AppForumCategoryEntity entity) {
		this.forumCategory = entity;
	}

	/**
	 * 判断页面是否展示，false 展示
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			relaseResours();
		} else {
			reloadResours();
		}
	}

	@Override
	public void relaseResours() {
		super.relaseResours();
	}

	@Override
	public void reloadResours() {
		super.reloadResours();
	}


	public Fragment findTabFragment(int position, Fragment defaultFragment) {
		String tag = "android:switcher:" + binding.viewPager.getId() + ":" + position;
		Fragment existing = getFragmentManager().findFragmentByTag(tag);
		if (existing != null) {
			return existing;
		}
		return defaultFragment;
	}
}

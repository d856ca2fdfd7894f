/*
 * Shows one forum topic's detail screen. The screen asks ForumRequestHelper for the topic, gets
 * the reply in dispatchNetResponse under request code 16711, and hands it to bindTopicDetail,
 * which fills the header, refills the active-user strip and builds the two-page ViewPager. The app
 * bar offset fades the title bar in and out, and it enables pull-to-refresh only while the header
 * is fully expanded. Pulling rotates a refresh icon through a Matrix and then sends the same
 * detail request again. Menu actions follow or unfollow the topic (answered under 16725), open the
 * editor (result 1006), or pick or take photos (result 1001) that open the post composer.
 */
package com.talsara.wodeshaoyang.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.ForumTopicActiveUserListBean;
import com.talsara.wodeshaoyang.data.forum.ForumTopicBaseInfoEntity;
import com.talsara.wodeshaoyang.data.forum.ForumTopicDetailBean;
import com.talsara.wodeshaoyang.data.helper.ForumRequestHelper;
import com.talsara.wodeshaoyang.data.helper.LocalImageHelper;
import com.talsara.wodeshaoyang.data.home.AppAboutEntity;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.behavior.VPScrollBehavior;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

import forum.adapter.ForumPagerAdapter;
import forum.adapter.TopicActiveUserAdapter;

import app.binding.TopicDetailsBinding;

import callback.LoginCallback;
import app.callback.MenuItemCallback;

import app.chat3.ChatManager;

import app.dialog.BottomMenuDialog;
import app.dialog.PhotoSelectDialog;

import file.FileUtils2;

import app.forum.ForumTopicFragment;

import app.image.IntPair;

import app.image2.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.popup.SharePopup;

import app.strings.Messages;
import app.strings.ToastMessages;

import app.util2.Logger;
import app.util2.NavigationBarUtils;
import tools.StringUtils;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils;
import util.MenuItemFactory;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;

/**
 * Screen state lives in public fields shared by the listeners and the network callback.
 * topicDetail stays null until the first successful 16711 response, and every action that needs
 * the topic checks it first.
 */
public class ForumTopicDetailsActivity extends BaseActivity {

    public TopicDetailsBinding binding;
    /**
     * Starts as the intent extra and is overwritten by bindTopicDetail with the id the server
     * returns, so the fragments and later requests use the server's value.
     */
    public String topicId;// 话题id
    public String topicName;
    public LoginBean loginUser;
    public ForumTopicDetailBean topicDetail;
    public TopicActiveUserAdapter activeUserAdapter;
    public List<ForumTopicActiveUserListBean> activeUsers;

    public BottomMenuDialog popupDialog;
    /**
     * Path of the file the camera app is told to write. It is set before the capture intent
     * starts, read for request 1001 and saved in onSaveInstanceState so the result can still find
     * it if the activity is recreated.
     */
    public String photoPath;
    /**
     * Set only when the status bar is translucent and otherwise stays 0. updateHeaderAlpha
     * subtracts it from the fade distance.
     */
    public int statusBarHeight;
    public List fragments;
    public ForumPagerAdapter pagerAdapter;

    /**
     * Last scrollY reported by the VPScrollBehavior. Each fragment's scroll callback re-expands
     * the app bar only when this is below -2000.
     */
    public float scrollOffset;

    //刷新相关
    public RotateAnimation refreshAnimation;
    public ImageView refreshImage;
    public TextView refreshText;
    /**
     * Holds the pull-driven rotation of refreshImage. It is reset to identity whenever the spin
     * animation stops, so the icon ends up upright.
     */
    public Matrix refreshMatrix;

    /**
     * Centre of the refresh drawable in its own intrinsic pixels, used as the rotation pivot by
     * onPullProgress.
     */
    public float pivotX;
    public float pivotY;
    /**
     * True from onRefresh until the next 16711 response. Only then does that response collapse the
     * refresh header and stop the spin.
     */
    public boolean refreshing;
    public static final Interpolator linearInterpolator = new LinearInterpolator();

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so a non-activity Context can also start the screen. The extra
     * keys "topicid" and "topicname" must match the ones read in initData.
     */
    public static void launcher(Context context, String topicid, String topicName) {
        Intent intent = new Intent(context, ForumTopicDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("topicid", topicid);
        intent.putExtra("topicname", topicName);
        context.startActivity(intent);
    }

    /**
     * Reads the topic id and name from the launch intent and takes a snapshot of the logged-in
     * user. showMoreItem and the login callbacks replace loginUser later, and the code null-checks
     * it before use.
     */
    @Override
    public void initData() {
        super.initData();
        topicId = getIntent().getStringExtra("topicid");
        topicName = getIntent().getStringExtra("topicname");
        loginUser = mAppcation.getLoginBean();
    }

    /**
     * The order matters. setupLayout creates the refresh views and listeners, and initActiveUsers
     * creates the activeUsers list that bindTopicDetail later clears. Only then is the overlay
     * shown and the first detail request sent.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        super.initStatusBar();

        setupLayout();
        initActiveUsers();        //头像列表
        loading();
        loadTopicDetail(topicId, topicName, 0, 0);
        // 失败监听
        binding.loadView.setmFarlureClickCallBack(new LoadDataView.OnRetryClickListener() {
            @Override
            public void onclick() {
                loadTopicDetail(topicId, topicName, 0, 0);
            }
        });

        binding.activeLayout.setOnClickListener(this);
        binding.activeRecyclerViewLy.setOnClickListener(this);
        binding.someIv.setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.moreArrowIv.setOnClickListener(this);
        binding.headTopBgIv.setOnClickListener(this);
        binding.topicAutherIcon.setOnClickListener(this);
    }

    /**
     * Sizes the title bar and the collapsed minimum height of the header to 50dp, plus the status
     * bar height when the status bar is translucent. For example, at density 3 with a 72px status
     * bar the bar is 150 + 72 = 222px.
     */
    private void setupLayout() {
        //兼容沉浸式模式的顶部头部的处理
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            //状态栏高度
            statusBarHeight = NavigationBarUtils.getStatusBarHeight(mContext);
            //动态改变top头部高度
            ViewGroup.LayoutParams layoutParams = binding.topicDetailTitleBar.getLayoutParams();
            //顶部状态栏高度+top头部高度
            layoutParams.height = statusBarHeight + NavigationBarUtils.dpToPx(mContext, 50);
            //头部tablayout最小高度
            binding.topicDetailTopContent.setMinimumHeight(NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext));
        } else {
            //动态改变top头部高度
            ViewGroup.LayoutParams layoutParams = binding.topicDetailTitleBar.getLayoutParams();
            //top头部高度
            layoutParams.height = NavigationBarUtils.dpToPx(mContext, 50);
            //头部tablayout最小高度
            binding.topicDetailTopContent.setMinimumHeight(NavigationBarUtils.dpToPx(mContext, 50));
        }
        // Spins two full turns every 1.2 s around the image centre, at constant speed and
        // restarting forever. Only clearAnimation in stopRefreshAnimation ends it.
        refreshAnimation = new RotateAnimation(0, 720, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        refreshAnimation.setInterpolator(linearInterpolator);
        refreshAnimation.setDuration(1200L);
        refreshAnimation.setRepeatCount(RotateAnimation.INFINITE);
        refreshAnimation.setRepeatMode(RotateAnimation.RESTART);

        refreshText = (TextView) findViewById(R.id.pull_to_refresh_text);
        refreshText.setText("下拉刷新...");
        refreshImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        // MATRIX scale type is required, or the rotation set through setImageMatrix would be
        // ignored.
        refreshImage.setScaleType(ImageView.ScaleType.MATRIX);
        refreshMatrix = new Matrix();
        refreshImage.setImageMatrix(refreshMatrix);
        // getDrawable() must not be null here, so the layout has to give this image a source. A
        // 45px-wide drawable gives 22.5, which rounds to a pivot of 23.
        pivotX = Math.round(refreshImage.getDrawable().getIntrinsicWidth() / 2.0f);
        pivotY = Math.round(refreshImage.getDrawable().getIntrinsicHeight() / 2.0f);

        // The pull listener moves the prompt text through its states (pull, release, loading) and
        // rotates the icon with the pull distance.
        binding.mainRefresh.setOnRefreshListener(new SwipeRefreshLayout.PullListener() {

            @Override
            public void onPullMove(float distance) {
                onPullProgress(distance);

            }

            @Override
            public void onReadyToRefreshCanceled() {
                refreshText.setText("下拉刷新...");
            }

            @Override
            public void onReadyToRefresh() {
                refreshText.setText("释放即可刷新...");
            }

            @Override
            public void onRefresh() {
                startRefreshAnimation();
                refreshText.setText("正在载入...");
                refreshing = true;
                loadTopicDetail(topicId, topicName, 0, 0);
            }

        });


        ViewStyles.styleTabLayoutTheme(binding.topicDetailTabLayout);

        ViewStyles.applyIconBackgrounds(binding.titleBarBg, null);

        // Refresh starts disabled. bindTopicDetail enables it after data arrives, and the offset
        // listener below switches it on and off afterwards.
        binding.mainRefresh.setEnabled(false);

        //监听布局展开和收起
        binding.topicDetailAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger.logDebug("verticalOffset===" + verticalOffset);
                // verticalOffset is 0 when the header is fully expanded and negative while it
                // collapses, so its absolute value is the distance scrolled. Refresh is allowed
                // only at exactly 0.
                updateHeaderAlpha(Math.abs(verticalOffset));
                if (verticalOffset < 0) {
                    //刷新控件不能刷新
                    binding.mainRefresh.setEnabled(false);

                } else {
                    //刷新控件能刷新
                    binding.mainRefresh.setEnabled(true);
                }

            }
        });
        // The empty click listener makes the overlay clickable, so it consumes taps instead of
        // passing them to the views underneath while it is shown.
        binding.loadView.setFocusable(true);
        binding.loadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        //处理头布的高度
        int screenWidth = NavigationBarUtils.getScreenWidth(this);
        // The header image height is 0.53125 of the screen width; for example, a 1080px-wide
        // screen gives (int) 573.75 = 573px.
        int imgHeight = (int) (screenWidth * 0.53125F);
        binding.headTopBgLayout.getLayoutParams().height = imgHeight;
    }

    /**
     * 动画刷新时候改变matrix的旋转
     *
     * @param ratio
     */
    public void onPullProgress(float ratio) {
        float trigger = NavigationBarUtils.dpToPx(mContext, 60);

        // Calculate the rate of pull
        final float pull = Math.abs(Math.abs(ratio) / trigger);
        final float rotation = pull * 90;
        refreshMatrix.setRotate(rotation, pivotX, pivotY);
        refreshImage.setImageMatrix(refreshMatrix);

    }

    /**
     * 刷新图片旋转动画开启
     */
    public void startRefreshAnimation() {
        refreshImage.startAnimation(refreshAnimation);

    }

    /**
     * Puts the icon back to identity (upright). The null check covers calls made before
     * setupLayout has built the matrix.
     */
    public final void resetRefreshMatrix() {
        if (refreshMatrix != null) {
            refreshMatrix.reset();
            refreshImage.setImageMatrix(refreshMatrix);
        }
    }

    /**
     * 刷新图片旋转动画停止
     */
    public void stopRefreshAnimation() {
        refreshImage.clearAnimation();
        resetRefreshMatrix();
    }

    /**
     * 生成分享数据
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = null;
        if (topicDetail != null) {
            shareObj = new ShareObj();
            String shareUrl = null;
            if (topicDetail.getBaseInfo().getThbPicture() != null) {
                shareUrl = topicDetail.getBaseInfo().getThbPicture();
            }
            shareObj.setTitle(topicDetail.getBaseInfo().getName());
            shareObj.setContent(topicDetail.getBaseInfo().getDesc());
            shareObj.setImgUrl(shareUrl);
            shareObj.setShareType(5);
            shareObj.setShareId(String.valueOf(topicDetail.getBaseInfo().getId()));
            shareObj.setShareUrl(topicDetail.getBaseInfo().getShareurl());
        }
        return shareObj;
    }

    /**
     * Fades the title bar over a distance of 200dp minus the status bar height. For example, at
     * density 3 with a 72px status bar the distance is 600 − 72 = 528. Scrolling 264px gives alpha
     * 0.5, which selects the themed icons and calls changStatusIconCollor(true). Alpha above 0.95
     * snaps to 1, below 0.3 the default back and expand images are restored, and at 0.1 or below
     * changStatusIconCollor(false) is called.
     */
    private void updateHeaderAlpha(int verticalOffset) {
        if (binding == null || binding.titleBarBg == null) {
            return;
        }
        int imgHeight = NavigationBarUtils.dpToPx(this, 200);
        int offset = imgHeight - statusBarHeight;
        if (verticalOffset <= offset) {
            float alpha = verticalOffset / (float) offset;
            binding.titleBarBg.setAlpha(alpha > 0.95F ? 1.F : alpha);
            if (alpha >= 0.3) {
                binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
                binding.ivRight.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
            } else {
                binding.ivLeft.setImageResource(R.mipmap.prod_back_img);
                binding.ivRight.setImageResource(R.mipmap.prod_expand_img);
            }

            if (alpha > 0.1) {
                changStatusIconCollor(true);
            } else {
                changStatusIconCollor(false);
            }

        } else if (verticalOffset > offset) {
            binding.titleBarBg.setAlpha(1.0f);
            binding.ivLeft.setImageDrawable(SkinTheme.getInstance().getThemeIcon1());
            binding.ivRight.setImageDrawable(SkinTheme.getInstance().getThemeIcon6());
            changStatusIconCollor(true);

        }

    }

    /**
     * 加载动画开启
     */
    private void loading() {
        binding.loadView.showLoading();
    }

    /**
     * 加载错误情况
     *
     * @param code
     */
    private void loadFailure(int code) {
        // Only code 0 shows the failure overlay; any other code leaves the overlay unchanged.
        if (code == 0)
            binding.loadView.showFailure();
    }

    /**
     * 加载成功
     */
    private void loadSuccess() {
        binding.loadView.hideAll();
    }

    /**
     * The dialog is kept in popupDialog so each item's listener can dismiss it after starting the
     * album or camera flow. showEditPop reuses the same field, so only the most recently built
     * dialog is reachable.
     */
    public final void showAddPicPop() {
        popupDialog = new BottomMenuDialog.Builder(this)
                .addItem(getResources().getString(R.string.dialog_item_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectPhoto();
                                popupDialog.dismiss();
                            }
                        }).addItem(getResources().getString(R.string.dialog_item_take_photo_tag),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                camera();
                                popupDialog.dismiss();
                            }
                        }).create();
        popupDialog.show();
    }


    /**
     * Checks again that the current user wrote the topic before opening the editor. Request code
     * 1006 is the one onActivityResult handles by copying back the edited picture and description.
     */
    public final void showEditPop() {
        popupDialog = new BottomMenuDialog.Builder(this)
                .addItem("编辑话题", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loginUser != null && topicDetail != null) {
                            if (loginUser.id.equals(topicDetail.getBaseInfo().getAutherid())) {
                                ForumTopicEditActivity.launch(ForumTopicDetailsActivity.this, topicDetail.getBaseInfo(), 1006);
                            }
                        }
                        popupDialog.dismiss();
                    }
                }).create();
        popupDialog.show();
    }

    /**
     * Items 1002 and 1003 are always added, and 1003 shows the total unread chat count. The two
     * checks below are exact opposites, so the list ends with either 1018 (user not logged in, no
     * data yet, or not the author) or 1019 (the author), never both.
     */
    private void showMoreItem(View view) {
        List<OMenuItem> items = new ArrayList<>();
        items.add(MenuItemFactory.createMenuItem(1002));
        OMenuItem item = MenuItemFactory.createMenuItem(1003);
        //新增未读消息总数量
        item.setMsgNumber(getUnreadCount());
        items.add(item);
        // Reads the login state again so that the author check uses whoever is logged in now.
        loginUser = mAppcation.getLoginBean();
        if (loginUser == null || topicDetail == null || !loginUser.id.equals(topicDetail.getBaseInfo().getAutherid())) {
            items.add(MenuItemFactory.createMenuItem(1018));
        }
        if (loginUser != null && topicDetail != null && loginUser.id.equals(topicDetail.getBaseInfo().getAutherid())) {
            items.add(MenuItemFactory.createMenuItem(1019));
        }
        SharePopup popup = new SharePopup(this, items, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem item, int position) {
                int menuType = item.getType();
                switch (menuType) {
                    // 1002 and 1003 return false and get no handling in this callback.
                    case 1002:
                    case 1003:
                        return false;
                    case 1018:
                        if (topicDetail == null || topicDetail.getBaseInfo() == null) {
                            return true;
                        }
                        // Following requires login. On login it sends the opposite of the current
                        // flag: a gzflag of 0 sends 1, otherwise 0. The reply comes back under
                        // 16725, which flips the local flag.
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                                showProgressDialog();
                                focusTopic(loginUser.id, topicDetail.getBaseInfo().getId(),
                                        topicDetail.getBaseInfo().getGzflag() == 0 ? 1 : 0);
                            }
                        });
                        break;
                    case 1019:
                        if (topicDetail == null || topicDetail.getBaseInfo() == null) {
                            return true;
                        }
                        ForumTopicEditActivity.launch(ForumTopicDetailsActivity.this, topicDetail.getBaseInfo(), 1006);
                        break;
                }
                return true;
            }
        });

        // Passes the current follow flag so the popup can show the follow state. The share object
        // may be null if no detail has loaded yet.
        if (topicDetail != null && topicDetail.getBaseInfo() != null) {
            popup.setFocusFlag(topicDetail.getBaseInfo().getGzflag());
        }
        popup.setShareObj(getShareObj());
        popup.showAtView(view);
    }

    /**
     * Once album permission is granted, the chosen files go straight to the post composer together
     * with this topic's id and name. A refusal does nothing.
     */
    public final void selectPhoto() {
        PermissionUtils.requestAlbumPermission(this, "上传图片需要您授权系统相册权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        new PhotoSelectDialog(mContext, 9, new PhotoSelectDialog.SelectCallback() {
                            @Override
                            public void onGetSuccess(List files) {
                                ForumSendTopicActivity.launch(mContext, topicId, topicName,
                                        files);
                            }
                        }).show();
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    private void camera() {
        PermissionUtils.requestCameraPermission(this, "拍照需要您授权系统相机权限",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        File dirfile = FileUtils2.getImageDir(mContext, false);

                        if (dirfile != null) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            String filename = System.currentTimeMillis() + ".png";
                            File file = new File(dirfile, filename);
                            photoPath = file.getPath();
                            Uri imageUri;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                imageUri = FileProvider.getUriForFile(mContext,
                                        "com.talsara.wodeshaoyang.provider", file);
                            } else {
                                imageUri = Uri.fromFile(file);
                            }
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            ForumTopicDetailsActivity.this
                                    .startActivityForResult(intent, 1001);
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
     * 初始化参与的头像列表
     */
    public final void initActiveUsers() {
        activeUsers = new ArrayList<ForumTopicActiveUserListBean>();
        int width = (BaseApplication.screenWidth - NavigationBarUtils
                .dpToPx(mContext, 110)) / 7;
        int height = width - NavigationBarUtils.dpToPx(mContext, 10);
        activeUserAdapter = new TopicActiveUserAdapter(activeUsers, height, width);
        activeUserAdapter.setOnUserClickListener(new TopicActiveUserAdapter
                .OnTopicUserClickListener() {
            @Override
            public void onUserClick(ForumTopicActiveUserListBean topicActiveUser) {
                if (topicDetail != null && topicDetail.getBaseInfo() != null) {
                    ForumActorActiveActivity.start(mContext, topicDetail.getBaseInfo().getId(),
                            topicDetail.getBaseInfo().getActiveusercount());
                }
            }
        });
        binding.activeRecyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false));
        binding.activeRecyclerView.setAdapter(activeUserAdapter);
    }
    /**
     * Every other method reaches its views through binding, so this inflation has to happen before
     * any of them touch the UI.
     */
    @Override
    public void setRootView() {
        binding = TopicDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * The more arrow and both parts of the active-user area open the active-user list. some_iv
     * asks for login before offering the photo menu. The header image opens the edit menu only for
     * the topic's author, and the author icon opens that author's home page.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.more_arrow_iv || i == R.id.active_recyclerview_ly || i == R.id.active_layout) {
            if (topicDetail != null && topicDetail.getBaseInfo() != null) {
                ForumActorActiveActivity.start(mContext, topicDetail.getBaseInfo().getId(),
                        topicDetail.getBaseInfo().getActiveusercount());
            }
        } else if (i == R.id.some_iv) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    showAddPicPop();
                }
            });
        } else if (i == R.id.iv_left) {
            finish();
        } else if (i == R.id.iv_right) {
            showMoreItem(v);
        } else if (i == R.id.head_top_bg_iv) {
            if (loginUser != null && topicDetail != null && loginUser.id.equals(topicDetail.getBaseInfo().getAutherid())) {
                showEditPop();
            }
        } else if (i == R.id.topic_auther_icon) {
            if (topicDetail != null && topicDetail.getBaseInfo() != null) {
                ForumMyHomePageActivity.launchActivity(mContext, topicDetail.getBaseInfo().getAutherid());
            }
        }
    }

    /**
     * 生成tab按钮并绑定页面
     */
    public final void initTabs() {
        // 创建一个集合,装填Fragment
        fragments = new ArrayList<>();
        final AppAboutEntity appAboutEntity = BaseApplication.getInstance().getHomeResult().getAbout();
        if (appAboutEntity != null && appAboutEntity.bbsTemplate == 0) {
            ForumPostListFragment plf = ForumPostListFragment.newInstance(topicId);
            // Each page's scroll-down callback re-expands the app bar with animation, but only
            // after the behavior has reported scrolling past -2000.
            plf.setListener(new ForumPostListFragment.ScrollDownListener() {
                @Override
                public void onScrollToTop() {
                    if (scrollOffset < -2000)
                        binding.topicDetailAppBarLayout.setExpanded(true, true);
                }
            });
            fragments.add(plf);
        } else {
            ForumTopicFragment forumTopicFragment = ForumTopicFragment.newInstance(topicId);
            forumTopicFragment.setScrollCallback(new ForumTopicFragment.ScrollCallback() {
                @Override
                public void onScrolledDown() {
                    if (scrollOffset < -2000)
                        binding.topicDetailAppBarLayout.setExpanded(true, true);
                }
            });
            fragments.add(forumTopicFragment);
        }

        TopicDetailFragment topicDetailFragment = TopicDetailFragment.newInstance(topicId);
        topicDetailFragment.setScrollListener(new TopicDetailFragment.OnScrollDownListener() {
            @Override
            public void onScrollDown() {
                if (scrollOffset < -2000)
                    binding.topicDetailAppBarLayout.setExpanded(true, true);
            }
        });
        fragments.add(topicDetailFragment);
        pagerAdapter = new ForumPagerAdapter(getSupportFragmentManager(), fragments);
        binding.topicDetailVp.setAdapter(pagerAdapter);

        // A limit of 2 keeps both pages alive when switching tabs.
        binding.topicDetailVp.setOffscreenPageLimit(2);

        // 设置ViewPager
        binding.topicDetailTabLayout.setupWithViewPager(binding.topicDetailVp);

        // Replaces the pager's layout params with MATCH_PARENT coordinator params that carry the
        // custom behavior. Its scroll listener is the only place scrollOffset is updated.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        VPScrollBehavior scrollBehavior = new VPScrollBehavior(ForumTopicDetailsActivity.this, null);
        scrollBehavior.setScrollListener(new VPScrollBehavior.OnScrollListener() {
            @Override
            public void onScroll(float scrollY) {
                scrollOffset = scrollY;
            }
        });
        params.setBehavior(scrollBehavior);
        binding.topicDetailVp.setLayoutParams(params);

    }

    /**
     * 刷新界面
     *
     * @param detailEntity 数据类
     */
    public final void bindTopicDetail(ForumTopicDetailBean detailEntity) {
        if (detailEntity == null || detailEntity.getBaseInfo() == null) {
            showLoadResult(0, null);
            return;
        }
        //标题栏背景透明
        binding.titleBarBg.setAlpha(0.f);

        topicId = detailEntity.getBaseInfo().getId();
        topicName = detailEntity.getBaseInfo().getName();
        initTabs();
        binding.mainRefresh.setEnabled(true);
        ForumTopicBaseInfoEntity topicBaseInfoEntity = detailEntity.getBaseInfo();
        // The description line is hidden entirely when the text is null or empty, so it takes no
        // space.
        if (!StringUtils.isEmptyOrNull(topicBaseInfoEntity.getDesc())) {
            binding.declarationTv.setVisibility(View.VISIBLE);
            binding.declarationTv.setText(topicBaseInfoEntity.getDesc());
        } else {
            binding.declarationTv.setVisibility(View.GONE);
        }
        //刷新列表
        activeUsers.clear();
        String total = getString(R.string.forum_talk_active_user_count,
                String.valueOf(topicBaseInfoEntity.getActiveusercount()));
        binding.activeNumTv.setText(total);
        if (topicBaseInfoEntity.getActiveusers() != null) {
            activeUsers.addAll(topicBaseInfoEntity.getActiveusers());
        }
        activeUserAdapter.notifyDataSetChanged();

        binding.topicTitleTv.setText(topicBaseInfoEntity.getName());
        String temp = getString(R.string.forum_talk_desc,
                String.valueOf(topicBaseInfoEntity.getJoincount()),
                String.valueOf(topicBaseInfoEntity.getPiccount()));
        binding.topicDescribeTv.setText(temp);
        //发起者
        binding.topicAutherTv.setText("发起者");
        //设置用户大头像
        ImageLoader.getInstance().loadImageAdaptive(binding.topicAutherIcon,
                topicBaseInfoEntity.getAutherheadicon());

        //话题预览背景
        ImageLoader.getInstance().loadImageAdaptive(binding.headTopBgIv,
                topicBaseInfoEntity.getPicture());
    }

    /**
     * The reply arrives in dispatchNetResponse under request code 16725. cancelOrFocus is 1 to
     * follow and 0 to cancel, as chosen by the 1018 menu handler.
     */
    public final void focusTopic(String userid, String topicid, int cancelOrFocus) {
        ForumRequestHelper.bbsTopicFocus(this, userid, 1, topicid, cancelOrFocus);
    }

    public final int getUnreadCount() {
        return ChatManager.getInstance().getTotalUnread();
    }

    /**
     * The reply arrives in dispatchNetResponse under request code 16711. Every caller here passes
     * 0 for both type and length.
     */
    public final void loadTopicDetail(String id, String name, int type, int length) {
        ForumRequestHelper.bbsTopicDetail(this, id, name, type, length);
    }

    /**
     * Only RESULT_OK results are handled. A missing photoPath ends the camera branch silently.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                if (photoPath == null) {
                    return;
                }

                // Compresses the captured photo to a square bound of (screen width − 20dp) / 4;
                // for example, (1080 − 60) / 4 = 255px at density 3. The result is sent to the
                // composer as a one-image list.
                int width = (NavigationBarUtils.getScreenWidth(mContext) - AppHelper.dpToPx
                        (mContext, 20)) / 4;

                //压缩图片
                IntPair options = new IntPair();
                options.setSecond(width);
                options.setFirst(width);
                LocalImageHelper.LocalFile imgFile = BitmapUtils.compressLocalFile(photoPath,
                        options);
                List<LocalImageHelper.LocalFile> imgs = new ArrayList<>();
                imgs.add(imgFile);
                ForumSendTopicActivity.launch(mContext, topicId, topicName, imgs);
            } else if (requestCode == 1006) {
                // The editor returns the updated base info under "obj". Only picture and
                // description are copied into topicDetail and redrawn, and nothing is requested
                // from the server again.
                ForumTopicBaseInfoEntity baseInfoEntity = (ForumTopicBaseInfoEntity) data.getSerializableExtra("obj");
                topicDetail.getBaseInfo().setPicture(baseInfoEntity.getPicture());
                topicDetail.getBaseInfo().setDesc(baseInfoEntity.getDesc());
                ImageLoader.getInstance().loadImageAdaptive(binding.headTopBgIv,
                        baseInfoEntity.getPicture());

                if (!StringUtils.isEmptyOrNull(baseInfoEntity.getDesc())) {
                    binding.declarationTv.setVisibility(View.VISIBLE);
                    binding.declarationTv.setText(baseInfoEntity.getDesc());
                } else {
                    binding.declarationTv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only state 0 does anything: it shows the given message, or the default empty text when msg
     * is null or empty. It also hides the more button, so the share and follow menu cannot open
     * without data.
     */
    public final void showLoadResult(int state, String msg) {
        if (state == 0) {
            if (!StringUtils.isEmptyOrNull(msg)) {
                binding.loadView.showNoDataMsg(msg);
            } else {
                binding.loadView.showNoData();
            }
            binding.ivRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void dispatchNetResponse(String error_code, int requestCode, String msg, Object
            responseObj) {
        super.dispatchNetResponse(error_code, requestCode, msg, responseObj);
        // Both request codes share this callback, and any other request code is ignored here.
        switch (requestCode) {
            case 16711:    //话题详情
                // The loading overlay is always hidden first, and the branches below show the
                // empty or failure state again if needed. A pending pull refresh is ended whatever
                // the outcome.
                loadSuccess();
                if(refreshing) {
                    binding.mainRefresh.setRefreshing(false);
                    binding.mainRefresh.scrollToStartNow();
                    refreshText.setText("下拉刷新...");
                    stopRefreshAnimation();
                    refreshing = false;
                }

                // Code "500" is the branch that binds data. "-1" is treated as a network error and
                // shows the retry overlay. Any other code shows the response text as the
                // empty-state message.
                if ("500".equals(error_code)) {
                    if (responseObj != null) {
                        topicDetail = (ForumTopicDetailBean) responseObj;
                        bindTopicDetail(topicDetail);
                    } else {
                        showLoadResult(0, null);
                    }
                } else if ("-1".equals(error_code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    loadFailure(0);
                } else {
                    if (responseObj != null) {
                        showLoadResult(0, responseObj.toString());
                    } else {
                        showLoadResult(0, null);
                    }
                }
                break;
            case 16725:    //关注话题
                // Closes the progress dialog opened by the follow action before reporting the
                // outcome.
                cancelProgressDialog();
                if ("500".equals(error_code)) {
                    // The flag read here is still the one from before the request. Since 0 meant a
                    // follow was sent, a success flips it to 1, and the reverse flips it to 0.
                    if (topicDetail.getBaseInfo().getGzflag() == 0) {
                        AppToast.showShort(mContext, ToastMessages.followSuccess());
                        topicDetail.getBaseInfo().setGzflag(1);
                    } else {
                        AppToast.showShort(mContext, ToastMessages.cancelFollowSuccess());
                        topicDetail.getBaseInfo().setGzflag(0);
                    }
                } else if ("-1".equals(error_code)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    // Other codes show a toast built from the generic failure text and the server
                    // message.
                    AppHelper.showJsonMessageToast(mActivity, Messages.operationFailed(),
                            msg);
                }
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Restores the camera target path only if the field is still empty, using the key written in
     * onSaveInstanceState.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (TextUtils.isEmpty(photoPath)) {
            photoPath = savedInstanceState.getString("filePath");
        }
    }

    /**
     * Saves photoPath so a camera result that arrives after the activity is recreated can still
     * find its file.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filePath", photoPath);
    }
}

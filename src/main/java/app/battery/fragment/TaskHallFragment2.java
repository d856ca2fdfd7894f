/*
 * Drives a task hall screen made of a collapsing banner header with a scrolling report ticker, a
 * two-tab pager of child task lists, a sort and filter bar, and pull-to-refresh. initData builds
 * the themed icons, the tabs and the pager, and initWidget wires the gestures through setupViews
 * and sends the first requestTaskHall. dispatchNetResponse handles replies that carry request code
 * 598017: it ends any refresh animation and, when data arrives, calls bindTaskHall to fill the
 * header and hand the bean to both child fragments. The fields taskType, taskCategory, pageNum and
 * lastId make up the query, and every refresh, sort or filter change rewrites them before a new
 * request. The app bar's vertical offset drives the title bar fade through setToolbarAlpha, which
 * is scaled by collapseOffset.
 */
package app.battery.fragment;

import app.ebusiness.FragmentPageAdapter;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryJoinTaskActivity;
import com.talsara.wodeshaoyang.activity.battery.BatteryMainActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.battery.TaskHallBean;
import com.talsara.wodeshaoyang.data.helper.BatteryRequestHelper;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

import app.battery.TaskHallScrollAdapter;
import app.binding.BatteryTaskFragmentBinding;
import app.callback.LoginCallback;
import app.callback.VoidCallback;
import app.dialog.DialogHelper;
import app.dialog2.TaskRecommendPopup;
import app.display.TaskHallHelper;
import app.image.IntPair;
import app.image2.ImageLoader;
import app.popup.ConditionPopup;
import app.strings.Messages;
import app.util.ActivityLauncher;
import app.util.AppToast;
import app.util.BitmapUtils2;
import app.util.DrawableFactory;
import app.util.SkinTheme;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务大厅
 */
public class TaskHallFragment2 extends BaseFragment implements View.OnClickListener {
    /**
     * Created in inflaterView, and every other method reaches its views through it, so none of
     * them may run before inflation.
     */
    private BatteryTaskFragmentBinding binding;

    /**
     * Set in initData from a fixed 888:1080 banner ratio, then recomputed in bindTaskHall from the
     * real banner size.
     */
    private int collapseOffset;//滑动到此数值状态栏变色
    /**
     * Set when a pull refresh starts, so dispatchNetResponse knows it must restore the refresh
     * header and stop the spin; cleared once that is done.
     */
    private boolean refreshing;
    private RotateAnimation refreshAnimation;
    /**
     * Applied to the pull icon, whose scale type is set to MATRIX. rotateRefreshIcon rotates it
     * and resetRefreshMatrix returns it to identity.
     */
    private Matrix rotateMatrix;
    /**
     * pivotX and pivotY are half the icon drawable's intrinsic size, so the matrix rotation turns
     * the icon about its own centre.
     */
    private float pivotX;
    private float pivotY;
    /**
     * Static, so every instance of this class shares one value. It is reset to 0 on init, refresh,
     * sort change and filter change; 0 marks a first page, and only then are the header bound and
     * full-screen errors shown.
     */
    public static int pageNum;
    List reportList;
    /**
     * Static paging cursor sent with each request; bindTaskHall refreshes the completed-tasks tab
     * only while it is 0.
     */
    public static int lastId;
    /**
     * Theme-tinted icons shown once the title bar is at least 30% opaque.
     */
    private Drawable backIcon;
    private Drawable shareIcon;

    /**
     * White background with 10dp rounded top corners, used behind the tab strip except while the
     * app bar is fully collapsed.
     */
    private GradientDrawable toolbarBackground;
    private LoginBean loginBean;
    private List fragments;
    private ArrayList tabTitles;
    /**
     * Index of the tab currently styled as selected, so onPageSelected can restore that tab before
     * highlighting the new one.
     */
    private int lastTab;
    private List tabViews = new ArrayList();
    private int tabSelectedColor;
    /**
     * updateTabStyle shows 2/5 as descending/ascending commission and 3/6 as descending/ascending
     * sales, and onClick toggles within each pair.
     */
    int taskType = 1;//1默认，2/5佣金，3/6热销，4荐享
    /**
     * Filter category chosen from ConditionPopup. It is 0 at start and after a refresh, and
     * TaskHallHelper.getTaskTitle turns it into the filter label.
     */
    int taskCategory = 0;
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    private TaskListFragment defaultTaskFragment;
    private TaskHallFragment completedTaskFragment;
    /**
     * Latest first-page bean, passed to ConditionPopup when the filter is opened.
     */
    private TaskHallBean taskHall;
    /**
     * True only while the app bar is fully collapsed; in that state the filter popup is shown at
     * once instead of after a delay.
     */
    private boolean dropdownOpen = false;

    public static BaseFragment newInstance() {
        return new TaskHallFragment2();
    }

    /**
     * Builds the refresh spin, the pull gesture listener and the app bar offset listener; binding
     * must already be inflated.
     */
    private void setupViews() {
        // Set up refresh animation
        refreshAnimation = new RotateAnimation(0, 360 * 2, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        // With the 0 to 720 degree range, a linear interpolator and a 1200 ms duration, the icon
        // turns twice per cycle at a steady 600 degrees per second. INFINITE with RESTART keeps it
        // spinning until stopRefreshAnimation clears it.
        refreshAnimation.setInterpolator(linearInterpolator);
        refreshAnimation.setDuration(1200);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        refreshAnimation.setRepeatMode(Animation.RESTART);

        // Set up pull to refresh text
        binding.pullToRefreshText.setText("下拉刷新...");

        // Initialize matrix for rotation
        binding.pullToRefreshImage.setScaleType(ImageView.ScaleType.MATRIX);
        // Starts as identity so the icon is unrotated before any pull.
        rotateMatrix = new Matrix();
        binding.pullToRefreshImage.setImageMatrix(rotateMatrix);

        // Set pivot points for rotation animation
        pivotX = Math.round(binding.pullToRefreshImage.getDrawable().getIntrinsicWidth() / 2f);
        // A 48 by 48 px drawable, for example, gives the pivot (24, 24), so the rotation spins the
        // icon in place. The image view must already hold a drawable here, or getDrawable returns
        // null and the call fails.
        pivotY = Math.round(binding.pullToRefreshImage.getDrawable().getIntrinsicHeight() / 2f);

        // Set up swipe refresh
        binding.main.setOnRefreshListener(new SwipeRefreshLayout.PullListener() {
            @Override
            public void onRefresh() {
                // A pull refresh resets paging, filter and sort to their defaults (category 0,
                // type 1, label 全部任务) before requesting, so the list always restarts from the
                // first unfiltered page.
                startRefreshAnimation();
                binding.pullToRefreshText.setText("正在载入...");
                refreshing = true;
                pageNum = 0;
                lastId = 0;
                taskCategory = 0;
                taskType = 1;
                binding.itemScreenLayout.tasksTypeTv.setText("全部任务");
                updateTabStyle(taskType);
                requestTaskHall();
            }

            @Override
            public void onPullMove(float progress) {
                // Passes the raw pull amount; rotateRefreshIcon turns it into an angle.
                rotateRefreshIcon(progress);
            }

            @Override
            public void onReadyToRefresh() {
                binding.pullToRefreshText.setText("释放即可刷新...");
            }

            @Override
            public void onReadyToRefreshCanceled() {
                binding.pullToRefreshText.setText("下拉刷新...");
            }
        });

        // Disable the CoordinatorLayout
        binding.coordinatorlayout.setEnabled(false);

        // Set up app bar listener
        binding.appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is expanded and grows more negative as it
                // collapses; its magnitude is the scroll distance that drives the title bar fade.
                setToolbarAlpha(Math.abs(verticalOffset));
                // Pull refresh is enabled only at offset 0, so a downward pull on a partly
                // collapsed header scrolls the header instead of refreshing.
                if (verticalOffset < 0) {
                    binding.main.setEnabled(false);
                } else {
                    binding.main.setEnabled(true);
                }
                // 判断 AppBarLayout 的展开状态
                if (verticalOffset == 0) {
                    // 完全展开状态
                    dropdownOpen = false;
                } else {
                    // When fully collapsed the tab strip gets a plain white background and
                    // dropdownOpen becomes true; at any position in between it keeps the rounded
                    // background.
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        // 完全折叠状态
                        binding.deliveryTab.setBackgroundColor(getResources().getColor(R.color.white));
                        dropdownOpen = true;
                    } else {
                        binding.deliveryTab.setBackground(toolbarBackground);
                        dropdownOpen = false;
                    }
                }
            }
        });

        // Make the load view focusable
        binding.loadview.setFocusable(true);
    }

    /**
     * Swaps the arrow at the right of the filter label. setBounds is required because
     * setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws nothing for a drawable
     * without bounds.
     */
    private void updateSortArrow(boolean isOpening) {
        if (isOpening) {
            // 修改为向上的箭头
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_up);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.itemScreenLayout.tasksTypeTv.setCompoundDrawables(null, null, drawable, null);
        } else {
            // 修改为向下的箭头
            Drawable drawable = mContext.getDrawable(R.mipmap.takeaway_list_special_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.itemScreenLayout.tasksTypeTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * The header parts (ticker, banner, partner count, recommend popup) are rebound only for a
     * first page, meaning pageNum or lastId is 0. The in-progress tab always receives the bean,
     * and the completed tab receives it only when lastId is 0.
     */
    private void bindTaskHall(TaskHallBean taskHall) {
        if (pageNum == 0 || lastId == 0) {
            TaskHallFragment2.this.taskHall = taskHall;
            if (taskHall.getReportList() != null && !taskHall.getReportList().isEmpty()) {
                reportList = taskHall.getReportList();
                // The ticker is stopped before its adapter is swapped and restarted afterwards. It
                // is stopped again and hidden when the report list is null or empty.
                binding.infoLv.stopScroll();
                binding.infoLv.setDataAdapter(new TaskHallScrollAdapter(mContext, reportList));
                binding.infoLv.startScroll();
                binding.infoCv.setVisibility(View.VISIBLE);
            } else {
                binding.infoLv.stopScroll();
                binding.infoCv.setVisibility(View.GONE);
            }
            if (!TextTimeUtils.isEmptyOrNull(taskHall.getBatteryPic())) {
                // The banner size is parsed from the picture name. The code uses getFirst as the
                // width and getSecond as the height.
                IntPair bitMaps = BitmapUtils2.parseImageSizeFromName(taskHall.getBatteryPic());
                ImageLoader.getInstance().loadImageWithCallback(mContext, binding.imgIv, null, taskHall.getBatteryPic(), null, mContext.getDrawable(R.mipmap.battery_task_head_icon), 0, 0, null);
                // Keeps the image's aspect ratio at full screen width. A 750 by 500 picture on a
                // 1080 px screen gives 1080 * 500 / 750 = 720 px, and integer division drops any
                // remainder.
                int imageHeight = NavigationBarUtils.getScreenWidthCompat(mContext) * bitMaps.getSecond() / bitMaps.getFirst();
                binding.imgRl.getLayoutParams().height = imageHeight;
                binding.imgRl.getLayoutParams().width = NavigationBarUtils.getScreenWidthCompat(mContext);
                if (SkinTheme.getInstance().isTranslucentStatusBar()) {
                    // collapseOffset is the scroll distance at which the title bar becomes fully
                    // opaque. Here it is taken from the scaled banner height minus the 50dp bar,
                    // and minus the status bar when that bar is translucent.
                    collapseOffset = imageHeight - NavigationBarUtils.dpToPx(mContext, 50) - NavigationBarUtils.getStatusBarHeight(mContext);
                } else {
                    // Without a translucent status bar only the 50dp bar is subtracted. A 720 px
                    // banner at density 3, where 50dp = 150 px, gives a collapseOffset of 570.
                    collapseOffset = imageHeight - NavigationBarUtils.dpToPx(mContext, 50);
                }
                // Redraws the title bar as fully transparent using the new offset, which matches
                // an expanded app bar.
                setToolbarAlpha(0);
            } else {
                // Without a banner URL the default head icon is shown and collapseOffset keeps the
                // value set in initData.
                binding.imgIv.setImageDrawable(mContext.getDrawable(R.mipmap.battery_task_head_icon));
            }
            binding.partnerCntTv.setText("已有" + taskHall.getPartner_cnt() + "名合伙人");
            // The recommend popup appears only when the recommend entry has a non-empty id. The
            // hall's share data is copied into it first, and the popup is anchored to the right
            // title icon.
            if (taskHall.getRecommend() != null && !TextTimeUtils.isEmptyOrNull(taskHall.getRecommend().getId())) {
                taskHall.getRecommend().setBattery_wxshare(taskHall.getBattery_wxshare());
                TaskRecommendPopup taskRecommendPopup = new TaskRecommendPopup(mContext, taskHall.getRecommend());
                taskRecommendPopup.show(binding.ivRight);
            }
        }
        defaultTaskFragment.onTaskHallLoaded(taskHall);
        if (lastId == 0) {
            completedTaskFragment.showTasks(taskHall);
        }
    }

    /**
     * The full-screen failure view is shown only for the first page; later pages show nothing
     * here.
     */
    private void loadFailure(int pageNum) {
        if (pageNum == 0) {
            binding.loadview.showFailure();
        }
    }

    /**
     * Fades the title bar background and layout in proportion to scroll over collapseOffset. With
     * an offset of 570, a scroll of 285 gives alpha 0.5; any alpha above 0.95 snaps to 1, and
     * beyond the offset everything is fully opaque.
     */
    private void setToolbarAlpha(int scrollY) {
        if (binding != null && binding.titleBarBg != null) {
            int offset = collapseOffset;
            if (scrollY <= offset) {
                //滑动定位到达半屏时，主页变色,同时导航栏显示
                float alpha = (float) scrollY / (float) offset;
                binding.titleBarBg.setAlpha(alpha > 0.95F ? 1 : alpha);
                binding.publicTitleBarMlayout.setAlpha(alpha > 0.95F ? 1 : alpha);
                // From 30% opacity up, the tinted icons and a theme-coloured title replace the
                // white ones; below that the white back icon and the theme's untinted share icon
                // are used.
                if (alpha >= 0.3f) {
                    binding.ivLeft.setImageDrawable(backIcon);
                    binding.ivRight.setImageDrawable(shareIcon);
                    binding.titleTv.setTextColor(SkinTheme.getInstance().getThemeColor());
                    binding.titleTv.setVisibility(View.VISIBLE);
                } else {
                    binding.ivLeft.setImageResource(R.mipmap.garden_back);
                    binding.ivRight.setImageDrawable(SkinTheme.getInstance().getThemeEIcon10());
                    binding.titleTv.setTextColor(getResources().getColor(R.color.white));
                    binding.titleTv.setVisibility(View.VISIBLE);
                }
            } else if (scrollY > offset) {
                binding.titleBarBg.setAlpha(1);
                binding.publicTitleBarMlayout.setAlpha(1);
                binding.titleTv.setVisibility(View.VISIBLE);
                binding.titleTv.setTextColor(SkinTheme.getInstance().getThemeColor());
                binding.ivLeft.setImageDrawable(backIcon);
                binding.ivRight.setImageDrawable(shareIcon);
            }
        }
    }

    /**
     * Returns the icon to its unrotated pose. The null check covers calls made before setupViews
     * has created the matrix.
     */
    private void resetRefreshMatrix() {
        if (rotateMatrix != null) {
            rotateMatrix.reset();
            binding.pullToRefreshImage.setImageMatrix(rotateMatrix);
        }
    }

    /**
     * The angle grows linearly with pull distance, 90 degrees per 60dp, with no upper limit. At
     * density 3, 60dp is 180 px, so a 270 px pull is a progress of 1.5 and turns the icon 135
     * degrees; the sign is dropped.
     */
    public void rotateRefreshIcon(float scrollY) {
        float pullDistance = Math.abs(scrollY);
        float maxDistance = NavigationBarUtils.dpToPx(mContext, 60);
        float progress = Math.abs(pullDistance / maxDistance);
        float rotationAngle = progress * 90; // Rotate 90 degrees per 60dp pulled

        // Set the rotation
        rotateMatrix.setRotate(rotationAngle, pivotX, pivotY);
        binding.pullToRefreshImage.setImageMatrix(rotateMatrix);
    }

    public void startRefreshAnimation() {
        binding.pullToRefreshImage.startAnimation(refreshAnimation);
    }

    /**
     * Clearing the animation alone would leave the last pull rotation in the matrix, so the matrix
     * is reset as well.
     */
    public void stopRefreshAnimation() {
        binding.pullToRefreshImage.clearAnimation();
        resetRefreshMatrix();
    }

    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view to the
        // container.
        binding = BatteryTaskFragmentBinding.inflate(inflater, container, false);
        View rootView = binding.getRoot();
        return rootView;
    }

    /**
     * Creates the tab strip background, the themed icons, the two child fragments with their pager
     * and custom tab views, resets paging and reads the login. It then sizes the banner to a
     * default ratio and derives collapseOffset from that size.
     */
    @Override
    public void initData() {
        super.initData();

        toolbarBackground = DrawableFactory.createCornerGradientDrawable(getResources().getColor(R.color.white), getResources().getColor(R.color.white), NavigationBarUtils.dpToPx(mContext, 10), NavigationBarUtils.dpToPx(mContext, 10), 0, 0);
        binding.deliveryTab.setBackground(toolbarBackground);
        tabSelectedColor = SkinTheme.getInstance().getThemeColor();

        // Initialize icons
        binding.ivRight.setImageDrawable(SkinTheme.getInstance().getThemeEIcon10());
        binding.ivRight.setVisibility(View.VISIBLE);
        backIcon = mContext.getDrawable(R.mipmap.eb_prod_back_white_img);
        // The tinted versions are the ones setToolbarAlpha shows while the title bar is mostly
        // opaque.
        backIcon.setTint(SkinTheme.getInstance().getThemeColor());
        shareIcon = SkinTheme.getInstance().getThemeIcon10();
        if (shareIcon != null) {
            shareIcon.setTint(SkinTheme.getInstance().getThemeColor());
        }

        fragments = new ArrayList();
        tabTitles = new ArrayList();
        tabTitles.add("推广中的任务");
        tabTitles.add("已完成的任务");
        // Index 0 becomes the task list fragment and every other index the completed-tasks
        // fragment, so the two titles give exactly one of each. bindTaskHall dereferences both
        // fields.
        for (int i = 0; i < tabTitles.size(); i++) {
            if (i == 0) {
                defaultTaskFragment = TaskListFragment.newInstance();
                fragments.add(defaultTaskFragment);
            } else {
                completedTaskFragment = TaskHallFragment.newInstance();
                fragments.add(completedTaskFragment);
            }
        }
        binding.contentPager.setNoScroll(true);
        FragmentPageAdapter adapter = new FragmentPageAdapter(getChildFragmentManager(), fragments);
        binding.contentPager.setAdapter(adapter);
        // 将Tablayout和ViewPager联系在一起，这个一定要
        binding.deliveryTab.setupWithViewPager(binding.contentPager);

        // Custom tab views replace the default ones. Only tab 0 starts with the theme colour and a
        // visible indicator, which matches the pager's first page. tabViews keeps the views in tab
        // order so onPageSelected can restyle them by index.
        for (int i = 0; i < tabTitles.size(); i++) {
            View tabView = LayoutInflater.from(mContext).inflate(R.layout.battery_task_tab_item, null);
            TextView mTextView = (TextView) tabView.findViewById(R.id.txt_title);
            mTextView.setText((String) tabTitles.get(i));
            View imgView = tabView.findViewById(R.id.img_title);
            imgView.setBackgroundColor(tabSelectedColor);
            if (i == 0) {
                imgView.setVisibility(View.VISIBLE);
                mTextView.setTextColor(tabSelectedColor);
            }
            binding.deliveryTab.getTabAt(i).setCustomView(tabView);
            tabViews.add(tabView);
        }
        binding.contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Gives the previous tab the plain text colour and hides its indicator, then
                // highlights the newly selected tab.
                if (binding != null && binding.deliveryTab != null) {
                    ((TextView) ((View) tabViews.get(lastTab)).findViewById(R.id.txt_title)).setTextColor(mContext.getResources().getColor(R.color.base_txt_one_color));
                    ((View) tabViews.get(lastTab)).findViewById(R.id.img_title).setVisibility(View.GONE);
                    ((TextView) ((View) tabViews.get(position)).findViewById(R.id.txt_title)).setTextColor(tabSelectedColor);
                    ((View) tabViews.get(position)).findViewById(R.id.img_title).setVisibility(View.VISIBLE);
                    lastTab = position;
                    // The sort and filter bar is shown only on the first, in-progress tab.
                    if (position == 0) {
                        binding.itemScreenLayout.getRootView().setVisibility(View.VISIBLE);
                    } else {
                        binding.itemScreenLayout.getRootView().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The paging fields are static, so each new instance resets them here.
        pageNum = 0;
        lastId = 0;
        loginBean = BaseApplication.getInstance().getLoginBean();

        // Uses a default 888:1080 banner ratio until the real image size is known; a 1080 px wide
        // screen gives 888 px, computed in double and then truncated.
        int imageHeight = (int) (NavigationBarUtils.getScreenWidthCompat(mContext) * 888 / (double) 1080);
        binding.imgRl.getLayoutParams().height = imageHeight;
        binding.imgRl.getLayoutParams().width = NavigationBarUtils.getScreenWidthCompat(mContext);
        SkinTheme.getInstance().applyTopBarHeight(mContext, binding.publicTitleBarMlayout, 0);
        // With a translucent status bar the header leaves room for it. The collapsed banner keeps
        // 50dp plus the status bar height, collapseOffset shrinks by the status bar height, and
        // the ticker card is moved below it with 55dp of extra top margin and 15dp of left margin.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.imgRl.setMinimumHeight(NavigationBarUtils.dpToPx(mContext, 50) + NavigationBarUtils.getStatusBarHeight(mContext));
            collapseOffset = imageHeight - NavigationBarUtils.dpToPx(mContext, 50) - NavigationBarUtils.getStatusBarHeight(mContext);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.infoCv.getLayoutParams();
            params.setMargins(NavigationBarUtils.dpToPx(mContext, 15), NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext, 55), 0, 0);
        } else {
            binding.imgRl.setMinimumHeight(NavigationBarUtils.dpToPx(mContext, 50));
            collapseOffset = imageHeight - NavigationBarUtils.dpToPx(mContext, 50);
        }
    }

    /**
     * Runs setupViews, shows the loading view, styles the sort bar for the current type and sends
     * the first request; tapping the failure view repeats that request. Clicks on every bar item,
     * both title icons and the banner go to onClick.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        setupViews();
        binding.loadview.showLoading();
        updateTabStyle(taskType);
        requestTaskHall();
        binding.loadview.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadview.showLoading();
                requestTaskHall();
            }
        });
        binding.itemScreenLayout.tasksTypeTv.setOnClickListener(this);
        binding.itemScreenLayout.defaultTv.setOnClickListener(this);
        binding.itemScreenLayout.recommendTv.setOnClickListener(this);
        binding.itemScreenLayout.heatLl.setOnClickListener(this);
        binding.itemScreenLayout.brokerageLl.setOnClickListener(this);
        binding.itemScreenLayout.getRootView().setOnClickListener(this);
        binding.ivRight.setOnClickListener(this);
        binding.ivLeft.setOnClickListener(this);
        binding.imgRl.setOnClickListener(this);
    }

    /**
     * Only a change of type resets the page, shows a progress dialog and sends a new request.
     * Choosing the current type still collapses the app bar and restyles the bar.
     */
    public final void selectTaskType(int type) {
        if (taskType != type) {
            taskType = type;
            pageNum = 0;
            showProgressDialog();
            requestTaskHall();
        }
        binding.appbarlayout.setExpanded(false);
        updateTabStyle(taskType);
    }

    private void requestTaskHall() {
        // With no stored login an empty user id is sent; the query otherwise uses the current
        // category, type, page and cursor.
        if(loginBean != null) {
            BatteryRequestHelper.getTaskHall(this, loginBean.id, taskCategory, taskType, pageNum, lastId);
        } else {
            BatteryRequestHelper.getTaskHall(this, "", taskCategory, taskType, pageNum, lastId);
        }
    }

    @Override
    public void dispatchNetResponse(final String errorCode, int requestCode, final String errorMessage, final Object valueObj) {
        // Replies with any other request code are ignored here.
        if (requestCode == 598017) {
            // Every handled reply first clears the loading view and the progress dialog. For a
            // pull refresh it also snaps the layout back, restores the text and stops the spin,
            // whatever the result.
            binding.loadview.hideAll();
            cancelProgressDialog();
            if (refreshing) {
                binding.main.setRefreshing(false);
                binding.main.scrollToStartNow();
                binding.pullToRefreshText.setText("下拉刷新...");
                stopRefreshAnimation();
                refreshing = false;
            }
            // The "500" code is the branch that carries a TaskHallBean payload.
            if ("500".equals(errorCode)) {
                if (valueObj != null && valueObj instanceof TaskHallBean) {
                    TaskHallBean taskHall = (TaskHallBean) valueObj;
                    // On the first page, a status of 3 or more still binds the data and then shows
                    // a non-cancelable notice, while an isBattery of 0 shows the not-enabled empty
                    // view instead of binding. On later pages the data is always bound.
                    if (taskHall.getStatus() >= 3 && pageNum == 0) {
                        bindTaskHall((TaskHallBean) valueObj);
                        DialogHelper.showNonCancelableDialog(mContext, "提示", "我知道了", "你当前状态异常,请联系管理员", new VoidCallback() {
                            @Override
                            public void onCallBack() {
                            }

                        }).show();
                    } else {
                        if (taskHall.getIsBattery() == 0 && pageNum == 0) {
                            binding.loadview.showNoDataDetail(R.mipmap.secondary_apply, "对不起,当前暂未开通炮台功能", "您可以联系在线客服(我的-客服)咨询相关问题", null);
                        } else {
                            bindTaskHall((TaskHallBean) valueObj);
                        }
                    }
                } else {
                    // A missing or wrong-typed payload shows the empty view, but only for the
                    // first page.
                    if (pageNum == 0) {
                        binding.loadview.showNoData();
                    }
                }
            } else if ("-1".equals(errorCode)) {
                AppToast.showShort(mContext, Messages.networkError());
                loadFailure(pageNum);
            } else {
                // For any other code, the payload's text becomes the failure message when a
                // payload is present.
                if (valueObj != null) {
                    showPageError(pageNum, valueObj.toString());
                } else {
                    showPageError(pageNum, null);
                }
            }
        }
    }

    /**
     * A null or empty message falls back to the generic failure view, and nothing is shown beyond
     * the first page.
     */
    private void showPageError(int pageNum, String msg) {
        if (pageNum == 0) {
            if (TextTimeUtils.isEmptyOrNull(msg)) {
                binding.loadview.showFailure();
            } else {
                binding.loadview.showFailureMsg(msg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tasks_type_tv) {
            // Collapses the header before opening the filter popup.
            binding.appbarlayout.setExpanded(false);
            final ConditionPopup popup = new ConditionPopup(mContext, taskCategory, taskHall, new ConditionPopup.OnConditionSelectedListener() {
                @Override
                public void onConditionSelected(int type, String isMyPopularize) {
                    // A chosen category resets the page, relabels the filter text and sends a new
                    // request; the sort type is kept.
                    taskCategory = type;
                    binding.itemScreenLayout.tasksTypeTv.setText(TaskHallHelper.getTaskTitle(taskCategory));
                    pageNum = 0;
                    showProgressDialog();
                    requestTaskHall();
                }
            });

            // When the bar is already collapsed the popup opens at once. Otherwise it waits 200
            // ms, which gives the collapse time to move the bar before the popup anchors to it.
            if (dropdownOpen) {
                popup.showAt(binding.itemScreenLayout.getRootView());
            } else {
                binding.appbarlayout.postDelayed(new Runnable() {
                    @Override public void run() {
                        popup.showAt(binding.itemScreenLayout.getRootView());
                    }
                }, 200);
            }

            // The arrow turns up now and turns back down whenever the popup closes, however it is
            // dismissed.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    updateSortArrow(false);
                }
            });

            updateSortArrow(true);
        } else if (i == R.id.default_tv) {
            selectTaskType(1);
        } else if (i == R.id.recommend_tv) {
            selectTaskType(4);
        } else if (i == R.id.heat_ll) {
            // The sales item toggles between 6 and 3: from 6 it goes to 3, and from any other
            // type, including 3, it goes to 6. The commission item below works the same way with 5
            // and 2.
            if (taskType == 6) {
                selectTaskType(3);
            } else if (taskType == 3) {
                selectTaskType(6);
            } else {
                selectTaskType(6);
            }
        } else if (i == R.id.brokerage_ll) {
            if (taskType == 5) {
                selectTaskType(2);
            } else if (taskType == 2) {
                selectTaskType(5);
            } else {
                selectTaskType(5);
            }
        } else if (i == R.id.item_screen_layout) {
            binding.appbarlayout.setExpanded(false);
        } else if (i == R.id.iv_right || i == R.id.img_rl) {
            // The stored login is read again before the login flow starts. In the callback, if no
            // login was held at tap time, this screen finishes and the main battery screen opens
            // at 1010; otherwise the join-task screen opens with clear-top.
            loginBean = BaseApplication.getInstance().getLoginBean();
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    if (TaskHallFragment2.this.loginBean == null) {
                        getActivity().finish();
                        BatteryMainActivity.startAt(mContext, 1010);
                    } else {
                        ActivityLauncher.startActivityClearTop(mContext, BatteryJoinTaskActivity.class);
                    }
                }
            });
        } else if (i == R.id.iv_left) {
            getActivity().finish();
        }
    }

    /**
     * 修改热销/高佣tab样式
     */
    public final void updateTabStyle(int position) {
        // Resets all four sort labels to grey and non-bold and both arrows to unchecked, then
        // highlights only the item for the given type. Ascending and descending types share a
        // label and differ only in the arrow; an unknown value leaves everything plain.
        int textColor = getResources().getColor(R.color.base_txt_three_color);
        int newSelectColor = getResources().getColor(R.color.base_txt_one_color);
        binding.itemScreenLayout.defaultTv.setTextColor(textColor);
        binding.itemScreenLayout.recommendTv.setTextColor(textColor);
        binding.itemScreenLayout.heatTv.setTextColor(textColor);
        binding.itemScreenLayout.brokerageTv.setTextColor(textColor);
        binding.itemScreenLayout.defaultTv.getPaint().setFakeBoldText(false);
        binding.itemScreenLayout.recommendTv.getPaint().setFakeBoldText(false);
        binding.itemScreenLayout.heatTv.getPaint().setFakeBoldText(false);
        binding.itemScreenLayout.brokerageTv.getPaint().setFakeBoldText(false);
        binding.itemScreenLayout.heatIv.setImageDrawable(mContext.getDrawable(R.mipmap.one_shopping_main_nocheck));
        binding.itemScreenLayout.brokerageIv.setImageDrawable(mContext.getDrawable(R.mipmap.one_shopping_main_nocheck));
        switch (position) {
            case 1: // 默认排序
                binding.itemScreenLayout.defaultTv.setTextColor(newSelectColor);
                binding.itemScreenLayout.defaultTv.getPaint().setFakeBoldText(true);
                break;
            case 2: // 高佣金降序
                binding.itemScreenLayout.brokerageTv.setTextColor(newSelectColor);
                binding.itemScreenLayout.brokerageTv.getPaint().setFakeBoldText(true);
                binding.itemScreenLayout.brokerageIv.setImageDrawable(mContext.getDrawable(R.mipmap.one_shopping_main_down));
                break;
            case 3: // 热销度降序
                binding.itemScreenLayout.heatTv.setTextColor(newSelectColor);
                binding.itemScreenLayout.heatTv.getPaint().setFakeBoldText(true);
                binding.itemScreenLayout.heatIv.setImageDrawable(mContext.getDrawable(R.mipmap.one_shopping_main_down));
                break;
            case 4: // 荐享值降序
                binding.itemScreenLayout.recommendTv.setTextColor(newSelectColor);
                binding.itemScreenLayout.recommendTv.getPaint().setFakeBoldText(true);
                break;
            case 5: // 高佣金升序
                binding.itemScreenLayout.brokerageTv.setTextColor(newSelectColor);
                binding.itemScreenLayout.brokerageTv.getPaint().setFakeBoldText(true);
                binding.itemScreenLayout.brokerageIv.setImageDrawable(mContext.getDrawable(R.mipmap.one_shopping_main_up));
                break;
            case 6: // 热销度升序
                binding.itemScreenLayout.heatTv.setTextColor(newSelectColor);
                binding.itemScreenLayout.heatTv.getPaint().setFakeBoldText(true);
                binding.itemScreenLayout.heatIv.setImageDrawable(mContext.getDrawable(R.mipmap.one_shopping_main_up));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // The ticker is stopped before the view is torn down, so its scrolling does not outlive
        // the view.
        binding.infoLv.stopScroll();
        super.onDestroyView();
    }
}

/*
 * Shows a shop's red packets: a carousel of planned packets above a paged list of ready ones,
 * which the user taps to open, share for, or view details. pullDown resets pageIndex and calls
 * loadIndex; the response comes back through dispatchNetResponse under tag 5121 and goes to
 * handleMainBean, which refills both lists. Further pages come from loadList under tag 5122 and
 * are appended by handleListResult. readyList and plannedList are shared with the list adapter and
 * the banner, so they are always changed in place. EventBus events adjust the cached balance and
 * share flags.
 */
package com.talsara.wodeshaoyang.activity.redpacke;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.helper.RedPacketHelper;
import com.talsara.wodeshaoyang.data.red.RedCountTime;
import com.talsara.wodeshaoyang.data.red.RedPacketMainBean;
import com.talsara.wodeshaoyang.data.red.RedPlannedEntity;
import com.talsara.wodeshaoyang.data.red.RedReadEntity;
import com.talsara.wodeshaoyang.enums.CountTimeType;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import com.talsara.wodeshaoyang.widget.SwipeRefreshLayout;

import app.binding.RedPacketMainBinding;

import app.dialog.RedPacketOpenDialog;
import app.dialog.RedPacketShareDialog;
import app.banner.CarouselBanner;
import callback.LoginCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppHelper;
import app.util.AppToast;
import app.util.DialogHelper;
import app.util.NumberFormats;
import app.util.SkinTheme;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.strings.Messages;

import app.adapter2.RedPacketListAdapter;

import app.util2.NavigationBarUtils;

import config.AppConfig;

import app.event.AmountWrapper;
import app.event.TextWrapper;

public class RedPacketMainActivity extends BaseActivity {

    /**
     * Created in setRootView; setupHeader and setupRecycler dereference it, so setRootView must
     * have run before initWidget.
     */
    public RedPacketMainBinding binding;

    /**
     * Zero-based page to request next. pullDown and reloadFirstPage reset it to 0, and it is
     * incremented after any page holding 10 or more ready entries.
     */
    public int pageIndex;
    public TextView pullText;
    public ImageView pullImage;
    public RotateAnimation refreshAnimation;
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Centre of the pull image's drawable in pixels, used as the rotation point in onPullProgress.
     */
    public float pivotX, pivotY;
    public Matrix pullMatrix;
    /**
     * Set only by the header's onRefresh. Cleared only when the index response (tag 5121) arrives,
     * which is also the only place the header spinner is stopped.
     */
    public boolean refreshing;

    /**
     * Read from the KEY_SHOPID extra that launcher puts in the intent, and sent with both the
     * index and the list request.
     */
    public String shopId;
    public LoginBean loginUser;

    public RedPacketListAdapter adapter;
    /**
     * The same instance is handed to the adapter in setupRecycler, so it is cleared and refilled,
     * never reassigned; otherwise the adapter would keep showing a stale list.
     */
    public List<RedReadEntity> readyList;
    /**
     * Shared with the CarouselBanner built in initWidget; handleMainBean clears it before
     * handlePlannedList appends the new entries.
     */
    public List<RedPlannedEntity> plannedList;
    public CarouselBanner plannedAdapter;
    /**
     * Last successful index result. It is null until the first 5121 success; the click handler
     * reads its balance and max stock, and AmountWrapper events update its balance.
     */
    public RedPacketMainBean mainBean;


    private void setupHeader() {
        binding.redpackDetailAppbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // A negative offset means the app bar is not fully expanded, so the
                // pull-to-refresh header is disabled and a pull only refreshes when the bar is at
                // its top.
                if (i < 0) {
                    binding.redpackMain.setEnabled(false);
                } else {
                    binding.redpackMain.setEnabled(true);
                }
            }
        });

        // With a translucent status bar the title bar is 50dp plus the status bar height, since
        // the content draws beneath the status bar.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            binding.topicDetailTitlebar.getLayoutParams().height = NavigationBarUtils.getStatusBarHeight(mContext) + NavigationBarUtils.dpToPx(mContext,50);
        } else {
            binding.topicDetailTitlebar.getLayoutParams().height = NavigationBarUtils.dpToPx(mContext,50);
        }

        // 刷新动画
        this.refreshAnimation = new RotateAnimation(0, 720, Animation.RESTART, 0.5f, Animation.RESTART, 0.5f);
        // Two full turns (0 to 720 degrees) about the image centre every 1200 ms, repeated without
        // end at constant speed, until stopRefreshAnimation clears it.
        this.refreshAnimation.setInterpolator(linearInterpolator);
        this.refreshAnimation.setDuration(1200);
        this.refreshAnimation.setRepeatCount(Animation.INFINITE);
        this.refreshAnimation.setRepeatMode(Animation.RESTART);
        this.pullText = (TextView) findViewById(R.id.pull_to_refresh_text);
        this.pullText.setText("下拉刷新...");
        this.pullImage = (ImageView) findViewById(R.id.pull_to_refresh_image);
        // MATRIX scale type is required for the rotation matrices set in onPullProgress to take
        // effect.
        this.pullImage.setScaleType(ImageView.ScaleType.MATRIX);
        this.pullMatrix = new Matrix();
        this.pullImage.setImageMatrix(pullMatrix);
        // Uses the drawable's intrinsic size, so the layout must supply an image for
        // pull_to_refresh_image.
        this.pivotX = Math.round(pullImage.getDrawable().getIntrinsicWidth() / 2f);
        this.pivotY = Math.round(pullImage.getDrawable().getIntrinsicHeight() / 2f);

        // Drives the header text through pull, ready and loading states, and rotates the icon
        // while the user drags.
        binding.redpackMain.setOnRefreshListener(new SwipeRefreshLayout.PullListener() {
            @Override
            public void onPullMove(float percent) {
                RedPacketMainActivity.this.onPullProgress(percent);
            }

            @Override
            public void onReadyToRefreshCanceled() {
                pullText.setText("下拉刷新...");
            }

            @Override
            public void onReadyToRefresh() {
                pullText.setText("释放即可刷新...");
            }

            @Override
            public void onRefresh() {
                startRefreshAnimation();
                refreshing = true;
                pullText.setText("正在载入...");
                // The empty-state branch of handleMainBean disables load-more, so it is switched
                // back on before reloading.
                if (binding.autoRefreshLayout.getRefreshMode() == AutoRefreshLayout.RefreshMode.DISABLED) {
                    binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
                }
                pullDown();
            }
        });
        binding.redpackDetailCoordinatorlayout.setEnabled(false);

        binding.loadDataView.setFocusable(true);
    }

    /**
     * Undoes the rotation left by onPullProgress, so the icon is upright again once a refresh
     * finishes.
     */
    private void resetPullMatrix() {
        if (this.pullMatrix != null) {
            this.pullMatrix.reset();
            pullImage.setImageMatrix(pullMatrix);
        }
    }

    /**
     * Starts the screen only from the login callback, carrying the shop id under KEY_SHOPID, which
     * initData reads back.
     */
    public static void launcher(final Context context, final String shopId) {
        LoginActivity.loginWithListener(context, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                Intent intent = new Intent(context, RedPacketMainActivity.class);
                intent.putExtra("KEY_SHOPID", shopId);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Only a first-page failure replaces the screen with the failure view; a failed load-more
     * leaves the loaded rows visible.
     */
    private void loadFailure() {
        if (pageIndex == 0) {
            binding.loadDataView.showFailure();
        }
    }

    private void loadNoData() {
        binding.loadDataView.showNoDataMsg("敬请期待");
    }

    /**
     * Page 0 goes through the index request, whose handler clears and refills both lists.
     */
    private void pullDown() {
        pageIndex = 0;
        loadIndex();
    }

    /** Reloads the red packets from the first page, e.g. after a packet was opened. */
    public void refresh() {
        pullDown();
    }

    /**
     * Re-reads the user from preferences on every call, so a login made since the last load is
     * used; without a user the id "0" is sent.
     */
    public final void loadIndex(){
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser != null) {
            RedPacketHelper.getLuckyMoneyIndex(this, AppConfig.buildCode, loginUser.id, shopId);
        } else {
            RedPacketHelper.getLuckyMoneyIndex(this, AppConfig.buildCode, "0", shopId);
        }
    }

    /**
     * Unlike loadIndex, it reuses the cached user and reads preferences only when none is cached.
     * It sends the current pageIndex, which was already advanced after the previous full page.
     */
    public final void loadList(){
        if(loginUser == null)
            loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (loginUser != null) {
            RedPacketHelper.getLuckyMoneyList(this, AppConfig.buildCode, pageIndex, loginUser.id, shopId);
        } else {
            RedPacketHelper.getLuckyMoneyList(this, AppConfig.buildCode, pageIndex, "0", shopId);
        }
    }

    // 拉动中
    public void onPullProgress(float paramFloat) {
        // Rotation is the pull value divided by 60dp in pixels, times 90 degrees. At density 2, h
        // is 120, so a value of 60 gives 45 degrees and 240 gives 180; there is no cap.
        float h = NavigationBarUtils.dpToPx(mContext, 60);
        float f1 = Math.abs(Math.abs(paramFloat) / h) * 90.0F;
        this.pullMatrix.setRotate(f1, this.pivotX, this.pivotY);
        this.pullImage.setImageMatrix(this.pullMatrix);
    }

    /**
     * Same as pullDown; used after a packet is opened or shared, so counts and flags come fresh
     * from the server.
     */
    public void reloadFirstPage() {
        pageIndex = 0;
        loadIndex();
    }

    // 刷新动画
    public void startRefreshAnimation() {
        this.pullImage.startAnimation(this.refreshAnimation);
    }

    public void stopRefreshAnimation() {
        this.pullImage.clearAnimation();
        resetPullMatrix();
    }

    /**
     * Handles page 0 only. The local readyList shadows the field, so this.readyList is the
     * adapter's list. Example: 10 entries set pageIndex to 1 and keep load-more on; 7 entries show
     * "no more data" and leave pageIndex at 0.
     */
    public final void handleMainBean(final RedPacketMainBean mainBean){
        binding.loadDataView.hideAll();
        if (mainBean != null) {
            adapter.setDisplayFlags(mainBean.getLuckymoney_hide());
            plannedList.clear();
            readyList.clear();
            // Drops the no-data footer from an earlier empty load before deciding whether it is
            // needed again.
            binding.autoRefreshLayout.setFooterView(null);
            List<RedPlannedEntity> tempList = mainBean.getPlannedlist();
            List<RedReadEntity> readyList = mainBean.getReadylist();
            if (readyList != null && readyList.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            if (readyList != null && readyList.size() > 0) {
                this.readyList.addAll(readyList);
            }

            // An empty list can only leave pageIndex at 0, so this is the empty first page. The
            // placeholder is sized to screen height minus the toolbar layout and 50dp, and
            // load-more is disabled until one of the refresh listeners enables it again.
            if (pageIndex == 0 && this.readyList.isEmpty()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.redpacket_nodata_view, null);
                int width = NavigationBarUtils.getScreenWidth(mContext);
                int height = NavigationBarUtils.getScreenHeight(mContext) - binding.redpackToolbarLayout.getHeight() - NavigationBarUtils.dpToPx(mContext, 50);
                LoadDataView loadDataView = (LoadDataView) view.findViewById(R.id.load_data_view);
                loadDataView.showNoData();
                loadDataView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
                binding.autoRefreshLayout.setFooterView(view);

                binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.DISABLED);
            }

            binding.autoRefreshLayout.notifyAdapterDataChanged();

            // Runs before the check below, so that check sees both lists refilled.
            handlePlannedList(tempList, mainBean.getLuckymoney_pic());
            if (plannedList.size() == 0 && this.readyList.size() == 0) {
                loadNoData();
            }
        } else {
            loadNoData();
            binding.autoRefreshLayout.showLoadFailed();
        }
    }

    /**
     * Appends a further page without clearing and uses the same 10-entry threshold. A null list
     * counts as a failure.
     */
    public final void handleListResult(List<RedReadEntity> readyList){
        binding.loadDataView.hideAll();
        if (readyList != null) {
            if (readyList.size() >= 10) {
                pageIndex++;
                binding.autoRefreshLayout.resetLoadStatus();
            } else {
                binding.autoRefreshLayout.showNoMoreData();
            }
            if (readyList.size() > 0) {
                this.readyList.addAll(readyList);
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            loadFailure();
            binding.autoRefreshLayout.showLoadFailed();
        }
    }

    public final void setupRecycler(){
        this.adapter = new RedPacketListAdapter(mContext, readyList);
        // Load-more is triggered from the end of the list; the onRefresh below re-enables it after
        // the empty state disabled it.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autoRefreshLayout.setAdapter(adapter);
        binding.autoRefreshLayout.setItemSpacing(0);
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
                if (binding.autoRefreshLayout.getRefreshMode() == AutoRefreshLayout.RefreshMode.DISABLED) {
                    binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
                }
                pullDown();
            }

            @Override
            public void onLoadMore() {
                loadList();
            }
        });
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's tag is read as the row's position in readyList.
                int pos = (int) v.getTag();
                final RedReadEntity redReadEntity = readyList.get(pos);
                int get_flag = redReadEntity.get_flag;
                // Unopened packet. If actual_count has reached total_count, the exhausted dialog
                // with mode 1 opens. Otherwise a balance at or above max stock (for example 50 of
                // 50) shows the limit dialog. Receive type 1 needs a share first; other types only
                // need enough points after login.
                if(get_flag == 0){//红包没开
                    if(redReadEntity.actual_count < redReadEntity.total_count){
                        if(mainBean.getRedmoney() >= mainBean.getMax_stock()){
                            DialogHelper.Dialogs.showRedPacketDialog(mContext,mActivity).show();
                        }else{
                            if(redReadEntity.receive_type == 1){
                                if(redReadEntity.isShare){//分享过
                                    final RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext, R.style.red_dialog,redReadEntity,2);
                                    dialog.show();
                                    dialog.setListener(new RedPacketOpenDialog.CloseListener() {
                                        @Override
                                        public void onClosed(boolean isGet) {
                                            if(isGet) //刷新
                                                reloadFirstPage();
                                        }
                                    });
                                }else{//未分享
                                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                        @Override
                                        public void onLogin(LoginBean loginUser) {
                                            // The score string is parsed with Integer.parseInt, so
                                            // a non-numeric score throws. Example: jifen 100 with
                                            // score "120" opens the share dialog; with score "80"
                                            // it shows the open dialog with mode 0.
                                            if(redReadEntity.jifen <= Integer.parseInt(loginUser.score)){//拥有的积分数不少于领取所需积分
                                                final RedPacketShareDialog dialog = new RedPacketShareDialog(mContext, R.style.red_dialog,redReadEntity);
                                                dialog.show();
                                                dialog.setCallback(new RedPacketShareDialog.OnShareFinishListener() {
                                                    @Override
                                                    public void onFinish() {
                                                        reloadFirstPage();
                                                    }
                                                });
                                            }else{//不够积分
                                                final RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext, R.style.red_dialog,redReadEntity,0);
                                                dialog.show();
                                            }
                                        }
                                    });
                                }
                            }else{
                                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginBean loginUser) {
                                        if(redReadEntity.jifen <= Integer.parseInt(loginUser.score)){//拥有的积分数不少于领取所需积分
                                            final RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext, R.style.red_dialog,redReadEntity,2);
                                            dialog.show();
                                            dialog.setListener(new RedPacketOpenDialog.CloseListener() {
                                                @Override
                                                public void onClosed(boolean isGet) {
                                                    if(isGet) //刷新
                                                        reloadFirstPage();
                                                }
                                            });
                                        }else{//不够积分
                                            final RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext, R.style.red_dialog,redReadEntity,0);
                                            dialog.show();
                                        }
                                    }
                                });
                            }
                        }
                    }else{
                        final RedPacketOpenDialog dialog = new RedPacketOpenDialog(mContext, R.style.red_dialog,redReadEntity,1);
                        dialog.show();
                    }
                }else if(get_flag == 1){//已打开红包 点击查看详情
                    // Opened packet: its got-detail page. Flags other than 0 and 1 do nothing.
                    openDetail(0,redReadEntity);
                }
            }
        });
    }

    /**
     * Appends the new planned packets, then rebuilds the app-wide keyedCache with one hidden
     * RedCountTime per planned id. It writes each non-empty left_time into the static cache under
     * the same key, built by AppHelper.joinWithUnderscore from the REDPACKET label and the id, and
     * stamps lastTime with the current time.
     */
    public final void handlePlannedList(List<RedPlannedEntity> tempList,String shopId){
        if (tempList != null && tempList.size() > 0) {
            this.plannedList.addAll(tempList);
            if (this.plannedList.size() > 0) {
                HashMap<String, RedCountTime> tempMap = new HashMap<>();
                BaseApplication.getInstance().keyedCache.clear();
                for (RedPlannedEntity countTime : this.plannedList) {
                    RedCountTime ct = new RedCountTime();
                    ct.id = AppHelper.joinWithUnderscore(CountTimeType.REDPACKET.getLabel(), countTime.id);
                    ct.isRedShow = false;
                    tempMap.put(ct.id, ct);
                }
                BaseApplication.getInstance().keyedCache = tempMap;
                BaseApplication.getInstance();
                // The static cache is never cleared here; each key is only overwritten, so entries
                // for packets no longer listed stay in it.
                HashMap<String, Integer> cache = BaseApplication.cache;


                for (RedPlannedEntity redPlannedEntity : this.plannedList) {
                    String s = redPlannedEntity.left_time;
                    // Empty left_time values are skipped; a non-numeric one makes Integer.parseInt
                    // throw.
                    if (!TextUtils.isEmpty(s)) {
                        cache.put(AppHelper.joinWithUnderscore(CountTimeType.REDPACKET.getLabel(), redPlannedEntity.id), Integer.parseInt(s));
                    }
                }
                BaseApplication.getInstance();
                BaseApplication.lastTime = System.currentTimeMillis();
                onPlannedReady();
                plannedAdapter.updateBanners(plannedList, shopId);
            } else {
                onPlannedEmpty();
            }
        } else {
            onPlannedEmpty();
        }

        // Runs on every path, so an empty or null input still pushes the (possibly empty) list to
        // the banner.
        this.plannedAdapter.updateBanners(this.plannedList,shopId);
    }

    /**
     * Hooks with no body; onPlannedEmpty is also called from onDestroy.
     */
    public final void onPlannedReady() {

    }

    public final void onPlannedEmpty() {

    }

    /**
     * Flag 0 opens the got-detail page and 1 the not-got page; any other flag does nothing. The
     * user id comes from the application's login bean and is "" when nobody is logged in.
     */
    public final void openDetail(int flag, RedReadEntity redRed) {
        String userId = "";
        switch (flag) {
            case 0:
                if (mAppcation.getLoginBean() != null) {
                    userId = mAppcation.getLoginBean().id;
                }
                RedPacketGetDetailActivity.launcher(mContext, redRed.id,userId);
                break;
            case 1:
                if (mAppcation.getLoginBean() != null) {
                    userId = mAppcation.getLoginBean().id;
                }
                RedPacketNotGetDetailActivity.launcher(mContext, redRed.id,userId);
                break;
        }
    }

    @Override
    public void dispatchNetResponse(String responseCode, int netTag, String serverCode, Object object) {
        super.dispatchNetResponse(responseCode, netTag, serverCode, object);

        // Ends any load-more indicator for every tag before the result is examined.
        binding.autoRefreshLayout.finishLoading();
        switch (netTag) {
            case 5122:
                // Within this method "500" marks success and "-1" a network error; any other code
                // shows the server message or the generic load failure.
                if ("500".equals(responseCode)) {
                    if (object != null && object instanceof List) {
                        handleListResult((List<RedReadEntity>) object);
                    } else {
                        loadFailure();
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(responseCode)) {
                    loadFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), object);
                }
                break;

            case 5121:
                cancelProgressDialog();
                binding.loadDataView.hideAll();
                // The header pull only issues the index request, so its spinner and text are reset
                // only here.
                if (refreshing) {
                    binding.redpackMain.setRefreshing(false);
                    binding.redpackMain.scrollToStartNow();
                    pullText.setText("下拉刷新...");
                    stopRefreshAnimation();
                    refreshing = false;
                }

                if ("500".equals(responseCode)) {
                    if (object != null && object instanceof RedPacketMainBean) {
                        mainBean = (RedPacketMainBean) object;
                        handleMainBean(mainBean);
                    } else {
                        loadNoData();
                        binding.autoRefreshLayout.showLoadFailed();
                    }
                } else if ("-1".equals(responseCode)) {
                    loadFailure();
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mActivity, Messages.loadDataFailed(), object);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Read before initWidget's first load, which sends it with the requests.
        shopId = getIntent().getStringExtra("KEY_SHOPID");
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Order matters: the lists must exist before the banner and setupRecycler receive them,
        // and before pullDown can fill them.
        initStatusBar();
        setupHeader();

        readyList = new ArrayList<>();
        plannedList = new ArrayList<>();
        plannedAdapter = new CarouselBanner(this, binding.redpackToolbarLayout,plannedList);
        setupRecycler();

        // The loading view stays up until a response arrives; the failure view's click retries
        // from page 0.
        binding.loadDataView.showLoading();
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                pullDown();
            }
        });
        pullDown();

        binding.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onPlannedEmpty();
        // Matches the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll runs only while the screen is in the foreground.
        plannedAdapter.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        plannedAdapter.startAutoScroll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunOrderStateEvent(AmountWrapper wrapper) {
        if(wrapper == null || mainBean == null)
            return;
        mainBean.setRedmoney(NumberFormats.add2(mainBean.getRedmoney(),wrapper.getAmount()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRunOrderStateEvent(TextWrapper textWrapper) {
        if(textWrapper == null)
            return;
        if(plannedList != null){
            for (int i = 0; i < plannedList.size(); i++) {
                if(plannedList.get(i).id.equals(textWrapper.text)){
                    plannedList.get(i).isShare = true;
                }
            }
        }
        if(readyList != null){
            for (int i = 0; i < readyList.size(); i++) {
                if(readyList.get(i).id.equals(textWrapper.text)){
                    readyList.get(i).isShare = true;
                }
            }
        }
    }

    @Override
    public void setRootView() {
        // Registering here, during view setup, lets events arriving before the first load still be
        // delivered.
        binding = RedPacketMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
    }
}

/*
 * Displays one secret above its discussion list: the header shows a video, a picture carousel or
 * plain text, and load-more pages in further discussions below it. open puts the id into the
 * "details_id" extra, initWidget reads it back, and each GardenHelper.secretDetail call sends that
 * id with mPageNum; dispatchNetResponse hands a successful GardenSecretDetailsBean to setData.
 * setData appends the discussions and builds the header only for the first page, and each header
 * builder uses setHeaderData for the text, the counts and the countdown. Video playback runs under
 * the play tag "TAG", which the lifecycle methods check before they pause, resume or release the
 * shared player, and a Handler receives the result of the play-count request.
 */
package com.talsara.wodeshaoyang.activity.pelranex;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.GardenHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecretDetailsBean;
import com.talsara.wodeshaoyang.data.pelranex.GardenSecretDiscussBean;
import com.talsara.wodeshaoyang.videoplayer.video.GardenVideoPlayer;
import com.talsara.wodeshaoyang.view.CarouselPageIndicatorView;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.pelranex.adapter.DiscussAdapter;
import app.pelranex.adapter.ImagePagerAdapter;
import app.binding.MysecretDetailsBinding;
import app.image2.ImageLoader;
import app.player.AbstractVideoStateListener;
import player.VideoPlayerManager;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.CountDownTimerView;
import app.video.VideoPlayerConfig;

/**
 * Desc:谂语详情UI
 */
public class GardenMySecretDetailsActivity extends BaseTitleBarActivity2 {
    private MysecretDetailsBinding binding;
    private DiscussAdapter mAdapter;

    /**
     * Secret id from the "details_id" extra; it is sent with every detail request.
     */
    private String mID;
    private List<GardenSecretDiscussBean> datas;

    /**
     * Page of discussions to request next; setData raises it after a page of more than 10 items.
     */
    private int mPageNum = 0;//页码
    /**
     * Only one countdown is kept: setHeaderData cancels the previous one before creating a new
     * one, and onDestroy cancels the last.
     */
    private CountDownTimerView mCountDownTimerView;


    private int mVideoCntType = 0;

    /**
     * Starts this screen with the id under the "details_id" key that initWidget reads back.
     */
    public static void open(Context context,String id) {
        Bundle bundle = new Bundle();
        bundle.putString("details_id", id);
        ActivityLauncher.startActivityWithBundle(context, GardenMySecretDetailsActivity.class, bundle);
    }

    @Override
    public void setRootView() {
        binding = MysecretDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setTitle(getResources().getString(R.string.garden_mysecret_title));
        mID = getIntent().getStringExtra("details_id");

        datas = new ArrayList<>();
        mAdapter = new DiscussAdapter(mContext, datas);
        binding.discussRecyclerview.setItemSpacing(0);
        binding.discussRecyclerview.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        // Only load-more is enabled, so onRefresh is left empty; each load-more fetches mPageNum
        // for the same id.
        binding.discussRecyclerview.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.discussRecyclerview.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                _loadData();
            }
        });
        binding.discussRecyclerview.setAdapter(mAdapter);

        //loading加载  初始化时显示
        loadData();
    }

    @Override
    public void LoadingFarlureClickCallBack() {

    }

    /**
     * Shows the loading overlay and requests the current page; it is called once at start, while
     * mPageNum is 0.
     */
    private void loadData() {
        loading();
        _loadData();
    }

    private void _loadData() {
        GardenHelper.secretDetail(this,"" + mID,mPageNum);
    }

    /**
     * A null bean returns early, leaving both the list and the header untouched.
     */
    private void setData(GardenSecretDetailsBean bean)  {
        if (bean == null) {
            return;
        }
        //首页数据时才添加头部
        boolean firstPage = mPageNum == 0;
        if (mPageNum == 0) {
            datas.clear();
        }
        if (bean.discussList != null && bean.discussList.size() > 0) {
            datas.addAll(bean.discussList);
            mAdapter.notifyDataSetChanged();
        }
        // The threshold here is strictly more than 10: 11 discussions move to the next page and
        // re-enable load-more, while exactly 10 show no-more-data.
        if(bean.discussList != null && bean.discussList.size()> 10){
            mPageNum++;
            binding.discussRecyclerview.resetLoadStatus();
        }else {
            binding.discussRecyclerview.showNoMoreData();
        }

        // The header kind is chosen in order: a non-empty video wins even when pictures exist,
        // because the first picture then serves as the video cover; otherwise a non-empty pics
        // array gives the carousel, and anything else gives the text header.
        if (firstPage) {
            if (!TextTimeUtils.isEmptyOrNull(bean.video)) {//视频
                addVideoHeadView(bean);
            } else if (bean.pics != null && bean.pics.length > 0) {//图集
                addPictureHeadView(bean);
            } else {
                addTxtHeadView(bean);
            }
        }

    }

    /**
     * Runs after setData has already added this page's discussions, so the empty footer, with its
     * "more" text blanked, appears only when the first page brought none.
     */
    private void addDiscussHeadView(View view){
        if (datas.size() == 0) {//评论列表为空时,添加空View
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.garden_item_discuss_nodata_layout, null);
            LoadDataView loadDataView = (LoadDataView) emptyView.findViewById(R.id.garden_load_data_view);
            loadDataView.showNoDataMsg("\u6682\u65e0\u8bc4\u8bba!");
            binding.discussRecyclerview.setFooterView(emptyView);
            binding.discussRecyclerview.setMoreTv("");
        }
    }

    /**
     * 文本谂语添加数据
     */
    private void addTxtHeadView(GardenSecretDetailsBean bean) {
        // Inflated without a parent and installed as the recycler's header before it is filled.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.garden_item_mysecret_details_txt_head, null);
        TextView numTv = (TextView) headView.findViewById(R.id.watch_number_tv);
        TextView lastTimeTV = (TextView) headView.findViewById(R.id.time_tv);
        TextView txtTv = (TextView) headView.findViewById(R.id.secret_msg_tv);
        LinearLayout discussLayout = (LinearLayout) headView.findViewById(R.id.discuss_layout);
        TextView discussNumTv = (TextView) headView.findViewById(R.id.discuss_num_tv);

        binding.discussRecyclerview.setHeaderView(headView);

        //字体大小
        final int LARGE_FONT = NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 18));
        final int SMALL_FONT = NavigationBarUtils.pxToDp(mContext, NavigationBarUtils.dpToPx(mContext, 15));

        setHeaderData(bean, numTv, lastTimeTV, txtTv, discussLayout, discussNumTv);
        addDiscussHeadView(headView);

        // Posted so the line count is read after the text view has been laid out, since
        // TextView.getLineCount returns 0 before layout. For example, 3 lines of 80 characters get
        // LARGE_FONT, while 4 lines, or 100 characters on fewer lines, get SMALL_FONT.
        txtTv.post(new Runnable() {
            @Override
            public void run() {

                int count = txtTv.getLineCount();
                int length = txtTv.length();
                //如果行数<4 并且字数<100  设置大号字体
                if (count < 4 && length < 100) {
                    txtTv.setTextSize(LARGE_FONT);
                } else {
                    txtTv.setTextSize(SMALL_FONT);
                }
            }
        });
    }
    /**
     * 视频谂语添加数据
     */
    private void addVideoHeadView(GardenSecretDetailsBean bean) {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.garden_item_mysecret_details_video_head_layout, null);
        TextView numTv = (TextView) headView.findViewById(R.id.watch_number_tv);
        TextView lastTimeTV = (TextView) headView.findViewById(R.id.time_tv);
        TextView txtTv = (TextView) headView.findViewById(R.id.garden_secret_tv);
        LinearLayout discussLayout = (LinearLayout) headView.findViewById(R.id.discuss_layout);
        TextView discussNumTv = (TextView) headView.findViewById(R.id.discuss_num_tv);

        final GardenVideoPlayer videoPlayer = headView.findViewById(R.id.garden_video_player);
        final View cardView = headView.findViewById(R.id.garden_video_cardview);

        binding.discussRecyclerview.setHeaderView(headView);

        setHeaderData(bean, numTv, lastTimeTV, txtTv, discussLayout, discussNumTv);

        // The card is the screen width less the dpToPx value for 20, used for both width and
        // height so the video area is square. For example, screenWidth 1080 with dpToPx returning
        // 60 gives 1020 by 1020, inset by the dpToPx value for 10 on each side.
        final int W = BaseApplication.getInstance().screenWidth - NavigationBarUtils.dpToPx(mContext, 20);
        final int H = W;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, H);
        int margin = NavigationBarUtils.dpToPx(mContext, 10);
        params.setMargins(margin, 0, margin, 0);
        cardView.setLayoutParams(params);

        //GardenVideoPlayer
        VideoPlayerConfig standardVideoPlayerControlConfig = new VideoPlayerConfig();
        // "TAG" is the play tag that onPause, onResume and onDestroy compare against before acting
        // on VideoPlayerManager.
        standardVideoPlayerControlConfig.withPlayTag("TAG");
        standardVideoPlayerControlConfig.withPlayPosition(0);
        // When there is at least one picture, the first becomes a center-cropped cover shown
        // before playback starts.
        if( bean.pics!= null && bean.pics.length> 0){
            ImageView coverImg = new ImageView(mContext);
            RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            coverImg.setLayoutParams(coverParams);
            coverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadImageAdaptive(coverImg, bean.pics[0]);

            standardVideoPlayerControlConfig.withThumbImageView(coverImg);
            standardVideoPlayerControlConfig.withThumbPlay(true);
        }
        standardVideoPlayerControlConfig.withUrl(bean.video);
        standardVideoPlayerControlConfig.withCache(true);
        videoPlayer.setVideoAllCallBack(new AbstractVideoStateListener() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);

                //播放视频涨播放统计
                if(!videoPlayer.isUrlCounted(bean.video)){
                    CommonRequestHelper.commonVideoCnt(GardenMySecretDetailsActivity.this.mContext,3, ""+bean.id, bean.video, GardenMySecretDetailsActivity.this.handler);
                }
            }
        }); //绑定回调

        standardVideoPlayerControlConfig.applyToStandardPlayer(videoPlayer);

        addDiscussHeadView(headView);
    }

    /**
     * 图集谂语添加数据
     */
    private void addPictureHeadView(final GardenSecretDetailsBean bean) {
        View headView = LayoutInflater.from(mContext).inflate(R.layout.garden_item_mysecret_details_picture_head, null);
        TextView numTv = (TextView) headView.findViewById(R.id.watch_number_tv);
        TextView lastTimeTV = (TextView) headView.findViewById(R.id.time_tv);
        final ViewPager viewpagerImage = (ViewPager) headView.findViewById(R.id.garden_picture_viewpager);

        final View cardView = (CardView) headView.findViewById(R.id.garden_video_cardview);
        TextView textTv = headView.findViewById(R.id.garden_secret_tv);
        TextView pictureCntTv = (TextView) headView.findViewById(R.id.garden_atlas_tv);
        LinearLayout discussLayout = (LinearLayout) headView.findViewById(R.id.discuss_layout);
        TextView discussNumTv = (TextView) headView.findViewById(R.id.discuss_num_tv);

        binding.discussRecyclerview.setHeaderView(headView);

        // Same square sizing as the video header: the card is as tall as the screen width less the
        // dpToPx value for 20.
        final int W = BaseApplication.getInstance().screenWidth - NavigationBarUtils.dpToPx(mContext, 20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, W);
        int margin = NavigationBarUtils.dpToPx(mContext, 10);
        params.setMargins(margin, 0, margin, 0);
        cardView.setLayoutParams(params);

        final CarouselPageIndicatorView indicatorView = (CarouselPageIndicatorView) headView.findViewById(R.id.garden_indicator_layout);
        // The picture count starts hidden, and only a secret with more than one picture shows it
        // together with the indicator dots, starting on the first dot. A single picture gets the
        // pager but no dots or count, and null pics leaves the pager without an adapter.
        pictureCntTv.setVisibility(View.GONE);
        if (bean.pics != null) {
            if (bean.pics.length > 1) {
                //有多张图片
                indicatorView.addIndicators(bean.pics.length);
                pictureCntTv.setVisibility(View.VISIBLE);
                pictureCntTv.setText(""+ bean.pics.length);
                indicatorView.setSelPosition(0);
            }

            viewpagerImage.setAdapter(new ImagePagerAdapter(mContext, bean.pics));
        }
        // Keeps the indicator's selected dot in step with the page the pager has settled on.
        viewpagerImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                indicatorView.setSelPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        setHeaderData(bean, numTv, lastTimeTV, textTv, discussLayout, discussNumTv);
        addDiscussHeadView(headView);
    }

    /**
     * Handles messages for the play-count request: for tag 4153, info "502" sets
     * BaseApplication.forceLogout, "500" clears it, and any other value leaves it unchanged.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus status = (NetStatus) msg.obj;
            if (4153 == status.reponseTag) {
                if ("502".equals(status.info)) {
                    BaseApplication.forceLogout = true;
                } else if ("500".equals(status.info)) {
                    BaseApplication.forceLogout = false;
                }
                Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + status.info);
            }

            return false;
        }
    });


    /**
     * Fills the parts every header kind shares: the body text, which is hidden when empty, the
     * view and reply counts, the discussion label and the countdown.
     */
    private void setHeaderData(GardenSecretDetailsBean bean, TextView numTv,
                               TextView lastTimeTV,
                               TextView txtTv, LinearLayout discussLayout, TextView discussNumTv) {
        if (!TextTimeUtils.isEmptyOrNull(bean.msg)) {//正文
            txtTv.setVisibility(View.VISIBLE);
            txtTv.setText(bean.msg);
        } else {
            txtTv.setVisibility(View.GONE);
        }

        // viewCount is formatted by AppHelper.formatTenThousand, and replyCount fills the
        // garden_discuss_num_tips format string.
        numTv.setText(AppHelper.formatTenThousand(bean.viewCount));//浏览数
        discussNumTv.setText(String.format(getString(R.string.garden_discuss_num_tips), "" + bean.replyCount));//评论数
        //评论列表
        if (bean.discussList != null && bean.discussList.size() > 0) {
            discussLayout.setVisibility(View.VISIBLE);
        } else {
            discussLayout.setVisibility(View.GONE);
        }

        //剩余时间倒计时
        long timer = 0;
        // An empty or null lefttime leaves the countdown at 0; any other value must parse as a
        // long, since Long.parseLong throws NumberFormatException otherwise. The parsed value is
        // multiplied by 1000 for the timer, so "90" gives 90000.
        if (!TextTimeUtils.isEmptyOrNull(bean.lefttime)) {
            timer = Long.parseLong(bean.lefttime);
        }

        Integer id = bean.id;

        // The time view is tagged with the secret id, the same id handed to the countdown.
        lastTimeTV.setTag(id);

        if (null != mCountDownTimerView) {
            mCountDownTimerView.cancel();
        }
        mCountDownTimerView = new CountDownTimerView(timer * 1000, 10, id);

        mCountDownTimerView.start();
        mCountDownTimerView.setTimeView(lastTimeTV);
    }


    @Override
    public void dispatchNetResponse(String responseCode, int reponseTag, String responseString, Object resultObj) {
        super.dispatchNetResponse(responseCode, reponseTag, responseString, resultObj);

        // Only replies tagged 70149 are handled here. loadSuccess and finishLoading run first,
        // then the reply code decides the rest: "500" with a GardenSecretDetailsBean goes to
        // setData; "500" without one, or any code other than "-1", shows no-data and stops
        // load-more; and "-1" shows the failure state for the current page.
        if (70149 == reponseTag) {
            loadSuccess();
            binding.discussRecyclerview.finishLoading();
            if ("500".equalsIgnoreCase(responseCode)) {//网络访问成功
                if(resultObj != null && resultObj instanceof GardenSecretDetailsBean) {
                    GardenSecretDetailsBean details = (GardenSecretDetailsBean) resultObj;
                    setData(details);
                } else {
                    loadNoData(mPageNum);
                    binding.discussRecyclerview.showNoMoreData();
                }
            } else if ("-1".equalsIgnoreCase(responseCode)) {//超时等情况
                loadFailure(mPageNum);
                binding.discussRecyclerview.showLoadFailed();
            } else {
                loadNoData(mPageNum);
                binding.discussRecyclerview.showNoMoreData();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The shared players are released only while the manager's tag is this screen's "TAG"; the
        // countdown and any pending handler messages are then cleared before the base teardown.
        if (VideoPlayerManager.getInstance().getPlayTag().equals("TAG")) {
            VideoPlayerManager.releaseAllVideos();
        }
        if (mCountDownTimerView != null) {
            mCountDownTimerView.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume act only on this screen's "TAG".
        if (VideoPlayerManager.getInstance().getPlayTag().equals("TAG")) {
            VideoPlayerManager.pauseVideo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (VideoPlayerManager.getInstance().getPlayTag().equals("TAG")) {
            VideoPlayerManager.resumeVideo();
        }
    }
}

/*
 * Shows one vote campaign: a banner, vote totals, a countdown, background music and a paged
 * two-column grid of contestants that users can vote for. initData reads the vote id and name from
 * the launch intent, initWidget builds the views and requests page 0, and VoteHelper replies
 * through dispatchNetResponse, which passes detail pages to bindVoteDetail and vote results to a
 * branch that raises the counts. A Handler runs updateCountdown once per second and also closes
 * the vote tip popup; onPause stops that loop and onResume starts it again. Votes go through
 * voteWithLogin, which records currentPlayer so the vote reply knows which contestant to raise,
 * and an EventBus subscription applies votes made on other screens.
 */
package com.talsara.wodeshaoyang.activity.vote;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.map.geolocation.TencentLocation;
import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.WebViewActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseTitleBarActivity2;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.VoteHelper;
import com.talsara.wodeshaoyang.data.home.AppAdvEntity;
import com.talsara.wodeshaoyang.data.vote.VoteDetailBean;
import com.talsara.wodeshaoyang.data.vote.VoteImgItem;
import com.talsara.wodeshaoyang.data.vote.VotePlayerItem;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.vote.VotePlayerAdapter;
import app.binding.VoteDetailBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.LabelCount;
import app.image2.ImageLoader;
import listener.OnItemClickListener;
import app.popup.SharePopup;
import app.popup.TipPopupHelper;
import app.strings.Messages;
import app.util2.DateUtils2;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.DrawableFactory;
import app.util.JsonUtils;
import app.util.LocationUtils;
import app.util.PermissionUtils;
import app.util.SkinTheme;
import app.util.ViewStyles;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoteDetailActivity extends BaseTitleBarActivity2 {
    public VoteDetailBinding binding;
    public VoteDetailBean voteDetail;
    /**
     * Raw list of VotePlayerItem entries that the adapter is built on, so the grid changes by
     * clearing or appending here and then calling notifyAdapterDataChanged.
     */
    public List players;
    public VotePlayerAdapter adapter;
    /**
     * Zero-based index of the next page to request; bindVoteDetail raises it only after a full
     * page, and a new search sets it back to 0 so the next bind clears the list.
     */
    public int page;
    /**
     * A reply with fewer players than this is taken as the last page.
     */
    public final int pageSize = 10;
    /**
     * Search text sent with every request; it is null until the search button is first pressed.
     */
    public String keyword;
    public String voteId;
    public String voteName;
    /**
     * Tip popup shown after a successful vote, kept so a repeat vote can dismiss the earlier one
     * and the handler's what 2 message can close it.
     */
    public PopupWindow popupWindow;

    /**
     * Epoch millis for the end of the last day and the start of the first day, set by
     * bindVoteDetail on page 0; updateCountdown counts toward one of them depending on the vote
     * status.
     */
    public long endTimeMillis = 0;
    public long startTimeMillis = 0;
    /**
     * isMusicOn is the user's toggle, while isMusicStarted makes the music setup in bindVoteDetail
     * run once, even though every page-0 bind, such as a new search, passes through that code.
     */
    public boolean isMusicOn = true;
    public boolean isMusicStarted = false; // 标志是否已初始化音乐位
    public LoginBean loginUser;
    public VotePlayerItem currentPlayer; // 记录当前正在投票的选手
    public int scrollOffset = 0; // RecyclerView 累计纵向滚动距离
    public int pendingScroll = 0;

    @Override
    public void LoadingFarlureClickCallBack() {
        loading();
        getData();
    }

    @Override
    public void initWidget() {
        super.initWidget();

        // Uses the name from the launch intent until the detail reply arrives; bindVoteDetail
        // replaces it with the server's vote name when one is given.
        if(!TextTimeUtils.isEmptyOrNull(voteName)){
            setTitle(voteName);
        }else {
            setTitle("投票");
        }

        // fromColors holds 8dp converted to pixels here, not a color, and goes into the drawable
        // factory's size arguments; the search box gets a white fill with a 0.5dp light-gray
        // stroke.
        int fromColors = NavigationBarUtils.dpToPx(mContext, 8);
        int toColors = Color.parseColor("#FFFFFF");

        toColors = Color.parseColor("#FFFFFF");
        int strokeWidth = NavigationBarUtils.dpToPx(mContext, 0.5f);
        int strokeColor = Color.parseColor("#F0F0F0");
        GradientDrawable gradientDrawable = DrawableFactory.createGradientDrawable(toColors, toColors, 0, strokeWidth, strokeColor,0,0,fromColors,0,fromColors,0);
        binding.searchEdit.setBackground(gradientDrawable);


        // The search button takes the skin's gradient and primary colors, so it follows the
        // current theme.
        fromColors = SkinTheme.getInstance().getGradientColor();
        toColors = SkinTheme.getInstance().getPrimaryColor();
        ViewStyles.applyBackgroundCorners(binding.searchButton, fromColors, toColors, 0,0,0,0);


        // The countdown boxes get a transparent fill, a 0.5dp red stroke, and 3dp in the four
        // trailing size arguments.
        int whiteColor = mContext.getColor(R.color.transparent);
        int redColor = mContext.getColor(R.color.red_4d);
        fromColors = NavigationBarUtils.dpToPx(mContext, 3);
        strokeWidth = NavigationBarUtils.dpToPx(mContext, 0.5f);

        gradientDrawable = DrawableFactory.createRoundDrawable(whiteColor, strokeWidth, redColor, 0, 0,fromColors,fromColors,fromColors,fromColors);
        GradientDrawable gradientDrawable2 = DrawableFactory.createRoundDrawable(whiteColor, NavigationBarUtils.dpToPx(mContext, 0.5f), redColor, 0, 0,fromColors,fromColors,fromColors,fromColors);

        binding.dayCount.setBackground(gradientDrawable2);

        binding.hourCount.setBackground(gradientDrawable);
        binding.minCount.setBackground(gradientDrawable);
        binding.secondsCount.setBackground(gradientDrawable);

        // 注册 RecyclerView 的自定义滚动回调，时刻记录当前滚动了多少距离
        binding.voteList.setOnScrollListener(new AutoRefreshLayout.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Adds each vertical delta to a running total; only this listener writes
                // scrollOffset.
                scrollOffset += dy;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        // The adapter wraps this list itself, so the list must exist before the adapter and must
        // not be replaced later.
        players = new ArrayList<>();
        adapter = new VotePlayerAdapter(mContext,(ArrayList) players);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the tapped player's id and the campaign name to the contestant detail
                // screen.
                VoteAccuserDetailActivity.launcher(mContext,((VotePlayerItem) players.get(position)).getId(),voteDetail.getVote_name());
            }
        });
        adapter.setVoteListener(new VotePlayerAdapter.VoteClickListener() {
            @Override
            public void onVoteClick(VotePlayerItem player) {
                // Every vote tap goes through the login check first.
                voteWithLogin(player);
            }
        });

        // Two-column staggered grid with load-more at the bottom only, which is why onRefresh is
        // empty; onLoadMore requests whatever page index bindVoteDetail last advanced to.
        binding.voteList.initLayout(adapter, AutoRefreshLayout.Layout.StaggeredGrid, 2);
        binding.voteList.setBackgroundResource(R.color.transparent);
        binding.voteList.setItemSpacing(0);
        binding.voteList.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.voteList.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {}
            @Override
            public void onLoadMore() {
                getData();
            }
        });

        // The first request is sent only after the list and adapter are set up, because the reply
        // writes into them.
        loading();
        getData();


        // All five views route to onClick, which branches on the view id.
        binding.acceptImage.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        binding.musicImage.setOnClickListener(this);
        binding.shareImage.setOnClickListener(this);
        binding.tipImage.setOnClickListener(this);
    }

    private void getData() {
        // Asynchronous; the reply reaches dispatchNetResponse in the branch that expects a
        // VoteDetailBean.
        VoteHelper.getVoteDetailInfo(this,voteId,keyword,page, pageSize);
    }


    private void showMoreItem(View view) {
        // The menu list is empty and the callback handles nothing; the popup's share content comes
        // from getShareObj.
        ArrayList<OMenuItem> lists = new ArrayList<>();
        SharePopup sharePopup = new SharePopup(this, lists, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem oMenuItem, int messageWhat) {

                return false;
            }
        },false);
        sharePopup.showShareLists(getShareObj());
        sharePopup.togglePopup(view);
    }

    private ShareObj getShareObj() {
        // Returns null before the first detail reply; otherwise copies the share title, text,
        // link, picture and vote id from the loaded detail.
        ShareObj shareObj= null;
        if (voteDetail != null) {
            shareObj = new ShareObj();
            String imgUrl = voteDetail.getPic_share();
            shareObj.setTitle(voteDetail.getShare_title());
            shareObj.setContent(voteDetail.getShare_description());
            shareObj.setShareUrl(voteDetail.getShare_url());
            shareObj.setImgUrl(imgUrl);
            shareObj.setShareType(32);
            shareObj.setShareId(String.valueOf(voteDetail.getId()));
        }

        return shareObj;
    }

    /**
     * Two message codes: what 2 closes the vote tip popup two seconds after a successful vote, and
     * any other code runs updateCountdown, which posts what 1 again a second later to form the
     * tick loop; removeCallbacksAndMessages(null) clears both kinds.
     */
    public Handler countdownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if(msg.what == 2){
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }else {
                // 每秒执行一次
                updateCountdown();
            }
        }
    };

    /**
     * Static entry point; FLAG_ACTIVITY_NEW_TASK allows a non-Activity Context to start it, and
     * CLEAR_TOP brings an existing instance forward by closing the activities above it, with
     * initData reading the extras back under the same keys.
     */
    public static void launcher(final Context context, String voteId,String voteName) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("voteid", voteId);
        intent.putExtra("votename", voteName);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public void setupBanner(List<VoteImgItem> items, ViewPager.OnPageChangeListener mOnPageChangeListener){
        if(null != items && items.size() > 0) {
            // Keeps the banner at a 640:340 aspect at full screen width; for example, a width of
            // 1080 gives 367200, and integer division by 640 yields a height of 573. A null or
            // empty list leaves the banner untouched.
            int localWidth = BaseApplication.getInstance().screenWidth;
            int localHeight = (int)(localWidth * 340d) / 640;
            ViewGroup.LayoutParams params = binding.picsScroll.getLayoutParams();
            params.width = localWidth;
            params.height = localHeight;
            binding.picsScroll.setLayoutParams(params);

            // Converts each image into the banner's entity type, parsing the mapping JSON string
            // into a Mapping object when one is present; otherwise the entity has no mapping.
            List<AppAdvEntity> items2 = new ArrayList<>();
            for (VoteImgItem item : items) {
                AppAdvEntity item2 = new AppAdvEntity();
                item2.setImageUrl(item.getImage());
                if(!TextTimeUtils.isEmptyOrNull(item.getMapping())){
                    AppAdvEntity.Mapping val = (AppAdvEntity.Mapping) JsonUtils.fromJson2(item.getMapping(), AppAdvEntity.Mapping.class);
                    item2.setMapping(val);
                }
                items2.add(item2);
            }
            binding.picsScroll.start(mContext,items2, binding.indicator,mOnPageChangeListener);
        }
    }

    /**
     * Applies one detail reply. The header work (sign-up image, title, music, banner, totals,
     * background and countdown) runs only when page is 0, meaning the first load or a new search,
     * while the player part runs for every page.
     */
    public final void bindVoteDetail(VoteDetailBean obj){
        if(null != obj){
            this.voteDetail = obj;
            if(page == 0){
                // A sign_up_ent of 1 shows the sign-up image; any other value hides it.
                if(voteDetail.getSign_up_ent() == 1){
                    binding.acceptImage.setVisibility(View.VISIBLE);
                }else {
                    binding.acceptImage.setVisibility(View.GONE);
                }

                adapter.setVoteDetail(voteDetail);
                if(!TextTimeUtils.isEmptyOrNull(voteDetail.getVote_name())){
                    setTitle(voteDetail.getVote_name());
                }
                // 初始化背景音乐 (只加载一次音乐和动画)
                if (!isMusicStarted) {
                    isMusicStarted = true;
                    binding.musicImage.setVisibility(View.VISIBLE);
                    // Without a music URL the music button is hidden and is not shown again,
                    // because isMusicStarted is already true.
                    if (!TextTimeUtils.isEmptyOrNull(voteDetail.getVote_music())) {
                        startMusic();
                        binding.voiceView.setVoiceExtended(voteDetail.getVote_music(), null, 0, true, true);
                    } else {
                        binding.musicImage.setVisibility(View.GONE);
                    }
                }

                ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int position) {
                    }
                    @Override
                    public void onPageSelected(int position) {}

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
                    }
                };
                setupBanner(voteDetail.getUl_imgs(),mOnPageChangeListener);

                // Totals are shown as plain numbers; voteCount is raised locally after votes
                // without another request.
                binding.voteCount.setText(""+voteDetail.getVote_counts());
                binding.actSayCount.setText(""+voteDetail.getSum_counts());

                //背景图片
                if(!TextTimeUtils.isEmptyOrNull(voteDetail.getImage_bg())){
                    ImageLoader.getInstance().loadImageAdaptive(binding.bgImage, voteDetail.getImage_bg());
                }
                //倒计时的结束与开始时间戳
                endTimeMillis = DateUtils2.parseWithPattern(voteDetail.getEnd_time()+" 23:59:59", "yyyy-MM-dd HH:mm:ss");
                startTimeMillis = DateUtils2.parseWithPattern(voteDetail.getStart_time()+" 00:00:00","yyyy-MM-dd HH:mm:ss");
                updateCountdown();
            }

            List<VotePlayerItem> players_inforList = voteDetail.getPlayers_info();
            if(page == 0){
                // A new first page replaces the list; later pages append to it.
                players.clear();
            }
            // An empty first page leaves the list empty with no extra message, while an empty
            // later page marks the end of paging.
            if(null == players_inforList || players_inforList.isEmpty()){
                if(page == 0){
                    //暂无数据
                }else {
                    binding.voteList.showNoMoreData();
                }
            }else {
                if(players_inforList.size() > 0){
                    players.addAll(players_inforList);
                }
                // A full page of 10 or more means more players may exist, so page advances and
                // load-more is enabled again. For example, 10 players on page 0 make the next
                // load-more request page 1, while 7 players stop paging.
                if(players_inforList.size() >= pageSize){
                    page++;
                    binding.voteList.resetLoadStatus();
                }else {
                    //没有更多数据了
                    binding.voteList.showNoMoreData();
                }
            }
        }else {
            // A null detail on the first page shows the no-data view; on later pages it only ends
            // paging.
            if(page == 0){
                //暂无数据
                loadNoData();
            }else {
                binding.voteList.showNoMoreData();
            }
        }
        // Runs on every path so the grid shows clears and appends.
        binding.voteList.notifyAdapterDataChanged();
    }

    /**
     * Recomputes the remaining time from the clock on each call instead of decrementing a counter,
     * so pauses and late ticks do not add up to drift.
     */
    public final void updateCountdown(){
        if(null == voteDetail){
            return;
        }

        // Status 3 ends the loop: the label says the campaign is over, the digits are hidden and
        // pending ticks are removed.
        if( voteDetail.getVote_status() == 3){
            binding.timeLabel.setText("活动已结束");
            binding.timeLayout.setVisibility(View.GONE);
            countdownHandler.removeCallbacksAndMessages(null);
            return;
        }

        // Status 2 counts toward the end and status 1 toward the start; any other status leaves
        // the target at 0, which is always in the past, so the branch below ends the campaign.
        long endTime4 = 0;
        if(voteDetail.getVote_status() == 2){
            // 显示活动结束倒计时
            endTime4 = endTimeMillis;
            binding.timeLabel.setText("活动结束倒计时");
            binding.timeLayout.setVisibility(View.VISIBLE);
        } else if (voteDetail.getVote_status() == 1){
            // 显示活动开始倒计时
            endTime4 = startTimeMillis;
            binding.timeLabel.setText("活动开始倒计时");
            binding.timeLayout.setVisibility(View.VISIBLE);
        }

        long currentTime3 = System.currentTimeMillis(); // 当前时间戳
        long differenceTime = endTime4 - currentTime3; // 时间差（单位：毫秒）

        long leftTime2 = differenceTime; // 剩余时间（单位：毫秒）

        // Once the target passes, a campaign that had not started switches to status 2 and ticks
        // again a second later, now counting toward the end, while a running one switches to 3 and
        // stops. These status changes happen only locally.
        if(leftTime2 <= 0){
            if(voteDetail.getVote_status() == 1){
                voteDetail.setVote_status(2);
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }else {
                voteDetail.setVote_status(3);
                binding.timeLabel.setText("活动已结束");
                binding.timeLayout.setVisibility(View.GONE);
                countdownHandler.removeCallbacksAndMessages(null);
            }
            return;
        }

        // Worked example: 93,784,000 ms left gives 93784 s and 26 total hours, so 1 day and 26 %
        // 24 = 2 hours; 93784/60 = 1563 minus 26*60 = 1560 leaves 3 minutes, and 93784 % 60 = 4
        // seconds, shown as 01 02 03 04.
        long leftSeconds = leftTime2/1000; // 剩余秒数
        leftSeconds = leftSeconds<0?0:leftSeconds;

        long hour =  leftSeconds / 60 / 60;//总时
        long day = hour / 24; // 剩余天数
        long hourCount = hour % 24; // 剩余小时数
        long minCount = leftSeconds /60 - hour * 60; // 剩余分钟数
        long minLeftSeconds = leftSeconds%60; // 剩余秒数

        // Each field is zero-padded to at least two digits; 100 or more days show all their
        // digits.
        if(day<10){
            binding.dayCount.setText("0"+day);
        }else {
            binding.dayCount.setText(""+day);
        }

        if(hourCount<10){
            binding.hourCount.setText("0"+hourCount);
        }else {
            binding.hourCount.setText(""+hourCount);
        }

        if(minCount<10){
            binding.minCount.setText("0"+minCount);
        }else {
            binding.minCount.setText(""+minCount);
        }

        if(minLeftSeconds<10){
            binding.secondsCount.setText("0"+minLeftSeconds);
        }else {
            binding.secondsCount.setText(""+minLeftSeconds);
        }

        // Schedules the next tick; the loop ends only through the paths above or when the messages
        // are removed.
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void dispatchNetResponse(String method_key, int netTaskId, String resultNote, Object resultObj) {
        // 81922 replies carry vote detail pages and 81924 replies carry the result of a vote; in
        // both, a method_key of "500" is the success branch and "-1" is a network error.
        switch (netTaskId) {
            case 81922:
                // Stops the loading view, progress dialog and load-more spinner before reading the
                // result, so every outcome leaves them stopped.
                loadSuccess();
                cancelProgressDialog();
                binding.voteList.finishLoading();
                if ("500".equals(method_key)) {
                    if (null != resultObj && resultObj instanceof VoteDetailBean) {
                        VoteDetailBean info = (VoteDetailBean) resultObj;
                        bindVoteDetail(info);
                    } else {
                        // A success with no detail object is handled like an empty page.
                        if (page == 0) {
                            loadNoData();
                        }else {
                            binding.voteList.showNoMoreData();
                        }
                    }

                } else if ("-1".equals(method_key)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    if (page == 0) {
                        loadFailure();
                    }else {
                        binding.voteList.showLoadFailed();
                    }
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), resultNote);
                    // Other failures change only the page-0 view; on later pages the toast is all
                    // the user sees.
                    if (page == 0) {
                        if(null != resultObj){
                            loadFailure(resultObj.toString());
                        }else {
                            loadFailure();
                        }
                    }
                }
                break;
            case 81924:
                cancelProgressDialog();
                if (method_key.equals("500")) {

                    // Dismisses any earlier tip so only one is visible, then schedules what 2 to
                    // close the new one after two seconds.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }

                    popupWindow = TipPopupHelper.showTipPopup(mContext,getTitleBarView(),"投票成功!");
                    countdownHandler.sendEmptyMessageDelayed(2, 2000);

                    // voteWithLogin set currentPlayer just before the request; on success, that
                    // player's count and the campaign total each go up by one locally.
                    VotePlayerItem player = currentPlayer;
                    if(null != player){
                        player.setPlayer_vote_counts(player.getPlayer_vote_counts()+1);
                        voteDetail.setVote_counts(voteDetail.getVote_counts()+1);
                        binding.voteCount.setText(""+voteDetail.getVote_counts());
                        binding.voteList.notifyAdapterDataChanged();

                    }

                } else if ("-1".equals(method_key)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.loadDataFailed(), resultNote);
                }
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // 恢复时立即更新倒计时
        updateCountdown();
        // Resumes playback only when music was set up and the user has not turned it off.
        if (isMusicStarted && isMusicOn && !TextTimeUtils.isEmptyOrNull(voteDetail.getVote_music())) {
            binding.voiceView.setVoiceExtended(voteDetail.getVote_music(), null, 0, true, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ticks and audio stop while the screen is hidden, and onResume starts both again.
        countdownHandler.removeCallbacksAndMessages(null); // 停止所有回调
        binding.voiceView.stopPlaying();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        countdownHandler.removeCallbacksAndMessages(null); // 清除所有消息
        // Pairs with the register call in setRootView.
        EventBus.getDefault().unregister(this);
    }

    public final void startMusic() {
        // The spinning icon is the visual on/off indicator; the audio itself is started separately
        // through voiceView.
        Animation rotation = AnimationUtils.loadAnimation(mContext, R.anim.loading_animation);
        binding.musicImage.startAnimation(rotation);
    }

    public final void stopMusic() {
        binding.musicImage.clearAnimation();
    }

    @Override
    public void setRootView() {
        binding = VoteDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered here and unregistered in onDestroy, so onRecruitBuyEvent receives events for
        // the activity's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        this.voteId = getIntent().getStringExtra("voteid");
        this.voteName = getIntent().getStringExtra("votename");
        // loginUser is read once here; voteWithLogin updates it after a login started from this
        // screen.
        this.loginUser = BaseApplication.getInstance().getLoginBean();
        this.page = 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecruitBuyEvent(LabelCount toPayViewEvent_) {
        if(null == toPayViewEvent_){
            return;
        }

        if (toPayViewEvent_.count == 1052689) {

            String plsyerId = toPayViewEvent_.label;
            if(!TextTimeUtils.isEmptyOrNull(plsyerId) && null != players && !players.isEmpty()){
                for(int i=0;i<players.size();i++){
                    VotePlayerItem info = (VotePlayerItem)players.get(i);
                    if(info.getId().equals(plsyerId)){
                        info.setPlayer_vote_counts(info.getPlayer_vote_counts() + 1);
                        binding.voteList.notifyAdapterDataChanged();

                        voteDetail.setVote_counts(voteDetail.getVote_counts()+1);
                        binding.voteCount.setText(""+voteDetail.getVote_counts());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.vote_detail_accect) {
            // The sign-up image opens the sign-up screen for this vote.
            VoteAccectActivity.launcher(mContext, voteId);
        }else if(id == R.id.vote_detail_search_btn) {
            // Search starts over at page 0 with the typed text, and bindVoteDetail then clears the
            // list and redraws the header.
            keyword = binding.searchEdit.getText().toString();
            page = 0;
            showProgressDialog();
            getData();
        }else if(id == R.id.vote_detail_music) {
            // Toggles both the spinning icon and the audio; turning music on restarts the voice
            // view from the music URL.
            if(isMusicOn){
                isMusicOn = false;
                stopMusic();
                binding.voiceView.stopPlaying();
            }else {
                isMusicOn = true;
                startMusic();
                binding.voiceView.setVoiceExtended(voteDetail.getVote_music(), null, 0, true, true);
            }
        }else if(id == R.id.vote_detail_share) {
            showMoreItem(getTitleBarView());
        }else if(id == R.id.vote_detail_tip) {
            // Opens the campaign explanation page in the in-app web view with sharing turned off.
            Intent mIntent_1 = new Intent(mContext, WebViewActivity.class);
            mIntent_1.putExtra("uri_key", voteDetail.getExplain_url());
            mIntent_1.putExtra("name", "活动说明");
            mIntent_1.putExtra("shareflag", false);
            mIntent_1.putExtra("sharemoreurl", false);
            startActivity(mIntent_1);
        }
    }


    /**
     * 带登录校验的投票方法
     */
    public final void voteWithLogin(final VotePlayerItem player) {
        // 检查用户是否已登录
        if (loginUser == null) {
            // 跳转到登录页面
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    // 登录成功后，重新执行投票
                    loginUser = loginBean;
                    // After a login started here, the returned user is stored so voteForPlayer can
                    // send its id, and the vote goes ahead without a second tap.
                    currentPlayer = player;
                    voteForPlayer(player);
                }
            });
        } else {
            // 已登录，直接执行投票
            currentPlayer = player;
            voteForPlayer(player);
        }
    }

    /**
     * 执行投票操作
     */
    public final void voteForPlayer(final VotePlayerItem player) {
        // 判断该活动是否需要定位
        if (voteDetail.getVote_address() == 2) { // 2代表需要定位
            // If permission is refused or the location lookup fails, the vote is still sent, with
            // 0,0 coordinates.
            PermissionUtils.requestLocationPermission(
                this,
                1,
                "获取您的当前位置以便于确认您是否有权限投票",
                new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        showProgressDialog();
                        // 获取当前位置
                        LocationUtils.requestLocation(mContext, new LocationUtils.LocationCallback() {
                            @Override
                            public void Success(TencentLocation location) {
                                // 传递经纬度调用投票接口
                                VoteHelper.voteToPlayer(VoteDetailActivity.this, voteId, player.getId(), loginUser.id, 1, location.getLongitude(), location.getLatitude());
                            }

                            @Override
                            public void Error() {
                                // 定位失败，传递0的经纬度调用接口
                                VoteHelper.voteToPlayer(VoteDetailActivity.this, voteId, player.getId(), loginUser.id, 1, 0, 0);
                            }
                        });
                    }

                    @Override
                    public void onFailed() {
                        // 未获得定位权限，传递0的经纬度调用接口
                        VoteHelper.voteToPlayer(VoteDetailActivity.this, voteId, player.getId(), loginUser.id, 1, 0, 0);
                    }
                }
            );
        } else {
            // 不需要定位，传递0的经纬度
            showProgressDialog();
            VoteHelper.voteToPlayer(this, voteId, player.getId(), loginUser.id, 1,0, 0);
        }
    }

}

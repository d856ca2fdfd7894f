/*
 * Shows one short news item (text, image or video) with its praise and tread counts, recommended
 * items, a paged comment list and a bottom bar for share, favourite, comments and a comment
 * editor. The fragment is built in order: inflaterView creates the binding, initData reads the
 * NewsDetailBean and flags from the arguments, and initWidget builds the header, the comment
 * adapter and the listeners before setData fills them from newsDetail. User actions send requests
 * through the helper classes with this fragment as receiver, and their results come back to
 * dispatchNetResponse by numeric tag, which updates newsDetail, commentList and the views. The
 * fragment also posts and receives BeanRecord events on EventBus so other screens and this one
 * keep praise, comment and collect state in step, and video play counts come back through
 * netHandler.
 */
package app.news.detail;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.MainActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.entity.PhotoItem;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.home.AppBottomNewsMenuEntity;
import com.talsara.wodeshaoyang.data.news.NewsCommentListBean;
import com.talsara.wodeshaoyang.data.news.NewsDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsDiscussBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import app.binding.NewsEpisodeBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.event.BeanRecord;
import app.image.IntPair;
import app.map.MessageUtils;
import app.popup.SharePopup;
import app.prefs.AppPrefs;
import app.strings.CommonToasts;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.timer.PopupMenuTextWindow;
import app.util.ActivityLauncher;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.BitmapUtils2;
import app.util.ForumUtils;
import app.util.GifUtils;
import app.util.MenuItemFactory;
import app.util.SkinTheme;
import app.util.ViewStyles;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.orientation.PlayerOrientationHelper;
import app.image2.ImageLoader;
import news.adapter.NewsCommentAdapter;
import news.adapter.RecommendAdapter;
import org.greenrobot.eventbus.EventBus;

import q.rorbin.badgeview.QBadgeView;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
public class NewsDetailFragment extends BaseFragment {
    public NewsEpisodeBinding binding;

    public ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Taken from the NewsDetailBean in the arguments, not from the "id" argument, so it stays null
     * when no bean was passed; it keys the saved comment draft and most requests.
     */
    public String newsId;
    public int newsType;
    public int isAdmin;
    /**
     * Read from the "gocomment" argument; autoOpenComment resets it to false, so the jump to
     * comments happens once even if setData runs again.
     */
    public boolean openComment;
    public NewsDetailBean newsDetail;
    /**
     * One instance is reused by every sendNewsEvent call, which overwrites its fields before each
     * post.
     */
    public BeanRecord newsEvent;
    /**
     * Holds NewsCommentListBean items, cast at each use; the adapter is built on this same list,
     * so adding or clearing it changes what the adapter shows once notifyAdapterDataChanged runs.
     */
    public List commentList;
    public NewsCommentAdapter commentAdapter;
    public LoginBean loginUser;
    /**
     * Despite its name, this holds the comment sort type set by switchCommentOrder (1 from the hot
     * tab, 0 from the time tab); it starts at 1 and is sent as the page argument of every comment
     * list request.
     */
    public int page = 1;
    public String commentText;
    /**
     * When true, the next successful comment list response clears commentList before appending,
     * and loadComments sends no last-comment id; the 4121 branch resets it.
     */
    public boolean replaceList = false;
    public View noDataView;//没有评论数据时显示的View
    public QBadgeView commentBadge;//评论数量badge
    /**
     * Which way the next scrollToComments jump goes: true means the list is already at the
     * comments, so the next tap returns to the top.
     */
    public boolean isCommentScroll;

    //头部信息
    public View headerView;
    public RecyclerView recommendRecycler;
    public View recommendView;
    public RelativeLayout recommendLayout;
    public CardView recommendCard;
    public RecommendAdapter recommendAdapter;
    public List recommendList;
    public TextView titleText;
    public TextView contentText;
    public ImageView pictureView;
    public TextView imgTypeText;
    public StandardGSYVideoPlayer videoPlayer;
    public TextView priseNum;
    public TextView noPriseNum;
    public ImageView priseIcon;
    public ImageView noPriseIcon;
    public TextView hotTab;
    public TextView timeTab;
    //视频
    public PlayerOrientationHelper orientationHelper; //旋转角度
    public bf.c_2.h_2 videoOptionBuilder;//自定配置
    public View rootView;
    public View coverView;//视频封面视图
    /**
     * Zero until the Runnable posted in bindHeaderViews runs after layout; it is then the header
     * discuss bar height plus 4dp, used as the offset when scrolling to adapter position 1.
     */
    public int scrollOffset;//滑动距离

    /**
     * Registers with EventBus here and unregisters in onDestroyView, so the two must stay paired;
     * EventBus throws if the same subscriber registers twice. coverView is inflated against the
     * container without attaching, so it has layout params but no parent until the video option
     * builder takes it.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewsEpisodeBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        coverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, container, false);
        EventBus.getDefault().register(this);
        return rootView;
    }




    /**
     * Uses binding, which is assigned only in inflaterView, so it relies on that having run first.
     * newsDetail must be non-null for setData, which dereferences it without a check; newsId,
     * newsType and isAdmin keep their defaults when the bean is missing.
     */
    @Override
    public void initData() {
        super.initData();
        newsEvent=new BeanRecord();
        loginUser= (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        newsDetail=(NewsDetailBean) getArguments().getSerializable("detailBean");
        openComment=getArguments().getBoolean("gocomment");
        if(newsDetail!=null) {
            newsId = newsDetail.getId();
            newsType=newsDetail.getType();
            isAdmin=newsDetail.getIsAdmin();
        }
        commentList=new ArrayList();
        // A tap on the failure state retries by reloading the detail through loadNewsDetail.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                loadNewsDetail();

            }
        });
    }

    /**
     * Order matters: initHeaderView creates the header views, the recommend adapter and
     * videoOptionBuilder that setData and setupVideoHeader use, and commentAdapter must exist
     * before bindCommentListeners attaches to it.
     */
    @Override
    public void initWidget(View root) {
        super.initWidget(root);
        ViewStyles.fitStatusBar(binding.titleBarContainer,null);
        SkinTheme.getInstance().adjustTitleBarHeight(mContext, binding.titleBarContainer, 0);
        ViewStyles.fitStatusBar(binding.titleBar.titleBar,binding.titleBar.newsLineView);
        ViewStyles.applyTitleTextStyle(binding.titleBar.newsTitleTv);
        ViewStyles.applyTitleTextStyle(binding.titleBar.newsShareTv);
        binding.titleBar.newsBackIv.setImageDrawable(SkinTheme.getInstance().getBackDrawable());
        binding.titleBar.newsCloseIv.setImageDrawable(SkinTheme.getInstance().getCloseDrawable());
        // The close button is hidden when any bottom menu entry of the home config has type 7; the
        // loop has no break, so later entries only hide it again. getBottom must return non-null
        // here.
        List<AppBottomNewsMenuEntity> list= mAppcation.getHomeConfig().getBottom().getMenus();
        if(list!=null&&list.size()>0) {
            for (int i=0;i<list.size();i++) {
                if(list.get(i).getType()==7){
                    binding.titleBar.newsCloseIv.setVisibility(View.GONE);
                }
            }
        }
        binding.titleBar.newsBackIv.setOnClickListener(toolbarListener);
        binding.titleBar.newsCloseIv.setOnClickListener(toolbarListener);
        binding.titleBar.newsShareTv.setOnClickListener(toolbarListener);
        initHeaderView();
        commentAdapter=new NewsCommentAdapter(mContext,commentList,null,8);
        binding.episodeAutoLayout.setAdapter(commentAdapter);
        binding.episodeAutoLayout.setBackgroundColor(getResources().getColor(R.color.white));
        // Loading only from the end of the list; onRefresh in bindCommentListeners is empty, so
        // pull-to-refresh at the top does nothing.
        binding.episodeAutoLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.episodeAutoLayout.setItemSpacing(0);
        noDataView= LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout,null);
        // The footer text follows the load status: 0, 1 and 2 each set a fixed text, and 3 picks
        // one of two texts depending on whether commentList has items, so a list that gains its
        // first comment needs status 3 re-applied for the text to change.
        binding.episodeAutoLayout.setLoadMoreView(noDataView, new AutoRefreshLayout.OnLoadStatusListener() {
            @Override
            public void onLoadStatusChanged(int i) {
                TextView tv=(TextView) noDataView.findViewById(R.id.home_bar_name);
                if(i==0){
                    tv.setText("点击加载更多");
                }
                else if(i==1){
                    tv.setText("加载中...");
                }
                else if(i==2){
                    tv.setText("加载失败，点击重新加载");
                }
                else if(i==3){
                    if(commentList!=null&&!commentList.isEmpty()){
                        tv.setText("没有更多评论了");
                    }
                    else{
                        tv.setText("暂无评论");
                    }
                }

            }
        });
        bindCommentListeners();
        binding.loadDataView.hideLoading();
        // Runs before any network result arrives, using the bean from the arguments;
        // dispatchNetResponse calls setData again after a successful detail reload.
        setData();
        binding.detailBottomLayout.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShareMenu();
            }
        });
        binding.detailBottomLayout.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleCollect();
            }
        });
        binding.detailBottomLayout.msgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scrollToComments();
            }
        });
        binding.detailBottomLayout.episodeDiscussText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCommentEditor();
            }
        });
    }
    /**
     * The bundle keys "detailBean" and "gocomment" must match the keys read in initData.
     */
    public static NewsDetailFragment newInstance(String id,NewsDetailBean bean,boolean gocomment){
        NewsDetailFragment detailFragment=new NewsDetailFragment();
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        bundle.putSerializable("detailBean",bean);
        bundle.putBoolean("gocomment",gocomment);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }


    /**
     * The header is inflated without a parent and handed to the refresh layout as its header view,
     * so the title, content, media, recommend list and praise bar scroll together with the
     * comments.
     */
    private void initHeaderView(){
        binding.titleBar.newsTitleTv.setText("段子正文");
        headerView= LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_head_layout,null);
        titleText=(TextView) headerView.findViewById(R.id.news_head_title_tv);
        contentText=(TextView) headerView.findViewById(R.id.news_head_content_tv);
        pictureView=(ImageView) headerView.findViewById(R.id.news_head_picture_iv);
        imgTypeText=(TextView) headerView.findViewById(R.id.news_img_type_tv);
        videoPlayer=(StandardGSYVideoPlayer) headerView.findViewById(R.id.video_player);
        recommendView=headerView.findViewById(R.id.recommend_view);
        recommendLayout=(RelativeLayout) headerView.findViewById(R.id.recommend_rl);
        recommendCard=(CardView) headerView.findViewById(R.id.recommend_cv);
        recommendRecycler =(RecyclerView) headerView.findViewById(R.id.recommend_news_lv);
        // Keeps the nested recommend list from taking focus inside the outer comment list.
        recommendRecycler.setFocusable(false);
        recommendRecycler.setFocusableInTouchMode(false);
        recommendList=new ArrayList();
        recommendAdapter=new RecommendAdapter(recommendList);
        recommendRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        recommendRecycler.setAdapter(recommendAdapter);
        binding.episodeAutoLayout.setHeaderView(headerView);
        headerView.findViewById(R.id.news_head_discuss_title_line).setBackgroundColor(SkinTheme.getInstance().getDividerColor());
        bindHeaderViews(headerView);
        // Creates videoOptionBuilder, which setupVideoHeader needs; since initHeaderView runs
        // before setData in initWidget, the builder exists when a video item is shown.
        initVideoPlayer();
        // Opens the image viewer with a single-item list whose URL is the content body, starting
        // at index 0.
        pictureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<PhotoItem> list=new ArrayList<>();
                PhotoItem item=new PhotoItem();
                item.setUrl(newsDetail.getContent().body);
                list.add(item);
                ActivityLauncher.showImages(mContext,list,0);
            }
        });
    }

    /**
     * Picks the header layout by content.ctype: 2 shows the title and video player, 1 shows an
     * optional title and the picture, and every other value shows the body as plain text. It then
     * refreshes the recommend list, praise, tread, collect icon and comment badge, and seeds
     * commentList from the bean's embedded comments.
     */
    private void setData(){
        if(newsDetail.getContent().ctype==2){
            titleText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            titleText.setText(newsDetail.getTitle());
            videoPlayer.setVisibility(View.VISIBLE);
            setupVideoHeader();
        }
        else if(newsDetail.getContent().ctype==1){
            // For an image item the body holds the image URL, which is also parsed for its size.
            contentText.setVisibility(View.GONE);
            if(TextTimeUtils.isEmpty(newsDetail.getTitle())){
                titleText.setVisibility(View.GONE);
            }
            else{
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(newsDetail.getTitle());
            }
            IntPair size=BitmapUtils2.parseImageSizeFromName(newsDetail.getContent().body);
            // GIFs never get the type tag. For other images the tag shows when one side is at
            // least 2.5 times the other: 400x1000 gives 400*2.5 = 1000 <= 1000, so it shows;
            // 400x900 does not.
            if(GifUtils.isGif(newsDetail.getContent().body)){
                imgTypeText.setVisibility(View.GONE);
            }
            else{
                // 长图显示图集标记
                if(size!=null&&(size.getWidth()*2.5<=size.getHeight()||size.getHeight()*2.5<=size.getWidth())){
                    imgTypeText.setBackground(mContext.getResources().getDrawable(R.drawable.news_atlas_shape));
                    imgTypeText.setVisibility(View.VISIBLE);
                }
                else{
                    imgTypeText.setVisibility(View.GONE);
                }
            }
            // Fallback width is the screen width minus 20dp, used only when calcImageSize gives no
            // usable size.
            int screenWidth=NavigationBarUtils.getScreenWidth(mContext)-NavigationBarUtils.dip2px(mContext,20);
            IntPair intPair=BitmapUtils2.calcImageSize(newsDetail.getContent().body,mContext);
            // The decoded display size is used only when both sides are positive. Otherwise the
            // picture takes screenWidth and its own height.
            if(intPair!=null&&intPair.getHeight()>0&&intPair.getWidth()>0){
                pictureView.getLayoutParams().width=intPair.getWidth();
                pictureView.getLayoutParams().height=intPair.getHeight();
            }
            else{
                pictureView.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
                pictureView.getLayoutParams().width=screenWidth;
            }
            // Same test as above: with a known positive size the image is requested at that exact
            // size, otherwise it is shown without a target size.
            if(intPair!=null&&intPair.getHeight()>0&&intPair.getWidth()>0){
                imageLoader.loadImage(mContext,pictureView,null,newsDetail.getContent().body,imageLoader.getDefaultImage(),imageLoader.getDefaultImage(),intPair.getWidth(),intPair.getHeight(),null);
            }
            else{
                imageLoader.display(pictureView,newsDetail.getContent().body);
            }
        }
        else{
            titleText.setVisibility(View.GONE);
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(newsDetail.getContent().body);
            // Long-press on text content opens the share menu; returning true consumes the event
            // so no other long-press handling follows.
            contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    showShareMenu();
                    return true;
                }
            });
        }
        // updateRecommend appends to recommendList without clearing it first, so each setData call
        // adds the bean's recommend list again.
        updateRecommend();
        updatePraiseView();
        updateTreadView();
        updateCollectIcon();
        updateCommentCount();
        // Paging state follows the total count: with commentCnt 9 the footer goes straight to
        // no-more-data, with 10 or more it stays loadable. An empty embedded list always means no
        // more data.
        if(newsDetail.getComment()!=null&&!newsDetail.getComment().isEmpty()){
            commentList.addAll(newsDetail.getComment());
            if(newsDetail.getCommentCnt()<10){
                binding.episodeAutoLayout.showNoMoreData();
            }
            else{
                binding.episodeAutoLayout.resetLoadStatus();
            }
        }
        else{
            binding.episodeAutoLayout.showNoMoreData();
        }
        // Called before notifyAdapterDataChanged. When reached from initWidget the header has not
        // been laid out yet, so scrollOffset is still 0 at this point.
        autoOpenComment();
        binding.episodeAutoLayout.notifyAdapterDataChanged();
    }

    /**
     * 自动滑动到评论区（如果需要）
     */
    public final void autoOpenComment() {
        // With comments present it scrolls to position 1 and marks isCommentScroll so the next
        // message-icon tap goes back to the top; with no comments it goes through the login flow
        // and then opens the editor with the saved draft for newsId.
        if (openComment) {
            openComment = false;
            isCommentScroll = true;
            if (commentList != null && !commentList.isEmpty()) {
                scrollList(1, scrollOffset);
            } else {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginBean) {
                        loginUser = loginBean;
                        String sing = AppPrefs.getInstance().getDraft(newsId);
                        binding.commentInput.setEditContent(sing);
                        binding.commentInput.show();
                    }
                });
            }
        }
    }

    /**
     * 滚动列表到指定位置
     */
    public final void scrollList(int position, int offset) {
        // Assumes the inner RecyclerView uses a LinearLayoutManager; any other manager would make
        // this cast throw ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.episodeAutoLayout.getRecyclerView().getLayoutManager();
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    /**
     * 更新 tab 颜色
     */
    public final void updateTabColors(int selectedType) {
        // The selected tab gets gray_8d and the other gray_be; any value other than 1 is treated
        // as the time tab.
        if (selectedType == 1) {
            hotTab.setTextColor(getResources().getColor(R.color.gray_8d));
            timeTab.setTextColor(getResources().getColor(R.color.gray_be));
        } else {
            hotTab.setTextColor(getResources().getColor(R.color.gray_be));
            timeTab.setTextColor(getResources().getColor(R.color.gray_8d));
        }
    }

    /**
     * 更新收藏图标
     */
    public final void updateCollectIcon() {
        // Only collectFlag 1 counts as collected; any other value shows the uncollected icon.
        if (newsDetail.getCollectFlag() == 1) {
            binding.detailBottomLayout.favoriteIcon.setImageDrawable(mContext.getDrawable(R.mipmap.recruit_collect_img));
        } else {
            binding.detailBottomLayout.favoriteIcon.setImageDrawable(mContext.getDrawable(R.mipmap.recruit_no_collect_img));
        }
    }

    /**
     * 更新评论数量 badge
     */
    public final void updateCommentCount() {
        // Zero and non-zero counts go to different badge calls; only the non-zero case passes the
        // count through ForumUtils.formatCount.
        if (newsDetail.getCommentCnt() == 0) {
            commentBadge.e(newsDetail.getCommentCnt());
        } else {
            commentBadge.w(ForumUtils.formatCount(newsDetail.getCommentCnt()));
        }
    }

    /**
     * 切换评论排序
     */
    public final void switchCommentOrder(int type) {
        // Tapping the tab that is already selected sends no request. Otherwise replaceList makes
        // the response replace the list, and the progress dialog is cancelled in the 4121 branch
        // of dispatchNetResponse.
        if (page == type) return;
        replaceList = true;
        page = type;
        updateTabColors(type);
        showProgressDialog();
        loadComments();
    }

    /**
     * 加载评论列表
     */
    public final void loadComments() {
        if (commentList != null && !commentList.isEmpty()) {
            // The cursor comes from the current list: the last item's id marks where to continue
            // unless the list is being replaced, and max_id and cur_time are always read from the
            // first item. An empty list sends no cursor at all.
            String lastId = replaceList ? null : ((NewsCommentListBean) commentList.get(commentList.size() - 1)).id;
            String time = ((NewsCommentListBean) commentList.get(0)).max_id;
            String pic = ((NewsCommentListBean) commentList.get(0)).cur_time;
            NewsRequestHelper.getNewsCommentList(NewsDetailFragment.this, newsDetail.getId(), page, newsType, lastId, time, pic);
        } else {
            NewsRequestHelper.getNewsCommentList(NewsDetailFragment.this, newsDetail.getId(), page, newsType, null, null, null);
        }
    }


    public final void updatePraiseView(){
        // Counts whose formatted text is five or more characters use 13dp text, shorter ones 15dp;
        // the dp value is turned into pixels and then into sp for setTextSize.
        if(ForumUtils.formatCount(newsDetail.getPraiseNum()).length()>=5){
            priseNum.setTextSize(NavigationBarUtils.px2sp(mContext, NavigationBarUtils.dip2px(mContext, 13)));
        }
        else{
            priseNum.setTextSize(NavigationBarUtils.px2sp(mContext, NavigationBarUtils.dip2px(mContext, 15)));
        }
        priseNum.setText(ForumUtils.formatCount(newsDetail.getPraiseNum()));
        if(newsDetail.getPraiseFlag()==1){
            priseIcon.setImageDrawable(mContext.getDrawable( R.mipmap.news_short_video_praise_pressed));
            priseNum.setTextColor(mContext.getResources().getColor(R.color.red_dark));
        }
        else{
            priseIcon.setImageDrawable(mContext.getDrawable( R.mipmap.news_zan_normal_img));
            priseNum.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
    }

    public final void updateRecommend(){
        // Shows the three recommend views together or hides all three; a null or empty recommend
        // list hides them.
        if(newsDetail.getRecList()!=null&&!newsDetail.getRecList().isEmpty()){
            recommendView.setVisibility(View.VISIBLE);
            recommendLayout.setVisibility(View.VISIBLE);
            recommendCard.setVisibility(View.VISIBLE);
            recommendList.addAll(newsDetail.getRecList());
            recommendAdapter.notifyDataSetChanged();
        }
        else{
            recommendCard.setVisibility(View.GONE);
            recommendView.setVisibility(View.GONE);
            recommendLayout.setVisibility(View.GONE);
        }
    }

    public final void updateTreadView(){
        // Mirrors updatePraiseView for the tread count, using pressNum and pressFlag with the same
        // 13dp and 15dp rule.
        if(ForumUtils.formatCount(newsDetail.getPressNum()).length()>=5){
            noPriseNum.setTextSize(NavigationBarUtils.px2sp(mContext, NavigationBarUtils.dip2px(mContext, 13)));
        }
        else{
            noPriseNum.setTextSize(NavigationBarUtils.px2sp(mContext, NavigationBarUtils.dip2px(mContext, 15)));
        }
        noPriseNum.setText(ForumUtils.formatCount(newsDetail.getPressNum()));
        if(newsDetail.getPressFlag()==1){
            noPriseIcon.setImageDrawable(mContext.getDrawable( R.mipmap.news_tread_pressed_img));
            noPriseNum.setTextColor(mContext.getResources().getColor(R.color.red_dark));
        }
        else{
            noPriseIcon.setImageDrawable(mContext.getDrawable( R.mipmap.news_tread_normal_img));
            noPriseNum.setTextColor(mContext.getResources().getColor(R.color.base_txt_three_color));
        }
    }



    /**
     * 绑定头部底部点赞和热评/时间排序的监听器
     */
    public final void bindHeaderViews(View headerView) {
        // Looks up the praise, tread and sort tab views in the header and routes all their clicks
        // to bottomBarListener, which tells them apart by view id.
        LinearLayout priseBtn = headerView.findViewById(R.id.news_episode_praise_layout);
        LinearLayout noPriseBtn = headerView.findViewById(R.id.news_episode_no_praise_layout);
        priseIcon = headerView.findViewById(R.id.news_episode_praise_iv);
        priseNum = headerView.findViewById(R.id.news_episode_praise_num_tv);
        noPriseIcon = headerView.findViewById(R.id.news_episode_no_praise_iv);
        noPriseNum = headerView.findViewById(R.id.news_episode_no_praise_num_tv);
        hotTab = headerView.findViewById(R.id.news_hot_btn_tv);
        timeTab = headerView.findViewById(R.id.news_time_btn_tv);

        priseBtn.setOnClickListener(bottomBarListener);
        noPriseBtn.setOnClickListener(bottomBarListener);
        hotTab.setOnClickListener(bottomBarListener);
        timeTab.setOnClickListener(bottomBarListener);
        RelativeLayout titleBarBg = headerView.findViewById(R.id.news_discuss_bar_layout);
        // The height is only known after layout, so it is read in a posted Runnable; for a 120px
        // bar on a density-3 screen, 4dp is 12px and scrollOffset becomes 132.
        titleBarBg.post(new Runnable() {
            @Override
            public void run() {
                scrollOffset = titleBarBg.getHeight() + NavigationBarUtils.dip2px(mContext, 4);
            }
        });
    }

    /**
     * 绑定评论相关监听器
     */
    private void bindCommentListeners() {
        commentAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's position as the view tag; a tag that is not an
                // Integer, or a position past the end of commentList, is ignored.
                if (v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    if (commentList != null && commentList.size() > position) {
                        NewsCommentListBean commentBean = (NewsCommentListBean) commentList.get(position);
                        NewsDiscussBean dialogBean = new NewsDiscussBean();
                        dialogBean.setCommentCnt(commentBean.reply_num);
                        dialogBean.setDiscussId(commentBean.id);
                        dialogBean.setNewsId(newsDetail.getId());
                        dialogBean.setIsAdmin(isAdmin);
                        dialogBean.setType(newsDetail.getType());
                        // The reply dialog gets the comment's reply count and id together with the
                        // news id, admin flag and type from this item.
                        NewsDiscussDialog dialog = new NewsDiscussDialog(mContext, dialogBean);
                        dialog.showAndDelayCheck(v);
                    }
                }
            }
        });

        commentAdapter.setOnPraiseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    NewsCommentListBean commentBean = (NewsCommentListBean) commentList.get(position);
                    // Praise on a comment is applied locally right after the request is sent: the
                    // flag is set and the count raised by one without waiting for a response.
                    // Without a login it only stores the user returned by the login flow, so the
                    // user has to tap again.
                    if (loginUser != null) {
                        NewsRequestHelper.setNewsLikePraise(NewsDetailFragment.this, loginUser.id, commentBean.id, 0, 1, newsDetail.getIsAdmin(), commentBean.userid);
                        commentBean.praise_flag = 1;
                        commentBean.praise_num = commentBean.praise_num + 1;
                        binding.episodeAutoLayout.notifyAdapterDataChanged();
                    } else {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginBean) {
                                loginUser = loginBean;
                            }
                        });
                    }
                }
            }
        });

        binding.episodeAutoLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Requests the next batch with the same cursor rule as loadComments, using the
                // last item's id and the first item's max_id and cur_time; results arrive in the
                // 4121 branch. An empty list means nothing to page from.
                if (commentList != null && !commentList.isEmpty()) {
                    NewsRequestHelper.getNewsCommentList(NewsDetailFragment.this, newsId, page, newsType,
                            ((NewsCommentListBean) commentList.get(commentList.size() - 1)).id,
                            ((NewsCommentListBean) commentList.get(0)).max_id,
                            ((NewsCommentListBean) commentList.get(0)).cur_time);
                } else {
                    binding.episodeAutoLayout.showNoMoreData();
                }
            }
        });

        // The badge is built on the application context and attached to the message icon in the
        // bottom bar; updateCommentCount writes into it, so this must run before setData.
        commentBadge = BadgeFactory.createSmallBadge(this.mContext.getApplicationContext());
        commentBadge.d(binding.detailBottomLayout.msgIcon);
        binding.commentInput.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            @Override
            public void onSend(String txt) {
                commentText = txt;
                // Keeps the text in commentText because addLocalComment reads it later, when the
                // submit response arrives. Without a login the text is not sent; only the returned
                // user is stored.
                if (loginUser != null) {
                    showProgressDialog();
                    NewsRequestHelper.submitNewsComments(NewsDetailFragment.this, newsId, loginUser.id, commentText, null, null, null, isAdmin, newsType, loginUser.nickname);
                } else {
                    LoginActivity.loginWithListener(mContext, new LoginCallback() {
                        @Override
                        public void onLogin(LoginBean loginBean) {
                            loginUser = loginBean;
                        }
                    });
                }
            }

            @Override
            public void onKeyboardHidden(){
                // Saves the editor text as the draft for newsId whenever the keyboard hides, so
                // reopening the editor restores it.
                saveDraft();
            }
        });
    }
    /**
     * Handles the header praise and tread buttons and the two sort tabs. Praise and tread exclude
     * each other: if either flag is already 1, both buttons only show a toast.
     */
    public View.OnClickListener bottomBarListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();

            if (id == R.id.news_episode_praise_layout) {
                // 点赞
                if (newsDetail.getPraiseFlag() == 1) {
                    MessageUtils.showToastText(mContext, FavoriteToasts.alreadyPraisedTip());
                } else if (newsDetail.getPressFlag() == 1) {
                    MessageUtils.showToastText(mContext, FavoriteToasts.alreadyTreadTip());
                } else {
                    // The praise request is sent and the local state changed at once, without
                    // waiting for a result: praiseFlag becomes 1, praiseNum rises by one and event
                    // 65552 is posted with the new count.
                    if (loginUser != null) {
                        NewsRequestHelper.setNewsLikePraise(NewsDetailFragment.this, loginUser.id, newsId, 0, 0, isAdmin, null);
                        newsDetail.setPraiseFlag(1);
                        newsDetail.setPraiseNum(newsDetail.getPraiseNum() + 1);
                        sendNewsEvent(newsDetail, 65552, 1, newsDetail.getPraiseNum());
                        priseIcon.setImageResource(R.mipmap.news_episode_praise_pressed);
                        priseNum.setTextColor(getResources().getColor(R.color.red_fe));

                        // Both axes shrink to half size and back over 400ms, and the update
                        // listener rewrites the count text on every frame of the X animation.
                        ValueAnimator animatorX = ObjectAnimator.ofFloat(priseIcon, "scaleX", 1.0f, 0.5f, 1.0f);
                        ValueAnimator animatorY = ObjectAnimator.ofFloat(priseIcon, "scaleY", 1.0f, 0.5f, 1.0f);

                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(animatorX, animatorY);
                        animatorSet.setDuration(400);

                        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                priseNum.setText(ForumUtils.formatCount(newsDetail.getPraiseNum()));
                            }
                        });
                        animatorSet.start();

                        // A "+1" popup over the tapped button runs for the same 400ms as the scale
                        // animation.
                        PopupMenuTextWindow menuTextWindow = new PopupMenuTextWindow(mContext);
                        menuTextWindow.setText("+1");
                        menuTextWindow.setTextColor(getResources().getColor(R.color.red_fe));
                        menuTextWindow.setDuration(400);
                        menuTextWindow.show(v);
                        // Re-applies the icon and text colour from praiseFlag, which is now 1,
                        // after the pressed icon set above.
                        updatePraiseView();
                    } else {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginUser) {
                                NewsDetailFragment.this.loginUser = loginUser;
                            }
                        });
                    }
                }
            } else if (id == R.id.news_episode_no_praise_layout) {
                // 踩
                if (newsDetail.getPraiseFlag() == 1) {
                    MessageUtils.showToastText(mContext, FavoriteToasts.alreadyPraisedTip());
                } else if (newsDetail.getPressFlag() == 1) {
                    MessageUtils.showToastText(mContext, FavoriteToasts.alreadyTreadTip());
                } else {
                    if (loginUser != null) {
                        // Tread differs from praise in the request arguments and the event code
                        // 65555; the count is raised locally the same way and the view refreshed
                        // through updateTreadView.
                        NewsRequestHelper.setNewsLikePraise(NewsDetailFragment.this, loginUser.id, newsId, 2, 0, isAdmin, null);
                        newsDetail.setPressFlag(1);
                        newsDetail.setPressNum(newsDetail.getPressNum() + 1);
                        sendNewsEvent(newsDetail, 65555, 1, newsDetail.getPressNum());
                        updateTreadView();
                    } else {
                        LoginActivity.loginWithListener(mContext, new LoginCallback() {
                            @Override
                            public void onLogin(LoginBean loginUser) {
                                NewsDetailFragment.this.loginUser = loginUser;
                            }
                        });
                    }
                }
            } else if (id == R.id.news_hot_btn_tv) {
                // 切换到热评
                switchCommentOrder(1);
            } else if (id == R.id.news_time_btn_tv) {
                // 切换到时间
                switchCommentOrder(0);
            }
        }
    };

    /**
     * Builds a comment from the logged-in user and the server's device name and id, and inserts it
     * at the top of the list; loginUser must be non-null here, which holds on the submit path that
     * leads to this call.
     */
    private void addLocalComment(String deviceName,String commentId) {
        NewsCommentListBean localBean = new NewsCommentListBean();
        localBean.userid = loginUser.id;
        localBean.reply_num = 0;
        localBean.id = commentId;
        localBean.nickname = loginUser.nickname;
        localBean.photo = loginUser.headimage;
        // Creation time in whole seconds as a string: 1700000000123 ms becomes "1700000000".
        localBean.creation_time =System.currentTimeMillis()/1000+"";
        localBean.praise_num = 0;
        localBean.praise_flag = 0;
        localBean.device_name = deviceName;
        localBean.levelId = loginUser.level_id;
        localBean.levelColor=loginUser.lc;
        localBean.medalTitle = loginUser.mtitle;
        localBean.medalPicture = loginUser.medal_pic;
        localBean.content = commentText;
        commentList.add(0, localBean);

        // If paging has already ended (status 3), the no-more-data state is applied again, since
        // its footer text depends on whether commentList is empty and the list has just gained an
        // item.
        if (binding.episodeAutoLayout.getLoadStatus() == 3) {
            binding.episodeAutoLayout.showNoMoreData();
        }
        // Under any sort type other than 1 the list jumps to the comments so the new comment at
        // the top is in view.
        if (page != 1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.episodeAutoLayout.getRecyclerView().getLayoutManager();
            layoutManager.scrollToPositionWithOffset(1, scrollOffset);
        }
        binding.episodeAutoLayout.notifyAdapterDataChanged();

        BeanRecord event = new BeanRecord();
        event.setName(newsId);
        event.setCount(65557);
        event.setContent(commentText);
        event.setRemark(deviceName);
        event.setUrl(commentId);
        // The level carries the comment count that the 4129 branch has already raised by one
        // before calling this method.
        event.setLevel(newsDetail.getCommentCnt());
        EventBus.getDefault().post(event);
    }




    /**
     * Also receives the BeanRecord events this fragment posts itself. Only codes 65552 and 65558
     * are acted on: 65552 matches the event name against comment ids and copies the praise count
     * from status, 65558 matches the event content and copies the reply count from level; only the
     * first match is changed. Nothing happens while commentList is empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord event) {
        //用于从详情跳转评论更新数量
        if(event!=null&&commentList!=null&&commentList.size()>0){
            if(event.getCount()== 65552){
                for(Object comment:commentList){
                    NewsCommentListBean newsCommentListBean=((NewsCommentListBean)comment);
                    if(newsCommentListBean.id.equals(event.getName())){
                        newsCommentListBean.praise_flag=1;
                        newsCommentListBean.praise_num=event.getStatus();
                        binding.episodeAutoLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
            }
            else if(event.getCount()==65558){
                for(Object comment:commentList){
                    NewsCommentListBean newsCommentListBean=((NewsCommentListBean)comment);
                    if(newsCommentListBean.id.equals(event.getContent())){
                        newsCommentListBean.reply_num=event.getLevel();
                        binding.episodeAutoLayout.notifyAdapterDataChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Field mapping: name is the news id, count the event code, status the type argument and level
     * the status argument; the shared newsEvent instance is overwritten each time.
     */
    public final void sendNewsEvent(NewsDetailBean bean, int star, int type, int status) {
        newsEvent.setName(bean.getId());
        newsEvent.setCount(star);
        newsEvent.setStatus(type);
        newsEvent.setLevel(status);
        EventBus.getDefault().post(newsEvent);
    }

    /**
     * 保存草稿
     */
    public void saveDraft(){
        // Drafts are stored per news id, so each item keeps its own unsent text.
        String sing = binding.commentInput.getEditContent();
        AppPrefs.getInstance().saveDraft(newsId, sing);
    }

    /**
     * 点击收藏/取消收藏
     */
    public void toggleCollect() {
        // Collect type 10 for admin items and 3 otherwise; the delete response arrives on tag 1794
        // and the add response on 1795.
        int collectType = isAdmin > 0 ? 10 : 3;
        if (loginUser != null) {
            if (newsDetail.getCollectFlag() == 1) {
                showProgressDialog(FavoriteToasts.uncollectingTip());
                MineRemoteRequestHelper.deteteCollectData(this, collectType, newsId, loginUser.id);
            } else {
                showProgressDialog(FavoriteToasts.collectingTip());
                // newsId must parse as an integer here; anything else makes Integer.valueOf throw
                // NumberFormatException.
                CommonRequestHelper.collection(this, Integer.valueOf(newsId), collectType, loginUser.id);
            }
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                }
            });
        }
    }

    /**
     * 打开评论输入框
     */
    public void showCommentEditor() {
        // Always goes through the login flow; the editor opens with the saved draft only inside
        // the login callback.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                loginUser = loginBean;
                String draft = AppPrefs.getInstance().getDraft(newsId);
                binding.commentInput.setEditContent(draft);
                binding.commentInput.show();
            }
        });
    }

    /**
     * 滚动到评论区域
     */
    public void scrollToComments() {
        if (commentList != null && !commentList.isEmpty()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding.episodeAutoLayout.getRecyclerView().getLayoutManager();
            // Toggles between the top of the list (position 0, offset 0) and the comments
            // (position 1, offset scrollOffset), one direction per tap.
            if (isCommentScroll) {
                isCommentScroll = false;
                layoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                isCommentScroll = true;
                layoutManager.scrollToPositionWithOffset(1, scrollOffset);
            }
        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    loginUser = loginBean;
                    String sing = AppPrefs.getInstance().getDraft(newsId);
                    binding.commentInput.setEditContent(sing);
                    binding.commentInput.show();
                }
            });
        }
    }

    /**
     * The player height is 9/16 of the screen width in integer arithmetic: 1080px gives 9720 / 16
     * = 607px.
     */
    public final void initVideoPlayer(){
        int width= NavigationBarUtils.getScreenWidth(coverView.getContext());
        int height=width*9/16;
        videoPlayer.getLayoutParams().height=height;
        // A view can have only one parent, and adding a view that already has one throws
        // IllegalStateException, so coverView is detached before the builder can reuse it.
        if(coverView.getParent()!=null){
            ((ViewGroup)coverView.getParent()).removeView(coverView);
        }
        // The orientation helper is created disabled with landscape 0; only the fullscreen button
        // below toggles orientation.
        orientationHelper= new PlayerOrientationHelper((Activity) mContext, videoPlayer);
        orientationHelper.setEnabled(false);
        orientationHelper.setLandscape(0);
        videoOptionBuilder=new bf.c_2.h_2();
        videoOptionBuilder.d(false);
        videoOptionBuilder.k(true);
        videoOptionBuilder.c(true);
        videoOptionBuilder.i(false);
        videoOptionBuilder.e(true);
        videoOptionBuilder.j(false);
        videoOptionBuilder.l(true);
        videoOptionBuilder.f(true);
        videoOptionBuilder.p(new ue.b_2() {
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                videoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                // objects[0] is cast to String and shown as the title, so the callback depends on
                // the first extra being the title text.
                videoPlayer.getCurrentPlayer().getTitleTextView().setText((String)objects[0]);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                videoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.GONE);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                if(newsDetail!=null){
                    // When the player check on the body URL returns false, a play-count request is
                    // sent and its result comes back through netHandler.
                    if(!videoPlayer.f1(newsDetail.getContent().body)){
                        CommonRequestHelper.commonVideoCnt(mContext,1,newsDetail.getId()+"",newsDetail.getContent().body,netHandler);
                    }
                }
            }
        });
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        // The fullscreen button toggles the orientation helper before the player call, and skips
        // it if the helper is null.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orientationHelper != null) {
                    orientationHelper.toggleOrientation();
                }
                videoPlayer.T0(mContext, false, true);
            }
        });

        // The player's right text button closes the whole activity, not just this fragment.
        videoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 NewsDetailFragment.this.getActivity().finish();
            }
        });
    }

    /**
     * Needs videoOptionBuilder from initVideoPlayer and is called only from setData for ctype 2.
     * It sets k again after initVideoPlayer did, so this later value is the one the player
     * receives.
     */
    public final void setupVideoHeader(){
        String url=newsDetail.getContent().body;
        int width = NavigationBarUtils.getScreenWidth(coverView.getContext());
        int height = width * 9 / 16;
        ImageView mCoverIv = coverView.findViewById(R.id.surface_iv);
        mCoverIv.getLayoutParams().height=height;
        // The cover picture is loaded only when the content has an image URL; otherwise the cover
        // keeps its layout default.
        if (newsDetail.getContent().image != null) {
            imageLoader.display(mCoverIv, newsDetail.getContent().image);
        }
        ForumVideoParameterEntity entity= ForumUtils.parseVideoParameters(url);
        TextView timeTv=(TextView) coverView.findViewById(R.id.time_tv);
        // The duration label is filled only when the URL yields video parameters; otherwise it
        // keeps its layout text.
        if (entity != null) {
            timeTv.setText(DateUtils.formatVideoTime(entity.getVideoTime()));
        }
        videoOptionBuilder.m(coverView);
        videoOptionBuilder.o(url);
        videoOptionBuilder.k(false);
        videoOptionBuilder.q(newsDetail.getTitle());
        videoOptionBuilder.a(videoPlayer);
        videoPlayer.S();
    }



    /**
     * 标题栏按钮监听
     */
    public View.OnClickListener toolbarListener = new View.OnClickListener(){
        // Back finishes the host activity; close restarts MainActivity with CLEAR_TOP and NEW_TASK
        // and a go_home extra of 1010; share opens the same menu as the bottom bar.
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.news_back_iv) {
                NewsDetailFragment.this.getActivity().finish();
            } else if (id == R.id.news_close_iv) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("go_home", 1010);
                mContext.startActivity(intent);
            } else if (id == R.id.news_share_tv) {
                share();
            }
        }
    };

    /**
     * The menu gets a single extra item of type 1017, which copies the share URL to the clipboard.
     * An empty share URL is consumed without copying, and every other item type returns false so
     * SharePopup handles it itself.
     */
    public final void showShareMenu() {
        List list = new ArrayList();
        list.add(MenuItemFactory.createMenuItem(1017));
        SharePopup popup = new SharePopup((BaseActivity) mActivity, list, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem menuItem, int position) {
                if (menuItem.getType() == 1017) {
                    if (TextTimeUtils.isEmpty(newsDetail.getShareUrl())) {
                        return true;
                    }
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(newsDetail.getShareUrl());
                    AppToast.showShort(mContext, CommonToasts.copySuccess());
                    return true;
                }
                return false;
            }
        }, false, false, false);
        popup.setShareObj(getShareObj());
        // Anchored to the message icon in the bottom bar.
        popup.show(binding.detailBottomLayout.msgIcon);
    }

    /**
     * With a null newsDetail this returns an empty ShareObj. Share type 28 is used for admin items
     * and 3 otherwise, matching the admin split in toggleCollect.
     */
    private ShareObj getShareObj() {
        ShareObj shareObj = new ShareObj();
        if (newsDetail != null) {
            shareObj.setTitle(newsDetail.getShareTitle());
            shareObj.setContent(newsDetail.getShareTxt());
            shareObj.setImgUrl(newsDetail.getSharePic());
            shareObj.setShareUrl(newsDetail.getShareUrl());
            if (isAdmin > 0) {
                shareObj.setShareType(28);
            } else {
                shareObj.setShareType(3);
            }
            shareObj.setShareId(newsId + "");
        }
        return shareObj;
    }
    /**
     * Shows the loading state and requests the detail again; the result is handled in
     * dispatchNetResponse.
     */
    private void loadNewsDetail() {
        binding.loadDataView.showLoading();
        NewsRequestHelper.getNewsDetail(NewsDetailFragment.this, newsId,newsType,isAdmin);
    }



    public void share() {
        showShareMenu();
    }

    @Override
    public void dispatchNetResponse(String responseCode, int reponseTag, String responseMsg, Object responseData) {
        // Every branch treats responseCode "500" as success and "-1" as a network error. A tag not
        // listed here is ignored.
        switch (reponseTag) {
            case 4118:
                binding.loadDataView.hideLoading();
                binding.episodeAutoLayout.finishLoading();
                // A successful response replaces newsDetail and runs setData again; a success
                // without a NewsDetailBean is shown as no data.
                if ("500".equals(responseCode)) {
                    if(responseData != null&&responseData instanceof NewsDetailBean){
                        this.newsDetail = (NewsDetailBean)responseData;
                        setData();
                    }else{
                        binding.loadDataView.showNoData();
                    }
                } else if (responseCode.equals("-1")) {
                    //网络异常
                    binding.loadDataView.showNetError(Messages.loadFailedCheckNetwork());
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    if (responseData != null) {
                        binding.loadDataView.showFailure(responseData.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
            case 4121:
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    if (responseData != null && responseData instanceof List) {
                        // A pending sort switch replaces the list only when the response is a
                        // List; a failed response leaves replaceList true, so the next success
                        // still clears.
                        if (replaceList) {
                            commentList.clear();
                            replaceList = false;
                        }
                        List newCommentList = (List) responseData;
                        commentList.addAll(newCommentList);
                        // More than 10 new items keeps paging open; 10 or fewer ends it, for
                        // example 10 gives no-more-data.
                        if (newCommentList.size() > 10) {
                            binding.episodeAutoLayout.resetLoadStatus();
                        } else {
                            binding.episodeAutoLayout.showNoMoreData();
                        }
                        binding.episodeAutoLayout.notifyAdapterDataChanged();
                    } else {
                        binding.episodeAutoLayout.showNoMoreData();
                        binding.episodeAutoLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(),responseMsg);
                }
                break;
            case 4129:
                cancelProgressDialog();
                if (responseCode.equals("500")) {
                    JSONObject jsonObject = null;
                    try {
                        // The comment result is nested: responseMsg is a JSON object whose "msg"
                        // field is itself a JSON string. If either parse fails, an empty object is
                        // used, whose status is "" rather than "0", so the success branch runs
                        // with empty device name and id.
                        JSONObject object = new JSONObject(responseMsg);
                        jsonObject = new JSONObject(object.optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                        jsonObject = new JSONObject();
                    }
                    // Status "0" shows a hint only and adds nothing to the list; any other status
                    // raises the count, refreshes the badge and inserts the comment locally.
                    if("0".equals(jsonObject.optString("status"))){
                        AppToast.showShort(mContext, Messages.commentAuditHint());
                    }
                    else{
                        AppToast.showShort(mContext, Messages.commentSucceeded());
                        String deviceName=jsonObject.optString("device_name");
                        String commentId=jsonObject.optString("id");
                        newsDetail.setCommentCnt(newsDetail.getCommentCnt() + 1);
                        updateCommentCount();
                        addLocalComment(deviceName,commentId);
                    }
                    // The input is reset on any "500" response, whichever status came back.
                    binding.commentInput.resetInput();
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mContext,Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mContext, Messages.operationFailed(),responseMsg);
                }
                break;
            case 1794:
                // After a successful uncollect the flag goes to 0 and event 65554 is posted with
                // type 0.
                cancelProgressDialog();
                if ("500".equals(responseCode)) {
                    AppToast.showShort(mContext, Messages.cancelCollectSuccess());
                    newsDetail.setCollectFlag(0);
                    updateCollectIcon();
                    sendNewsEvent(newsDetail,65554,0,0);
                } else if ("-1".equals(responseCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showToastOrFallback(mContext, Messages.operationFailed(),responseData);
                }
                break;
            case 1795:
                cancelProgressDialog();
                if("500".equals(responseCode)){
                    AppToast.showShort(mContext,Messages.collectSuccess());
                    newsDetail.setCollectFlag(1);
                    updateCollectIcon();
                    sendNewsEvent(newsDetail,65554,1,0);
                }else if("505".equals(responseCode)){
                    AppToast.showShort(mContext,Messages.collectSuccess());
                    newsDetail.setCollectFlag(1);
                    updateCollectIcon();
                    sendNewsEvent(newsDetail,65554,1,0);
                }else if("-1".equals(responseCode)){
                    AppToast.showShort(mActivity, Messages.networkError());
                }else{
                    AppHelper.showToastOrFallback(mContext,Messages.operationFailed(),responseData);
                }
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        se.b_2.S();
        // If the keyboard is still open when the fragment pauses, the comment view is given newsId
        // through sendComment.
        if(binding.commentInput.keyboardShown){
            binding.commentInput.sendComment(newsId);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orientationHelper != null) {
            orientationHelper.releaseOrientation();
        }
        if (videoPlayer != null) {
            videoPlayer.setVideoAllCallBack(null);  // 断开回调
            se.b_2.U();
        }
        // Drops any pending play-count messages so none reach the handler after the view is gone.
        netHandler.removeCallbacksAndMessages(null);  // 清空 Handler
        // Pairs with the register call in inflaterView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * fragment. Every message must carry a NetStatus in obj, or the cast throws
     * ClassCastException.
     */
    public android.os.Handler netHandler=new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            NetStatus status=(NetStatus) message.obj;
            // Only tag 4153 is handled: info "502" sets BaseApplication.forceLogout, "500" clears
            // it, and other values leave it unchanged; the status is logged either way.
            if(status.reponseTag==4153){
                if("502".equals(status.info)){
                    BaseApplication.forceLogout =true;
                }
                else if("500".equals(status.info)){
                    BaseApplication.forceLogout =false;
                }
                Logger.logDebugWithTag("Video_Cnt_Status","Video_Cnt_Status: "+status.info);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
}

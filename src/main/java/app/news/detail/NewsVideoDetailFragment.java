/*
 * Shows one news video item: an inline player with a cover, a list header with title, source line,
 * likes and recommended items, and a comment list with a bottom bar for liking, saving, commenting
 * and sharing. newInstance stores the arguments, initData copies them into fields, inflaterView
 * builds the binding and registers for EventBus, and initWidget builds the header, comment bar and
 * player before setData fills everything from newsDetail. User actions send requests through the
 * request helpers with this fragment as receiver. The results come back through
 * dispatchNetResponse, keyed by request code, which updates newsDetail and commentList and posts
 * BeanRecord events. onEventBus applies records posted elsewhere to the loaded comments, and
 * onDestroyView undoes the registration and the player hooks.
 */
package app.news.detail;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import news.adapter.NewsCommentAdapter;
import news.adapter.NewsRecommendAdapter2;
import app.binding.NewsVideoDetailsBinding;
import app.callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.util.AppHelper;
import app.util.AppToast;
import app.util.ForumUtils;
import common.MenuItemFactory;
import app.util.SkinTheme;
import app.event.BeanRecord;
import app.image2.ImageLoader;
import app.popup.SharePopup;
import app.prefs.AppPrefs;
import app.strings.CommonToasts;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.util2.BadgeFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import app.util2.TimeFormatUtils;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.forum.ForumRecentFansBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsCommentListBean;
import com.talsara.wodeshaoyang.data.news.NewsDetailBean;
import com.talsara.wodeshaoyang.data.news.NewsDiscussBean;
import com.talsara.wodeshaoyang.data.news.NewsRecListBean;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.NewsBottomCommentView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import q.rorbin.badgeview.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
/**
 * Fragment for displaying video news detail page,
 * with orientation support and a fullscreen button.
 */
public class NewsVideoDetailFragment extends BaseFragment {

    /**
     * View binding created in inflaterView; every view lookup goes through it, so it must exist
     * before initWidget runs.
     */
    private NewsVideoDetailsBinding binding;
    /**
     * Badge attached to the message icon in initCommentBar; updateCommentCount writes the comment
     * total into it.
     */
    private QBadgeView commentBadge;

    private View rootView;

    /**
     * Bottom sheet that shows the replies to one comment; it stays null until initWidget, which
     * isSheetShownOrAbsent treats as "absent".
     */
    private NewsDiscussSheet playerHelper;
    private NewsCommentAdapter commentAdapter;
    private NewsRecommendAdapter2 recommendAdapter;
    /**
     * Raw list shared by reference with recommendAdapter; the item click handler indexes it by the
     * position stored in the clicked view's tag.
     */
    private List recommendList;
    /**
     * Cover view inflated once in inflaterView, detached from any parent in initVideoPlayer and
     * handed to videoBuilder in bindVideoCover.
     */
    private View coverView;
    private te.a_2 videoBuilder;
    private bf.g_2 orientationHelper;
    private View emptyView;
    /**
     * Backs commentAdapter by reference, so adding to it and then notifying is enough to refresh
     * the list; its last element's id is the paging cursor for onLoadMore, and whether it is empty
     * decides whether taps open the editor or scroll.
     */
    private List commentList;
    /**
     * True while the list is scrolled to the comments (position 1), false while it is at the
     * header (position 0); toggleComments flips it.
     */
    private boolean isCommentsShown;
    private TextView newsTitleView;
    private TextView newsDescribeView;
    private RecyclerView recommendRecycler;
    private View recommendContainer;
    private LinearLayout zanLayout;
    private TextView zanCountView;
    private ImageView zanIcon;
    /**
     * Null when nobody is logged in; the login callbacks and addLike replace it.
     */
    private LoginBean loginUser;
    /**
     * Starts as the bean passed in the arguments and is replaced by the 4118 response in
     * dispatchNetResponse.
     */
    private NewsDetailBean newsDetail;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * newsId, newsType and isAdmin are copied from newsDetail in initData and passed as-is to
     * every request this screen makes.
     */
    private String newsId;
    private int newsType;
    private int isAdmin;
    /**
     * Cleared by handleGoComment after its first use, so later setData calls do not scroll or open
     * the editor again.
     */
    private boolean goComment; // true => jump to the comments or open the comment editor once data is bound
    /**
     * Holds the text from the last onSend so addLocalComment can show it once the server confirms
     * the comment.
     */
    private String pendingComment;

    /**
     * Factory method for creating a new mFragment instance with required arguments.
     */
    public static NewsVideoDetailFragment newInstance(String newsId, NewsDetailBean detail, boolean showComment) {
        // Precondition: detail must be non-null, because initData dereferences the "detailBean"
        // argument with no check.
        NewsVideoDetailFragment _fragment = new NewsVideoDetailFragment();
        Bundle _args = new Bundle();
        _args.putString("id", newsId);
        _args.putSerializable("detailBean", detail);
        _args.putBoolean("goComment", showComment);
        _fragment.setArguments(_args);
    return _fragment;
    }

    /**
     * Reads the arguments and the stored user; setData relies on newsDetail and commentList set
     * here, so this must run before initWidget.
     */
    @Override
    public void initData() {
        super.initData();
        // With a translucent status bar the back button is pushed down by the status bar height so
        // it does not sit under the bar.
        if (SkinTheme.getInstance().isTranslucentStatusBar()) {
            FrameLayout.LayoutParams _params = (FrameLayout.LayoutParams) binding.backImage.getLayoutParams();
            _params.setMargins(0, NavigationBarUtils.getStatusBarHeight(mContext), 0, 0);
        }
        // A null result means no stored user; the click handlers then send the user to
        // LoginActivity.
        loginUser = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        newsDetail = (NewsDetailBean) getArguments().getSerializable("detailBean");
        newsId = newsDetail.getId();
        newsType = newsDetail.getType();
        isAdmin = newsDetail.getIsAdmin();
        goComment = getArguments().getBoolean("goComment", false);
        // Created here so that initCommentBar can hand the same list instance to commentAdapter.
        commentList = new ArrayList<>();
    }

    /**
     * Inflates the layout without attaching it (attachToParent false); the cover is inflated
     * against container only for layout params.
     */
    @Override
    public View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NewsVideoDetailsBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        coverView = LayoutInflater.from(mContext).inflate(R.layout.news_video_list_item_cover, container, false);
        // Registration here is paired with unregister in onDestroyView; onEventBus receives
        // BeanRecord posts in between.
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * Builds the widgets, then binds the argument data right away, without a network request.
     */
    @Override
    public void initWidget(View rootview) {
        super.initWidget(rootview);
        // Order matters: initHeadView creates the header views and initCommentBar creates
        // commentBadge and the adapter, and both are written by setData; initVideoPlayer creates
        // videoBuilder, which bindVideoCover uses.
        initHeadView();
        initCommentBar();
        initVideoPlayer();
        // Created after initCommentBar; the comment click listener only reads playerHelper at
        // click time, so this ordering is enough.
        playerHelper = new NewsDiscussSheet(mContext, rootView, binding.discussLayout.discussWindowLayout, binding.discussLayout.getRootView());
        // Clears the stop state set on the comment view when a reply sheet was opened from a
        // comment click.
        playerHelper.setDismissCallback(new NewsDiscussSheet.DismissCallback() {
            @Override
            public void onDismiss() {
                binding.commentView.setStop(false);
            }
        });
        // The result is discarded here; at this point it reflects only whether the sheet just
        // created is shown.
        isSheetShownOrAbsent();
        // Retry from the failure view reloads the detail; the response arrives in
        // dispatchNetResponse as request code 4118.
        binding.loadDataView.setmFarlureClickCallBack(new LoadDataView.FailureClickListener() {
            @Override
            public void onclick() {
                binding.loadDataView.showLoading();
                NewsRequestHelper.getNewsDetail(NewsVideoDetailFragment.this, newsId, newsType, isAdmin);
            }
        });
        // Hides any loading or failure state, because the argument bean already holds data to
        // show.
        binding.loadDataView.hideAll();
        setData();
        binding.bottomLayout.favoriteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollectClicked();
            }
        });
        binding.bottomLayout.episodeDiscussText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClick();
            }
        });
        binding.bottomLayout.msgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleComments();
            }
        });
        binding.bottomLayout.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu();
            }
        });
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
    }

    private void initVideoPlayer() {
        //增加封面
        int _coverHeight = NavigationBarUtils.getScreenWidth(coverView.getContext()) * 9 / 16;
        // The player is sized to a 16:9 box across the screen width; for a 1080 px wide screen,
        // 1080 * 9 / 16 = 607 px after integer division.
        binding.videoPlayer.getLayoutParams().height = _coverHeight;
        // A view can have only one parent, so the cover is detached before videoBuilder attaches
        // it to the player.
        if (coverView.getParent() != null) {
            ViewGroup _parent = (ViewGroup) coverView.getParent();
            _parent.removeView(coverView);
        }
        //外部辅助的旋转，帮助全屏
        orientationHelper = new bf.g_2(
                (Activity) mContext,
                binding.videoPlayer
        );
        //初始化不打开外部的旋转
        orientationHelper.p(false);
        orientationHelper.q(0);
        videoBuilder = new bf.c_2.h_2();
        videoBuilder.d(false);
        videoBuilder.k(true);
        videoBuilder.c(true);
        videoBuilder.i(false);
        videoBuilder.e(true);
        videoBuilder.j(false);
        videoBuilder.l(true);
        videoBuilder.f(true);
        // The fullscreen title text is taken from objects[0] and cast to String, so the player
        // must pass the title as the first extra object.
        videoBuilder.p(new ue.b_2() {
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                binding.videoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.VISIBLE);
                binding.videoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                binding.videoPlayer.getCurrentPlayer().getTitleTextView().setVisibility(View.GONE);
            }

            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
                // The view count is sent only when newsDetail exists and the player's f1 check on
                // the video URL returns false; the outcome reaches videoStatusHandler, not
                // dispatchNetResponse.
                if (newsDetail != null && !binding.videoPlayer.f1(newsDetail.getContent().body)) {
                    CommonRequestHelper.commonVideoCnt(
                            mContext,
                            1,
                            "" + newsDetail.getId(),
                            newsDetail.getContent().body,
                            videoStatusHandler
                    );
                }
            }
        });
        // Back button and title stay hidden in the inline player; the title appears only while
        // fullscreen, through the callback above.
        binding.videoPlayer.getBackButton().setVisibility(View.GONE);
        binding.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        // The right-hand play text finishes the hosting activity instead of playing.
        binding.videoPlayer.getRightPlayTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The orientation helper call is skipped when the helper is null, but T0 on the player
        // still runs.
        binding.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                if (orientationHelper!=null)
                    orientationHelper.o();
                binding.videoPlayer.T0(
                        mContext,
                        false, true
                );
            }
        });
    }

    /**
     * Puts a just-confirmed comment at the top of the list from the logged-in user's profile and
     * pendingComment, using the id and device name parsed from the 4129 response. Precondition:
     * loginUser is non-null, which onSend checked before submitting.
     */
    private void addLocalComment(String deviceName, String id) {
        NewsCommentListBean _comment = new NewsCommentListBean();
        _comment.userid = loginUser.id;
        _comment.reply_num = 0;
        _comment.id = id;
        _comment.nickname = loginUser.nickname;
        _comment.photo = loginUser.headimage;
        // Creation time is stored as whole seconds in a string; for example 12345678 ms becomes
        // "12345".
        _comment.creation_time = System.currentTimeMillis() / 1000 + "";
        _comment.praise_num = 0;
        _comment.praise_flag = 0;
        _comment.device_name = deviceName;
        _comment.levelId = loginUser.level_id;
        _comment.levelColor = loginUser.lc;
        _comment.medalTitle = loginUser.mtitle;
        _comment.medalPicture = loginUser.medal_pic;
        _comment.content = pendingComment;
        commentList.add(0, _comment);
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
        // Position 0 holds the header, so scrolling to 1 brings the new comment, now at index 0 of
        // commentList, to the top.
        layoutManager.scrollToPositionWithOffset(1, 0);
        binding.autoRefreshLayout.notifyAdapterDataChanged();
        // Load status 3 is the "no more" state; showing it again lets the footer listener switch
        // its label from the empty text to the "no more comments" text now that the list has an
        // entry.
        if (binding.autoRefreshLayout.getLoadStatus() == 3) {
            binding.autoRefreshLayout.showNoMoreData();
        }
        // Posts a record with count 65557 carrying newsId, the text, device name, new id and the
        // comment count, which the caller has already incremented before calling this method.
        BeanRecord _record = new BeanRecord();
        _record.setName(newsId);
        _record.setCount(65557);
        _record.setRemark(pendingComment);
        _record.setUrl(deviceName);
        _record.setStatus(newsDetail.getCommentCnt());
        _record.setContent(id);
        EventBus.getDefault().post(_record);
    }

    /**
     * Without a user id it only starts login, and the callback just stores the user, so the user
     * must tap again. Otherwise collect flag 1 sends a delete request (answer code 1794) and any
     * other flag sends a collect request (answer code 1795); the progress dialog is closed in
     * dispatchNetResponse.
     */
    public void onCollectClicked() {
        if (loginUser == null || TextTimeUtils.isEmptyOrNull(loginUser.id)) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    NewsVideoDetailFragment.this.loginUser = loginUser;
                }
            });
        } else {
            int collectType;
            // Admin items use collect type 10 and the rest use 3; the same split selects share
            // type 28 or 3 in getShareObj.
            if (newsDetail.getIsAdmin() > 0) {
                collectType = 10;
            } else {
                collectType = 3;
            }
            if (newsDetail.getCollectFlag() == 1) { // already a favorite
                showProgressDialog(FavoriteToasts.uncollecting());
                MineRemoteRequestHelper.deteteCollectData(
                        this,
                        collectType,
                        "" + newsId,
                        loginUser.id
                );
            } else {
                showProgressDialog(FavoriteToasts.collecting());
                // newsId must be a numeric string here, because Integer.valueOf throws for any
                // other text.
                CommonRequestHelper.collection(
                        this,
                        Integer.valueOf(newsId),
                        collectType,
                        loginUser.id
                );
            }
        }
    }

    /**
     * Builds the list header holding the title, source line, likes and recommended list;
     * AutoRefreshLayout places it ahead of the comments, which is why the code treats position 1
     * as the start of the comments.
     */
    private void initHeadView() {
        View _headView = LayoutInflater.from(mContext).inflate(R.layout.news_item_video_details_head, null);
        binding.autoRefreshLayout.setHeaderView(_headView);
        newsTitleView = _headView.findViewById(R.id.news_title_tv);
        newsDescribeView = _headView.findViewById(R.id.news_describe_tv);
        recommendContainer = _headView.findViewById(R.id.recommend_rl);
        recommendRecycler = _headView.findViewById(R.id.recommend_news_rl);
        // The nested recommended list is made non-focusable so it does not take focus inside the
        // outer list.
        recommendRecycler.setFocusable(false);
        recommendRecycler.setFocusableInTouchMode(false);
        RecyclerView.LayoutManager _recommendManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recommendRecycler.setLayoutManager(_recommendManager);
        recommendList = new ArrayList();
        recommendAdapter = new NewsRecommendAdapter2(recommendList);
        recommendRecycler.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only views whose tag is an Integer position are handled; other clicks fall
                // through and do nothing.
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) {
                } else {
                    int _position = (int) v.getTag();
                    NewsRecListBean _item = (NewsRecListBean)
                            recommendList.get(_position);
                    NewsDetailsActivity.start(
                            mContext,
                            _item.getType(), _item.getIsAdmin(), _item.getId()
                    );
                    // The current activity is finished after starting the next detail page, so
                    // recommended pages replace each other instead of stacking up.
                    NewsVideoDetailFragment.this.getActivity().finish();
                }
            }
        });
        zanLayout = _headView.findViewById(R.id.news_zan_ll);
        zanCountView = _headView.findViewById(R.id.news_zan_tv);
        zanIcon = _headView.findViewById(R.id.news_zan_iv);
        // A logged-in tap sets the praise flag at once, then adds a like only if the user's id is
        // not already in the like list; otherwise it shows the "already praised" toast. A null
        // like list is replaced by an empty one so that addLike can insert into it.
        zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loginUser != null) {
                    newsDetail.setPraiseFlag(1);
                    if (newsDetail.getLike() != null) {
                        boolean _hasLiked = false;
                        for (int i = 0; i < newsDetail.getLike().size(); i++) {
                            if (newsDetail.getLike().get(i).id.equals(
                                    loginUser.id
                            )) {
                                _hasLiked = true;
                                AppToast.showShort(
                                        mContext,
                                        FavoriteToasts.alreadyPraised()
                                );
                                break;
                            }
                        }
                        if (!_hasLiked)
                            addLike();
                    } else {
                        newsDetail.setLike(new ArrayList<>());
                        addLike();
                    }
                    // The record with count 65552 and the view refresh happen even for a repeated
                    // tap, carrying the current praise count for this news id.
                    BeanRecord _record = new BeanRecord();
                    _record.setName(newsDetail.getId());
                    _record.setCount(65552);
                    _record.setStatus(newsDetail.getPraiseNum());
                    EventBus.getDefault().post(_record);
                    updatePraiseViews();
                } else {
                    LoginActivity.loginWithListener(
                            mContext,
                            new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginUser) {
                                    NewsVideoDetailFragment.this.loginUser = loginUser;
                                }
                            });
                }
            }
        });
    }

    /**
     * Despite its name, this only hides the reply sheet when one exists; it does not touch the
     * video player.
     */
    public void pausePlayer() {
        if (playerHelper != null)
            playerHelper.hideSheet();
    }

    /**
     * Runs once per flag set in newInstance: with comments loaded it scrolls to them, otherwise it
     * goes through login and opens the editor prefilled with the draft that onKeyboardHidden saved
     * for this newsId.
     */
    private void handleGoComment() {
        if (goComment) {
            goComment = false;
            isCommentsShown = true;
            if (commentList != null && !commentList.isEmpty()) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
                layoutManager.scrollToPositionWithOffset(1, 0);
            } else {
                LoginActivity.loginWithListener(mContext, new LoginCallback() {
                    @Override
                    public void onLogin(LoginBean loginUser) {
                        NewsVideoDetailFragment.this.loginUser = loginUser;
                        String _draft = AppPrefs.getInstance().getDraft(newsId);
                        binding.commentView.setEditContent(_draft);
                        binding.commentView.show();
                    }
                });
            }
        }
    }

    /**
     * Collect flag 1 shows the filled icon; any other value shows the empty one.
     */
    private void updateCollectIcon() {
        if (newsDetail.getCollectFlag() == 1) {
            binding.bottomLayout.favoriteIcon.setImageDrawable(
                    mContext.getDrawable(R.mipmap.recruit_collect_img));
        } else {
            binding.bottomLayout.favoriteIcon.setImageDrawable(
                    mContext.getDrawable(R.mipmap.recruit_no_collect_img));
        }
    }

    /**
     * A zero count goes to the badge's e method as a number; any other count goes to w as text
     * from ForumUtils.formatTenThousands.
     */
    private void updateCommentCount() {
        if (newsDetail.getCommentCnt() == 0) {
            commentBadge.e(newsDetail.getCommentCnt());
        } else {
            commentBadge.w(
                    ForumUtils.formatTenThousands(newsDetail.getCommentCnt())
            );
        }
    }

    /**
     * Both the inner list and its container are hidden when there are no recommendations, so the
     * section leaves no gap in the header.
     */
    private void updateRecommendList() {
        if (newsDetail.getRecList() != null && !newsDetail.getRecList().isEmpty()) {
            recommendRecycler.setVisibility(View.VISIBLE);
            recommendContainer.setVisibility(View.VISIBLE);
            recommendList.addAll(newsDetail.getRecList());
            recommendAdapter.notifyDataSetChanged();
        } else {
            recommendRecycler.setVisibility(View.GONE);
            recommendContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The content body is used as the video URL; the cover image gets the same 9/16 height as the
     * player, and the duration label is set only when the URL parses into video parameters.
     */
    private void bindVideoCover() {
        String _videoUrl = newsDetail.getContent().body;
        int _coverHeight = NavigationBarUtils.getScreenWidth(
                coverView.getContext()) * 9 / 16;
        ImageView _coverImage = coverView.findViewById(R.id.surface_iv);
        _coverImage.getLayoutParams().height = _coverHeight;
        if (newsDetail.getContent().image != null) {
            imageLoader.loadImageAdaptive(_coverImage, newsDetail.getContent().image);
        }
        ForumVideoParameterEntity _videoParams = ForumUtils.parseVideoParameters(_videoUrl);
        if (_videoParams != null) {
            TextView _durationText = coverView.findViewById(R.id.time_tv);
            _durationText.setText(DateUtils.formatDuration(_videoParams.getVideoTime()));
        }
        // The builder is given the cover, URL and title and then applied to the player, so
        // bindVideoCover must run after initVideoPlayer has created videoBuilder.
        videoBuilder.m(coverView);
        videoBuilder.o(_videoUrl);
        videoBuilder.k(false);
        videoBuilder.q(newsDetail.getTitle());
        videoBuilder.a(binding.videoPlayer);
        binding.videoPlayer.S();
    }

    /**
     * Adds one extra menu item of type 1017 to the share popup; its callback returns false for any
     * other item so the popup can handle it.
     */
    private void showShareMenu() {
        List<OMenuItem> _items = new ArrayList<>();
        _items.add(MenuItemFactory.createMenuItem(1017));
        SharePopup _popup = new SharePopup((BaseActivity) mActivity, _items,
                new MenuItemCallback() {
                    @Override
                    public boolean onCallBack(OMenuItem menuItem, int currentYPos) {
                        if (menuItem.getType() != 1017) {
                            return false;
                        }
                        // With no share URL the callback still returns true, so the item counts as
                        // handled but nothing is copied.
                        if (TextTimeUtils.isEmptyOrNull(newsDetail.getShareUrl())) {
                            return true;
                        }
                        ClipboardManager _clipboard = (ClipboardManager)
                                mContext
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                        _clipboard.setText(newsDetail.getShareUrl());
                        AppToast.showShort(
                                mContext,
                                CommonToasts.copied()
                        );
                        return true;
                    }
                }, false, false, false);
        _popup.showShareLists(getShareObj());

        // The popup is anchored on the message icon in the bottom bar.
        _popup.togglePopup(binding.bottomLayout.msgIcon);
    }

    /**
     * Returns an empty ShareObj when newsDetail is null; otherwise it copies the share fields and
     * chooses share type 28 for admin items or 3 for the rest.
     */
    private ShareObj getShareObj() {
        ShareObj _obj = new ShareObj();
        if (newsDetail != null) {
            _obj.setTitle(newsDetail.getShareTitle());
            _obj.setContent(newsDetail.getShareTxt());
            _obj.setImgUrl(newsDetail.getSharePic());
            _obj.setShareUrl(newsDetail.getShareUrl());
            if (isAdmin > 0) {
                _obj.setShareType(28);
            } else {
                _obj.setShareType(3);
            }
            _obj.setShareId(String.valueOf(newsId));
        }
        return _obj;
    }

    /**
     * Fills the whole screen from newsDetail and is called both on first bind and after a 4118
     * reload. handleGoComment runs after the comments are added so that its emptiness check sees
     * them.
     */
    private void setData() {
        bindVideoCover();
        newsTitleView.setText(newsDetail.getTitle());
        newsDescribeView.setText(
                newsDetail.getSource() + " " +
                        TimeFormatUtils.formatMonthDayMinute(String.valueOf(newsDetail.getDate()))
        );
        updatePraiseViews();
        updateRecommendList();
        if (newsDetail.getComment() != null && !newsDetail.getComment().isEmpty()) {
            commentList.addAll(newsDetail.getComment());
            // The first page is treated as complete when it holds at most 10 comments: 8 comments
            // show the "no more" footer, while 15 reset the status so loading more is offered.
            if (newsDetail.getComment().size() <= 10) {
                binding.autoRefreshLayout.showNoMoreData();
            } else {
                binding.autoRefreshLayout.resetLoadStatus();
            }
            binding.autoRefreshLayout.notifyAdapterDataChanged();
        } else {
            binding.autoRefreshLayout.showNoMoreData();
        }
        handleGoComment();
        updateCollectIcon();
        updateCommentCount();
    }

    /**
     * Re-reads the stored user and sends the like request only when one is stored; the count
     * increase and the new first entry in the like list happen either way. Callers make sure
     * getLike is non-null first.
     */
    public final void addLike() {
        LoginBean _stored = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        if (_stored != null) {
            loginUser = _stored;
            NewsRequestHelper.setNewsLikePraise(
                    this,
                    loginUser.id,
                    newsId,
                    0,
                    0,
                    isAdmin,
                    null
            );
        }
        newsDetail.setPraiseNum(newsDetail.getPraiseNum() + 1);
        ForumRecentFansBean _fan = new ForumRecentFansBean();
        _fan.id = loginUser.id;
        _fan.nickName = loginUser.nickname;
        _fan.pic = loginUser.headimage;
        newsDetail.getLike().add(0, _fan);
    }

    /**
     * Sets up the comment editor callbacks, the comment adapter, the footer labels and paging.
     * onSend saves the text before checking login; without a user it only starts login, so the
     * text must be sent again, and a submitted comment is answered as request code 4129.
     */
    public final void initCommentBar() {
        commentBadge = BadgeFactory.createSmallBadge(mContext.getApplicationContext());
        commentBadge.d(binding.bottomLayout.msgIcon);
        binding.commentView.setContentCallBack(new NewsBottomCommentView.CommentCallback() {
            @Override
            public void onSend(String content) {
                pendingComment = content;
                if (loginUser != null) {
                    showProgressDialog();
                    NewsRequestHelper.submitNewsComments(
                            NewsVideoDetailFragment.this,
                            newsId,
                            loginUser.id,
                            pendingComment,
                            null, null, null,
                            isAdmin,
                            newsType,
                            loginUser.nickname
                    );
                } else {
                    LoginActivity.loginWithListener(
                            mContext,
                            new LoginCallback() {
                                @Override
                                public void onLogin(LoginBean loginUser) {
                                    NewsVideoDetailFragment.this.loginUser = loginUser;
                                }
                            }
                    );
                }
            }

            @Override
            public void onKeyboardHidden() {
                String _content = binding.commentView.getEditContent();
                // The draft is saved per newsId whenever the keyboard hides; handleGoComment,
                // onCommentClick and toggleComments read it back into the editor.
                AppPrefs.getInstance().saveDraft(newsId, _content);
            }
        });
        // The adapter is given commentList itself, so the later addAll and add calls show up after
        // notifyAdapterDataChanged.
        commentAdapter = new NewsCommentAdapter(
                mContext, commentList, null, 3
        );
        // Only loading at the end is used; onRefresh below does nothing.
        binding.autoRefreshLayout.setRefreshMode(AutoRefreshLayout.RefreshMode.PULL_FROM_END);
        binding.autoRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        binding.autoRefreshLayout.setItemSpacing(0);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.news_item_episode_bottom_nodata_layout, null);
        // The footer text follows the load status: 0 invites a tap, 1 shows loading, 2 shows a
        // retry prompt, and 3 shows "no comments" or "no more comments" depending on whether
        // commentList is empty.
        binding.autoRefreshLayout.setLoadMoreView(emptyView, new AutoRefreshLayout.OnLoadStatusListener() {
            @Override
            public void onLoadStatusChanged(int loadStatus) {
                TextView _label = (TextView) emptyView
                        .findViewById(R.id.home_bar_name);
                if (loadStatus == 0) { // default
                    _label.setText("点击加载更多");
                } else if (loadStatus == 1) { // loading
                    _label.setText("加载中...");
                } else if (loadStatus == 2) { // failed
                    _label.setText("加载失败，点击重新加载");
                } else if (loadStatus == 3) { // nomore
                    if (commentList == null
                            || commentList.isEmpty()) {
                        _label.setText("暂无评论");
                    } else {
                        _label.setText("没有更多评论了");
                    }
                }
            }
        });
        binding.autoRefreshLayout.setAdapter(commentAdapter);
        // Opens the reply sheet for the tapped comment, passing its reply count and id along with
        // this news item's id, admin flag and type; the comment view is stopped until the sheet's
        // dismiss callback clears it.
        commentAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    int _position = (int) v.getTag();
                    NewsCommentListBean _comment = (NewsCommentListBean) (
                            commentList.get(_position)
                    );
                    NewsDiscussBean _discuss = new NewsDiscussBean();
                    _discuss.setCommentCnt(_comment.reply_num);
                    _discuss.setDiscussId(_comment.id);
                    _discuss.setNewsId(newsDetail.getId());
                    _discuss.setIsAdmin(isAdmin);
                    _discuss.setType(newsType);
                    playerHelper.show(_discuss);
                    binding.commentView.setStop(true);
                }
            }
        });
        // Sends a praise request for the tapped comment with its author's id, then raises its
        // count and sets its flag locally without waiting for the response.
        commentAdapter.setOnPraiseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() instanceof Integer) {
                    int _position = (int) v.getTag();
                    if (loginUser != null) {
                        NewsCommentListBean _comment = (NewsCommentListBean) (
                                commentList.get(_position)
                        );
                        NewsRequestHelper.setNewsLikePraise(
                                NewsVideoDetailFragment.this,
                                loginUser.id,
                                _comment.id,
                                0, 1,
                                newsDetail.getIsAdmin(),
                                _comment.userid
                        );
                        _comment.praise_flag = 1;
                        _comment.praise_num++;
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    } else {
                        LoginActivity.loginWithListener(
                                mContext,
                                new LoginCallback() {
                                    @Override
                                    public void onLogin(LoginBean loginUser) {
                                        NewsVideoDetailFragment.this.loginUser = loginUser;
                                    }
                                }
                        );
                    }
                }
            }
        });
        // Paging uses the id of the last loaded comment as the cursor, and the response arrives as
        // request code 4121; with no comments loaded it shows "no more" without sending anything.
        binding.autoRefreshLayout.setOnRefreshListen(new AutoRefreshLayout.OnRefreshListen() {
            @Override
            public void onLoadMore() {
                if (newsDetail != null
                        && commentList != null
                        && !commentList.isEmpty()) {
                    NewsRequestHelper.getNewsCommentList(
                            NewsVideoDetailFragment.this,
                            newsId,
                            0,
                            newsType,
                            ((NewsCommentListBean) commentList.get(
                                    commentList.size() - 1
                            )).id
                    );
                } else {
                    binding.autoRefreshLayout.showNoMoreData();
                }
            }

            @Override
            public void onRefresh() {
            }
        });
    }

    /**
     * Returns true while playerHelper has not been created yet; afterwards it reports the sheet's
     * own shown state.
     */
    public boolean isSheetShownOrAbsent() {
        if (playerHelper == null)
            return true;
        return playerHelper.isSheetShown();
    }

    /**
     * Always goes through LoginActivity.loginWithListener; the editor is filled with the saved
     * draft and shown only from the login callback.
     */
    public void onCommentClick() {
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginUser) {
                NewsVideoDetailFragment.this.loginUser = loginUser;
                String _draft = AppPrefs.getInstance().getDraft(newsId);
                binding.commentView.setEditContent(_draft);
                binding.commentView.show();
            }
        });
    }

    /**
     * With no comments a tap opens the editor through login, as onCommentClick does; otherwise
     * each tap alternates between scrolling to the header (position 0) and to the first comment
     * (position 1).
     */
    public void toggleComments() {
        if (commentList == null || commentList.isEmpty()) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginUser) {
                    NewsVideoDetailFragment.this.loginUser = loginUser;
                    String _draft = AppPrefs.getInstance().getDraft(newsId);
                    binding.commentView.setEditContent(_draft);
                    binding.commentView.show();
                }
            });
        } else {
            if (isCommentsShown) {
                isCommentsShown = false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
            } else {
                isCommentsShown = true;
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding.autoRefreshLayout.getRecyclerView().getLayoutManager();
                layoutManager.scrollToPositionWithOffset(1, 0);
            }
        }
    }

    /**
     * A praise count of zero or less shows the plain "赞" label instead of a number; larger counts
     * are formatted by ForumUtils.formatTenThousands.
     */
    public final void updatePraiseViews() {
        if (newsDetail.getPraiseFlag() == 1) {
            zanIcon.setImageDrawable(mContext.getDrawable(R.mipmap.news_episode_praise_pressed));
        } else {
            zanIcon.setImageDrawable(mContext.getDrawable(R.mipmap.news_episode_praise_nnormal));
        }
        if (newsDetail.getPraiseNum() <= 0) {
            zanCountView.setText("赞");
        } else {
            zanCountView.setText(ForumUtils.formatTenThousands(newsDetail.getPraiseNum()));
        }
    }

    /**
     * Receives the answers to the requests sent above, chosen by request code. In each case "500"
     * is the branch that applies the result, "-1" reports a network error, and any other code
     * shows the server message.
     */
    @Override
    public void dispatchNetResponse(String errorCode, int requestCode, String responseMsg, Object responseData) {
        switch (requestCode) {
            case 4118:
                // For 4118 a NewsDetailBean payload replaces newsDetail and is bound again through
                // setData; any other payload shows the empty state.
                binding.loadDataView.hideAll();
                if ("500".equals(errorCode)) {
                    if (responseData == null || !(responseData instanceof NewsDetailBean)) {
                        binding.loadDataView.showNoData();
                    } else {
                        newsDetail = (NewsDetailBean) responseData;
                        setData();
                    }
                } else if (errorCode.equals("-1")) {
                    binding.loadDataView.showFailureMsg(Messages.loadFailed());
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    if (responseData != null) {
                        binding.loadDataView.showNoDataMsg(responseData.toString());
                    } else {
                        binding.loadDataView.showNoData();
                    }
                }
                break;
            case 4129:
                cancelProgressDialog();
                if (errorCode.equals("500")) {
                    // The comment response body carries a "msg" field that is itself JSON text, so
                    // it is parsed twice; if parsing fails, _json stays an empty object.
                    JSONObject _json = new JSONObject();
                    try {
                        JSONObject _jsonObject = new JSONObject(responseMsg);
                        String _msg = _jsonObject.optString("msg");
                        _json = new JSONObject(_msg);
                    } catch (JSONException ex) {
                        Logger.logError(ex.toString());
                    }
                    // A status of "0" means the comment was rejected; any other status counts as
                    // sent. For example, a msg of {"status":1,"id":"42","device_name":"X"} gives
                    // status "1", raises the count and inserts comment 42.
                    if ("0".equals(_json.optString("status"))) {
                        AppToast.showShort(mContext, Messages.commentFailed());
                    } else {
                        AppToast.showShort(mContext, Messages.commentSent());
                        String _deviceName = _json.optString("device_name");
                        String _id = _json.optString("id");
                        newsDetail.setCommentCnt(newsDetail.getCommentCnt() + 1);
                        updateCommentCount();
                        addLocalComment(_deviceName, _id);
                    }
                    // The editor is cleared after any "500" answer, whether the comment was
                    // accepted or rejected.
                    binding.commentView.clearInput();
                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(
                            mContext,
                            Messages.requestFailed(),
                            responseMsg
                    );
                }
                break;
            case 1794:
                cancelProgressDialog();
                // For 1794, removing the favorite clears the flag, updates the icon and posts a
                // 65554 record with type 0 for this news id.
                if (errorCode.equals("500")) {
                    newsDetail.setCollectFlag(0);
                    updateCollectIcon();
                    BeanRecord _record = new BeanRecord();
                    _record.setName(newsId);
                    _record.setCount(65554);
                    _record.setType(0);
                    EventBus.getDefault().post(_record);
                    AppToast.showShort(mActivity, Messages.uncollected());
                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity, Messages.requestFailed(), responseMsg);
                }
                break;
            case 1795:
                cancelProgressDialog();
                // For 1795, both "500" and "505" lead to the same result: the item is marked as a
                // favorite and a 65554 record with type 1 is posted.
                if ("500".equals(errorCode)) {
                    AppToast.showShort(mContext, Messages.collected());
                    newsDetail.setCollectFlag(1);
                    updateCollectIcon();
                    BeanRecord _record = new BeanRecord();
                    _record.setName(newsId);
                    _record.setCount(65554);
                    _record.setType(1);
                    EventBus.getDefault().post(_record);
                } else if ("505".equals(errorCode)) {
                    AppToast.showShort(mContext, Messages.collected());
                    newsDetail.setCollectFlag(1);
                    updateCollectIcon();
                    BeanRecord _record = new BeanRecord();
                    _record.setName(newsId);
                    _record.setCount(65554);
                    _record.setType(1);
                    EventBus.getDefault().post(_record);
                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(mActivity, Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(
                            mActivity,
                            Messages.requestFailed(),
                            responseMsg
                    );
                }
                break;
            case 4121:
                // For 4121, loading is finished first in every branch, so the footer never stays
                // in the loading state.
                binding.autoRefreshLayout.finishLoading();
                if ("500".equals(errorCode)) {
                    // A payload that is missing or not a List ends paging; an empty page also ends
                    // it, and a non-empty page is appended and loading more is allowed again.
                    if (responseData == null || !(responseData instanceof List)) {
                        binding.autoRefreshLayout.showNoMoreData();
                    } else {
                        List<NewsCommentListBean> _comments = (List<NewsCommentListBean>) responseData;
                        if (_comments.isEmpty()) {
                            binding.autoRefreshLayout.showNoMoreData();
                        } else {
                            commentList.addAll(_comments);
                            binding.autoRefreshLayout.resetLoadStatus();
                        }
                        binding.autoRefreshLayout.notifyAdapterDataChanged();
                    }
                } else if ("-1".equals(errorCode)) {
                    AppToast.showShort(mContext, Messages.networkError());
                    binding.autoRefreshLayout.showLoadFailed();
                } else {
                    AppHelper.showJsonMessageToast(
                            mContext,
                            Messages.requestFailed(),
                            responseMsg
                    );
                    binding.autoRefreshLayout.showLoadFailed();
                }
                break;
        }
    }

    /**
     * Undoes the setup done when the view was created: the EventBus registration from
     * inflaterView, the player callback from initVideoPlayer, and any pending messages on
     * videoStatusHandler, so the handler cannot run against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (orientationHelper != null) {
            orientationHelper.n();
        }
        binding.videoPlayer.setVideoAllCallBack(null);
        se.b_2.U();
        EventBus.getDefault().unregister(this);
        videoStatusHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Delivered on the main thread, so the comment list and adapter are only changed on the UI
     * thread. Records are ignored until at least one comment is loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord record) {
        if (record == null || commentList == null || commentList.size() <= 0) return;
        // Count 65558 matches a comment by the record's content and copies the record's level into
        // its reply count; only the first match is updated.
        if (record.getCount() == 65558) {
            for (Object _item : commentList) {
                NewsCommentListBean _bean = (NewsCommentListBean) _item;
                if (_bean.id.equals(record.getContent())) {
                    _bean.reply_num = record.getLevel();
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        } else if (record.getCount() == 65552) {
            for (Object _item : commentList) {
                NewsCommentListBean _bean = (NewsCommentListBean) _item;
                if (_bean.id.equals(record.getName())) {
                    _bean.praise_flag = 1;
                    _bean.praise_num = record.getStatus();
                    binding.autoRefreshLayout.notifyAdapterDataChanged();
                    break;
                }
            }
        }
    }

    /**
     * When the keyboard is open at pause, the comment view's sendComment is called with this
     * newsId.
     */
    @Override
    public void onPause() {
        super.onPause();
        se.b_2.S();
        boolean _keyboardShown = binding.commentView.keyboardShown;
        if (_keyboardShown) {
            binding.commentView.sendComment(newsId);
        }
    }

    /**
     * Adds nothing beyond the base class.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

// -------------------------------------------------------------------------
// Callbacks
// -------------------------------------------------------------------------

    private Handler videoStatusHandler = new Handler(new Handler.Callback() {
        // Handles the result of the view-count request from onStartPrepared; the Handler is
        // created when the fragment is constructed, so it uses that thread's Looper.
        @Override
        public boolean handleMessage(Message message) {
            NetStatus netStatus = (NetStatus) message.obj;
            // Only tag 4153 is handled: "502" sets the global forceLogout flag, "500" clears it,
            // and any other value leaves it unchanged but is still logged.
            if (netStatus.reponseTag == 4153) {
                if ("502".equals(netStatus.info)) {
                    BaseApplication.forceLogout = true;
                } else if ("500".equals(netStatus.info)) {
                    BaseApplication.forceLogout = false;
                }
                Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
            }
            // Returning false means the Handler's own handleMessage also runs after this callback.
            return false;
        }
    });

}

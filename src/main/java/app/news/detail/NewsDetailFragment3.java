/*
 * Shows news items as full-screen horizontal pages, plays the selected page's video, and lets the
 * user like, favorite, share and comment on that item. initData reads the list and its counters
 * from the arguments and appends a footer entry. initWidget builds the paging RecyclerView, and
 * bindListeners wires the page and adapter callbacks. Selecting a page sets currentNews and
 * currentPosition, and every user action and network response works on that pair.
 * dispatchNetResponse receives the results by request tag, updates the list or currentNews,
 * refreshes the adapter and posts newsEvent on EventBus. Closing the screen animates the view
 * toward locationInfo before finishing the activity.
 */
package app.news.detail;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.LoginActivity;
import com.talsara.wodeshaoyang.activity.news.NewsDetailsActivity;
import com.talsara.wodeshaoyang.base.BaseActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.base.BaseFragment;
import com.talsara.wodeshaoyang.data.LoginBean;
import com.talsara.wodeshaoyang.data.Menu.OMenuItem;
import com.talsara.wodeshaoyang.data.Menu.ShareObj;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.MineRemoteRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.data.helper.NewsRequestHelper;
import com.talsara.wodeshaoyang.data.news.NewsDiscussBean;
import com.talsara.wodeshaoyang.data.news.NewsListBean;
import com.talsara.wodeshaoyang.data.news.NewsNewMainBean;
import com.talsara.wodeshaoyang.videoplayer.video.EmptyControlVideo;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;
import com.talsara.wodeshaoyang.widget.recyleview.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ShortVideoDetailsBinding;
import callback.LoginCallback;
import app.callback.MenuItemCallback;
import app.dialog.CommentInputDialog;
import app.event.BeanRecord;
import app.event.IntArrayHolder;
import app.event.PagedList;
import app.popup.SharePopup;
import app.prefs.AppPrefs;
import app.strings.CommonToasts;
import app.strings.FavoriteToasts;
import app.strings.Messages;
import app.util.AppHelper;
import app.util.AppToast;
import helper.MenuItemFactory;
import app.util2.Logger;
import app.util2.NavigationBarUtils;
import app.util2.TextTimeUtils;
import news.adapter.NewsShortVideoDetailsAdapter;
import player.VideoPlayerManager;

public class NewsDetailFragment3 extends BaseFragment {
    public ShortVideoDetailsBinding binding;
    public ViewPagerLayoutManager layoutManager;
    /**
     * Raw list of NewsListBean that always ends with footerItem: initData appends it, and every
     * list response removes it and adds it back after the new entries. Callers cast each element
     * on every read.
     */
    public ArrayList newsList;
    /**
     * Int array read from the "location" argument. initData wraps it in locationInfo, and
     * closeWithAnimation reads the wrapped copy.
     */
    public int[] location;
    /**
     * Page to show first. initData caps it at newsList.size(), and that size already counts the
     * footer.
     */
    public int currentIndex = 0;
    /**
     * When topCount is -1, loading more uses the video-list request and closing shrinks the view
     * to nothing. Any other value, together with recCount, marks which entries' ids are sent as a
     * filter.
     */
    public int topCount;
    public int recCount;
    /**
     * Starts at -1 so that selectNews never skips the first selection through its same-position
     * check.
     */
    public int currentPosition = -1;
    public NewsShortVideoDetailsAdapter adapter;
    /**
     * A single BeanRecord reused for every broadcast. selectNews sets its name to the current item
     * id, and like, favorite and comment results fill its other fields before posting it.
     */
    public BeanRecord newsEvent;
    public NewsListBean currentNews;
    public LoginBean user;
    /**
     * Replaced whenever an IntArrayHolder arrives on EventBus. ids[0] and ids[1] are the centre
     * point that closeWithAnimation shrinks the view toward.
     */
    public IntArrayHolder locationInfo;

    //0:正常状态 可加载更多 1 加载完毕 不再加载更多 3:加载中
    public int loadState = 0;
    /**
     * One bean reused as the last list entry. Its status is 3 while more can load, 1 once the
     * server returns no more items, and 2 after a failed load. Because these are all non-zero,
     * selectNews never plays the footer page.
     */
    public NewsListBean footerItem;
    /**
     * Receives the commonVideoCnt result that selectNews starts. Only tag 4153 is handled: info
     * "502" sets forceLogout to true, "500" sets it to false, and any other info leaves it
     * unchanged.
     */
    public Handler videoHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            int reponseTag = netStatus.reponseTag;
            switch (reponseTag) {
                case 4153:
                    if ("502".equals(netStatus.info)) {
                        BaseApplication.forceLogout = true;
                    } else if ("500".equals(netStatus.info)) {
                        BaseApplication.forceLogout = false;
                    }
                    Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well, and for a plain
            // Handler that does nothing.
            return false;
        }
    });

    /**
     * Without a logged-in user, this opens login and stores the returned user but does not retry,
     * so the user has to tap again. Otherwise collectFlag picks the request: 1 removes the
     * favorite and anything else adds it. dispatchNetResponse then flips collectFlag when the
     * request succeeds.
     */
    private void collectNews() {
        if(user == null||TextTimeUtils.isEmptyOrNull(user.id)){
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    user = loginBean;
                }
            });
            return;
        }
        int type;
        // isAdmin greater than 0 selects type 10 and anything else selects type 3. getShareObj
        // splits on the same test.
        if(currentNews.isAdmin>0){
            type = 10;
        }else{
            type = 3;
        }
        // 0 未收藏 1已收藏
        if (currentNews.collectFlag == 1) {
            showProgressDialog(FavoriteToasts.cancelingFavorite());
            MineRemoteRequestHelper.deteteCollectData(this, type,
                    currentNews.id, user.id);
        } else {
            showProgressDialog(FavoriteToasts.favoriting());
            // Integer.valueOf parses the id, so here currentNews.id must be a decimal integer
            // string.
            CommonRequestHelper.collection(this, Integer.valueOf(currentNews.id), type,
                    user.id);
        }
    }

    /**
     * Must run after layoutManager and adapter exist; initWidget calls it only after setAdapter.
     * The page listener drives both selection and paging.
     */
    private void bindListeners() {
        layoutManager.setPageListener(new ViewPagerLayoutManager.PageListener() {
            @Override
            public void onPageRelease(boolean b, int position) {
                // Turns the flag into 0 or 1 for onPageReleased, which has an empty body.
                NewsDetailFragment3.this.onPageReleased(b ? 0 : 1, position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                selectNews(position);
                checkLoadMore(position);
            }

            @Override
            public void onInitComplete() {
                // When the layout has no visible item yet, the position is -1, so selection falls
                // back to the starting page currentIndex.
                int scrollPosition = layoutManager.findFirstVisibleItemPosition();
                if (scrollPosition != -1) {
                    selectNews(scrollPosition);
                    checkLoadMore(scrollPosition);
                } else {
                    selectNews(currentIndex);
                    checkLoadMore(scrollPosition);
                }
            }
        });
        adapter.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the current page's other_rl panel before closing, so the close animation
                // runs without it.
                View otherContent = layoutManager.findViewByPosition(currentPosition);
                if (otherContent != null) {
                    View otherContentRl = otherContent.findViewById(R.id.other_rl);
                    if (otherContentRl.getVisibility() == View.VISIBLE) {
                        otherContentRl.setVisibility(View.GONE);
                    }
                }
                closeWithAnimation( v);
            }
        });
        adapter.setDiscussListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments(currentNews.commentCnt);
            }
        });
        adapter.setAtlasDiscussListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoteDialog();

            }
        });
        adapter.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareMenu();
            }
        });
        adapter.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry view carries its page position as an Integer tag. Views with no tag or
                // a tag of another type are ignored.
                if (v.getTag() == null || !(v.getTag() instanceof Integer)) return;
                checkLoadMore((int) v.getTag());
            }
        });
        adapter.setPraiseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeNews();
            }
        });
    }

    /**
     * lastIndex counts the footer. Loading is skipped when the list has fewer than three entries,
     * while a load is running (state 3) and once the list is exhausted (state 1). Example: with 12
     * entries lastIndex is 11, so position 6 returns (6 + 4 < 11) and position 7 starts a load.
     */
    private void checkLoadMore(int position) {
        int lastIndex = newsList.size() - 1;
        if (newsList == null || lastIndex < 2) return;
        if (loadState == 3) return;
        if (loadState == 1) {
            return;
        }
        // 距离末尾不足4条时才加载更多
        if (position + 4 < lastIndex) return;
        // A topCount of -1 means the feed is a video list, so the date cursor and id filter are
        // not used.
        if (topCount == -1) {
            loadVideoList();
            return;
        }
        if (newsList == null || lastIndex <= 0) return;
        if (recCount != 0) {
            // Collects the ids of a run of recCount entries. Example: topCount 2 and recCount 3
            // send the ids at indices 2, 3 and 4.
            JSONArray filtedIds = new JSONArray();
            if (topCount > 0) {
                for (int i = topCount; i <= topCount + recCount - 1; i++) {
                    filtedIds.put(((NewsListBean) newsList.get(i)).id);
                }
            } else {
                // With topCount at 0, the loop starts at 0 and the upper bound reduces to recCount
                // - 1. Example: recCount 3 sends indices 0, 1 and 2.
                for (int i = 0; i <= topCount + recCount - 1; i++) {
                    filtedIds.put(((NewsListBean) newsList.get(i)).id);
                }
            }
            // Uses the entry at lastIndex - 1, the last real item before the footer, as the
            // cursor: its date and id are passed to the request.
            loadNewsList(((NewsListBean) newsList.get(lastIndex - 1)).date, ((NewsListBean) newsList.get(lastIndex - 1)).id, filtedIds);
        } else {
            loadNewsList(((NewsListBean) newsList.get(lastIndex - 1)).date, ((NewsListBean) newsList.get(lastIndex - 1)).id, null);
        }

    }

    //获取视频列表的逻辑
    private void loadVideoList() {
        // Set before the request so that checkLoadMore ignores page changes while this load is in
        // flight.
        loadState = 3;
        NewsRequestHelper.getNewsListVideoData(this);
    }

    private void loadNewsList(String createDate, String id, JSONArray filterdIds) {
        // Same guard as in loadVideoList. The 4116 branch of dispatchNetResponse sets the state
        // back to 0, or to 1 when no items came back.
        loadState = 3;
        NewsRequestHelper.getNewsListData(this, "3", 4, createDate, 0, id, null, 0, 0, 0, filterdIds, null, null);
    }

    /**
     * Wraps one bean in a list under "bean" and stores nothing else. initData therefore reads 0
     * for topNum, recNum and index, because Bundle.getInt returns 0 for missing keys.
     */
    public static NewsDetailFragment3 newInstanceSingle(NewsListBean bean) {
        Bundle args = new Bundle();
        NewsDetailFragment3 fragment = new NewsDetailFragment3();
        ArrayList list = new ArrayList();
        list.add(bean);
        args.putSerializable("bean", list);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These keys must match the ones initData reads. mSize is stored under "location", and the two
     * counts under "topNum" and "recNum".
     */
    public static NewsDetailFragment3 newInstance(ArrayList newsList, int index, int[] mSize, int topCount, int recCount) {
        Bundle args = new Bundle();
        NewsDetailFragment3 fragment = new NewsDetailFragment3();
        args.putSerializable("bean", newsList);
        args.putSerializable("index", index);
        args.putIntArray("location", mSize);
        args.putInt("topNum", topCount);
        args.putInt("recNum", recCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows the progress dialog, then sends the comment after a 1000 ms delay posted on the
     * recycler. The 4129 branch of dispatchNetResponse closes the dialog. With no user, this only
     * opens login and drops the text.
     */
    private void submitComment(String content) {
        if (user != null) {
            showProgressDialog();
            binding.recycler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewsRequestHelper.submitNewsComments(NewsDetailFragment3.this,
                            currentNews.id, user
                                    .id, content, null, null, null,
                            currentNews.isAdmin, currentNews.type, user.nickname);
                }
            },1000);

        } else {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    user = loginBean;
                }
            });
        }
    }

    /**
     * If the item is already liked, this only shows a toast. Otherwise it sends the like and calls
     * markLiked at once, without waiting for the response.
     */
    private void likeNews() {
        if (currentNews.praiseFlag == 1) {
            AppToast.showShort(mContext, FavoriteToasts.alreadyLiked());
            return;
        }
        if(user!=null){
            NewsRequestHelper.setNewsLikePraise(this, user.id,
                    currentNews.id, 0, 0, currentNews.isAdmin, null);
            markLiked();
        }else{
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    user = loginBean;
                }
            });
        }
    }

    /**
     * Builds a two-item menu. Type 1017 copies the share URL to the clipboard and type 1009
     * toggles the favorite through collectNews. An empty share URL returns true without copying
     * anything.
     */
    private void showShareMenu() {
        List<OMenuItem> favoritePopLists = new ArrayList<>();
        OMenuItem item = MenuItemFactory.createMenuItem(1009);
        favoritePopLists.add(item);
        OMenuItem copyIt = MenuItemFactory.createMenuItem(1017);
        favoritePopLists.add(copyIt);
        SharePopup share2 = new SharePopup((BaseActivity) mActivity,
                favoritePopLists, new MenuItemCallback() {
            @Override
            public boolean onCallBack(OMenuItem mu, int pos) {
                int type = mu.getType();
                switch (type) {
                    case 1017:
                        String content = currentNews.shareUrl;
                        if (TextTimeUtils.isEmptyOrNull(content)) {
                            return true;
                        }
                        ClipboardManager clipboard = (ClipboardManager) mContext
                                .getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setText(content);
                        AppToast.showShort(mContext, CommonToasts.copySuccess());
                        return true;
                    case 1009:
                        collectNews();
                        return true;
                }
                return false;
            }
        }, false, false, false);
        share2.setFavoriteCollect(currentNews.collectFlag);
        share2.showShareLists(getShareObj());
        share2.togglePopup(binding.recycler);
    }

    /**
     * overridePendingTransition(0, 0) suppresses the activity's exit transition. This leaves only
     * the animation closeWithAnimation may already have played.
     */
    private void finish() {
        getActivity().finish();
        getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Copies the share fields from currentNews. The share type is 28 when isAdmin is greater than
     * 0 and 3 otherwise, and the share id is the item id.
     */
    private ShareObj getShareObj() {
        // 新闻分享
        ShareObj shareObj = new ShareObj();
        if (currentNews != null) {
            shareObj.setTitle(currentNews.shareTitle);
            shareObj.setContent(currentNews.shareTxt);
            shareObj.setImgUrl(currentNews.sharePic);
            shareObj.setShareUrl(currentNews.shareUrl);
        }
        if (currentNews.isAdmin > 0) {
            shareObj.setShareType(28);
        } else {
            shareObj.setShareType(3);
        }
        shareObj.setShareId(currentNews.id);
        return shareObj;
    }

    public final void openComments(int commentCnt) {
        // With no comments yet, this goes through login and then opens an input dialog preset with
        // the draft saved for this item id. Each draft callback stores the text, and submitting
        // hands it to submitComment. With one or more comments, it opens the discussion dialog
        // instead.
        if (commentCnt <= 0) {
            LoginActivity.loginWithListener(mContext, new LoginCallback() {
                @Override
                public void onLogin(LoginBean loginBean) {
                    user = loginBean;
                    final CommentInputDialog dialog = new CommentInputDialog(mContext);
                    dialog.setPresetText(AppPrefs.getInstance().getNewsComment(currentNews.id));
                    dialog.setListener(new CommentInputDialog.CommentInputListener() {
                        @Override
                        public void onCommentDraft(String context) {
                            AppPrefs.getInstance().setNewsComment(currentNews.id, context);
                        }

                        @Override
                        public void onCommentSubmit(String context) {
                            submitComment(context);
                        }
                    });
                    dialog.show();
                }
            });
        } else {
            NewsDiscussBean bean = new NewsDiscussBean();
            bean.setNewsId(currentNews.id);
            bean.setIsAdmin(currentNews.isAdmin);
            bean.setType(currentNews.type);
            if (currentNews != null) {
                bean.setCommentCnt(this.currentNews.commentCnt);
            }
            new NewsDiscussDialog2(mContext, bean).show();
        }
    }

    /**
     * 点击回复
     */
    public void showNoteDialog() {
        // Same login-then-input flow as the zero-comment path of openComments, but it opens the
        // input dialog whatever the comment count is.
        LoginActivity.loginWithListener(mContext, new LoginCallback() {
            @Override
            public void onLogin(LoginBean loginBean) {
                user = loginBean;
                String present = AppPrefs.getInstance().getNewsComment(currentNews.id);
                final CommentInputDialog dialog = new CommentInputDialog(mContext);
                dialog.setPresetText(present);
                dialog.setListener(new CommentInputDialog.CommentInputListener() {
                    @Override
                    public void onCommentDraft(String context) {
                        AppPrefs.getInstance().setNewsComment(currentNews.id, context);
                    }

                    @Override
                    public void onCommentSubmit(String context) {
                        submitComment(context);
                    }
                });
                dialog.show();
            }
        });
    }

    public final void closeWithAnimation(View view) {
        // There are three close paths. With a target point and topCount not -1, the view shrinks
        // to half the screen width and moves there. With topCount -1, it shrinks to zero where it
        // stands. Otherwise the activity finishes at once. Each animated path finishes the
        // activity when its designated animator ends.
        if (locationInfo != null && locationInfo.ids != null && topCount != -1) {
            //当前视频区域尺寸
            float finalWidth = (float) (NavigationBarUtils.getScreenWidth(view.getContext()) / 2.0);
            float finalheight = (float) (finalWidth * 16.0 / 9.0);
            //当前区域至目标区域的偏移量
            float translationX = view.getX();
            float translationY = view.getY();

            float finalWidth2 = (float) (NavigationBarUtils.getScreenWidth(view.getContext()) / 2.0);

            // Subtracts half the target size from the point so it becomes the box's left and top
            // edges. Example: ids (300, 800) on a 1080 px screen with the view at y 0 give 300 -
            // 270 = 30 and 800 - 480 - 0 = 320.
            float targetCenterMedX = (float) (locationInfo.ids[0] - finalWidth2 / 2.0);
            float targetCenterMedY = (float) (locationInfo.ids[1] - finalheight / 2.0) - view.getY();
            //scale等比例缩放 生成尺寸与group区域的比例尺寸
            float scaleWithFinalSize = (float) (((BaseApplication.screenWidth / 2.0) / view.getWidth()));
            ValueAnimator scaleXAnim = ValueAnimator.ofFloat(view.getScaleX(), scaleWithFinalSize);
            scaleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("setX", "" + (float) animation.getAnimatedValue());
                    view.setScaleX((Float) animation.getAnimatedValue());
                }
            });
            // All four animators run for 300 ms and start together, so they end together. Only the
            // end of yAnim finishes the screen.
            scaleXAnim.setDuration(300);
            scaleXAnim.start();
            ValueAnimator scaleYAnim = ValueAnimator.ofFloat(view.getScaleY(), scaleWithFinalSize);
            scaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("setX", "" + (float) animation.getAnimatedValue());
                    view.setScaleY((Float) animation.getAnimatedValue());
                }
            });
            scaleYAnim.setDuration(300);
            scaleYAnim.start();
            ValueAnimator xAnim
                    = ValueAnimator.ofFloat(view.getX(), view.getX() + (targetCenterMedX - translationX));
            xAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("setX", "" + (float) animation.getAnimatedValue());
                    view.setX((Float) animation.getAnimatedValue());
                }
            });
            xAnim.setDuration(300);
            xAnim.start();

            // The end value simplifies to ids[1] - finalheight / 2. With the numbers above, y runs
            // from 0 to 320.
            ValueAnimator yAnim = ValueAnimator.ofFloat(view.getY(), view.getY() + targetCenterMedY);
            yAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("setY", "" + (float) animation.getAnimatedValue());
                    view.setY((Float) animation.getAnimatedValue());
                }
            });
            yAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Listeners are removed before finish() so that this end callback is the only
                    // path that closes the screen.
                    animation.removeAllListeners();
                    finish();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            yAnim.setDuration(300);
            yAnim.start();
        } else if (topCount == -1) {
            ValueAnimator scaleXAnim
                    = ValueAnimator.ofFloat(view.getScaleX(), 0);
            scaleXAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("setX", "" + (float) animation.getAnimatedValue());
                    view.setScaleX((Float) animation.getAnimatedValue());
                }
            });
            scaleXAnim.setDuration(300);
            scaleXAnim.start();
            ValueAnimator scaleYAnim
                    = ValueAnimator.ofFloat(view.getScaleY(), 0);
            scaleYAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Log.e("setY", "" + (float) animation.getAnimatedValue());
                    view.setScaleY((Float) animation.getAnimatedValue());
                }
            });
            scaleYAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    animation.removeAllListeners();
                    finish();

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            scaleYAnim.setDuration(300);
            scaleYAnim.start();

        } else {
            finish();
        }
    }

    public final void selectNews(int position) {
        // Selecting the same position again does nothing. Playback is paused first, and an entry
        // with a non-zero status stays paused; this always includes the footer. For a playable
        // entry, it updates currentNews, requests its details, posts the page index on EventBus
        // and then prepares the video player.
        if (currentPosition == position) return;

        currentPosition = position;
        VideoPlayerManager.pause();
        if (((NewsListBean) newsList.get(position)).status != 0) {
            VideoPlayerManager.pause();
            return;
        }
        if (VideoPlayerManager.getCurrentPlayer().getPlayPosition() != position) {
            VideoPlayerManager.pause();
        }
        currentNews = ((NewsListBean) newsList.get(position));
        // newsEvent carries the current id from here on, so later broadcasts and this class's
        // BeanRecord subscriber match against it.
        newsEvent.setName(currentNews.id);
        NewsRequestHelper.getNewsDetail(this, currentNews.id, currentNews.type, currentNews.isAdmin);
        //页面滑动至某一位置
        EventBus.getDefault().post(new PagedList(position));
        // Takes the player from the recycler's first attached child, not from a lookup by
        // position.
        View controlView = binding.recycler.getChildAt(0).findViewById(R.id.SurfaceView);
        StandardGSYVideoPlayer player = (EmptyControlVideo) controlView;
        //视频地址为空则退出
        if (TextTimeUtils.isEmptyOrNull(currentNews.video)) {
            return;
        }
        player.S();
        // When f1 returns false, the view is reported through commonVideoCnt. Its result arrives
        // in videoHandler.
        if (!player.f1(currentNews.video)) {
            CommonRequestHelper.commonVideoCnt(mContext, 1, currentNews.id + "", currentNews.video, videoHandler);
        }
    }

    public final void onPageReleased(int play, int position) {
    }

    public final void markLiked() {
        // Updates the local item, refreshes only its page with the "s" payload, then posts
        // newsEvent with count 65552 and the new praise total as status.
        if (currentNews != null) {
            currentNews.praiseFlag = 1;
        }
        if (currentNews != null) {
            currentNews.praiseNum++;
        }

        adapter.notifyItemChanged(currentPosition, "s");
        newsEvent.setType(1);
        newsEvent.setCount(65552);
        newsEvent.setStatus(currentNews.praiseNum);
        EventBus.getDefault().post(newsEvent);

    }

    @Override
    public void dispatchNetResponse(String code, int what, String response, Object isCache) {
        // Handles the result of each request by its tag. 4116 handles a load-more result, 4129 a
        // comment submission, and 1795 and 1794 adding and removing a favorite. Any other tag is
        // ignored.
        switch (what) {
            case 4116:
                // Reset first so that a failed load can be retried on the next page change. Only
                // an empty successful result then sets the state to 1.
                loadState = 0;
                //当前是否在视频上
                boolean isVideo = ((NewsListBean) newsList.get(currentPosition)).status == 0;
                if ("500".equals(code)) {
                    NewsNewMainBean newsMainData = (NewsNewMainBean) isCache;
                    // New items are inserted between the old entries and the footer, and the
                    // footer returns with status 3, so paging can continue. PagedList with the new
                    // items is posted only when topCount is not -1.
                    if (newsMainData != null && newsMainData.newslist != null && newsMainData.newslist.size() > 0) {
                        //删除默认尾标
                        newsList.remove(footerItem);
                        newsList.addAll(newsMainData.newslist);
                        if (topCount != -1) {
                            EventBus.getDefault().post(new PagedList(currentPosition, newsMainData.newslist));
                        }

                        footerItem.status = 3;
                        newsList.add(footerItem);
                    } else {
                        //删除默认尾标
                        newsList.remove(footerItem);
                        loadState = 1;
                        footerItem.status = 1;
                        newsList.add(footerItem);
                    }

                } else if ("-1".equals(code)) {

                    // A network failure (-1) and any other code leave the footer in status 2 with
                    // loadState 0, so the retry listener can call checkLoadMore again.
                    newsList.remove(footerItem);
                    footerItem.status = 2;
                    newsList.add(footerItem);
                } else {
                    newsList.remove(footerItem);
                    footerItem.status = 2;
                    newsList.add(footerItem);
                }
                // For a video page the refresh starts one past currentPosition and uses the "s"
                // payload, so the page holding the player is not rebound. The count covers the
                // entries after it up to the list end.
                if (isVideo) {
                    // Example: with 10 entries after the update and currentPosition 3, a video
                    // page refreshes positions 4 to 9 (start 4, count 6). Any other page refreshes
                    // 3 to 9 (start 3, count 7) with no payload.
                    adapter.notifyItemRangeChanged(currentPosition + 1, newsList.size() - currentPosition - 1, "s");
                } else {
                    adapter.notifyItemRangeChanged(currentPosition, newsList.size() - currentPosition);
                }
                break;
            /**
             * 提交评论
             */
            case 4129:
                // 发布评论
                cancelProgressDialog();
                // On success the saved draft is cleared. The response's "msg" field is itself
                // parsed as JSON. If either parse fails, jsonObject stays empty, status reads as
                // "", and the success path runs.
                if (code.equals("500")) {

                    // 清空
                    AppPrefs.getInstance().setNewsComment(currentNews.id, "");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONObject json = new JSONObject(response);
                        jsonObject = new JSONObject(json.optString("msg"));
                    } catch (JSONException e) {
                        Logger.logError(e.toString());
                    }
                    String status = jsonObject.optString("status");
                    // Status "0" shows the review-pending hint and changes no counts.
                    if ("0".equals(status)) {
                        // 审核中
                        AppToast
                                .showShort(mContext, Messages.commentAuditHint());
                    } else {
                        // 发表评论成功
                        AppToast
                                .showShort(mContext, Messages.commentSucceeded());
                        if (currentNews != null) {
                            // The count goes up locally and is posted with count 65557, which is
                            // the value the BeanRecord subscriber matches for comment totals.
                            // openComments then sees a count above zero and opens the discussion
                            // dialog.
                            currentNews.commentCnt += 1;
                            newsEvent.setStatus(currentNews.commentCnt);
                        }
                        adapter.notifyItemChanged(currentPosition, "s");
                        newsEvent.setCount(65557);
                        EventBus.getDefault().post(newsEvent);
                        openComments(currentNews.commentCnt);
                    }
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext,
                            Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(
                            mContext, Messages.operationFailed(), response);
                }
                break;
            case 1795:
                cancelProgressDialog();
                // Codes 500 and 505 are handled the same way: collectFlag becomes 1 and newsEvent
                // is posted with type 1 and count 65554.
                if (code.equals("500")) {
                    AppToast.showShort(mContext, Messages.collectSuccess());

                    if (currentNews != null) {
                        currentNews.collectFlag = 1;
                        newsEvent.setType(1);
                    }
                    adapter.notifyItemChanged(currentPosition, "s");
                    newsEvent.setCount(65554);
                    EventBus.getDefault().post(newsEvent);
                    AppToast.showShort(mContext, Messages.collectSuccess());
                } else if ("505".equals(code)) {
                    AppToast.showShort(mContext,
                            Messages.collectSuccess());
                    if (currentNews != null) {
                        currentNews.collectFlag = 1;
                        newsEvent.setType(1);
                    }
                    adapter.notifyItemChanged(currentPosition, "s");
                    newsEvent.setCount(65554);
                    EventBus.getDefault().post(newsEvent);
                    AppToast.showShort(mContext, Messages.collectSuccess());
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mActivity,
                            Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), response);
                }
                break;
            case 1794:
                cancelProgressDialog();
                // Success clears collectFlag and posts newsEvent with type 0 and the same count,
                // 65554, used for adding a favorite.
                if (code.equals("500")) {
                    if (currentNews != null) {
                        currentNews.collectFlag = 0;
                        newsEvent.setType(0);
                    }
                    adapter.notifyItemChanged(currentPosition, "s");
                    newsEvent.setCount(65554);
                    EventBus.getDefault().post(newsEvent);
                    AppToast.showShort(mActivity,
                            Messages.cancelCollectSuccess());
                } else if ("-1".equals(code)) {
                    AppToast.showShort(mContext,
                            Messages.networkError());
                } else {
                    AppHelper.showJsonMessageToast(mActivity,
                            Messages.operationFailed(), response);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public View inflaterView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The local binding shadows the field and is then stored in it, so the other methods can
        // reach the recycler.
        ShortVideoDetailsBinding binding = ShortVideoDetailsBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = binding;
        return binding.getRoot();
    }

    @Override
    public void initData() {
        super.initData();
        footerItem = new NewsListBean();
        user = (LoginBean) mUserPreference.getObject("APP_USER_KEY");
        newsList = (ArrayList) getArguments().getSerializable("bean");
        footerItem.status = 3;
        // The footer must be appended before currentIndex is capped and before initWidget builds
        // the adapter, because both depend on the list size including it.
        newsList.add(footerItem);
        location = getArguments().getIntArray("location");
        topCount = getArguments().getInt("topNum");
        recCount = getArguments().getInt("recNum");
        currentIndex = Math.min(getArguments().getInt("index", currentIndex), newsList.size());
        newsEvent = new BeanRecord();

        // Registered here and unregistered in onDestroyView. While registered, it also receives
        // the BeanRecord events it posts itself.
        EventBus.getDefault().register(this);
        locationInfo = new IntArrayHolder(location);
    }

    @Override
    public void initWidget(View root) {
        // Sets the window to full screen, builds a horizontal paging layout, and jumps to
        // currentIndex before the listeners are bound. Change animations are turned off so that
        // the "s" payload refreshes do not cross-fade the page.
        super.initWidget(root);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //初始化layoutManager
        layoutManager = new ViewPagerLayoutManager(mContext, LinearLayoutManager.HORIZONTAL);
        //初始化adapter
        adapter = new NewsShortVideoDetailsAdapter(mContext, newsList);
        //绑定adapter
        binding.recycler.setLayoutManager(layoutManager);
        binding.recycler.setAdapter(adapter);
        layoutManager.scrollToPosition(currentIndex);
        ((SimpleItemAnimator) binding.recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        //回调绑定
        bindListeners();
        if (getActivity() instanceof NewsDetailsActivity) {
            NewsDetailsActivity activity = (NewsDetailsActivity) getActivity();
            activity.setSwipeBackEnable(false);
        }
        layoutManager.setPagingEnabled(true);
        // onDismiss and onClose both run the close animation on the view they are given.
        // onAnimating sets paging to the isTracking value and shows the current page's other_rl
        // panel while tracking, hiding it otherwise.
        adapter.setAnimCloseListener(new EmptyControlVideo.AnimCloseListener() {
            @Override
            public void onDismiss(View view) {
                closeWithAnimation(view);
            }

            @Override
            public void onAnimating(boolean isTracking) {
                layoutManager.setPagingEnabled(isTracking);
                if (isTracking) {
                    View otherContent = layoutManager.findViewByPosition(currentPosition);
                    if (otherContent != null) {
                        View otherContentRl = otherContent.findViewById(R.id.other_rl);
                        if (otherContentRl.getVisibility() == View.GONE) {
                            otherContentRl.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    View otherContent = layoutManager.findViewByPosition(currentPosition);
                    if (otherContent != null) {
                        View otherContentRl = otherContent.findViewById(R.id.other_rl);
                        if (otherContentRl.getVisibility() == View.VISIBLE) {
                            otherContentRl.setVisibility(View.GONE);
                        }
                    }

                }

            }

            @Override
            public void onClose(View view) {
                closeWithAnimation(view);
            }

        });
    }


    @Override
    public void onDestroyView() {
        // Releases the shared player and finishes the activity. It also drops any pending
        // video-count messages, so videoHandler receives none after the view is gone.
        super.onDestroyView();
        VideoPlayerManager.release();
        getActivity().finish();
        EventBus.getDefault().unregister(this);
        videoHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(IntArrayHolder entity) {
        if (entity == null) return;
        locationInfo = entity;
    }

    @Override
    public void onPause() {
        // Pauses the shared player together with the fragment.
        super.onPause();
        VideoPlayerManager.pause();
    }

    @Override
    public void onResume() {
        // Resumes the shared player when the fragment returns.
        super.onResume();
        VideoPlayerManager.resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BeanRecord entity) {
        if (entity == null) return;

        if (this.currentNews.id.equals(entity.getName())) {
            if (entity.getCount() == 65557 && this.currentNews != null) {
                this.currentNews.commentCnt = entity.getStatus();
                adapter.notifyItemChanged(currentPosition, "s");
            }
        }else{
            //其他的视频更新
            for(int i = 0;i<newsList.size();i++){
                if(entity.getName().equals(((NewsListBean)newsList.get(i)).id)){
                    ((NewsListBean)newsList.get(i)).commentCnt =  entity.getStatus();
                }
            }
        }

    }


}

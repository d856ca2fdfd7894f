/*
 * Wraps one video post of a forum list: it draws the post's cover into a container, wires click
 * and playback callbacks onto a player shared by all items, and forwards play, pause, resume and
 * hide requests to the static VideoPlayManager registry under the item's list index. The player
 * and the response handler are static, so each new item replaces the player the others use, and
 * the last item to call bindListeners owns that player's callbacks. Playback events update the
 * registry's active index and send a view count request whose answer the shared handler records in
 * BaseApplication.forceLogout.
 */
package app.forum.video;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.activity.forum.ForumVideoPayActivity;
import com.talsara.wodeshaoyang.base.BaseApplication;
import com.talsara.wodeshaoyang.data.forum.ForumBBsImagsEntity;
import com.talsara.wodeshaoyang.data.forum.ForumBBsListBean;
import com.talsara.wodeshaoyang.data.forum.ForumVideoParameterEntity;
import com.talsara.wodeshaoyang.data.helper.CommonRequestHelper;
import com.talsara.wodeshaoyang.data.helper.NetStatus;
import com.talsara.wodeshaoyang.utils.DateUtils;
import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;

import app.image2.ImageLoader;
import app.player.AbstractVideoStateListener;
import app.util.AppHelper;
import app.util2.Logger;
import app.video.VideoPlayerConfig;

public class ForumVideoItem {
    /**
     * Key under which this item's playback record is stored in VideoPlayManager; it is also set as
     * the cover view's tag.
     */
    public int index;
    public Context context;
    public RelativeLayout container;
    public ForumBBsListBean bbsItem;
    /**
     * Static, so every constructor call overwrites it for all existing items; play and
     * bindListeners act on whichever player was passed last.
     */
    public static StandardGSYVideoPlayer sharedPlayer;
    /**
     * Receives the result of the view count request sent from VideoCallback.onStartPrepared; each
     * message must carry a NetStatus in obj, since it is cast without a check. Returning false
     * lets the Handler's own handleMessage run afterwards.
     */
    public static Handler sharedHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            NetStatus netStatus = (NetStatus) msg.obj;
            // response tag of the video count request
            if (netStatus.reponseTag == 4153) {
                // Only the texts 502 and 500 change forceLogout; any other info leaves it as it
                // was and is just logged.
                if ("502".equals(netStatus.info)) {
                    BaseApplication.forceLogout = true;
                } else if ("500".equals(netStatus.info)) {
                    BaseApplication.forceLogout = false;
                }
                Logger.logDebugWithTag("Video_Cnt_Status", "Video_Cnt_Status: " + netStatus.info);
            }
            return false;
        }
    });

    public ForumVideoItem(Context context, int index, ForumBBsListBean bbsItem, StandardGSYVideoPlayer player, RelativeLayout container) {
        this.context = context;
        this.index = index;
        this.bbsItem = bbsItem;
        sharedPlayer = player;
        this.container = container;
    }

    /**
     * Registers a fresh record for this index through startPlay, carrying over any saved position,
     * and hands the URL to the shared player.
     */
    public void play() {
        VideoPlayManager.startPlay(context, sharedPlayer, bbsItem.video, index, new VideoPlayManager.PlayTarget() {

        });
    }

    /**
     * Hides the cover container, then asks playAt to start the stored record for this index;
     * playAt finds no record to start if play has not registered this index yet.
     */
    public void hide() {
        container.setVisibility(View.GONE);
        VideoPlayManager.playAt(index);
    }

    /**
     * Shows the cover again and marks every record that has a player as stopped; the index only
     * appears in VideoPlayManager's log.
     */
    public void pause() {
        container.setVisibility(View.VISIBLE);
        VideoPlayManager.pause(index);
    }

    /**
     * VideoPlayManager.resume stops all records and then restarts the one for this index at its
     * saved position.
     */
    public void resume() {
        VideoPlayManager.resume(index);
    }

    public ImageView forumVideoIv, forumVideoBg;
    public TextView forumVideoDurationTv;
    /**
     * Both callbacks here only defer to the parent implementations.
     */
    public VideoPlayerConfig videoConfig = new VideoPlayerConfig().setVideoCallback(new AbstractVideoStateListener() {
        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
        }
    });

    /**
     * Routes the shared player's fullscreen button to the pay screen and its playback events to
     * VideoCallback for this item; a tap on the cover container hides it and starts playback.
     */
    public void bindListeners() {
        sharedPlayer.getFullscreenButton()
                .setOnClickListener(new PayClickListener(context, bbsItem));
        sharedPlayer.setVideoAllCallBack(new VideoCallback(context, bbsItem));

        container.setOnClickListener(new HideClickListener());
    }

    public void renderCover(int width, ImageLoader loader) {
        // Inflating with a null root gives a detached view; the getParent check removes it from
        // any parent before it is added to the container.
        View childView = LayoutInflater.from(context).inflate(
                R.layout.forum_video_frame_layout, null, false);

        if (childView.getParent() != null) {
            ViewGroup p = (ViewGroup) childView.getParent();
            p.removeView(childView);
        }

        forumVideoIv = (ImageView) childView.findViewById(R.id.forum_video_iv);
        forumVideoBg = (ImageView) childView
                .findViewById(R.id.forum_video_bg_iv);
        forumVideoDurationTv = (TextView) childView.findViewById(R.id.forum_video_duration_tv);
        if (bbsItem.images != null && bbsItem.images.size() > 0) {
            final ForumBBsImagsEntity bbsImags = bbsItem.images.get(0);
            // Portrait covers keep a narrowed foreground image over a background copy; square and
            // landscape covers fill only the background and hide the foreground.
            if (bbsImags.h > bbsImags.w) {
                forumVideoIv.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = forumVideoIv.getLayoutParams();
                // Scales the foreground width to the image's aspect ratio against the given width,
                // e.g. w=540, h=960 and width=720 give 540*720/960 = 405.
                params.width = (int) ((bbsImags.w * width) / bbsImags.h);
                loader.loadImageAdaptive(forumVideoIv, bbsImags.pic);
                loader.loadImageWithSize(forumVideoBg, bbsImags.pic, 10, 3);
            } else {
                forumVideoIv.setVisibility(View.GONE);
                loader.loadImageAdaptive(forumVideoBg, bbsImags.pic);
            }
        }
        childView.setTag(index);
        // The duration label is only set when the post's video string parses into parameters;
        // otherwise it is left unchanged.
        ForumVideoParameterEntity fvpEntity = AppHelper.parseVideoParameters(bbsItem.video);
        if (fvpEntity != null) {
            forumVideoDurationTv.setText(DateUtils.formatDuration(fvpEntity.getVideoTime()));
        }
        container.addView(childView);
    }

    /**
     * Opens the pay screen only when the post's video parameters parse, passing the first image as
     * cover (or an empty string when there are no images) and the post id as text.
     */
    public final class PayClickListener implements View.OnClickListener {
        public Context context;
        public ForumBBsListBean item;

        public PayClickListener(Context context, ForumBBsListBean item) {
            this.context = context;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            ForumVideoParameterEntity fvpEntity = AppHelper.parseVideoParameters(item.video);
            if (fvpEntity != null) {
                ForumVideoPayActivity.launcher(context
                        , item.video
                        , item.images == null || item.images.isEmpty() ? "" : item.images.get(0).pic
                        , "" + item.id
                        , 2);
            }
        }
    }

    /**
     * Lets a tap on the cover container call this item's hide.
     */
    public final class HideClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            hide();
        }
    }

    /**
     * Playback events of the shared player for one post: they keep the registry's active index on
     * this item and show the cover container again when playback completes.
     */
    public final class VideoCallback extends AbstractVideoStateListener {
        public Context context;
        public ForumBBsListBean item;

        public VideoCallback(Context context, ForumBBsListBean item) {
            this.context = context;
            this.item = item;
        }

        @Override
        public void onClickStop(String url, Object... objects) {
            super.onClickStop(url, objects);
            Logger.logError("==========onClickStop==================");
            // A stop marks every record stopped, so progressUpdater does not reschedule itself at
            // its next run.
            VideoPlayManager.resetStates();
        }

        @Override
        public void onClickResume(String url, Object... objects) {
            super.onClickResume(url, objects);
            Logger.logError("==========onClickResume==================");
            VideoPlayManager.setActiveIndex(ForumVideoItem.this.index);

        }

        @Override
        public void onClickStartThumb(String url, Object... objects) {
            super.onClickStartThumb(url, objects);
            Logger.logError("==========onClickStartThumb==================");
        }


        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            Logger.logError("==========onAutoComplete==================");
            getContainer(ForumVideoItem.this).setVisibility(View.VISIBLE);
        }

        @Override
        public void onStartPrepared(String url, Object... objects) {
            super.onStartPrepared(url, objects);
            Logger.logError("==========onStartPrepared==================");
            ForumVideoParameterEntity fvpEntity = AppHelper.parseVideoParameters(item.video);
            if (fvpEntity != null) {
                // Reports a view only for videos whose parameters parse; the reply arrives at
                // sharedHandler.
                CommonRequestHelper.commonVideoCnt(context, 2, "" + item.id,
                        item.video, getSharedHandler());
            }

            // Marks this item's record as the only one playing once the stream starts preparing.
            VideoPlayManager.setActiveIndex(getIndex(ForumVideoItem.this));
        }
    }

    public static Handler getSharedHandler() {
        return sharedHandler;
    }

    /**
     * Static accessors that VideoCallback uses to reach the outer item's index and container.
     */
    public static int getIndex(ForumVideoItem forumVideoItem) {
        return forumVideoItem.index;
    }

    public static RelativeLayout getContainer(ForumVideoItem forumVideoItem) {
        return forumVideoItem.container;
    }
}

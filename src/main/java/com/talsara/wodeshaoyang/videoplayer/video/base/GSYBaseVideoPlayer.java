/*
 * Drives one on-screen video player on top of the shared VideoPlayerManager. setUp stores the url
 * and title, and S/prepareVideo asks the manager to open the url with this view as listener. The
 * manager's callbacks (onPrepared, onInfo, onError, onAutoCompletion) move p through
 * setStateAndUi, which calls the subclass's abstract UI methods. Seeking, position reads and
 * reports to videoAllCallBack go through only when getListener() == this. Touches on the surface
 * and the seek bar become seeks or control toggles, and dismissControlTask hides the controls
 * again. Full-screen and small-window modes add a reflective copy to the activity's content view
 * and hand the listener and surface over, then back on leaving.
 */
package com.talsara.wodeshaoyang.videoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.videoplayer.render.view.GSYVideoGLView;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.player.VideoStateListener;
import app.playback.VideoPlayerManager;

/**
 * Base of the app's vendored GSY video players: the playback state, the shared media player
 * (app.playback.VideoPlayerManager), the surface, touch seeking and the full-screen and small
 * window copies. The subclass gives the layout (getLayoutId) and how each state shows.
 *
 * The build keeps the decompiled short names that the subclasses and callers use:
 * N mContext, p mCurrentState, A mIfCurrentIsFullscreen, D0 mLockCurScreen, E0 mNeedLockFull,
 * t0 mBrightness, u0 mChangePosition, w0 mChangeVolume, n0/o0 mDownX/mDownY;
 * U0 mTopContainer, V0 mBottomContainer, G0 mStartButton, M0 mLoadingProgressBar,
 * W0 mThumbImageViewLayout, X0 mBottomProgressBar, Q0 mLockScreen;
 * u0(View,int) setViewShowState, l(Surface) onSurfaceUpdated, E0(float,float)
 * touchSurfaceMoveFullLogic, n0() onClickUiToggle, l1() updateStartImage, U() updatePauseCover,
 * S() startPlayLogic, T0 startWindowFullscreen, s0 setUp, h1 isInPlayingState, J onVideoReset,
 * m onVideoResume, f1 isUrlCounted, y0 startDismissControlViewTimer, x touchDoubleUp;
 * X/Y/Z/a0/b0/c0/d0 changeUiTo Complete/Error/Normal/PauseShow/PlayingBufferingShow/PlayingShow/
 * PreparingShow, e1/d1/c1/b1/a1 the matching ...Clear ones, Z0 changeUiToClear, i0 hideAllWidget.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener, VideoPlayerManager.MediaListener {

    /**
     * Values taken by p; 4 is not used, and p is -1 before init's first setStateAndUi, which h1
     * counts as not playing.
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /**
     * Ids set on the full-screen and small-window copies, so that T0, showSmallVideo and
     * backFromWindowFull can find an earlier copy in the content view.
     */
    public static final int FULLSCREEN_ID = R.id.full_id;
    public static final int SMALL_ID = R.id.small_id;

    /** Seeking by touch starts after the finger moved this far (px). */
    public static final int THRESHOLD = 80;

    /** URLs whose play was counted in this run (f1). */
    private static final Set<String> COUNTED_URLS = new HashSet<>();

    /**
     * The Activity found by getActivityContext, or the given context when none is wrapped;
     * enterFullWindow and quitFullWindow do nothing unless it is an Activity.
     */
    public Context N;
    /**
     * Written only by setStateAndUi; it is -1 until init calls that.
     */
    public int p = -1;
    /**
     * True in a full-screen copy, set by T0 or the Boolean constructor; it selects the full-screen
     * callbacks, the isTouchWigetFull setting and the lock handling.
     */
    public boolean A;
    /**
     * Toggled by the lock button; while it is true in full screen, onTouch consumes every touch.
     */
    public boolean D0;
    public boolean E0;
    /**
     * t0, u0 and w0 record which gesture the current drag became: E0 sets at most one of them, and
     * they are cleared on ACTION_DOWN and again on UP or CANCEL.
     */
    public boolean t0;
    public boolean u0;
    public boolean w0;
    /**
     * The point where the current drag started, in the surface container's coordinates.
     */
    public float n0;
    public float o0;

    /**
     * Looked up by id in init; findViewById returns null for an id the layout lacks, so every use
     * checks for null, usually through u0(View,int).
     */
    public ViewGroup U0;
    public ViewGroup V0;
    public View G0;
    public View M0;
    public ViewGroup W0;
    public ProgressBar X0;
    public ImageView Q0;

    /**
     * Also filled by init, except thumbImageView, which only setThumbImageView sets.
     */
    public ViewGroup surfaceContainer;
    public TextView titleTextView;
    public ImageView backButton;
    public ImageView fullscreenButton;
    public SeekBar progressBar;
    public TextView currentTimeTextView;
    public TextView totalTimeTextView;
    public TextView rightPlayTextView;
    public View smallClose;
    public View thumbImageView;

    /**
     * originUrl is the url as given to setUp, and url is the one prepared; setUp sets both to the
     * same value, turning null into empty.
     */
    public String url = "";
    public String originUrl = "";
    public String title = "";
    public boolean cache;
    public File cachePath;
    public Map<String, String> mapHeadData;
    /**
     * Handed to the manager on every prepareVideo.
     */
    public String playTag = "";
    public int playPosition = -22;
    /**
     * A position in ms to jump to after preparing or on resume; 0 or less means none, and it
     * becomes 0 once used.
     */
    public long seekOnStart = -1;
    /**
     * Passed to manager.prepare, and to setSpeed at once when this player owns the manager.
     */
    public float speed = 1;
    public boolean soundTouch;
    public boolean looping;
    /**
     * When false, onPrepared stops at PAUSE instead of starting playback.
     */
    public boolean startAfterPrepared = true;
    /**
     * Read by audioFocusListener: a permanent focus loss releases the video instead of pausing it.
     */
    public boolean releaseWhenLossAudio = true;
    /**
     * Lets a tap on the cover start playback from NORMAL, AUTO_COMPLETE or ERROR.
     */
    public boolean thumbPlay;
    public boolean showPauseCover = true;
    /**
     * Off wifi, clickStartIcon asks through a dialog before preparing.
     */
    public boolean needShowWifiTip;
    /**
     * onTouch uses one of these two flags depending on A to decide whether drags may start
     * gestures.
     */
    public boolean isTouchWiget = true;
    public boolean isTouchWigetFull = true;
    /**
     * Read by both enterFullWindow and quitFullWindow, so changing it while in full screen changes
     * what gets restored.
     */
    public boolean hideKey = true;
    public boolean lockLand;
    public boolean rotateViewAuto = true;
    public boolean rotateWithSystem = true;
    public boolean showFullAnimation = true;
    public boolean autoFullWithSize;
    public boolean fullHideActionBar;
    public boolean fullHideStatusBar;
    /**
     * Divides the drag-seek distance; setSeekRatio keeps it above 0.
     */
    public float seekRatio = 1;
    /**
     * Delay in ms before y0 hides the controls; a new value applies from the next y0.
     */
    public int dismissControlTime = 2500;
    /**
     * Applied only when greater than 0, so -1 means the layout's own icon.
     */
    public int enlargeImageRes = -1;
    public int shrinkImageRes = -1;
    public GSYVideoGLView.ShaderInterface effectFilter;
    /**
     * Receives the click, prepare, error and full-screen events; most calls report only while this
     * player owns the manager.
     */
    public VideoStateListener videoAllCallBack;
    /**
     * When set, replaces the default back action of the full-screen copy.
     */
    public View.OnClickListener backFromFullScreenListener;
    /** Told of a tap on the small window copy of this player. */
    public View.OnClickListener smallVideoClickListener;

    /** The player this full-screen or small-window copy came from. */
    public GSYBaseVideoPlayer parentPlayer;
    /**
     * The live full-screen and small-window copies, or null; getCurrentPlayer prefers them over
     * this view.
     */
    public GSYBaseVideoPlayer fullPlayer;
    public GSYBaseVideoPlayer smallPlayer;

    /**
     * The surface is made from the texture view's SurfaceTexture when it becomes available and
     * cleared when it is destroyed.
     */
    public TextureView textureView;
    public Surface surface;
    /**
     * Target of the current drag seek, committed on ACTION_UP.
     */
    public long seekTimePosition;
    /**
     * True while the user drags the seek bar, so playback updates do not move its thumb or the
     * time text.
     */
    public boolean touchingProgressBar;
    /**
     * Set by onPrepared for the current prepare and cleared by prepareVideo.
     */
    public boolean hadPrepared;
    /**
     * Records a pause requested while preparing; onPrepared applies it after start.
     */
    public boolean pauseBeforePrepared;
    /** What entering the full screen changed on the page, put back when it is left. */
    public int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * Values saved by enterFullWindow on the original player and restored by quitFullWindow; the
     * two flags make sure only the bars that were hidden get shown again.
     */
    public int savedUiVisibility;
    public boolean hidActionBar;
    public boolean hidStatusBar;

    /** Losing the audio for good releases the video (releaseWhenLossAudio) or pauses it. */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(final int change) {
            // Handling is posted to this view's message queue; AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK
            // and the gains match neither branch and do nothing.
            post(new Runnable() {
                @Override
                public void run() {
                    if (change == AudioManager.AUDIOFOCUS_LOSS && releaseWhenLossAudio) {
                        release();
                    } else if (change == AudioManager.AUDIOFOCUS_LOSS || change == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                        onVideoPause();
                    }
                }
            });
        }
    };

    /**
     * Refreshes the bars and times while PLAYING or PAUSE, and re-posts itself only while PLAYING
     * or buffering.
     */
    public final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (p == CURRENT_STATE_PLAYING || p == CURRENT_STATE_PAUSE) {
                setTextAndProgress();
            }
            if (p == CURRENT_STATE_PLAYING || p == CURRENT_STATE_PLAYING_BUFFERING_START) {
                // Runs every 300 ms; the loop ends on its own once the state leaves these two, so
                // a PAUSE run updates once and stops.
                postDelayed(this, 300);
            }
        }
    };

    /**
     * Hides the controls after the delay, except in NORMAL, ERROR and AUTO_COMPLETE, where they
     * stay.
     */
    public final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (p != CURRENT_STATE_NORMAL && p != CURRENT_STATE_ERROR && p != CURRENT_STATE_AUTO_COMPLETE) {
                i0();
                // In full screen with the lock option, the lock button hides too; onTouch shows it
                // again on the next lift of the finger.
                if (Q0 != null && A && E0) {
                    Q0.setVisibility(GONE);
                }
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A null fullFlag counts as false; A is set before init so the first UI method already sees
     * full screen.
     */
    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        A = fullFlag != null && fullFlag;
        init(context);
    }

    /** The layout of this player. */
    public abstract int getLayoutId();

    /**
     * Runs from the base constructor, before any subclass field initialisers, so getLayoutId and
     * the UI methods that init reaches must not rely on subclass fields.
     */
    public void init(Context context) {
        N = getActivityContext(context);
        // Inflates into this FrameLayout with the given context, while N may be a different,
        // unwrapped context.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        surfaceContainer = findViewById(R.id.surface_container);
        U0 = findViewById(R.id.layout_top);
        V0 = findViewById(R.id.layout_bottom);
        G0 = findViewById(R.id.start);
        M0 = findViewById(R.id.loading);
        W0 = findViewById(R.id.thumb);
        X0 = findViewById(R.id.bottom_progressbar);
        Q0 = findViewById(R.id.lock_screen);
        titleTextView = findViewById(R.id.title);
        backButton = findViewById(R.id.back);
        fullscreenButton = findViewById(R.id.fullscreen);
        progressBar = findViewById(R.id.progress);
        currentTimeTextView = findViewById(R.id.current);
        totalTimeTextView = findViewById(R.id.total);
        rightPlayTextView = findViewById(R.id.right_play_tv);
        smallClose = findViewById(R.id.small_close);

        if (G0 != null) {
            G0.setOnClickListener(this);
        }
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(this);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
        }
        if (V0 != null) {
            V0.setOnClickListener(this);
        }
        if (surfaceContainer != null) {
            surfaceContainer.setOnClickListener(this);
            surfaceContainer.setOnTouchListener(this);
        }
        if (W0 != null) {
            W0.setOnClickListener(this);
        }
        if (Q0 != null) {
            Q0.setVisibility(GONE);
            Q0.setOnClickListener(this);
        }
        if (smallClose != null) {
            smallClose.setOnClickListener(this);
        }
        // In the layout editor no state is set, so no UI method or manager code runs.
        if (isInEditMode()) {
            return;
        }
        // Starting in NORMAL also zeroes the bars and time texts and shows the normal UI.
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it meets an Activity; for
     * example, a themed wrapper around an activity yields the activity. Without one, it returns
     * the given context unchanged.
     */
    public static Context getActivityContext(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return context;
    }

    // ---------------------------------------------------------------- setup

    /** setUp. */
    public boolean s0(String url, boolean cacheWithPlay, String title) {
        // Delegates with no cache path and no headers.
        return setUp(url, cacheWithPlay, null, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return s0(url, cacheWithPlay, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        return setUp(url, cacheWithPlay, cachePath, null, title);
    }

    /**
     * Sets the video; false when the same url is already playing in this player (nothing changes).
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                         String title) {
        // Refuses only when this player is mid-play (preparing, playing, buffering or paused),
        // owns the manager and has the same url. For example, a second setUp with the playing url
        // returns false and playback continues.
        if (isInPlayingState() && TextUtils.equals(this.originUrl, url)
                && VideoPlayerManager.instance().getListener() == this) {
            return false;
        }
        this.cache = cacheWithPlay;
        this.cachePath = cachePath;
        this.mapHeadData = mapHeadData;
        // A null url becomes empty, and prepareVideo turns an empty url into the error state.
        this.originUrl = url == null ? "" : url;
        this.url = this.originUrl;
        this.title = title == null ? "" : title;
        if (titleTextView != null) {
            titleTextView.setText(this.title);
        }
        // Going to NORMAL stops the progress loop and hide timer and zeroes the bars.
        seekTimePosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Like setUp, for a player in a list whose surface is made when it plays. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData,
                             String title) {
        // Behaves the same as setUp here.
        return setUp(url, cacheWithPlay, cachePath, mapHeadData, title);
    }

    // ---------------------------------------------------------------- playing

    /** startPlayLogic: plays from the start (or from setSeekOnStart). */
    public void S() {
        // Always prepares again from the start or from seekOnStart; resuming a pause in place goes
        // through onVideoResume.
        prepareVideo();
    }

    public void startPlayLogic() {
        S();
    }

    public void startPlay() {
        S();
    }

    /** Asks the shared media player to open this player's url. */
    public void prepareVideo() {
        // An empty url goes straight to ERROR and reports onPlayError without calling the manager.
        if (TextUtils.isEmpty(url)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (videoAllCallBack != null) {
                videoAllCallBack.onPlayError(url, title, this);
            }
            return;
        }
        // Cleared before each prepare so that flags from a previous video do not carry into this
        // one.
        hadPrepared = false;
        pauseBeforePrepared = false;
        // The texture view exists before the manager is asked, so its surface can be set here or
        // later in onSurfaceTextureAvailable.
        addTextureView();
        VideoPlayerManager manager = VideoPlayerManager.instance();
        manager.setPlayTag(playTag);
        manager.setPlayPosition(playPosition);
        se.b_2.O().setPlayTag(playTag);
        se.b_2.O().setPlayPosition(playPosition);
        // PREPAREING shows the loading UI and starts the hide timer before the open request.
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (videoAllCallBack != null) {
            videoAllCallBack.onStartPrepared(originUrl, title, this);
        }
        // This view goes to prepare as the listener, and the media callbacks below come from the
        // manager.
        manager.prepare(getContext(), this, url, mapHeadData, looping, speed);
        // A texture view kept from before will not report availability again, so its existing
        // surface must be given now.
        if (surface != null) {
            manager.setDisplay(surface);
        }
        // Requests transient focus on the music stream; audioFocusListener then reacts to losses.
        AudioManager audio = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /** onVideoPause. */
    public void onVideoPause() {
        // The manager cannot be paused while preparing, so the request is stored for onPrepared.
        if (p == CURRENT_STATE_PREPAREING) {
            pauseBeforePrepared = true;
        }
        // Moves to PAUSE only when the manager reports that it is playing.
        if (VideoPlayerManager.instance().isPlaying()) {
            VideoPlayerManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    /** onVideoResume: plays on from where it paused. */
    public void m() {
        // Passing true lets a pending seekOnStart be applied on resume.
        onVideoResume(true);
    }

    public void onVideoResume() {
        m();
    }

    @Override
    public void onVideoResume(boolean seek) {
        // A resume cancels any pause requested during preparing.
        pauseBeforePrepared = false;
        // Resumes in place only if paused, still the listener and prepared; for example, paused at
        // 30 s with no seekOnStart, it starts again at 30 s.
        if (p == CURRENT_STATE_PAUSE && VideoPlayerManager.instance().getListener() == this
                && VideoPlayerManager.instance().isPrepared()) {
            if (seek && seekOnStart > 0) {
                VideoPlayerManager.instance().seekTo(seekOnStart);
                seekOnStart = 0;
            }
            VideoPlayerManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (p == CURRENT_STATE_PAUSE || p == CURRENT_STATE_NORMAL) {
            // A paused player that lost the manager, or an idle one, starts over through S.
            S();
        }
    }

    /** onVideoReset: back to the start state, the shared player is left alone. */
    public void J() {
        // Only the state and UI go back; the manager is not stopped.
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onVideoReset() {
        J();
    }

    /** Stops this player's video and frees the shared media player. */
    public void release() {
        // Only the listener frees the manager, so a player that lost it leaves another player's
        // video running; focus is given up and the UI reset either way.
        if (VideoPlayerManager.instance().getListener() == this) {
            VideoPlayerManager.releaseAll();
        }
        AudioManager audio = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.abandonAudioFocus(audioFocusListener);
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The player back at its start state, with nothing playing. */
    public void reset() {
        release();
        // Set after release, so the next prepare starts at 0.
        seekOnStart = -1;
    }

    /** isInPlayingState. */
    public boolean h1() {
        // True for PREPAREING, PLAYING, buffering and PAUSE; false for -1, NORMAL, AUTO_COMPLETE
        // and ERROR.
        return p >= 0 && p != CURRENT_STATE_NORMAL && p != CURRENT_STATE_AUTO_COMPLETE && p != CURRENT_STATE_ERROR;
    }

    public boolean isInPlayingState() {
        return h1();
    }

    /**
     * isUrlCounted: whether a play of url was counted already in this run; the first ask counts it,
     * so the caller sends its count request once per url.
     */
    public boolean f1(String url) {
        // A null or empty url counts as already counted, so no count is ever sent for it.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        // Set.add returns false for a url already present, so f1("a") gives false the first time
        // and true after that. The lock guards the static set shared by all players.
        synchronized (COUNTED_URLS) {
            return !COUNTED_URLS.add(url);
        }
    }

    /**
     * isUrlCounted and every alias below return f1's result and also record the url on their first
     * call.
     */
    public boolean isUrlCounted(String url) {
        return f1(url);
    }

    public boolean isSameUrl(String url) {
        return f1(url);
    }

    public boolean getVideoData(String url) {
        return f1(url);
    }

    public boolean resolveUrl(String url) {
        return f1(url);
    }

    public boolean isCached(String url) {
        return f1(url);
    }

    public boolean isPlayingUrl(String url) {
        return f1(url);
    }

    public boolean isCurrentUrl(String url) {
        return f1(url);
    }

    public boolean isCurrentVideo(String url) {
        return f1(url);
    }

    public boolean hasPlayed(String url) {
        return f1(url);
    }

    public boolean hasPlayedUrl(String url) {
        return f1(url);
    }

    public boolean isPlayed(String url) {
        return f1(url);
    }

    /**
     * Does nothing unless this player owns the manager.
     */
    public void seekTo(long position) {
        if (VideoPlayerManager.instance().getListener() == this) {
            VideoPlayerManager.instance().seekTo(position);
        }
    }

    public int getCurrentState() {
        return p;
    }

    /**
     * Returns 0 when another player owns the manager, so an inactive copy's bars stay at the
     * start.
     */
    public long getCurrentPositionWhenPlaying() {
        if (VideoPlayerManager.instance().getListener() == this) {
            return VideoPlayerManager.instance().getCurrentPosition();
        }
        return 0;
    }

    /**
     * Like the position, this is 0 when not the listener, which makes setTextAndProgress show
     * progress 0.
     */
    public long getDuration() {
        if (VideoPlayerManager.instance().getListener() == this) {
            return VideoPlayerManager.instance().getDuration();
        }
        return 0;
    }

    // ---------------------------------------------------------------- state and ui

    public void setStateAndUi(int state) {
        // p is written before the UI method runs, so the subclass's UI methods and l1 read the new
        // state.
        p = state;
        switch (state) {
            // NORMAL stops the progress loop and the hide timer so that the idle controls stay on
            // screen.
            case CURRENT_STATE_NORMAL:
                removeCallbacks(progressTask);
                x0();
                resetProgressAndTime();
                Z();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                d0();
                y0();
                break;
            // Removing before posting keeps a single progress loop when PLAYING is entered again,
            // for example after buffering ends.
            case CURRENT_STATE_PLAYING:
                removeCallbacks(progressTask);
                post(progressTask);
                c0();
                y0();
                break;
            // Buffering leaves the progress loop running (progressTask re-posts in this state) and
            // the timer alone.
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                b0();
                break;
            // One last refresh freezes the bars at the pause point, and the cancelled timer keeps
            // the controls visible.
            case CURRENT_STATE_PAUSE:
                removeCallbacks(progressTask);
                setTextAndProgress();
                a0();
                x0();
                break;
            // Fills the bars to 100 and copies the total time into the current time, for example
            // 03:20 / 03:20, without asking the manager.
            case CURRENT_STATE_AUTO_COMPLETE:
                removeCallbacks(progressTask);
                x0();
                if (progressBar != null) {
                    progressBar.setProgress(100);
                }
                if (currentTimeTextView != null && totalTimeTextView != null) {
                    currentTimeTextView.setText(totalTimeTextView.getText());
                }
                if (X0 != null) {
                    X0.setProgress(100);
                }
                X();
                break;
            case CURRENT_STATE_ERROR:
                removeCallbacks(progressTask);
                x0();
                Y();
                break;
            default:
                break;
        }
    }

    /** setViewShowState. */
    public void u0(View view, int visibility) {
        // Null views are skipped, so layouts without a part still work.
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void setViewShowState(View view, int visibility) {
        u0(view, visibility);
    }

    /** startDismissControlViewTimer. */
    public void y0() {
        // Each call restarts the full delay; for example, a tap 2 s into a 2500 ms wait hides the
        // controls 2.5 s after the tap.
        removeCallbacks(dismissControlTask);
        postDelayed(dismissControlTask, dismissControlTime);
    }

    /** cancelDismissControlViewTimer. */
    public void x0() {
        removeCallbacks(dismissControlTask);
    }

    /** updateStartImage: the start button's image for the state. */
    public void l1() {
    }

    /** updatePauseCover: shows the cover over a paused video when asked to. */
    public void U() {
        // Shows the cover only when paused, with showPauseCover on, a cover view set and
        // hadPrepared false.
        if (W0 != null && showPauseCover && p == CURRENT_STATE_PAUSE && thumbImageView != null && !hadPrepared) {
            W0.setVisibility(VISIBLE);
        }
    }

    /** onClickUiToggle: shows or hides the controls. */
    public void n0() {
        // The visibility of the bottom bar decides the toggle: if it is visible the state's clear
        // method runs, otherwise its show method. For example, a tap while PLAYING with the bar
        // shown calls d1. NORMAL and ERROR do nothing.
        if (p == CURRENT_STATE_PREPAREING) {
            if (V0 != null && V0.getVisibility() == VISIBLE) {
                e1();
            } else {
                d0();
            }
        } else if (p == CURRENT_STATE_PLAYING) {
            if (V0 != null && V0.getVisibility() == VISIBLE) {
                d1();
            } else {
                c0();
            }
        } else if (p == CURRENT_STATE_PAUSE) {
            if (V0 != null && V0.getVisibility() == VISIBLE) {
                b1();
            } else {
                a0();
            }
        } else if (p == CURRENT_STATE_AUTO_COMPLETE) {
            if (V0 != null && V0.getVisibility() == VISIBLE) {
                a1();
            } else {
                X();
            }
        } else if (p == CURRENT_STATE_PLAYING_BUFFERING_START) {
            if (V0 != null && V0.getVisibility() == VISIBLE) {
                c1();
            } else {
                b0();
            }
        }
    }

    /** changeUiToCompleteShow. */
    public abstract void X();

    /** changeUiToError. */
    public abstract void Y();

    /** changeUiToNormal. */
    public abstract void Z();

    /** changeUiToPauseShow. */
    public abstract void a0();

    /** changeUiToPlayingBufferingShow. */
    public abstract void b0();

    /** changeUiToPlayingShow. */
    public abstract void c0();

    /** changeUiToPreparingShow. */
    public abstract void d0();

    /** changeUiToPrepareingClear. */
    public abstract void e1();

    /** changeUiToPlayingClear. */
    public abstract void d1();

    /** changeUiToPlayingBufferingClear. */
    public abstract void c1();

    /** changeUiToPauseClear. */
    public abstract void b1();

    /** changeUiToCompleteClear. */
    public abstract void a1();

    /** changeUiToClear. */
    public abstract void Z0();

    /** hideAllWidget. */
    public abstract void i0();

    /**
     * Zeroes both bars, including the buffered part, and sets both times to "00:00".
     */
    public void resetProgressAndTime() {
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0);
        }
        if (X0 != null) {
            X0.setProgress(0);
            X0.setSecondaryProgress(0);
        }
        if (currentTimeTextView != null) {
            currentTimeTextView.setText(stringForTime(0));
        }
        if (totalTimeTextView != null) {
            totalTimeTextView.setText(stringForTime(0));
        }
    }

    public void setTextAndProgress() {
        // The progress is the percentage of the duration: 45000 of 180000 ms gives 25. A duration
        // of 0, whether unknown or because another player owns the manager, gives 0.
        long position = getCurrentPositionWhenPlaying();
        long duration = getDuration();
        int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
        // During a seek-bar drag, its thumb and time belong to the drag; the thin bar still
        // follows playback.
        if (!touchingProgressBar && progressBar != null) {
            progressBar.setProgress(progress);
            progressBar.setSecondaryProgress(VideoPlayerManager.instance().getBufferedPercentage());
        }
        if (X0 != null) {
            X0.setProgress(progress);
            X0.setSecondaryProgress(VideoPlayerManager.instance().getBufferedPercentage());
        }
        if (currentTimeTextView != null && !touchingProgressBar) {
            currentTimeTextView.setText(stringForTime(position));
        }
        // The total is written only once it is known, so a 0 leaves the last text in place.
        if (totalTimeTextView != null && duration > 0) {
            totalTimeTextView.setText(stringForTime(duration));
        }
    }

    /** mm:ss, or h:mm:ss from an hour on. */
    public static String stringForTime(long timeMs) {
        // 0 or less, or 24 h and more, shows "00:00". For example, 65000 ms gives "01:05" and
        // 3725000 ms gives 3725 s, which shows as "1:02:05"; Locale.US keeps ASCII digits.
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(java.util.Locale.US, "%02d:%02d", minutes, seconds);
    }

    // ---------------------------------------------------------------- surface

    public void addTextureView() {
        // A texture view already in this container is kept, so preparing again reuses its surface.
        if (surfaceContainer == null) {
            return;
        }
        if (textureView != null && textureView.getParent() == surfaceContainer) {
            return;
        }
        // The container is emptied first, so the new texture view is its only child.
        surfaceContainer.removeAllViews();
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        surfaceContainer.addView(textureView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Each new texture gets a new Surface; it goes to the manager only when this player owns
        // it, otherwise prepareVideo or handOver sets it later.
        surface = new Surface(texture);
        if (VideoPlayerManager.instance().getListener() == this) {
            VideoPlayerManager.instance().setDisplay(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // The field is cleared first; the owner hands the old surface to the manager to release,
        // and a non-owner releases it directly.
        Surface old = surface;
        surface = null;
        if (VideoPlayerManager.instance().getListener() == this) {
            VideoPlayerManager.instance().releaseSurface(old);
        } else if (old != null) {
            old.release();
        }
        // Returning true lets the TextureView release its SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // Called for each drawn frame with the current surface.
        l(surface);
    }

    /** onSurfaceUpdated: a frame was drawn; the thumb may go. */
    public void l(Surface surface) {
    }

    // ---------------------------------------------------------------- media player events

    @Override
    public void onPrepared() {
        // Ignored unless preparing, for example a late callback that arrives after a reset to
        // NORMAL.
        if (p != CURRENT_STATE_PREPAREING) {
            return;
        }
        hadPrepared = true;
        if (videoAllCallBack != null && isCurrentMediaListener()) {
            videoAllCallBack.onPrepared(originUrl, title, this);
        }
        // The video waits in PAUSE, and clickStartIcon or onVideoResume starts it later.
        if (!startAfterPrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            return;
        }
        VideoPlayerManager manager = VideoPlayerManager.instance();
        // Re-applies the manager's own mute flag before start.
        manager.setNeedMute(manager.isNeedMute());
        // seekOnStart is used once and then becomes 0.
        if (seekOnStart > 0) {
            manager.seekTo(seekOnStart);
            seekOnStart = 0;
        }
        manager.start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        // A pause requested during preparing is applied right after start, so the state ends in
        // PAUSE.
        if (pauseBeforePrepared) {
            onVideoPause();
            pauseBeforePrepared = false;
        }
    }

    @Override
    public void onAutoCompletion() {
        // AUTO_COMPLETE keeps the texture view, unlike onCompletion, and gives up audio focus.
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        AudioManager audio = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            audio.abandonAudioFocus(audioFocusListener);
        }
        seekTimePosition = 0;
        if (videoAllCallBack != null && isCurrentMediaListener()) {
            videoAllCallBack.onAutoComplete(originUrl, title, this);
        }
    }

    @Override
    public void onCompletion() {
        // The texture view is removed, so the next prepare creates a new one with a new surface.
        setStateAndUi(CURRENT_STATE_NORMAL);
        seekTimePosition = 0;
        if (surfaceContainer != null && textureView != null) {
            surfaceContainer.removeView(textureView);
            textureView = null;
        }
    }

    @Override
    public void onBufferingUpdate(int percent) {
        // Ignored before playback, at 0 % and during a seek-bar drag.
        if (p != CURRENT_STATE_NORMAL && p != CURRENT_STATE_PREPAREING && percent != 0 && !touchingProgressBar) {
            if (progressBar != null) {
                progressBar.setSecondaryProgress(percent);
            }
            if (X0 != null) {
                X0.setSecondaryProgress(percent);
            }
        }
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        // The error codes are not used; the UI shows the error state, and a tap on start prepares
        // again.
        setStateAndUi(CURRENT_STATE_ERROR);
        if (videoAllCallBack != null && isCurrentMediaListener()) {
            videoAllCallBack.onPlayError(originUrl, title, this);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        // Buffering start moves only PLAYING into buffering, and buffering end only moves back, so
        // these infos do nothing in other states.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (p == CURRENT_STATE_PLAYING) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (p == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
        }
    }

    @Override
    public void onVideoSizeChanged() {
        // A relayout lets the texture view take the new size into account.
        if (textureView != null) {
            textureView.requestLayout();
        }
    }

    public boolean isCurrentMediaListener() {
        return VideoPlayerManager.instance().getListener() == this;
    }

    // ---------------------------------------------------------------- clicks and touches

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.start) {
            clickStartIcon();
        } else if (id == R.id.fullscreen) {
            // In a full-screen copy the button leaves full screen; otherwise it opens one with the
            // configured bar hiding.
            if (A) {
                clearFullscreenLayout();
            } else {
                T0(getContext(), fullHideActionBar, fullHideStatusBar);
            }
        } else if (id == R.id.surface_container) {
            // A tap on the blank surface only reports and restarts the timer; the control toggle
            // itself comes from onTouch's ACTION_UP.
            if (videoAllCallBack != null && isCurrentMediaListener()) {
                if (A) {
                    videoAllCallBack.onClickBlankFullscreen(originUrl, title, this);
                } else {
                    videoAllCallBack.onClickBlank(originUrl, title, this);
                }
            }
            y0();
        } else if (id == R.id.thumb) {
            // With thumbPlay, a tap on the cover in an idle or finished state prepares directly;
            // otherwise it toggles the controls.
            if (thumbPlay && (p == CURRENT_STATE_NORMAL || p == CURRENT_STATE_AUTO_COMPLETE || p == CURRENT_STATE_ERROR)) {
                if (videoAllCallBack != null) {
                    videoAllCallBack.onClickStartThumb(originUrl, title, this);
                }
                prepareVideo();
            } else {
                n0();
            }
        } else if (id == R.id.lock_screen) {
            // Works only in full screen with E0. Locking hides everything except the lock button;
            // unlocking runs n0, which shows the controls again because the bar is hidden.
            if (A && E0) {
                D0 = !D0;
                if (Q0 != null) {
                    Q0.setImageResource(D0 ? R.mipmap.video_lock : R.mipmap.video_unlock);
                }
                if (D0) {
                    i0();
                    u0(Q0, VISIBLE);
                } else {
                    n0();
                }
            }
        } else if (id == R.id.small_close) {
            // The video is handed back to the owner first, and then the shared player is released.
            hideSmallVideo();
            VideoPlayerManager.releaseAll();
        }
    }

    /** The start button: play, pause or resume, as the state asks. */
    public void clickStartIcon() {
        // Without a url the button does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (p == CURRENT_STATE_NORMAL || p == CURRENT_STATE_ERROR) {
            if (videoAllCallBack != null) {
                if (p == CURRENT_STATE_NORMAL) {
                    videoAllCallBack.onClickStartIcon(originUrl, title, this);
                } else {
                    videoAllCallBack.onClickStartError(originUrl, title, this);
                }
            }
            // Off wifi with the tip enabled, the dialog decides whether to prepare.
            if (needShowWifiTip && !isWifiConnected()) {
                showWifiDialog();
            } else {
                prepareVideo();
            }
        } else if (p == CURRENT_STATE_PLAYING) {
            // Pauses first and reports afterwards.
            onVideoPause();
            if (videoAllCallBack != null && isCurrentMediaListener()) {
                if (A) {
                    videoAllCallBack.onClickStopFullscreen(originUrl, title, this);
                } else {
                    videoAllCallBack.onClickStop(originUrl, title, this);
                }
            }
        } else if (p == CURRENT_STATE_PAUSE) {
            if (videoAllCallBack != null && isCurrentMediaListener()) {
                if (A) {
                    videoAllCallBack.onClickResumeFullscreen(originUrl, title, this);
                } else {
                    videoAllCallBack.onClickResume(originUrl, title, this);
                }
            }
            // If the video is not yet prepared and was set not to start, the flag is turned on so
            // a prepare that onVideoResume may run plays through.
            if (!hadPrepared && !startAfterPrepared) {
                startAfterPrepared = true;
            }
            // Passing false keeps any seekOnStart for a later resume.
            onVideoResume(false);
        } else if (p == CURRENT_STATE_AUTO_COMPLETE) {
            // A finished video plays again from the start or from seekOnStart.
            prepareVideo();
        }
    }

    public boolean isWifiConnected() {
        // No connectivity service, or no active network, counts as not wifi.
        ConnectivityManager cm = (ConnectivityManager) getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** needShowWifiTip: off wifi the video plays only after the user agrees. */
    public void showWifiDialog() {
        // Shown on N; "取消" closes the dialog without preparing.
        new AlertDialog.Builder(N)
                .setMessage("当前非wifi网络，是否继续播放？")
                .setPositiveButton("继续播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        prepareVideo();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Locked in full screen, every touch is consumed; lifting the finger shows the lock button
        // and restarts the timer.
        if (D0 && A) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                y0();
                u0(Q0, VISIBLE);
            }
            return true;
        }
        // Chooses the touch setting for the current mode.
        boolean canTouch = A ? isTouchWigetFull : isTouchWiget;
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // Records the start point, clears the gesture flags and stops the controls hiding
            // during the touch.
            case MotionEvent.ACTION_DOWN:
                n0 = x;
                o0 = y;
                u0 = false;
                t0 = false;
                w0 = false;
                x0();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - n0;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(y - o0);
                // The gesture is chosen once per drag, the first time either axis passes 80 px;
                // for example, 100 px right and 30 px down chooses seeking.
                if (canTouch && !u0 && !t0 && !w0 && (absDeltaX > THRESHOLD || absDeltaY > THRESHOLD)) {
                    E0(absDeltaX, absDeltaY);
                }
                // Target = current position + dx × duration / width / seekRatio, clamped to
                // 0..duration. With a 1000 px width, 600000 ms duration, 200 px dx and ratio 1,
                // the target is +120000 ms. Max(1, width) avoids dividing by zero.
                if (u0) {
                    long duration = getDuration();
                    long position = getCurrentPositionWhenPlaying()
                            + (long) (deltaX * duration / Math.max(1, getWidth()) / seekRatio);
                    seekTimePosition = Math.max(0, Math.min(duration, position));
                    if (currentTimeTextView != null) {
                        currentTimeTextView.setText(stringForTime(seekTimePosition));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only UP commits the seek; CANCEL drops it.
                if (u0 && event.getAction() == MotionEvent.ACTION_UP) {
                    seekTo(seekTimePosition);
                    if (videoAllCallBack != null && isCurrentMediaListener()) {
                        videoAllCallBack.onTouchScreenSeekPosition(originUrl, title, this);
                    }
                } else if (!u0 && !t0 && !w0 && event.getAction() == MotionEvent.ACTION_UP) {
                    // A plain tap with no gesture toggles the controls.
                    n0();
                }
                // Returning true after a gesture consumes the event, so the container's click, the
                // blank-tap report, fires only for taps.
                boolean moved = u0 || t0 || w0;
                u0 = false;
                t0 = false;
                w0 = false;
                // Every touch ends by restarting the hide timer.
                y0();
                return moved;
            default:
                break;
        }
        return false;
    }

    /**
     * touchSurfaceMoveFullLogic: a sideways move seeks; an up-down one on the left half changes
     * the brightness, on the right half the volume.
     */
    public void E0(float absDeltaX, float absDeltaY) {
        // Seeks when the horizontal move passed the threshold and beats the vertical one.
        // Otherwise the start x picks the half: for example, starting at x 300 of 1080 px gives
        // t0.
        if (absDeltaX >= THRESHOLD && absDeltaX > absDeltaY) {
            u0 = true;
        } else if (n0 < getWidth() * 0.5f) {
            t0 = true;
        } else {
            w0 = true;
        }
    }

    /** touchDoubleUp: a double tap pauses or resumes. */
    public void x() {
        // Goes through clickStartIcon, so the same rules and callbacks apply as for the button.
        clickStartIcon();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user moves update the time; for example, progress 50 of 240000 ms shows "02:00".
        if (fromUser && currentTimeTextView != null) {
            currentTimeTextView.setText(stringForTime(progress * getDuration() / 100));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks the drag so that progress updates leave the bar alone, and keeps the controls up.
        touchingProgressBar = true;
        x0();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchingProgressBar = false;
        if (videoAllCallBack != null && isCurrentMediaListener()) {
            if (A) {
                videoAllCallBack.onClickSeekbarFullscreen(originUrl, title, this);
            } else {
                videoAllCallBack.onClickSeekbar(originUrl, title, this);
            }
        }
        // Seeks only in a playing state; for example, progress 25 of 200000 ms seeks to 50000.
        if (h1()) {
            seekTo((long) seekBar.getProgress() * getDuration() / 100);
        }
        y0();
    }

    // ---------------------------------------------------------------- full screen and small window

    public ViewGroup getRootViewGroup() {
        // Returns the activity's content view, or null when no activity is found.
        Context context = getActivityContext(getContext());
        if (context instanceof Activity) {
            return ((Activity) context).findViewById(android.R.id.content);
        }
        return null;
    }

    /** A new player of this class, with this one's settings, for the full screen or small window. */
    public GSYBaseVideoPlayer copyPlayer(Context context) {
        // The subclass needs a public constructor taking only a Context, otherwise this throws
        // IllegalStateException. The copy's init runs before cloneParams, so its first UI is built
        // with default settings.
        try {
            Constructor<? extends GSYBaseVideoPlayer> c = getClass().getConstructor(Context.class);
            GSYBaseVideoPlayer copy = c.newInstance(context);
            cloneParams(this, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy the player " + getClass().getName(), e);
        }
    }

    /**
     * Copies settings and hadPrepared, but not p, the surface or the cover; handOver supplies the
     * state. Maps and listeners are shared by reference.
     */
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.url = from.url;
        to.originUrl = from.originUrl;
        to.title = from.title;
        to.cache = from.cache;
        to.cachePath = from.cachePath;
        to.mapHeadData = from.mapHeadData;
        to.playTag = from.playTag;
        to.playPosition = from.playPosition;
        to.looping = from.looping;
        to.speed = from.speed;
        to.soundTouch = from.soundTouch;
        to.releaseWhenLossAudio = from.releaseWhenLossAudio;
        to.needShowWifiTip = from.needShowWifiTip;
        to.videoAllCallBack = from.videoAllCallBack;
        to.isTouchWiget = from.isTouchWiget;
        to.isTouchWigetFull = from.isTouchWigetFull;
        to.E0 = from.E0;
        to.dismissControlTime = from.dismissControlTime;
        to.seekRatio = from.seekRatio;
        to.showPauseCover = from.showPauseCover;
        to.hadPrepared = from.hadPrepared;
        to.enlargeImageRes = from.enlargeImageRes;
        to.shrinkImageRes = from.shrinkImageRes;
        to.backFromFullScreenListener = from.backFromFullScreenListener;
        if (to.titleTextView != null) {
            to.titleTextView.setText(from.title);
        }
    }

    /** Hands the video (listener and surface) from one player to another. */
    public void handOver(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        VideoPlayerManager manager = VideoPlayerManager.instance();
        // The listener moves only if from owns the manager, and from is kept as the last listener.
        boolean playsHere = manager.getListener() == from;
        if (playsHere) {
            manager.setLastListener(from);
            manager.setListener(to);
        }
        // The surface is set now only if to already has one; otherwise onSurfaceTextureAvailable
        // sets it, because to is the listener by then.
        to.addTextureView();
        if (playsHere && to.surface != null) {
            manager.setDisplay(to.surface);
        }
        // to takes from's state, running its UI method and timers, and its bars are refreshed for
        // PLAYING or PAUSE.
        to.setStateAndUi(from.p);
        if (to.p == CURRENT_STATE_PLAYING || to.p == CURRENT_STATE_PAUSE) {
            to.setTextAndProgress();
        }
    }

    /** startWindowFullscreen: shows the video in a copy of this player over the whole window. */
    public GSYBaseVideoPlayer T0(Context context, boolean actionBar, boolean statusBar) {
        // Without a content view nothing happens and null is returned.
        ViewGroup root = getRootViewGroup();
        if (root == null) {
            return null;
        }
        // An earlier full-screen view is removed, so at most one exists.
        View old = root.findViewById(FULLSCREEN_ID);
        if (old != null) {
            root.removeView(old);
        }
        // The copy is flagged full screen and linked to this view before it is added on top of the
        // page.
        GSYBaseVideoPlayer full = copyPlayer(N);
        full.setId(FULLSCREEN_ID);
        full.A = true;
        full.parentPlayer = this;
        fullPlayer = full;
        root.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The video moves to the copy before the window changes, and enterFullWindow runs on this
        // original so its saved fields hold the page's values.
        handOver(this, full);
        enterFullWindow(actionBar, statusBar);
        // Fades the copy in over 300 ms.
        if (showFullAnimation) {
            full.setAlpha(0f);
            full.animate().alpha(1f).setDuration(300);
        }
        if (full.backButton != null) {
            full.backButton.setVisibility(VISIBLE);
            // The back button uses the custom listener when one is set, otherwise it leaves full
            // screen.
            full.backButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (backFromFullScreenListener != null) {
                        backFromFullScreenListener.onClick(v);
                    } else {
                        full.clearFullscreenLayout();
                    }
                }
            });
        }
        // Sets the shrink icon only when one was configured.
        if (full.fullscreenButton != null && shrinkImageRes > 0) {
            full.fullscreenButton.setImageResource(shrinkImageRes);
        }
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterFullscreen(originUrl, title, full);
        }
        return full;
    }

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return T0(context, actionBar, statusBar);
    }

    public GSYBaseVideoPlayer enterFullscreen(Context context, boolean actionBar, boolean statusBar) {
        return T0(context, actionBar, statusBar);
    }

    /** Leaves the full screen: the video goes back to the player it came from. */
    public void clearFullscreenLayout() {
        // Works only on a full-screen copy with a parent; on the original player it does nothing.
        if (!A || parentPlayer == null) {
            return;
        }
        GSYBaseVideoPlayer parent = parentPlayer;
        ViewGroup root = (ViewGroup) getParent();
        // The video is handed back before the copy is removed, so the parent's texture view and
        // state are in place first.
        handOver(this, parent);
        // Clears the manager's last-listener reference when it still points to this departing
        // copy.
        if (VideoPlayerManager.instance().lastListener() == this) {
            VideoPlayerManager.instance().setLastListener(null);
        }
        if (root != null) {
            root.removeView(this);
        }
        // Restores the window on the parent, which saved the values on entry.
        parent.quitFullWindow();
        // Clearing this link makes getCurrentPlayer return the original again.
        parent.fullPlayer = null;
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(originUrl, title, parent);
        }
    }

    /**
     * For the full screen: hides the action bar and the status bar as asked, the navigation keys
     * (hideKey), and turns the page to landscape: held there (lockLand), or by the sensor
     * (rotateViewAuto, unless rotateWithSystem and the system's auto-rotate is off); a portrait
     * video stays upright with autoFullWithSize.
     */
    public void enterFullWindow(boolean actionBar, boolean statusBar) {
        // Without an Activity nothing changes, and quitFullWindow likewise does nothing.
        if (!(N instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) N;
        // Remembers which bars were hidden so quitFullWindow shows only those again.
        hidActionBar = actionBar;
        hidStatusBar = statusBar;
        if (actionBar) {
            showActionBar(activity, false);
        }
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View decor = activity.getWindow().getDecorView();
        // The current flags are saved whether or not hideKey adds to them.
        savedUiVisibility = decor.getSystemUiVisibility();
        if (hideKey) {
            decor.setSystemUiVisibility(savedUiVisibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Saved before the portrait check, so quitFullWindow restores it even when the orientation
        // was not changed.
        savedOrientation = activity.getRequestedOrientation();
        VideoPlayerManager manager = VideoPlayerManager.instance();
        // With autoFullWithSize, a portrait video (height > width, for example 720×1280) keeps the
        // page's orientation.
        if (autoFullWithSize && manager.getVideoHeight() > manager.getVideoWidth()) {
            return;
        }
        // Reads the system auto-rotate setting with a default of 0. For example, lockLand false,
        // rotateViewAuto true, rotateWithSystem true and auto-rotate off give fixed landscape.
        boolean systemRotates = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
        boolean sensor = !lockLand && rotateViewAuto && (!rotateWithSystem || systemRotates);
        activity.setRequestedOrientation(sensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Puts back what enterFullWindow changed. */
    public void quitFullWindow() {
        // Called on the original player, whose fields enterFullWindow filled.
        if (!(N instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) N;
        if (hidActionBar) {
            showActionBar(activity, true);
        }
        if (hidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Restores the saved flags only when hideKey is on, the same condition under which they
        // were changed.
        if (hideKey) {
            activity.getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
        }
        activity.setRequestedOrientation(savedOrientation);
    }

    public static void showActionBar(Activity activity, boolean show) {
        // Prefers an AppCompat action bar and otherwise uses the platform one; with neither,
        // nothing happens.
        if (activity instanceof androidx.appcompat.app.AppCompatActivity
                && ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar() != null) {
            androidx.appcompat.app.ActionBar bar = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar();
            if (show) {
                bar.show();
            } else {
                bar.hide();
            }
        } else if (activity.getActionBar() != null) {
            if (show) {
                activity.getActionBar().show();
            } else {
                activity.getActionBar().hide();
            }
        }
    }

    /** backFromWindowFull: closes the full-screen player of the page; true when there was one. */
    public static boolean backFromWindowFull(Context context) {
        // Finds the copy by FULLSCREEN_ID and closes it; true tells the caller that a full screen
        // was closed.
        Context c = getActivityContext(context);
        if (c instanceof Activity) {
            View full = ((Activity) c).findViewById(FULLSCREEN_ID);
            if (full instanceof GSYBaseVideoPlayer) {
                ((GSYBaseVideoPlayer) full).clearFullscreenLayout();
                return true;
            }
        }
        return false;
    }

    /** The player that shows the video: the full-screen copy when there is one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        // The full-screen copy wins over the small one, and otherwise this view is returned.
        if (fullPlayer != null) {
            return fullPlayer;
        }
        if (smallPlayer != null) {
            return smallPlayer;
        }
        return this;
    }

    /** showSmallVideo: a copy of this player of the given size in the window's lower right. */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // Without a content view nothing happens and null is returned.
        ViewGroup root = getRootViewGroup();
        if (root == null) {
            return null;
        }
        // An earlier small window is removed, so at most one exists.
        View old = root.findViewById(SMALL_ID);
        if (old != null) {
            root.removeView(old);
        }
        GSYBaseVideoPlayer small = copyPlayer(N);
        small.setId(SMALL_ID);
        small.parentPlayer = this;
        smallPlayer = small;
        // The window is size.x × size.y pixels, anchored at the bottom end of the content view.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END);
        root.addView(small, lp);
        // i0 runs after the handover's UI method, so the small window shows only the picture, the
        // thin bar and the close view.
        handOver(this, small);
        small.i0();
        // The custom listener replaces the container's click, so a tap does not reach the
        // blank-tap path of onClick.
        if (smallVideoClickListener != null && small.surfaceContainer != null) {
            small.surfaceContainer.setOnClickListener(smallVideoClickListener);
        }
        if (small.smallClose != null) {
            small.smallClose.setVisibility(VISIBLE);
        }
        if (videoAllCallBack != null) {
            videoAllCallBack.onEnterSmallWidget(originUrl, title, small);
        }
        return small;
    }

    /** hideSmallVideo: the video goes back from the small window to this player. */
    public void hideSmallVideo() {
        // Works when called on the original (smallPlayer set) or on the copy (parentPlayer set, no
        // smallPlayer); for example, smallClose in the copy resolves the owner to the original.
        GSYBaseVideoPlayer owner = parentPlayer != null && smallPlayer == null ? parentPlayer : this;
        GSYBaseVideoPlayer small = owner.smallPlayer;
        if (small == null) {
            return;
        }
        ViewGroup root = (ViewGroup) small.getParent();
        // The video returns to the owner before the copy is removed.
        handOver(small, owner);
        if (root != null) {
            root.removeView(small);
        }
        owner.smallPlayer = null;
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitSmallWidget(originUrl, title, owner);
        }
    }

    public boolean isIfCurrentIsFullscreen() {
        return A;
    }

    /**
     * Changing this flag does not add or remove a full-screen copy.
     */
    public void setIfCurrentIsFullscreen(boolean full) {
        A = full;
    }

    // ---------------------------------------------------------------- views

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getStartButton() {
        return G0;
    }

    public TextView getRightPlayTextView() {
        return rightPlayTextView;
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    /** The cover shown before the video plays. */
    public void setThumbImageView(View view) {
        if (W0 == null || view == null) {
            return;
        }
        // A view can have only one parent, so it is detached first; W0 then holds only this view,
        // filling it.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        W0.removeAllViews();
        thumbImageView = view;
        W0.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Empties the cover layout and forgets the view.
     */
    public void clearThumbImageView() {
        if (W0 != null) {
            W0.removeAllViews();
        }
        thumbImageView = null;
    }

    // ---------------------------------------------------------------- settings

    public void setVideoAllCallBack(VideoStateListener callBack) {
        this.videoAllCallBack = callBack;
    }

    public void setBackFromFullScreenListener(View.OnClickListener listener) {
        this.backFromFullScreenListener = listener;
    }

    public void setSmallVideoClick(View.OnClickListener listener) {
        this.smallVideoClickListener = listener;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public boolean isLooping() {
        return looping;
    }

    public void setSpeed(float speed, boolean soundTouch) {
        this.speed = speed;
        this.soundTouch = soundTouch;
        // Applied at once only when this player owns the manager; otherwise prepareVideo passes it
        // at the next prepare.
        if (isCurrentMediaListener()) {
            VideoPlayerManager.instance().setSpeed(speed);
        }
    }

    public void setStartAfterPrepared(boolean startAfterPrepared) {
        this.startAfterPrepared = startAfterPrepared;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        this.releaseWhenLossAudio = releaseWhenLossAudio;
    }

    public void setThumbPlay(boolean thumbPlay) {
        this.thumbPlay = thumbPlay;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.E0 = needLockFull;
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
        this.rotateWithSystem = rotateWithSystem;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setHideKey(boolean hideKey) {
        this.hideKey = hideKey;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
        this.isTouchWigetFull = isTouchWigetFull;
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
        this.needShowWifiTip = needShowWifiTip;
    }

    public void setEffectFilter(GSYVideoGLView.ShaderInterface effectFilter) {
        this.effectFilter = effectFilter;
    }

    public void setFullHideActionBar(boolean fullHideActionBar) {
        this.fullHideActionBar = fullHideActionBar;
    }

    public void setFullHideStatusBar(boolean fullHideStatusBar) {
        this.fullHideStatusBar = fullHideStatusBar;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeImageRes = enlargeImageRes;
        // The icon changes now only outside full screen and when greater than 0.
        if (!A && fullscreenButton != null && enlargeImageRes > 0) {
            fullscreenButton.setImageResource(enlargeImageRes);
        }
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        this.shrinkImageRes = shrinkImageRes;
        // The icon changes now only in full screen and when greater than 0.
        if (A && fullscreenButton != null && shrinkImageRes > 0) {
            fullscreenButton.setImageResource(shrinkImageRes);
        }
    }

    public void setShowPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
    }

    public void setSeekRatio(float seekRatio) {
        // Values of 0 or less are ignored, so the division in onTouch never sees 0 or a flipped
        // sign.
        if (seekRatio > 0) {
            this.seekRatio = seekRatio;
        }
    }

    public void setBottomProgressBarDrawable(Drawable drawable) {
        // Null drawables leave the current look unchanged.
        if (X0 != null && drawable != null) {
            X0.setProgressDrawable(drawable);
        }
    }

    public void setBottomShowProgressBarDrawable(Drawable drawable, Drawable thumb) {
        if (progressBar != null) {
            if (drawable != null) {
                progressBar.setProgressDrawable(drawable);
            }
            if (thumb != null) {
                progressBar.setThumb(thumb);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the progress loop and hide timer once the view leaves the window; the shared
        // manager and audio focus are left as they are.
        super.onDetachedFromWindow();
        removeCallbacks(progressTask);
        x0();
    }
}

/*
 * Holds a single MediaPlayer behind a lazily created shared instance and forwards its events to
 * whichever MediaListener is current. prepare releases the old player, swaps the listener and
 * starts async preparation; each MediaPlayer callback captures the listener at that moment and
 * replays the event on the main thread through post. The surface, mute flag and speed are kept in
 * fields so they carry over from one player to the next, and lastListener is only stored here for
 * callers to read back.
 */
package app.playback;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import java.util.Map;

/**
 * The one media player of the app's vendored video players (GSYVideoManager's role): one video
 * plays at a time, and the player view that shows it is the listener. A full-screen or small
 * window copy takes the listener over and hands it back to the last one when it closes.
 */
public class VideoPlayerManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

    /** What the player view that shows the video is told. */
    public interface MediaListener {
        void onPrepared();

        void onAutoCompletion();

        /** Playback was released under the view (another video started or everything was released). */
        void onCompletion();

        void onBufferingUpdate(int percent);

        void onSeekComplete();

        void onError(int what, int extra);

        void onInfo(int what, int extra);

        void onVideoSizeChanged();

        void onVideoPause();

        void onVideoResume(boolean seek);
    }

    /**
     * Created on first use by instance(); the static helpers below all go through it.
     */
    private static VideoPlayerManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private boolean prepared;
    private MediaListener listener;
    private MediaListener lastListener;
    private Surface surface;
    private String playTag = "";
    private int playPosition = -22;
    private int bufferedPercentage;
    private int videoWidth;
    private int videoHeight;
    private boolean needMute;

    public static synchronized VideoPlayerManager instance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    /** Stops and releases whatever plays; the view that showed it goes back to normal. */
    public static void releaseAll() {
        // The listener is cleared before release and before the old one is told onCompletion, so a
        // listener that calls getListener from inside onCompletion already sees null.
        VideoPlayerManager manager = instance();
        MediaListener old = manager.listener;
        manager.listener = null;
        manager.lastListener = null;
        manager.releaseMediaPlayer();
        manager.playTag = "";
        manager.playPosition = -22;
        if (old != null) {
            old.onCompletion();
        }
    }

    /** Pauses the playing video (page goes to the background). */
    public static void onPause() {
        MediaListener l = instance().listener;
        if (l != null) {
            l.onVideoPause();
        }
    }

    /** Resumes the video paused by onPause. */
    public static void onResume() {
        MediaListener l = instance().listener;
        if (l != null) {
            l.onVideoResume(true);
        }
    }

    /** The media player of the video that plays, null when none is prepared. */
    public MediaPlayer getPlayer() {
        // A player that exists but has not reached onPrepared is hidden, so callers never get it
        // mid-preparation.
        return prepared ? player : null;
    }

    public MediaListener getListener() {
        return listener;
    }

    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    public MediaListener lastListener() {
        return lastListener;
    }

    public void setLastListener(MediaListener lastListener) {
        this.lastListener = lastListener;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        // Null is stored as an empty string, so getPlayTag never returns null.
        this.playTag = playTag == null ? "" : playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Starts preparing url for the listener; the one that played before is told onCompletion.
     * A data source that can't be opened is reported as an error (what 1, extra -1004).
     */
    public void prepare(Context context, MediaListener newListener, String url, Map<String, String> headers,
                        boolean looping, float speed) {
        MediaListener old = listener;
        // Released first; onPrepared and onCompletion from the released player then fail their mp
        // != player check.
        releaseMediaPlayer();
        listener = newListener;
        // A view that prepares again for itself is not told onCompletion; only a different
        // previous listener is.
        if (old != null && old != newListener) {
            old.onCompletion();
        }
        player = new MediaPlayer();
        prepared = false;
        bufferedPercentage = 0;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnVideoSizeChangedListener(this);
        player.setLooping(looping);
        try {
            // Headers are only sent through the Uri overload, which needs a context; with no
            // headers or no context the plain string path is used.
            if (headers != null && !headers.isEmpty() && context != null) {
                player.setDataSource(context.getApplicationContext(), Uri.parse(url), headers);
            } else {
                player.setDataSource(url);
            }
            // A surface set earlier through setDisplay is attached now, since it outlives any one
            // player.
            if (surface != null) {
                player.setSurface(surface);
            }
            if (needMute) {
                player.setVolume(0f, 0f);
            }
            // Speed cannot be set before preparation, so it waits in pendingSpeed until
            // onPrepared.
            pendingSpeed = speed;
            player.prepareAsync();
        } catch (Exception e) {
            // Any failure to set the source or start preparing is turned into an error event for
            // the new listener.
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        }
    }

    /**
     * 1f means normal speed; onPrepared only applies other values.
     */
    private float pendingSpeed = 1f;

    public void setDisplay(Surface surface) {
        this.surface = surface;
        if (player != null) {
            try {
                player.setSurface(surface);
            } catch (IllegalStateException ignored) {
                // released under us
            }
        }
    }

    public void releaseSurface(Surface old) {
        // Only clears the display when old is the surface in use; a stale surface is released
        // without detaching the current one.
        if (surface == old) {
            setDisplay(null);
        }
        if (old != null) {
            old.release();
        }
    }

    public boolean isPrepared() {
        return player != null && prepared;
    }

    public void start() {
        if (isPrepared()) {
            player.start();
        }
    }

    public void pause() {
        if (isPrepared() && player.isPlaying()) {
            player.pause();
        }
    }

    public boolean isPlaying() {
        return isPrepared() && player.isPlaying();
    }

    public void seekTo(long position) {
        if (isPrepared()) {
            // Cast to the int milliseconds that MediaPlayer.seekTo takes.
            player.seekTo((int) position);
        }
    }

    public long getCurrentPosition() {
        return isPrepared() ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isPrepared() ? player.getDuration() : 0;
    }

    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setSpeed(float speed) {
        pendingSpeed = speed;
        // Needs API 23 for setPlaybackParams; on older devices, before preparation or for a
        // non-positive speed the value is only remembered.
        if (isPrepared() && speed > 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            try {
                boolean playing = player.isPlaying();
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
                // setPlaybackParams with a non-zero speed starts playback, so a player that was
                // paused is paused again.
                if (!playing) {
                    player.pause();
                }
            } catch (RuntimeException ignored) {
                // the data source does not support another speed
            }
        }
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        // Applied at once to a current player, and again by prepare to each new one.
        if (player != null) {
            float v = needMute ? 0f : 1f;
            player.setVolume(v, v);
        }
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            MediaPlayer p = player;
            // Cleared before reset and release so callbacks raised meanwhile no longer match
            // player.
            player = null;
            prepared = false;
            try {
                p.reset();
            } catch (RuntimeException ignored) {
                // already released
            }
            p.release();
        }
        bufferedPercentage = 0;
        videoWidth = 0;
        videoHeight = 0;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        // Marked prepared before applying the speed, since setSpeed only acts on a prepared
        // player.
        prepared = true;
        if (pendingSpeed != 1f) {
            setSpeed(pendingSpeed);
        }
        // The listener is captured now, so an event already queued still goes to the view it was
        // meant for even if the listener changes before it runs.
        final MediaListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPrepared();
                }
            }
        });
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp != player) {
            return;
        }
        // The natural end of the media goes to onAutoCompletion; the listener's onCompletion is
        // kept for playback released under it.
        final MediaListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onAutoCompletion();
                }
            }
        });
    }

    @Override
    public boolean onError(MediaPlayer mp, final int what, final int extra) {
        final MediaListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onError(what, extra);
                }
            }
        });
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, final int what, final int extra) {
        final MediaListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onInfo(what, extra);
                }
            }
        });
        // Returning false leaves info events marked as not handled.
        return false;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        // Stored on the calling thread so getBufferedPercentage reflects it before the posted
        // event runs.
        bufferedPercentage = percent;
        final MediaListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onBufferingUpdate(percent);
                }
            }
        });
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        final MediaListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onSeekComplete();
                }
            }
        });
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // The size is stored right away for getVideoWidth and getVideoHeight; the listener is only
        // told that it changed.
        videoWidth = width;
        videoHeight = height;
        final MediaListener l = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onVideoSizeChanged();
                }
            }
        });
    }

    private void post(Runnable r) {
        // Runs inline when already on the main thread, keeping event order; otherwise queues the
        // runnable on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }
}

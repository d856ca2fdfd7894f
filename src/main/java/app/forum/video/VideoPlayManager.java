/*
 * Keeps a static registry of PlayInfo records keyed by list index and drives the players they
 * hold. startPlay creates or replaces the record for an index, playAt and resume start one index's
 * record at its saved position, and pause, resetStates and setActiveIndex change the states of
 * every record. While a record plays, progressUpdater runs every 500 ms on the shared handler,
 * copying the player's position into the record for currentIndex so a later start can seek back to
 * it. All fields are static, so every caller shares the same list and current record.
 */
package app.forum.video;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import app.playback.VideoPlayerManager;
import app.util2.Logger;
import app.util2.TextTimeUtils;

public abstract class VideoPlayManager {
    // Marker for the caller that started playback
    public interface PlayTarget {
    }

    /**
     * Entries stay unique by index as long as they are added through putInfo, the only method here
     * that appends.
     */
    public static List<PlayInfo> infoList = new ArrayList<>();
    public static StandardGSYVideoPlayer currentPlayer;
    public static PlayInfo currentInfo;
    /**
     * Index whose record progressUpdater saves; set only by playAt.
     */
    public static int currentIndex = 0;
    public static PlayTarget playTarget;

    /**
     * Created without a looper argument, so it binds to the looper of the thread that first loads
     * this class; progressUpdater runs on it.
     */
    public static Handler handler = new Handler();

    public static PlayInfo getCurrentInfo() {
        return currentInfo;
    }

    public static PlayInfo setCurrentInfo(PlayInfo currentPlay) {
        currentInfo = currentPlay;
        return currentInfo;
    }

    // Replaces the entry with the same index, drops it if its stored state is -1, or appends a new one
    public static void putInfo(PlayInfo playInfo) {
        if (infoList != null) {
            boolean isExist = false;
            for (int i = 0; i < infoList.size(); i++) {
                if (infoList.get(i).getIndex() == playInfo.getIndex()) {
                    isExist = true;
                    // Only the first matching entry is considered. A stored state of -1 removes
                    // the entry without storing the incoming record, e.g. with [index 3, state -1]
                    // a putInfo for index 3 leaves the list empty and a second call appends it.
                    if (infoList.get(i).getState() == -1) {
                        infoList.remove(i);
                        break;
                    }
                    infoList.set(i, playInfo);
                    break;
                }
            }

            if (!isExist) {
                infoList.add(playInfo);
            }

        } else {
            // A null list is recreated holding just the new record.
            infoList = new ArrayList<>();
            infoList.add(playInfo);
        }

    }

    public static PlayInfo getInfoByIndex(int index) {
        if (infoList == null) {
            return null;
        }

        for (int i = 0; i < infoList.size(); i++) {
            if (index == infoList.get(i).getIndex()) {
                return infoList.get(i);
            }
        }
        return null;
    }

    /**
     * Only the first record with the index is checked; a record still in state 0 from startPlay
     * counts as not playing.
     */
    public static boolean isPlaying(int index) {
        boolean playing = false;
        if (infoList == null) {
            return false;
        }
        for (PlayInfo info : infoList) {
            if (info.getIndex() != index) {
                continue;
            }
            if (info.getState() == PlayInfo.STATUS_CONTENT_PLAY) {
                playing = true;
            }
            break;
        }
        return playing;
    }

    public static boolean checkInfo(int index) {
        if (infoList == null) {
            return false;
        }
        for (int i = 0; i < infoList.size(); i++) {
            if (index == infoList.get(i).getIndex()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Every record with a player is marked stopped, and the listener is told once per such record.
     */
    public static void pause(int index) {
        if (infoList == null) {
            return;
        }

        for (PlayInfo info : infoList) {
            if (info.getPlayer() != null) {
                Logger.logError("=====2==========pause====index=" + index + " seek = " + info.getPosition());
                info.setState(PlayInfo.STATUS_CONTENT_STOP);

                if (VideoPlayerManager.instance().getListener() != null) {
                    VideoPlayerManager.instance().getListener().onVideoPause();
                }
                // The state was just set to stopped, so putInfo takes its set branch, which is not
                // a structural change to the ArrayList and leaves the for-each iteration intact.
                putInfo(info);

            }
        }
    }

    public static void resume(int index) {
        Logger.logError("===========1====resume====index=" + index);
        if (infoList == null) {
            return;
        }

        // The target is found in the same pass that stops every record, itself included; it is
        // marked playing again only after the loop.
        PlayInfo resumePlayInfo = null;
        for (PlayInfo info : infoList) {
            if (info.getPlayer() != null) {

                if (info.getIndex() == index) {
                    resumePlayInfo = info;
                }


                info.setState(PlayInfo.STATUS_CONTENT_STOP);
                if (VideoPlayerManager.instance().getListener() != null) {
                    VideoPlayerManager.instance().getListener().onVideoPause();
                }
                putInfo(info);
            }
        }

        // Both branches pass the saved position to setSeekOnStart before the start call and then
        // store the record as playing; they differ only in which call the player's current state
        // selects.
        if (resumePlayInfo != null && resumePlayInfo.getPlayer() != null) {
            // 5 is the player's paused state
            if (resumePlayInfo.getPlayer().getCurrentState() == 5) {
                resumePlayInfo.getPlayer().setSeekOnStart(resumePlayInfo.getPosition());
                resumePlayInfo.getPlayer().m();
                resumePlayInfo.setState(PlayInfo.STATUS_CONTENT_PLAY);
                putInfo(resumePlayInfo);
            } else {
                resumePlayInfo.getPlayer().setSeekOnStart(resumePlayInfo.getPosition());
                resumePlayInfo.getPlayer().S();
                resumePlayInfo.setState(PlayInfo.STATUS_CONTENT_PLAY);
                putInfo(resumePlayInfo);
            }
        }

    }

    public static void resetStates() {
        if (infoList == null) {
            return;
        }

        for (int i = 0; i < infoList.size(); i++) {
            PlayInfo info = infoList.get(i);
            info.setState(PlayInfo.STATUS_CONTENT_STOP);
            infoList.set(i, info);
        }
    }

    /**
     * A negative index is ignored. E.g. with records for indexes 0, 1 and 2, setActiveIndex(1)
     * leaves their states 2, 1 and 2.
     */
    public static void setActiveIndex(int index) {
        if (infoList == null || index < 0) {
            return;
        }

        resetStates();

        for (int i = 0; i < infoList.size(); i++) {
            PlayInfo info = infoList.get(i);

            if (infoList.get(i).getIndex() == index) {
                info.setState(PlayInfo.STATUS_CONTENT_PLAY);

            } else {
                info.setState(PlayInfo.STATUS_CONTENT_STOP);

            }
            infoList.set(i, info);
        }
    }

    public static void logCachedInfos() {
        if (infoList == null) {
            return;
        }

        for (PlayInfo info : infoList) {
            Logger.logError("PlayInfo = " + info.toString());
        }
    }

    /**
     * Returns early on a null context or player, or an empty URL. The new record starts in state 0
     * and inherits the saved position of any earlier record for the same index, which playAt and
     * resume later pass to setSeekOnStart.
     */
    public static void startPlay(Context context, StandardGSYVideoPlayer player, String url, int index, PlayTarget playTarget) {
        if (context == null || player == null || TextTimeUtils.isEmptyOrNull(url)) {
            return;
        }
        currentPlayer = player;
        VideoPlayManager.playTarget = playTarget;

        PlayInfo lastInfo = getInfoByIndex(index);
        long seek = 0;
        if (lastInfo != null) {
            seek = lastInfo.getPosition();
        }

        PlayInfo newPlay;
        newPlay = new PlayInfo(player, url, seek, index, 0);

        putInfo(newPlay);
        player.s0(url, true, "");
        player.getTitleTextView().setVisibility(View.GONE);
        player.setReleaseWhenLossAudio(false);

    }

    /**
     * Each record whose player answers true to h1 triggers releaseAll and is marked stopped; then
     * the record for the index, if its player answers false, is marked playing, given its saved
     * position and started.
     */
    public static void playAt(int index) {
        if (infoList == null) {
            return;
        }

        PlayInfo playInfo = null;
        for (PlayInfo info : infoList) {

            if (info.getIndex() == index) {
                playInfo = info;
            }

            if (info.getPlayer().h1()) {
                VideoPlayerManager.releaseAll();
                info.setState(PlayInfo.STATUS_CONTENT_STOP);
                putInfo(info);
            }
        }

        if (null != playInfo && playInfo.getPlayer() != null && !playInfo.getPlayer().h1()) {
            Logger.logError("aaaa2==========adapter播放视频=========index = " + index);
            playInfo.setState(PlayInfo.STATUS_CONTENT_PLAY);
            playInfo.getPlayer().J();
            playInfo.getPlayer().setSeekOnStart(playInfo.getPosition());
            playInfo.getPlayer().S();
            putInfo(playInfo);

            playInfo.getPlayer().setPlayPosition(index);
            currentIndex = index;
            // Starts the 500 ms position polling for the new currentIndex.
            handler.postDelayed(progressUpdater, 500);
        }
    }


    // Stores the current playback position of the active item every 500 ms
    public static Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (infoList != null && VideoPlayerManager.instance().getPlayer() != null) {
                // Polling ends when no record exists for currentIndex.
                if (!VideoPlayManager.checkInfo(VideoPlayManager.getCurrentIndex())) {
                    return;
                }
                setCurrentInfo(getInfoByIndex(getCurrentIndex()));

                // A stopped record ends the polling, since nothing reschedules it on this path.
                if (currentInfo != null && currentInfo.getState() != PlayInfo.STATUS_CONTENT_STOP) {
                    // While the stream is still preparing the duration is not known yet, so keep
                    // polling without touching the saved position.
                    if (VideoPlayerManager.instance().getPlayer().getDuration() <= 0) {
                        handler.postDelayed(this, 500);
                        return;
                    }
                    // Near the end the saved position is reset so the next start begins at zero,
                    // e.g. duration 60000 and position 59200 reach the 59000 threshold; polling
                    // then ends.
                    if (VideoPlayerManager.instance().getPlayer().getCurrentPosition() >= VideoPlayerManager.instance().getPlayer().getDuration() - 1000) {
                        currentInfo.setPosition(0);
                        VideoPlayManager.putCurrentInfo(currentInfo);
                        VideoPlayManager.logCachedInfos();
                        // A separate Handler created on this thread runs getPlayTarget one second
                        // later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getPlayTarget();
                            }
                        }, 1000);
                        return;
                    }

                    // Copies the live position into the record for currentIndex on each run.
                    currentInfo.setPosition(VideoPlayerManager.instance().getPlayer().getCurrentPosition());
                    VideoPlayManager.putCurrentInfo(currentInfo);

                    handler.postDelayed(this, 500);


                }
            }

        }
    };

    /**
     * Replaces the first entry with the same index; unlike putInfo it never appends or drops one,
     * and it changes nothing when no entry matches or either the list or the record is null.
     */
    public static void putCurrentInfo(PlayInfo currentInfo) {
        if (infoList != null && currentInfo != null) {
            for (int i = 0; i < infoList.size(); i++) {
                if (currentInfo.getIndex() == infoList.get(i).getIndex()) {
                    infoList.set(i, currentInfo);
                    return;
                }
            }
        } else {
            return;
        }
    }

    public static int getCurrentIndex() {
        return currentIndex;
    }

    public static PlayTarget getPlayTarget() {
        return playTarget;
    }

    public static Handler getHandler() {
        return handler;
    }

}

/*
 * Holds one list slot's playback record for VideoPlayManager: the player, the video URL, the last
 * saved position, the list index used as its key, and a state that is 1 while playing, 2 when
 * stopped, and 0 right after startPlay creates it.
 */
package app.forum.video;

import com.talsara.wodeshaoyang.videoplayer.video.StandardGSYVideoPlayer;

public class PlayInfo {
    public static final int STATUS_CONTENT_PLAY = 1;
    public static final int STATUS_CONTENT_STOP = 2;

    public StandardGSYVideoPlayer player;
    public String url;
    public long position;
    public int index;
    public int state;

    public PlayInfo(StandardGSYVideoPlayer player, String url, long position, int index,
                    int state) {
        this.player = player;
        this.url = url;
        this.position = position;
        this.index = index;
        this.state = state;
    }

    public long getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public int getState() {
        return state;
    }

    public StandardGSYVideoPlayer getPlayer() {
        return player;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Omits the player reference from the text.
     */
    @Override
    public String toString() {
        return "PlayInfo{" + ", url='" + url + '\'' + ", currentPostion=" + position + ", index=" + index + ", state=" + state + '}';
    }
}

/*
 * Video player with its own layout that can add a mute toggle to the player returned by T0. The
 * toggle flips the mute flag read through VideoPlayerManager.instance() and refreshes its icon, so
 * the flag is read from the manager each time rather than kept in this view.
 */
package com.talsara.wodeshaoyang.videoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.videoplayer.video.base.GSYBaseVideoPlayer;

import player.VideoPlayerManager;

/**
 * 默认界面的控制器
 */
public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Must be set through setNeedMute before T0 runs; when it is false, T0 returns the superclass
     * player without touching the mute view.
     */
    public boolean needMute;

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYBaseVideoPlayer T0(final Context context, boolean fullFlag, boolean transitionALl) {
        // The mute view is looked up in the player the superclass returns, not in this view, so
        // the toggle lands on that player.
        GSYBaseVideoPlayer player = super.T0(context, fullFlag, transitionALl);
        if (needMute) {
            final ImageView mute_iv = player.findViewById(R.id.need_mute_iv);
            updateMuteIcon(mute_iv);
            if (mute_iv != null) {
                mute_iv.setVisibility(VISIBLE);
                mute_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click inverts the manager's flag and then redraws from the new
                        // value, keeping icon and state in step.
                        if (VideoPlayerManager.instance().isNeedMute()) {
                            VideoPlayerManager.instance().setNeedMute(false);
                        } else {
                            VideoPlayerManager.instance().setNeedMute(true);
                        }
                        updateMuteIcon(mute_iv);
                    }
                });
            }
        }
        return player;
    }

    /**
     * Chooses the drawable from the manager's current flag, not from needMute; the no_sound image
     * is used while isNeedMute is true.
     */
    public final void updateMuteIcon(ImageView mute_iv) {
        if (VideoPlayerManager.instance().isNeedMute()) {
            mute_iv.setImageDrawable(N.getDrawable(R.mipmap.takeaway_player_no_sound));
        } else {
            mute_iv.setImageDrawable(N.getDrawable(R.mipmap.takeaway_player_sound));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_normal;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }
}

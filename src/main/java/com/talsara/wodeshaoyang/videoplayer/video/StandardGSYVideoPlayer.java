/*
 * Fills in GSYBaseVideoPlayer's per-state UI methods for the standard layout. Each one sets the
 * visibility of the top bar U0, bottom bar V0, start button G0, loading view M0, cover W0, thin
 * bar X0 and lock button Q0, and most then refresh the start image through l1. The show variants
 * display the bars, while the clear variants hide them and leave X0 as a thin progress line. The
 * cover is removed in l once a frame is drawn. The seek-dialog drawable and colours are only
 * stored here.
 */
package com.talsara.wodeshaoyang.videoplayer.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.ImageView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.videoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The standard player: title bar, start button, loading, bottom bar with time and seek bar, a thin
 * progress bar when the controls are hidden, and the lock button in full screen. Each changeUi
 * method sets what shows in one state (short names as in GSYBaseVideoPlayer).
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    /** The progress bar of the seek dialog and its two colours (seek position, the rest). */
    public Drawable dialogProgressBarDrawable;
    /**
     * Both colours keep their initial value until setDialogProgressColor replaces them.
     */
    public int dialogProgressHighLightColor = -11;
    public int dialogProgressNormalColor = -11;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passes the full-screen flag on, so a copy built this way is already full screen when its
     * first UI method runs.
     */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard;
    }

    /** The lock button shows only in full screen when the player asks for it. */
    public int lockVisibility() {
        // VISIBLE only when both A (full screen) and E0 (setNeedLockFull) are true; otherwise
        // GONE, so the button takes no room.
        return A && E0 ? VISIBLE : GONE;
    }

    /**
     * Normal state: the bars and start button show over the cover W0, and the loading view and
     * thin bar are hidden.
     */
    @Override
    public void Z() {
        u0(U0, VISIBLE);
        u0(V0, INVISIBLE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, VISIBLE);
        u0(X0, INVISIBLE);
        u0(Q0, lockVisibility());
        l1();
    }

    /**
     * Preparing: the loading view takes the start button's place, and the lock stays hidden until
     * playback.
     */
    @Override
    public void d0() {
        u0(U0, VISIBLE);
        u0(V0, VISIBLE);
        u0(G0, INVISIBLE);
        u0(M0, VISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, INVISIBLE);
        u0(Q0, GONE);
    }

    @Override
    public void c0() {
        u0(U0, VISIBLE);
        u0(V0, VISIBLE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, INVISIBLE);
        u0(Q0, lockVisibility());
        l1();
    }

    /**
     * Paused: the controls stay, and U() may then put the cover back over the frame.
     */
    @Override
    public void a0() {
        u0(U0, VISIBLE);
        u0(V0, VISIBLE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, INVISIBLE);
        u0(Q0, lockVisibility());
        l1();
        U();
    }

    @Override
    public void b0() {
        u0(U0, VISIBLE);
        u0(V0, VISIBLE);
        u0(G0, INVISIBLE);
        u0(M0, VISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, INVISIBLE);
        u0(Q0, GONE);
    }

    /**
     * Complete: the cover shows again together with the start button.
     */
    @Override
    public void X() {
        u0(U0, VISIBLE);
        u0(V0, VISIBLE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, VISIBLE);
        u0(X0, INVISIBLE);
        u0(Q0, lockVisibility());
        l1();
    }

    /**
     * Error: only the start button (given its error image by l1) and possibly the lock remain.
     */
    @Override
    public void Y() {
        u0(U0, INVISIBLE);
        u0(V0, INVISIBLE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, INVISIBLE);
        u0(Q0, lockVisibility());
        l1();
    }

    @Override
    public void e1() {
        u0(U0, INVISIBLE);
        u0(V0, INVISIBLE);
        u0(G0, INVISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, INVISIBLE);
        u0(Q0, GONE);
    }

    /**
     * The clear variants reuse Z0 to hide everything and then show only the thin bar X0.
     */
    @Override
    public void d1() {
        Z0();
        u0(X0, VISIBLE);
    }

    @Override
    public void b1() {
        Z0();
        u0(X0, VISIBLE);
        U();
    }

    /**
     * Buffering-clear keeps the loading view up along with the thin bar.
     */
    @Override
    public void c1() {
        u0(U0, INVISIBLE);
        u0(V0, INVISIBLE);
        u0(G0, INVISIBLE);
        u0(M0, VISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, VISIBLE);
        u0(Q0, GONE);
        l1();
    }

    @Override
    public void Z0() {
        u0(U0, INVISIBLE);
        u0(V0, INVISIBLE);
        u0(G0, INVISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, INVISIBLE);
        u0(Q0, GONE);
    }

    /**
     * Complete-clear keeps the cover and start button but hides the bars.
     */
    @Override
    public void a1() {
        u0(U0, INVISIBLE);
        u0(V0, INVISIBLE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, VISIBLE);
        u0(X0, VISIBLE);
        u0(Q0, lockVisibility());
        l1();
    }

    /**
     * Hides the bars and start button and shows X0; it does not touch the lock, loading view or
     * cover.
     */
    @Override
    public void i0() {
        u0(V0, INVISIBLE);
        u0(U0, INVISIBLE);
        u0(X0, VISIBLE);
        u0(G0, INVISIBLE);
    }

    /** updateStartImage: pause while playing, the error mark after an error, play otherwise. */
    @Override
    public void l1() {
        // Only an ImageView start button is changed. p is already the new state here, because
        // setStateAndUi writes it before calling the UI method; for example, PAUSE shows the play
        // image.
        if (G0 instanceof ImageView) {
            ImageView start = (ImageView) G0;
            if (p == CURRENT_STATE_PLAYING) {
                start.setImageResource(R.mipmap.video_pause_img);
            } else if (p == CURRENT_STATE_ERROR) {
                start.setImageResource(R.drawable.video_click_error_selector);
            } else {
                start.setImageResource(R.mipmap.video_start_pay);
            }
        }
    }

    /** onSurfaceUpdated: the first frame is drawn, so the cover goes. */
    @Override
    public void l(Surface surface) {
        // The visibility check means the cover is hidden once and later frames change nothing.
        super.l(surface);
        if (W0 != null && W0.getVisibility() == VISIBLE) {
            W0.setVisibility(INVISIBLE);
        }
    }

    public void setDialogProgressBar(Drawable drawable) {
        this.dialogProgressBarDrawable = drawable;
    }

    public void setDialogProgressColor(int highLightColor, int normalColor) {
        this.dialogProgressHighLightColor = highLightColor;
        this.dialogProgressNormalColor = normalColor;
    }
}

/*
 * Video player with its own layout whose state methods each call u0 with a fixed visibility for
 * the seven views U0, V0, G0, M0, W0, X0 and Q0. n0 picks one of those methods from the value of
 * p, and Q0 is shown in the states where A and E0 both hold. Because the u0 override drops every
 * non-VISIBLE request for W0, these methods can show W0, but only l() hides it, directly after the
 * superclass handles a new surface.
 */
package com.talsara.wodeshaoyang.videoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;

import app.util2.Logger;

import com.talsara.wodeshaoyang.R;

public class GardenVideoPlayer extends StandardGSYVideoPlayer {

    public GardenVideoPlayer(Context context) {
        super(context);
    }

    public GardenVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.garden_layout_video_standard;
    }

    /**
     * Makes the same calls as d0 but without a log line; Q0 is GONE here regardless of A and E0.
     */
    @Override
    public void b0() {
        u0(U0, GONE);
        u0(V0, GONE);
        u0(G0, INVISIBLE);
        u0(M0, VISIBLE);
        // This INVISIBLE request for W0 is dropped by the u0 override, so W0 keeps its current
        // visibility; the same holds in every method here that passes INVISIBLE for W0.
        u0(W0, INVISIBLE);
        u0(X0, VISIBLE);
        u0(Q0, GONE);
    }

    @Override
    public void c0() {
        Logger.logDebug("changeUiToPlayingShow");
        u0(U0, GONE);
        u0(V0, GONE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, VISIBLE);
        // Q0 is shown only when A and E0 are both true; if either is false it is GONE.
        u0(Q0, A && E0 ? VISIBLE : GONE);
        l1();
    }

    @Override
    public void X() {
        Logger.logDebug("changeUiToCompleteShow");
        u0(U0, GONE);
        u0(V0, GONE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, VISIBLE);
        u0(X0, VISIBLE);
        u0(Q0, A && E0 ? VISIBLE : GONE);
        l1();
    }

    @Override
    public void Z() {
        Logger.logDebug("changeUiToNormal");
        u0(U0, GONE);
        u0(V0, GONE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, VISIBLE);
        u0(X0, VISIBLE);
        u0(Q0, A && E0 ? VISIBLE : GONE);
        l1();
    }

    @Override
    public void d0() {
        Logger.logDebug("changeUiToPreparingShow");
        u0(U0, GONE);
        u0(V0, GONE);
        u0(G0, INVISIBLE);
        u0(M0, VISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, VISIBLE);
        u0(Q0, GONE);
    }

    @Override
    public void a0() {
        Logger.logDebug("changeUiToPauseShow");
        u0(U0, GONE);
        u0(V0, GONE);
        u0(G0, VISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, VISIBLE);
        u0(Q0, A && E0 ? VISIBLE : GONE);
        l1();
        // Among these state methods, only a0 also calls U() after l1().
        U();
    }

    @Override
    public void e1() {
        Logger.logDebug("changeUiToPrepareingClear");
        // The only method here that passes INVISIBLE rather than GONE for U0 and V0.
        u0(U0, INVISIBLE);
        u0(V0, INVISIBLE);
        u0(G0, INVISIBLE);
        u0(M0, INVISIBLE);
        u0(W0, INVISIBLE);
        u0(X0, VISIBLE);
        u0(Q0, GONE);
    }

    /**
     * y0, x and S are overridden with empty bodies, so their superclass behaviour does not run for
     * this player.
     */
    @Override
    public void y0() {
    }

    @Override
    public void x() {
    }

    @Override
    public void S() {
    }


    @Override
    public void n0() {
        // When A, D0 and E0 all hold, only Q0 is shown and the state dispatch below is skipped.
        if (A && D0 && E0) {
            u0(Q0, VISIBLE);
            return;
        }

        // p selects the state method: 1 gives d0, 2 gives c0, 5 gives a0, 6 gives X and 3 gives
        // b0. Any other value, or a null V0, does nothing.
        if (p == 1) {
            if (V0 != null) {
                d0();
            }
        } else if (p == 2) {
            if (V0 != null) {
                c0();
            }
        } else if (p == 5) {
            if (V0 != null) {
                a0();
            }
        } else if (p == 6) {
            if (V0 != null) {
                X();
            }
        } else if (p == 3) {
            if (V0 != null) {
                b0();
            }
        }
    }

    @Override
    public void l(Surface surface) {
        super.l(surface);
        if (W0 != null && W0.getVisibility() == VISIBLE) {
            W0.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void u0(View v, int visibility) {
        if (v == W0 && visibility != VISIBLE) {
            return;
        }
        super.u0(v, visibility);
    }

    /**
     * As in EmptyControlVideo, the u0, t0 and w0 flags are forced false after the superclass step.
     */
    @Override
    public void E0(float absDeltaX, float absDeltaY) {
        super.E0(absDeltaX, absDeltaY);
        u0 = false;
        t0 = false;
        w0 = false;
    }
}

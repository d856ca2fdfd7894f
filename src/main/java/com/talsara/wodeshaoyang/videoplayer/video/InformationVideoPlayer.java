/*
 * Video player that keeps U0 and the fullscreen button hidden in every state method it overrides,
 * by calling the superclass version first and then passing both to u0 with GONE. Three of those
 * methods also report to an optional BottomViewCallback: i0 and c0 send false, and X sends true.
 * n0 chooses a pair of methods from p and runs one of them depending on whether V0 is visible.
 */
package com.talsara.wodeshaoyang.videoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

public class InformationVideoPlayer extends StandardGSYVideoPlayer {
    /**
     * Optional; when it is null, the state methods skip the notification.
     */
    public BottomViewCallback bottomViewCallback;

    public InformationVideoPlayer(Context context) {
        super(context);
    }

    @Override
    public void a0() {
        // Runs after super so that the superclass's visibility choices for U0 and the fullscreen
        // button are overridden.
        super.a0();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
    }

    @Override
    public void Y() {
        super.Y();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
    }

    @Override
    public void i0() {
        super.i0();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
        if (bottomViewCallback != null) {
            bottomViewCallback.onVisibilityChanged(false);
        }
    }

    @Override
    public void X() {
        super.X();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
        if (bottomViewCallback != null) {
            bottomViewCallback.onVisibilityChanged(true);
        }
    }

    @Override
    public void b0() {
        super.b0();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
    }

    @Override
    public void c0() {
        super.c0();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
        if (bottomViewCallback != null) {
            bottomViewCallback.onVisibilityChanged(false);
        }
    }

    @Override
    public void Z() {
        super.Z();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
    }

    @Override
    public void d0() {
        super.d0();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
    }

    @Override
    public void a1() {
        super.a1();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
    }

    @Override
    public void c1() {
        super.c1();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
    }

    @Override
    public void e1() {
        super.e1();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
    }

    @Override
    public void Z0() {
        super.Z0();
        u0(U0, GONE);
        u0(getFullscreenButton(), GONE);
    }

    @Override
    public void n0() {
        // Pairs by p: 5 gives b1 or a0, 3 gives c1 or b0, 2 gives d1 or c0, 1 gives e1 or d0, and
        // 6 gives a1 or X. The first of each pair runs when V0 is visible. Any other p, or a null
        // V0, does nothing.
        if (p == 5) {
            if (V0 != null) {
                if (V0.getVisibility() == VISIBLE) {
                    b1();
                } else {
                    a0();
                }
            }
        } else if (p == 3) {
            if (V0 != null) {
                if (V0.getVisibility() == VISIBLE) {
                    c1();
                } else {
                    b0();
                }
            }
        } else if (p == 2) {
            if (V0 != null) {
                if (V0.getVisibility() == VISIBLE) {
                    d1();
                } else {
                    c0();
                }
            }
        } else if (p == 1) {
            if (V0 != null) {
                if (V0.getVisibility() == VISIBLE) {
                    e1();
                } else {
                    d0();
                }
            }
        } else if (p == 6) {
            if (V0 != null) {
                if (V0.getVisibility() == VISIBLE) {
                    a1();
                } else {
                    X();
                }
            }
        }
    }

    public InformationVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBottomViewCallBack(BottomViewCallback callBack) {
        this.bottomViewCallback = callBack;
    }

    /**
     * isVoerTime is true when X runs and false when c0 or i0 runs.
     */
    public interface BottomViewCallback {
        void onVisibilityChanged(boolean isVoerTime);
    }
}

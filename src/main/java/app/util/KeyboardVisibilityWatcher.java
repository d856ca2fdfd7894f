/*
 * Detects the soft keyboard showing or hiding by comparing the height of the window's visible
 * frame on each global layout of the decor view. A drop of more than 200 px is reported as a show
 * and a rise of more than 200 px as a hide, with the difference passed as the height. The listener
 * can be set after construction; watch does both steps in one call.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘监听
 */
public class KeyboardVisibilityWatcher {
    /**
     * Last visible height in pixels. Zero means no layout has been measured yet, so the first
     * layout only records a baseline.
     */
    public int lastVisibleHeight;

    public interface KeyboardListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    public View decorView;
    public KeyboardListener listener;

    public KeyboardVisibilityWatcher(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);

                        int visibleHeight = rect.height();
                        if (lastVisibleHeight == 0) {
                            lastVisibleHeight = visibleHeight;
                            return;
                        }

                        if (lastVisibleHeight == visibleHeight) {
                            return;
                        }
                        // For example, going from 1800 to 1000 gives 800, which is over 200, so
                        // keyBoardShow(800) is called. A change of 200 or less leaves the baseline
                        // unchanged, so later heights are still compared against the old value.
                        if (lastVisibleHeight - visibleHeight > 200) {
                            if (listener != null)
                                listener.keyBoardShow(lastVisibleHeight - visibleHeight);

                            lastVisibleHeight = visibleHeight;
                            return;
                        }

                        if (visibleHeight - lastVisibleHeight > 200) {
                            if (listener != null)
                                listener.keyBoardHide(visibleHeight - lastVisibleHeight);

                            lastVisibleHeight = visibleHeight;
                        }
                    }
                });
    }

    /**
     * The watcher is not returned to the caller; it stays reachable through the layout listener
     * registered on the decor view.
     */
    public static void watch(Activity activity, KeyboardListener listener) {
        new KeyboardVisibilityWatcher(activity).setListener(listener);
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }
}

package app.titlebar;

import android.view.View;

/**
 * The home page's title bar (one of the public_home_title_bar templates): its root view and the
 * listeners of its left button, centre (search) box and right button. The template that builds it
 * calls the perform methods when a part is tapped.
 */
public class TitleBarMenu {

    public interface OnLeftClickListener {
        void onClick(View v, Object... args);
    }

    public interface OnCenterClickListener {
        void onClick(View v, Object... args);
    }

    public interface OnRightClickListener {
        void onClick(View v, Object... args);
    }

    private final View rootView;
    private OnLeftClickListener onLeftClickListener;
    private OnCenterClickListener onCenterClickListener;
    private OnRightClickListener onRightClickListener;

    public TitleBarMenu(View rootView) {
        this.rootView = rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public void setOnLeftClickListener(OnLeftClickListener listener) {
        this.onLeftClickListener = listener;
    }

    public void setOnCenterClickListener(OnCenterClickListener listener) {
        this.onCenterClickListener = listener;
    }

    public void setOnRightClickListener(OnRightClickListener listener) {
        this.onRightClickListener = listener;
    }

    public void performLeftClick(View v, Object... args) {
        if (onLeftClickListener != null) {
            onLeftClickListener.onClick(v, args);
        }
    }

    public void performCenterClick(View v, Object... args) {
        if (onCenterClickListener != null) {
            onCenterClickListener.onClick(v, args);
        }
    }

    public void performRightClick(View v, Object... args) {
        if (onRightClickListener != null) {
            onRightClickListener.onClick(v, args);
        }
    }
}

package app.titlebar;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;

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

    /**
     * The menu of a home title bar template already inflated into titleBarLayout: its left icon,
     * search box and right icon report their taps to the listeners set on the returned menu. The
     * template type decides what the caller's listeners do, not which views are wired.
     */
    public static TitleBarMenu create(Activity activity, RelativeLayout titleBarLayout, int type, int template) {
        final TitleBarMenu menu = new TitleBarMenu(titleBarLayout);
        View left = titleBarLayout.findViewById(R.id.iv_left);
        if (left == null) {
            left = titleBarLayout.findViewById(R.id.rl_left_icon);
        }
        View center = titleBarLayout.findViewById(R.id.search_view);
        View right = titleBarLayout.findViewById(R.id.iv_right);
        if (left != null) {
            left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.performLeftClick(v);
                }
            });
        }
        if (center != null) {
            center.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.performCenterClick(v);
                }
            });
        }
        if (right != null) {
            right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menu.performRightClick(v);
                }
            });
        }
        return menu;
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

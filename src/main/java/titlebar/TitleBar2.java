package titlebar;

import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

/**
 * A screen's standard title bar (the public title bar layout): the back button on the left
 * (base_titlebar_left_main), the title (base_titlebar_center_txt) and one item on the right
 * (base_titlebar_right_main, e.g. "cancel order"). Listeners get the tapped view. Several setters
 * go by more than one name because callers use both.
 */
public class TitleBar2 {

    /** The back button was tapped. */
    public interface CloseListener {
        void onClick(View v, Object... args);
    }

    /** The right item was tapped. */
    public interface ItemClickListener {
        void onClick(View v, Object... args);
    }

    private final View rootView;
    private final View backView;
    private final View rightView;
    private final TextView titleView;

    /** root: the title bar's view; the parts it lacks are skipped by the setters. */
    public TitleBar2(View root) {
        this.rootView = root;
        this.backView = root == null ? null : root.findViewById(R.id.base_titlebar_left_main);
        this.rightView = root == null ? null : root.findViewById(R.id.base_titlebar_right_main);
        View title = root == null ? null : root.findViewById(R.id.base_titlebar_center_txt);
        this.titleView = title instanceof TextView ? (TextView) title : null;
    }

    public View getRootView() {
        return rootView;
    }

    public TitleBar2 setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
        return this;
    }

    public void setBackVisible(boolean visible) {
        if (backView != null) {
            backView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setShowBack(boolean show) {
        setBackVisible(show);
    }

    public void setOnBackClickListener(final CloseListener listener) {
        if (backView == null) {
            return;
        }
        if (listener == null) {
            backView.setOnClickListener(null);
            return;
        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setCloseListener(CloseListener listener) {
        setOnBackClickListener(listener);
    }

    public void setOnCloseListener(CloseListener listener) {
        setOnBackClickListener(listener);
    }

    public void setOnRightClickListener(final ItemClickListener listener) {
        if (rightView == null) {
            return;
        }
        if (listener == null) {
            rightView.setOnClickListener(null);
            return;
        }
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
        setOnRightClickListener(listener);
    }

    /** Hides (GONE) or shows the right item. */
    public void setRightHidden(boolean hidden) {
        if (rightView != null) {
            rightView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        }
    }

    public void setItemHidden(boolean hidden) {
        setRightHidden(hidden);
    }

    /** A disabled right item ignores taps (e.g. while a cancel request runs). */
    public void setRightEnabled(boolean enabled) {
        if (rightView != null) {
            rightView.setEnabled(enabled);
        }
    }

    public void setItemEnabled(boolean enabled) {
        setRightEnabled(enabled);
    }
}

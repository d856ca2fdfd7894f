package app.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;

/**
 * The public title bar (public_title_bar) of a screen: the back button on the left closes the
 * screen, the title in the middle, the right icon (iv_right_two, e.g. the cart) and the "more"
 * icon (iv_right) whose badge shows the unread messages. Listeners get the tapped view.
 */
public class TitleBar {

    /** The right icon was tapped. */
    public interface OnRightClickListener {
        void onClick(View view, Object... params);
    }

    /** The "more" icon was tapped. */
    public interface OnMoreClickListener {
        void onClick(View view, Object... params);
    }

    private final View backView;
    private final TextView titleView;
    private final View rightView;
    private final View moreView;

    public TitleBar(final Activity activity) {
        View root = activity.getWindow().getDecorView();
        backView = root.findViewById(R.id.iv_left);
        View title = root.findViewById(R.id.tv_center_title);
        titleView = title instanceof TextView ? (TextView) title : null;
        rightView = root.findViewById(R.id.iv_right_two);
        moreView = root.findViewById(R.id.iv_right);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setRightClickListener(final OnRightClickListener listener) {
        if (rightView == null) {
            return;
        }
        rightView.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        rightView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    public void setMoreClickListener(final OnMoreClickListener listener) {
        if (moreView == null) {
            return;
        }
        moreView.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });
    }

    /** Shows or hides (GONE) the "more" icon. */
    public void setMoreIconVisible(boolean visible) {
        if (moreView != null) {
            moreView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

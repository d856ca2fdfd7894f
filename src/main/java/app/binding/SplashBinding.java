/*
 * Inflates the splash layout and holds its FrameLayout root, splash image, skip button and
 * status-bar view. bind finds the children in order: the image, then the button, then the status
 * bar. It throws a NullPointerException naming the first id that is not found. root and rootView
 * are both set to the same FrameLayout instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;

public final class SplashBinding {
    public final FrameLayout root;
    public final ImageView splash;
    public final FrameLayout rootView;
    public final TextView overBtn;
    public final View statusBar;

    public SplashBinding(FrameLayout root, ImageView splash, FrameLayout rootView, TextView overBtn, View statusBar) {
        this.root = root;
        this.splash = splash;
        this.rootView = rootView;
        this.overBtn = overBtn;
        this.statusBar = statusBar;
    }

    public FrameLayout getRoot() {
        return root;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With z true, group must not be null, because the view is added to it after inflation.
     */
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup group, boolean z) {
        View view = inflater.inflate(R.layout.csl_activity_splash, group, false);
        if (z) {
            group.addView(view);
        }
        return bind(view);
    }

    public static SplashBinding bind(View view) {
        int id = R.id.splash;
        ImageView splash = (ImageView) ViewBindings.findChildViewById(view, id);
        if (splash != null) {
            // The root cast runs only after the splash image is found, so a missing image is
            // reported before any ClassCastException from a wrong root type.
            FrameLayout rootView = (FrameLayout) view;
            id = R.id.splash_over_btn;
            TextView overBtn = (TextView) ViewBindings.findChildViewById(view, id);
            if (overBtn != null) {
                id = R.id.splash_statusbar;
                // The status bar is kept as a plain View with no cast, so any view type under that
                // id is accepted.
                View statusBar = ViewBindings.findChildViewById(view, id);
                if (statusBar != null) {
                    return new SplashBinding(rootView, splash, rootView, overBtn, statusBar);
                }
            }
        }
        // id holds whichever lookup failed last, for example splash_over_btn when the image exists
        // but the button does not.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

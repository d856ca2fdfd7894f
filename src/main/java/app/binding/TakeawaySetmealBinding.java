/*
 * Binds a LinearLayout-rooted screen holding a WebView and a NumberProgressBar, for pages that
 * show web content with a progress bar. The inflate overloads load the setmeal layout and pass its
 * root to bind. bind finds the WebView and then the progress bar by id, failing on the first that
 * is missing. The fields are assigned once in the constructor and never change.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.numberprogressbar.NumberProgressBar;

public final class TakeawaySetmealBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final WebView webView;
    @NonNull
    public final NumberProgressBar progressBar;

    public TakeawaySetmealBinding(@NonNull LinearLayout rootView, @NonNull WebView takeaway_webView,
            @NonNull NumberProgressBar progressBar) {
        this.root = rootView;
        // The constructor parameter is named takeaway_webView after the layout id, but it is
        // stored as webView.
        this.webView = takeaway_webView;
        this.progressBar = progressBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TakeawaySetmealBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload that has no parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TakeawaySetmealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is fixed at false, so any attaching happens in the next step. That step
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.takeaway_activity_setmeal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TakeawaySetmealBinding bind(@NonNull View rootView) {
        int id;
        // A break here leaves id at the value that failed, and the code after the block turns that
        // value into the error message.
        missingId: {
            id = R.id.takeaway_webView;
            WebView takeawaywebView = ViewBindings.findChildViewById(rootView, id);
            if (takeawaywebView == null) {
                break missingId;
            }

            id = R.id.webview_progressbar;
            NumberProgressBar webviewProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (webviewProgressbar == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after both lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new TakeawaySetmealBinding((LinearLayout) rootView, takeawaywebView, webviewProgressbar);
        }
        // Resolves the failing id to its resource name and throws, so bind never returns a binding
        // with a null field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a LinearLayout-rooted screen with a WebView and a NumberProgressBar, built from
 * uni_takeaway_activity_setmeal_layout. It uses the same view ids and checking order as
 * TakeawaySetmealBinding but loads a different layout resource. inflate creates the tree and
 * passes its root to bind, which finds the WebView, then the progress bar, then builds the holder.
 * Any missing id stops binding with an exception.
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

public final class UniTakeawaySetmealBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final WebView webView;
    @NonNull
    public final NumberProgressBar progressBar;

    public UniTakeawaySetmealBinding(@NonNull LinearLayout rootView, @NonNull WebView takeaway_webView,
            @NonNull NumberProgressBar progressBar) {
        this.root = rootView;
        // Stores the WebView found under the takeaway_webView id, as named in the layout.
        this.webView = takeaway_webView;
        this.progressBar = progressBar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static UniTakeawaySetmealBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the view is neither given parent layout
        // params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UniTakeawaySetmealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when non-null, only informs layout params because attachToRoot is false.
        // Attaching is done just after and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.uni_takeaway_activity_setmeal_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UniTakeawaySetmealBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run inside this labeled block. A null result breaks out with id naming the
        // view that was not found.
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

            // The root is cast to LinearLayout last, so a layout missing either child fails with
            // the missing-id message rather than a ClassCastException.
            return new UniTakeawaySetmealBinding((LinearLayout) rootView, takeawaywebView, webviewProgressbar);
        }
        // Maps the failing id to its resource name for the NullPointerException message. The
        // exception ends bind without a result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

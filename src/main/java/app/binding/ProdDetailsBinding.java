/*
 * Gives typed access to the product-details layout, whose FrameLayout root also serves as the
 * content container. bind casts the root first, then resolves three children by id, wrapping the
 * title bar view in TitleBarBinding2. The inflate overloads supply bind with a freshly inflated
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;

public final class ProdDetailsBinding {
    public final FrameLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    public final FrameLayout contentFragment;

    public final LoadDataView loadview;

    public final TitleBarBinding2 publicBaseTitleBar;

    public final View statusbar;

    public ProdDetailsBinding(FrameLayout rootView, FrameLayout contentFragment, LoadDataView loadview, TitleBarBinding2 publicBaseTitleBar, View statusbar) {
        this.rootView = rootView;
        this.contentFragment = contentFragment;
        this.loadview = loadview;
        this.publicBaseTitleBar = publicBaseTitleBar;
        this.statusbar = statusbar;
    }

    /**
     * The root cast comes before any child lookup, so a non-FrameLayout root fails with
     * ClassCastException before a missing child could be reported.
     */
    public static ProdDetailsBinding bind(View rootView) {
        FrameLayout frameLayout = (FrameLayout) rootView;
        int i = R.id.loadview;
        LoadDataView loadview = (LoadDataView) ViewBindings.findChildViewById(rootView, i);
        if (loadview != null) {
            i = R.id.public_base_title_bar;
            View titleBarView = ViewBindings.findChildViewById(rootView, i);
            if (titleBarView != null) {
                TitleBarBinding2 publicBaseTitleBar = TitleBarBinding2.bind(titleBarView);
                i = R.id.statusbar;
                View statusbar = ViewBindings.findChildViewById(rootView, i);
                if (statusbar != null) {
                    return new ProdDetailsBinding(frameLayout, frameLayout, loadview, publicBaseTitleBar, statusbar);
                }
            }
        }
        // i names the first missing id. For example, with loadview present but no title bar view,
        // the message names public_base_title_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ProdDetailsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds to viewGroup only when attachToRoot is true, which then
     * requires a non-null viewGroup.
     */
    public static ProdDetailsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        View view = layoutInflater.inflate(R.layout.ebussiness_prod_details, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }
}

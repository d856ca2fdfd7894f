/*
 * Gives typed access to a screen layout made of a refresh container, a title bar and a
 * data-loading view. inflate builds fragment_gohome_cart_layout and passes it to bind. bind finds
 * each child by id in order, wraps the title bar view in its own BaseTitlebarBinding, and throws
 * with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;


public final class GoHomeCartBinding2 {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AutoRefreshLayout autoRefreshLayout;

    /**
     * A nested binding built from the view with id base_titlebar_layout, not the view itself.
     */
    @NonNull
    public final BaseTitlebarBinding titleBar;

    @NonNull
    public final LoadDataView loadDataView;

    public GoHomeCartBinding2(@NonNull LinearLayout root,
                              @NonNull AutoRefreshLayout autoRefreshLayout, @NonNull BaseTitlebarBinding titleBar,
                              @NonNull LoadDataView loadDataView) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.titleBar = titleBar;
        this.loadDataView = loadDataView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GoHomeCartBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // With attachToParent true and a null parent, the addView call below throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_gohome_cart_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoHomeCartBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }

            id = R.id.base_titlebar_layout;
            View titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            // The title bar view reaches BaseTitlebarBinding.bind only after its own null check. A
            // missing base_titlebar_layout is therefore reported here, and the nested bind is
            // never called.
            BaseTitlebarBinding binding_titleBar = BaseTitlebarBinding.bind(titleBar);

            id = R.id.loadDataView;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            return new GoHomeCartBinding2((LinearLayout) rootView, autoRefreshLayout, binding_titleBar,
                    loadDataView);
        }
        // id holds whichever of the three ids failed, so the message names exactly the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

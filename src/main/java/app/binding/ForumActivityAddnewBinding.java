/*
 * Holds typed references to the views of the forum_activity_addnew_layout layout so callers reach
 * them without repeated lookups. The inflate overloads build the layout and pass its root to bind.
 * bind looks up each required child by id in a fixed order and either returns a binding with every
 * field set or throws at the first failed lookup. Each field is final and is set once by the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class ForumActivityAddnewBinding {
    /**
     * Root of the inflated layout; bind casts the view it receives to LinearLayout, so a root of
     * any other type fails with a ClassCastException.
     */
    public final LinearLayout rootView;

    public final AutoRefreshLayout autoRefreshLayout;

    public final TextView cancelTv;

    public final FrameLayout contentLayout;

    public final LoadDataView loadDataView;

    public final EditText searchEt;

    /**
     * Typed only as View, so bind accepts any kind of view under title_statusbar without a cast.
     */
    public final View titleStatusbar;

    /**
     * Stores the views as given without checking them; bind calls it only after all six lookups
     * have returned non-null.
     */
    public ForumActivityAddnewBinding(LinearLayout rootView,
                                      AutoRefreshLayout autoRefreshLayout,
                                      TextView cancelTv,
                                      FrameLayout contentLayout,
                                      LoadDataView loadDataView,
                                      EditText searchEt,
                                      View titleStatusbar) {
        this.rootView = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
        this.cancelTv = cancelTv;
        this.contentLayout = contentLayout;
        this.loadDataView = loadDataView;
        this.searchEt = searchEt;
        this.titleStatusbar = titleStatusbar;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
     */
    public static ForumActivityAddnewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ForumActivityAddnewBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater is never asked to attach. The parent is still passed so the root's layout
        // params are generated from it, and attaching happens below only when requested. If
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.forum_activity_addnew_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing id still throws after the
        // root has already been added to parent.
        return bind(root);
    }

    public static ForumActivityAddnewBinding bind(View rootView) {
        // Set before each lookup so that, when a lookup fails, it still holds the id of the view
        // that was missing.
        int id;
        // Each failed check breaks out of this block to the error path below; the return inside
        // the block runs only when every lookup succeeds.
        missingId:
        {
            id = R.id.autorefresh_layout;
            // findChildViewById searches the views below rootView; null means the id is absent
            // from this hierarchy.
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }

            id = R.id.cancel_tv;
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            // The resource id is spelled conent_layout while the field is contentLayout.
            id = R.id.conent_layout;
            FrameLayout contentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.search_et;
            EditText searchEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.title_statusbar;
            View titleStatusbar = ViewBindings.findChildViewById(rootView, id);
            if (titleStatusbar == null) {
                break missingId;
            }

            // Checks run in field order, so the exception reports the first gap: with both
            // cancel_tv and search_et absent, id is still R.id.cancel_tv when the break fires.
            return new ForumActivityAddnewBinding((LinearLayout) rootView, autoRefreshLayout, cancelTv,
                contentLayout, loadDataView, searchEt, titleStatusbar);
        }
        // getResourceName turns the int id into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

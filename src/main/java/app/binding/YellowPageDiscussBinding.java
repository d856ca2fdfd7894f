/*
 * Binds one layout with a RelativeLayout root to five required children: a refresh container, a
 * RelativeLayout, a button, a text input and a load view. inflate builds the tree and passes it to
 * bind. bind looks each id up in a fixed order and throws a NullPointerException naming the first
 * missing one, so a returned binding always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for layout <code>csl_yellowpage_discuss.xml</code>.
 */
public final class YellowPageDiscussBinding {
    
    /**
     * Stores the references without checks. Only bind guarantees they are all non-null.
     */
    public YellowPageDiscussBinding(
            RelativeLayout root,
            AutoRefreshLayout autoRefreshLayout,
            RelativeLayout bottomSv,
            Button discussCommitBt,
            EditText discussInputTv,
            LoadDataView loadDataView
    ) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.bottomSv = bottomSv;
        this.discussCommitBt = discussCommitBt;
        this.discussInputTv = discussInputTv;
        this.loadDataView = loadDataView;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public final RelativeLayout root;

    public final AutoRefreshLayout autoRefreshLayout;

    public final RelativeLayout bottomSv;

    public final Button discussCommitBt;

    public final EditText discussInputTv;

    public final LoadDataView loadDataView;

    public static YellowPageDiscussBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static YellowPageDiscussBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent contributes only layout params. The explicit
        // addView does the attaching, and it requires a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.csl_yellowpage_discuss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static YellowPageDiscussBinding bind(View rootView) {
        // Rewritten before every lookup, so after a break it holds the id that was not found.
        int id;
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
                break missingId;
            }
            id = R.id.bottom_sv;
            RelativeLayout bottomSv = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomSv == null) {
                break missingId;
            }
            id = R.id.discuss_commit_bt;
            Button discussCommitBt = (Button) ViewBindings.findChildViewById(rootView, id);
            if (discussCommitBt == null) {
                break missingId;
            }
            id = R.id.discuss_input_tv;
            EditText discussInputTv = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (discussInputTv == null) {
                break missingId;
            }
            id = R.id.load_data_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all five children are found. A root of
            // another class throws ClassCastException here.
            return new YellowPageDiscussBinding((RelativeLayout) rootView, autoRefreshLayout, bottomSv,
                    discussCommitBt, discussInputTv, loadDataView);
        }
        // Reached only through a break. If discuss_commit_bt and load_data_view are both missing,
        // discuss_commit_bt is reported because it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

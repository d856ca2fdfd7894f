/*
 * Gives typed access to six child views of the forum_activity_reply_mainpost layout plus its
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind resolves the
 * children by id in a set order and either constructs the binding or throws, naming the first id
 * it could not find. Fields are final and assigned once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.IGridView;
import androidx.viewbinding.ViewBindings;


public final class ForumReplyMainpostBinding {
    /**
     * Top of the inflated hierarchy; bind requires the view it is given to be a LinearLayout.
     */
    public final LinearLayout rootView;

    public final CheckBox checkIv;

    public final TextView sortTv;

    public final EditText contentEt;

    /**
     * bind casts the view under forum_publish_post_gridview to IGridView, so the layout must
     * declare that class there.
     */
    public final IGridView gridView;

    public final ScrollView scrollView;

    public final TextView serveInfoTv;

    /**
     * Plain assignment with no null checks; bind reaches it only after all six views were found.
     */
    public ForumReplyMainpostBinding(LinearLayout rootView,
                                     CheckBox checkIv,
                                     TextView sortTv,
                                     EditText contentEt,
                                     IGridView gridView,
                                     ScrollView scrollView,
                                     TextView serveInfoTv) {
        this.rootView = rootView;
        this.checkIv = checkIv;
        this.sortTv = sortTv;
        this.contentEt = contentEt;
        this.gridView = gridView;
        this.scrollView = scrollView;
        this.serveInfoTv = serveInfoTv;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Shortcut for inflating without a parent; the result is detached and has no parent-derived
     * layout params.
     */
    public static ForumReplyMainpostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ForumReplyMainpostBinding inflate(LayoutInflater inflater,
                                                    ViewGroup parent,
                                                    boolean attachToParent) {
        // Attaching is done by hand below rather than by the inflater, so bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.forum_activity_reply_mainpost, parent, false);
        // When this is true, parent must be non-null; a null parent makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForumReplyMainpostBinding bind(View rootView) {
        // Tracks the id being looked up so the error path can name whichever lookup failed.
        int id;
        // Any null lookup jumps past the return to the throw that follows this block.
        missingId:
        {
            id = R.id.check_iv;
            // The search covers the views below rootView, so the root's own id is not matched
            // here.
            CheckBox checkIv = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkIv == null) {
                break missingId;
            }

            id = R.id.forum_publish_post_choose_sort_tv;
            TextView sortTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sortTv == null) {
                break missingId;
            }

            id = R.id.forum_publish_post_content;
            EditText contentEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (contentEt == null) {
                break missingId;
            }

            id = R.id.forum_publish_post_gridview;
            IGridView gridView = (IGridView) ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.serve_info_tv;
            TextView serveInfoTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (serveInfoTv == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. For example, if check_iv and scrollView
            // were both absent, bind would already have stopped at check_iv, the first check.
            return new ForumReplyMainpostBinding((LinearLayout) rootView, checkIv, sortTv,
                contentEt, gridView, scrollView, serveInfoTv);
        }
        // Converts the failing int id into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException with the resource name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

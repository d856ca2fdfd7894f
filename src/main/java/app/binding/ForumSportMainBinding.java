/*
 * Gives typed access to the children of the forum_activity_sport_main layout: a refresh container,
 * a data-loading view, three text views, an image and a divider-like plain view. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up each of the seven
 * required children by id and hands them, with the root, to the constructor. Nothing else is kept,
 * and getRoot returns the LinearLayout root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;


public final class ForumSportMainBinding {

    public final LinearLayout root;

    public final AutoRefreshLayout autoRefresh;

    public final TextView labelTv;

    public final TextView timeTv;

    public final TextView typeTv;

    public final LoadDataView loadDataView;

    public final ImageView meanUp;

    public final View typeViewLine;

    /**
     * Assigns each argument to its field in parameter order; no argument is checked, so only bind
     * ensures they are non-null.
     */
    public ForumSportMainBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull AutoRefreshLayout autoRefresh,
            @androidx.annotation.NonNull TextView lable_tv,
            @androidx.annotation.NonNull TextView time_tv,
            @androidx.annotation.NonNull TextView type_tv,
            @androidx.annotation.NonNull LoadDataView load_data_view,
            @androidx.annotation.NonNull ImageView mean_up,
            @androidx.annotation.NonNull View typeViewLine) {
        this.root = root;
        this.autoRefresh = autoRefresh;
        this.labelTv = lable_tv;
        this.timeTv = time_tv;
        this.typeTv = type_tv;
        this.loadDataView = load_data_view;
        this.meanUp = mean_up;
        this.typeViewLine = typeViewLine;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ForumSportMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root still has to be
        // added to a container by the caller.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ForumSportMainBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached; when parent is given, it only supplies layout params for the
        // root.
        View root = inflater.inflate(R.layout.forum_activity_sport_main, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ForumSportMainBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // id is set before every lookup, so when a break jumps past the return it still holds the
        // id that came back null; for example, a missing load_data_view leaves id equal to
        // R.id.load_data_view.
        missingId:
        {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefresh = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefresh == null) {
                break missingId;
            }

            id = R.id.forum_sport_lable_tv;
            TextView lableTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lableTv == null) {
                break missingId;
            }

            id = R.id.forum_sport_time_tv;
            TextView timeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTv == null) {
                break missingId;
            }

            id = R.id.forum_sprot_type_tv;
            TextView typeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (typeTv == null) {
                break missingId;
            }

            id = R.id.load_data_view;
            LoadDataView loadDataView = (LoadDataView) ViewBindings.findChildViewById(rootView, id);
            if (loadDataView == null) {
                break missingId;
            }

            id = R.id.mean_up;
            ImageView meanUp = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (meanUp == null) {
                break missingId;
            }

            id = R.id.type_view_line;
            // Kept as a plain View with no cast, so any view class under this id is accepted.
            View typeViewLine = ViewBindings.findChildViewById(rootView, id);
            if (typeViewLine == null) {
                break missingId;
            }

            // The root cast to LinearLayout fails with ClassCastException if the layout's top
            // element is another type.
            return new ForumSportMainBinding((LinearLayout) rootView, autoRefresh, lableTv, timeTv, typeTv, loadDataView, meanUp, typeViewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as NullPointerException carrying the resource name, which ends in
        // id/mean_up when that image is the first absent child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds typed references into a RelativeLayout root that contains a refresh layout, a load view,
 * two ImageViews, and an included header bound through PddHeadBinding. inflate builds the tree
 * without attaching it, adds it to the parent on request, then calls bind. bind checks the five
 * ids in a fixed order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.LoadDataView;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

/**
 * View Binding for pdd_secondary_list_fragment.xml
 */
public final class PddSecondaryListBinding2 {
    /** Root RelativeLayout. */
    public final RelativeLayout root;

    /** autorefresh_layout AutoRefreshLayout */
    public final AutoRefreshLayout autoRefreshLayout;

    /** load_data_view LoadDataView */
    public final LoadDataView loadDataView;

    /** mean_up ImageView */
    public final ImageView meanUp;

    /** my_order ImageView */
    public final ImageView myOrder;

    /** pdd_head PddHeadBinding */
    public final PddHeadBinding pddHead;

    /**
     * Stores references without checks. Because meanUp and myOrder are both ImageViews, swapping
     * them in a call would compile and bind each field to the other view.
     */
    public PddSecondaryListBinding2(RelativeLayout root,
            AutoRefreshLayout autoRefreshLayout,
            LoadDataView loadDataView,
            ImageView meanUp,
            ImageView myOrder,
            PddHeadBinding pddHead) {
        this.root = root;
        this.autoRefreshLayout = autoRefreshLayout;
        this.loadDataView = loadDataView;
        this.meanUp = meanUp;
        this.myOrder = myOrder;
        this.pddHead = pddHead;
    }

    /**
     * Resolves autorefresh_layout, load_data_view, mean_up, my_order and pdd_head in that order.
     * On the first null, control leaves the block with id still set to that id.
     */
    public static PddSecondaryListBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autoRefreshLayout == null) {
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

            id = R.id.my_order;
            ImageView myOrder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (myOrder == null) {
                break missingId;
            }

            id = R.id.pdd_head;
            // The header is found as a plain View, and its children are bound in the next step by
            // PddHeadBinding rather than here.
            View pddHeadView = ViewBindings.findChildViewById(rootView, id);
            if (pddHeadView == null) {
                break missingId;
            }

            PddHeadBinding pddHead = PddHeadBinding.bind(pddHeadView);

            // The root must be a RelativeLayout for this cast to succeed. The cast runs only after
            // all five lookups pass.
            return new PddSecondaryListBinding2((RelativeLayout) rootView, autoRefreshLayout,
                    loadDataView, meanUp, myOrder, pddHead);
        }
        // Example: with pdd_head absent, the four earlier lookups succeed, id holds R.id.pdd_head,
        // and its resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    public static PddSecondaryListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent only shapes the root's layout params here, because attachToRoot is
        // false.
        View rootView = inflater.inflate(R.layout.pdd_secondary_list_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The add happens before bind, so
            // a failed bind leaves the view attached.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    public RelativeLayout getRoot() {
        return root;
    }
}

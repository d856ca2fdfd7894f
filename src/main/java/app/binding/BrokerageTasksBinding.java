/*
 * Holds typed references to the child views of a LinearLayout-rooted view tree so callers can
 * reach them without repeating lookups. The only entry point is bind. It looks up each required
 * child by resource ID in a fixed order. If a child is absent it stops and throws a
 * NullPointerException naming that ID. Otherwise it hands every reference to the constructor.
 * There is no inflate method, so the caller must already hold an inflated root before calling
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.talsara.wodeshaoyang.R;
import androidx.viewbinding.ViewBindings;

public final class BrokerageTasksBinding {
    public final ImageView brokerageIv;

    public final LinearLayout brokerageLl;

    public final TextView brokerageTv;

    public final TextView defaultTv;

    public final ImageView heatIv;

    public final LinearLayout heatLl;

    public final TextView heatTv;

    /**
     * Same object as rootContainer, because bind passes the cast root view for both constructor
     * parameters.
     */
    public final LinearLayout rootView;

    public final LinearLayout rootContainer;

    public final TextView recommendTv;

    public final TextView tasksTypeTv;

    public BrokerageTasksBinding(LinearLayout rootView, ImageView brokerageIv,
            LinearLayout brokerageLl, TextView brokerageTv, TextView defaultTv, ImageView heatIv,
            LinearLayout heatLl, TextView heatTv, LinearLayout rootContainer, TextView recommendTv,
            TextView tasksTypeTv) {
        this.rootView = rootView;
        this.brokerageIv = brokerageIv;
        this.brokerageLl = brokerageLl;
        this.brokerageTv = brokerageTv;
        this.defaultTv = defaultTv;
        this.heatIv = heatIv;
        this.heatLl = heatLl;
        this.heatTv = heatTv;
        this.rootContainer = rootContainer;
        this.recommendTv = recommendTv;
        this.tasksTypeTv = tasksTypeTv;
    }

    /**
     * Returns the root given to bind; every other field points into this view's subtree.
     */
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout whose subtree holds all nine IDs below.
     * ViewBindings.findChildViewById searches only the root's children and their descendants, so
     * an ID set on the root view itself is not matched.
     */
    public static BrokerageTasksBinding bind(View rootView) {
        // On the first missing view, breaks out with id set to that view's ID.
        int id;
        missingId: {
            id = R.id.brokerage_iv;
            ImageView brokerageIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (brokerageIv == null) {
                break missingId;
            }

            id = R.id.brokerage_ll;
            LinearLayout brokerageLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (brokerageLl == null) {
                break missingId;
            }

            id = R.id.brokerage_tv;
            TextView brokerageTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (brokerageTv == null) {
                break missingId;
            }

            id = R.id.default_tv;
            TextView defaultTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (defaultTv == null) {
                break missingId;
            }

            id = R.id.heat_iv;
            ImageView heatIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (heatIv == null) {
                break missingId;
            }

            id = R.id.heat_ll;
            LinearLayout heatLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (heatLl == null) {
                break missingId;
            }

            id = R.id.heat_tv;
            TextView heatTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (heatTv == null) {
                break missingId;
            }

            // The root is the container, so it needs no lookup, only a cast. The cast runs after
            // the heat lookups, so a root of another type that holds those seven views fails here
            // with ClassCastException before recommend_tv and tasks_type_tv are checked.
            LinearLayout rootContainer = (LinearLayout) rootView;

            id = R.id.recommend_tv;
            TextView recommendTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recommendTv == null) {
                break missingId;
            }

            id = R.id.tasks_type_tv;
            TextView tasksTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tasksTypeTv == null) {
                break missingId;
            }

            // rootContainer is passed both as rootView and as rootContainer, so the two fields
            // always hold the same root.
            return new BrokerageTasksBinding(rootContainer, brokerageIv, brokerageLl,
                    brokerageTv, defaultTv, heatIv, heatLl, heatTv, rootContainer, recommendTv,
                    tasksTypeTv);
        }
        // Reached only through a break, with id still holding the ID that failed. For example, if
        // heat_iv and tasks_type_tv are both missing, the block stops at heat_iv and only heat_iv
        // is named. Java keeps labels and local variables in separate namespaces, so this local
        // can share the label's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

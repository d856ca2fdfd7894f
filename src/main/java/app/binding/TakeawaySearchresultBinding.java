package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;
import androidx.viewbinding.ViewBindings;

/**
 * Wraps activity_takeaway_searchresult_main. The condition view is exposed as a nested
 * TakeawayScreenBinding instead of a plain View.
 */
public final class TakeawaySearchresultBinding {
    public final AutoRefreshLayout autorefreshLayout;

    public final TakeawayScreenBinding conditionBinding;

    public final LinearLayout rootView;

    public TakeawaySearchresultBinding(LinearLayout rootView, AutoRefreshLayout autorefreshLayout,
            TakeawayScreenBinding conditionBinding) {
        this.rootView = rootView;
        this.autorefreshLayout = autorefreshLayout;
        this.conditionBinding = conditionBinding;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    public static TakeawaySearchresultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TakeawaySearchresultBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns this layout's root for bind. addView
        // below must have a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_takeaway_searchresult_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TakeawaySearchresultBinding bind(View rootView) {
        // On the first missing view, breaks out with id set to that view's ID.
        int id;
        missingId: {
            id = R.id.autorefresh_layout;
            AutoRefreshLayout autorefreshLayout = (AutoRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (autorefreshLayout == null) {
                break missingId;
            }

            id = R.id.condition;
            // Only the presence of the condition view's root is checked here. Its own children are
            // resolved by TakeawayScreenBinding.bind, so a child missing there is not reported by
            // this method.
            View conditionBinding = ViewBindings.findChildViewById(rootView, id);
            if (conditionBinding == null) {
                break missingId;
            }
            TakeawayScreenBinding binding_conditionBinding = TakeawayScreenBinding.bind(conditionBinding);

            return new TakeawaySearchresultBinding((LinearLayout) rootView, autorefreshLayout,
                    binding_conditionBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

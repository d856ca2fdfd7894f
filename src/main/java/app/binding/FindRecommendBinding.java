/*
 * Binds the csl_find_recommend_main layout, whose root is an AutoRefreshLayout holding a required
 * mean_up ImageView; inflate delegates to bind, which casts the root and throws a
 * NullPointerException naming mean_up if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class FindRecommendBinding {
    @NonNull
    public final AutoRefreshLayout rootView;

    /**
     * Same object as rootView: bind fills both from a single cast of the root.
     */
    @NonNull
    public final AutoRefreshLayout refreshLayout;

    @NonNull
    public final ImageView meanUp;

    public FindRecommendBinding(@NonNull AutoRefreshLayout rootView,
        @NonNull AutoRefreshLayout refreshLayout, @NonNull ImageView meanUp) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.meanUp = meanUp;
    }

    @NonNull
    public AutoRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FindRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FindRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attachment so root is the layout's own AutoRefreshLayout, then added to
        // parent only on request.
        View root = inflater.inflate(R.layout.csl_find_recommend_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FindRecommendBinding bind(@NonNull View rootView) {
        // The root is taken by cast, not lookup, because findChildViewById only searches below
        // rootView; a root of another class throws ClassCastException before mean_up is checked.
        AutoRefreshLayout refreshLayout = (AutoRefreshLayout) rootView;

        int id = R.id.mean_up;
        ImageView meanUp = ViewBindings.findChildViewById(rootView, id);
        if (meanUp == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FindRecommendBinding((AutoRefreshLayout) rootView, refreshLayout, meanUp);
    }
}

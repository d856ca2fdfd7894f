/*
 * Wraps a layout whose root is itself an AutoRefreshLayout, so a screen reaches that view through
 * a typed field instead of a lookup. Either inflate overload builds the view tree and hands its
 * root to bind, which casts the root and stores it twice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.autorefresh.AutoRefreshLayout;

public final class FansTouristBinding {

    public final AutoRefreshLayout rootView;

    public final AutoRefreshLayout autoRefreshLayout;

    public FansTouristBinding(
            AutoRefreshLayout rootView,
            AutoRefreshLayout autoRefreshLayout
    ) {
        this.rootView = rootView;
        this.autoRefreshLayout = autoRefreshLayout;
    }

    @NonNull
    public AutoRefreshLayout getRootView() {
        return this.rootView;
    }

    @NonNull
    public static FansTouristBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // No child lookup is made, because the root itself is the refresh layout. rootView and
        // autoRefreshLayout therefore name the same object, and a root of any other type fails
        // here with ClassCastException.
        AutoRefreshLayout autoRefreshLayout = (AutoRefreshLayout) rootView;

        return new FansTouristBinding(autoRefreshLayout, autoRefreshLayout);
    }

    @NonNull
    public static FansTouristBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FansTouristBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.forum_activity_fans_tourist_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}

/*
 * Binds an item layout whose root is a PercentLinearLayout with one required child line view; bind
 * works on a view tree that has already been built.
 */
package app.binding;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public final class PercentItemLineBinding {

    public final PercentLinearLayout rootView;

    public final PercentLinearLayout percentLayout;

    public final View itemLineView;

    public PercentItemLineBinding(
            PercentLinearLayout rootView,
            PercentLinearLayout percentLayout,
            View itemLineView
    ) {
        this.rootView = rootView;
        this.percentLayout = percentLayout;
        this.itemLineView = itemLineView;
    }

    @NonNull
    public static PercentItemLineBinding bind(@NonNull View rootView) {
        // The root is cast rather than looked up, so percentLayout and rootView are the same
        // object. A root of another type throws ClassCastException before the child search begins.
        PercentLinearLayout percentLayout = (PercentLinearLayout) rootView;

        @IdRes int id = R.id.item_line_view;
        View itemLineView = ViewBindings.findChildViewById(rootView, id);
        if (itemLineView == null) {
            @NonNull String resName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resName));
        }

        return new PercentItemLineBinding(percentLayout, percentLayout, itemLineView);
    }

}

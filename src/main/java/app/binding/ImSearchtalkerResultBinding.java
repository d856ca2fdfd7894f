/*
 * Binds the im_searchtalker_result layout, a LinearLayout that holds a TabLayout and a ViewPager,
 * and exposes both as typed fields. inflate creates the tree and passes its root to bind. bind
 * finds both children by id and otherwise throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.talsara.wodeshaoyang.R;

public final class ImSearchtalkerResultBinding {

    public final LinearLayout root;

    public final TabLayout resultTab;

    public final ViewPager resultViewpager;

    /**
     * Stores the tab layout and the pager as given, without checks.
     */
    public ImSearchtalkerResultBinding(
            @androidx.annotation.NonNull LinearLayout root,
            @androidx.annotation.NonNull TabLayout im_searchtalker_result_tab,
            @androidx.annotation.NonNull ViewPager im_searchtalker_result_viewpager) {
        this.root = root;
        this.resultTab = im_searchtalker_result_tab;
        this.resultViewpager = im_searchtalker_result_viewpager;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ImSearchtalkerResultBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that the layout root is returned; parent only supplies layout
        // params unless attaching is requested below.
        View root = inflater.inflate(R.layout.im_searchtalker_result, parent, false);
        if (attachToParent) {
            // Requires a non-null parent here; a null one throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ImSearchtalkerResultBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // If the tab layout is present but the pager is not, id is
        // R.id.im_searchtalker_result_viewpager when the break lands, so that id is reported.
        missingId:
        {
            id = R.id.im_searchtalker_result_tab;
            TabLayout resultTab = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (resultTab == null) {
                break missingId;
            }

            id = R.id.im_searchtalker_result_viewpager;
            ViewPager resultViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (resultViewpager == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ImSearchtalkerResultBinding((LinearLayout) rootView, resultTab, resultViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

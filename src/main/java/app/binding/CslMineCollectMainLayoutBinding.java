/*
 * Gives typed access to the two views of the csl_mine_collect_main_layout layout, with a
 * LinearLayout root. inflate builds the layout and passes its root to bind, which looks up the tab
 * layout and then the view pager. bind returns a binding only if both are found, and otherwise
 * throws an error naming the first missing id.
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


public final class CslMineCollectMainLayoutBinding {
    public final LinearLayout rootView;
    public final TabLayout collectTablayout;
    public final ViewPager collectViewpager;

    public CslMineCollectMainLayoutBinding(LinearLayout rootView,
            TabLayout collectTablayout, ViewPager collectViewpager) {
        this.rootView = rootView;
        this.collectTablayout = collectTablayout;
        this.collectViewpager = collectViewpager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CslMineCollectMainLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CslMineCollectMainLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the layout's own root is returned for bind; if
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.csl_mine_collect_main_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CslMineCollectMainLayoutBinding bind(View rootView) {
        int id;
        // If collect_tablayout is absent, id still holds R.id.collect_tablayout and the view pager
        // is never looked up.
        missingId: {
            id = R.id.collect_tablayout;
            TabLayout collectTablayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (collectTablayout == null) {
                break missingId;
            }

            id = R.id.collect_viewpager;
            ViewPager collectViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (collectViewpager == null) {
                break missingId;
            }

            // The root cast to LinearLayout throws ClassCastException if bind receives a view of
            // another class.
            return new CslMineCollectMainLayoutBinding((LinearLayout) rootView, collectTablayout,
                    collectViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

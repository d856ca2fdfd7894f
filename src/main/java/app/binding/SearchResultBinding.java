/*
 * Binds the all_search_result layout, whose top-level view is a LinearLayout. It looks up a search
 * box, a ViewPager, a tab indicator and a plain divider view. inflate creates the tree and calls
 * bind. bind resolves the four ids in order and either returns a fully populated instance or
 * throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.SearchBoxView;
import com.talsara.wodeshaoyang.widget.newsindicator.MagicIndicator;


public final class SearchResultBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * Bound to R.id.SearchBoxView. Its cast requires that view to be a SearchBoxView or a subclass
     * of it.
     */
    @NonNull
    public final SearchBoxView searchBox;

    @NonNull
    public final ViewPager contentPager;

    @NonNull
    public final MagicIndicator tabIndicator;

    /**
     * Bound to R.id.topnav_line and held as a plain View, so a view of any class with that id is
     * accepted.
     */
    @NonNull
    public final View topLine;

    /**
     * Stores the four views and the root without any checks. bind is the caller in this class.
     */
    public SearchResultBinding(@NonNull LinearLayout root,
            @NonNull SearchBoxView searchBox, @NonNull ViewPager contentPager,
            @NonNull MagicIndicator tabIndicator, @NonNull View topLine) {
        this.root = root;
        this.searchBox = searchBox;
        this.contentPager = contentPager;
        this.tabIndicator = tabIndicator;
        this.topLine = topLine;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the root's layout_ attributes stay
        // unapplied until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if given, only supplies LayoutParams here; attaching is done below. A true
        // attachToParent with a null parent throws a NullPointerException from addView.
        View root = inflater.inflate(R.layout.all_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchResultBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Example: if only topnav_line is absent, the first three lookups succeed, the fourth sets
        // id to R.id.topnav_line, and the break reaches the error path.
        missingId: {
            id = R.id.SearchBoxView;
            // findChildViewById searches below rootView and returns null when the id is absent. A
            // view found with another class fails the cast with ClassCastException instead.
            SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
            if (searchBox == null) {
                break missingId;
            }

            id = R.id.all_search_result_content_pager;
            ViewPager contentPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            id = R.id.all_search_result_tab_indicator;
            MagicIndicator tabIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            id = R.id.topnav_line;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            // The root is cast only here, after all four lookups, so a root that is not a
            // LinearLayout is detected last.
            return new SearchResultBinding((LinearLayout) rootView, searchBox, contentPager,
                    tabIndicator, topLine);
        }
        // Converts the missing id into its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds five views under a LinearLayout root: a SearchBoxView, a LinearLayout, a FlowLayout, and a
 * second LinearLayout with a ListView. inflate creates the tree, optionally attaches it, then
 * calls bind. bind finds the five ids in order and throws on the first that is missing. The
 * resulting object only stores and returns these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.viewbinding.ViewBindings;

import com.talsara.wodeshaoyang.R;
import com.talsara.wodeshaoyang.view.FlowLayout;
import com.talsara.wodeshaoyang.view.SearchBoxView;

/**
 * View Binding for recruit_jobsearch_activity.xml
 * 招工搜索页面
 */
public final class RecruitJobSearchBinding {
    /** Root LinearLayout. */
    public final LinearLayout root;

    /** SearchBoxView SearchBoxView */
    public final SearchBoxView searchBox;

    /** gv_host_search_ly LinearLayout */
    public final LinearLayout gvHostSearchLy;

    /** host_search_fl FlowLayout */
    public final FlowLayout hostSearchFl;

    /** recruit_search_history_layout LinearLayout */
    public final LinearLayout recruitSearchHistoryLayout;

    /** recruit_search_history_lv ListView */
    public final ListView recruitSearchHistoryLv;

    /**
     * Stores references without null checks. Only bind makes each one non-null and of its declared
     * type.
     */
    public RecruitJobSearchBinding(LinearLayout root,
            SearchBoxView searchBox,
            LinearLayout gvHostSearchLy,
            FlowLayout hostSearchFl,
            LinearLayout recruitSearchHistoryLayout,
            ListView recruitSearchHistoryLv) {
        this.root = root;
        this.searchBox = searchBox;
        this.gvHostSearchLy = gvHostSearchLy;
        this.hostSearchFl = hostSearchFl;
        this.recruitSearchHistoryLayout = recruitSearchHistoryLayout;
        this.recruitSearchHistoryLv = recruitSearchHistoryLv;
    }

    /**
     * Resolves SearchBoxView, gv_host_search_ly, host_search_fl, recruit_search_history_layout and
     * recruit_search_history_lv in that order.
     */
    public static RecruitJobSearchBinding bind(View rootView) {
        int id;
        missingId: {
            // The id is spelled SearchBoxView, the same as the view class, while the field holding
            // it is searchBox.
            id = R.id.SearchBoxView;
            SearchBoxView searchBox = (SearchBoxView) ViewBindings.findChildViewById(rootView, id);
            if (searchBox == null) {
                break missingId;
            }

            id = R.id.gv_host_search_ly;
            LinearLayout gvHostSearchLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (gvHostSearchLy == null) {
                break missingId;
            }

            id = R.id.host_search_fl;
            // The view under host_search_fl must be a FlowLayout, or this cast throws
            // ClassCastException.
            FlowLayout hostSearchFl = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (hostSearchFl == null) {
                break missingId;
            }

            id = R.id.recruit_search_history_layout;
            LinearLayout recruitSearchHistoryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (recruitSearchHistoryLayout == null) {
                break missingId;
            }

            id = R.id.recruit_search_history_lv;
            ListView recruitSearchHistoryLv = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (recruitSearchHistoryLv == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast, and it is checked only after every
            // child is found.
            return new RecruitJobSearchBinding((LinearLayout) rootView, searchBox, gvHostSearchLy,
                    hostSearchFl, recruitSearchHistoryLayout, recruitSearchHistoryLv);
        }
        // Example: if recruit_search_history_lv is absent, the four earlier lookups succeed and
        // the message names recruit_search_history_lv.
        throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(id));
    }

    /**
     * Inflates with no parent and never attaches the result.
     */
    public static RecruitJobSearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecruitJobSearchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so a non-null parent only contributes layout params.
        View rootView = inflater.inflate(R.layout.recruit_jobsearch_activity, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The view is added before bind
            // runs, so it stays added if bind throws.
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Returns the rootView that bind cast to LinearLayout.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
